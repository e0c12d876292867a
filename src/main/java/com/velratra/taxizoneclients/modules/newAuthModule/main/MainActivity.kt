/*
 * Hosts the authentication navigation graph and runs the account flows that its fragments call
 * back into. On creation it builds an activity-scoped view model, gives each top-level graph
 * destination a localized label, and sets the start destination as the only top-level one.
 * Registration and sign-in first log in to Firebase with an email, then call the server, then save
 * the user and either open the home screen or notify the listener. The isCalling flag is shared by
 * these two flows, so a second request is ignored while one is in flight. Support requests open a
 * chat action sheet or an email chooser, depending on a constant.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.main

import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.Menu
import android.widget.Toast
import androidx.collection.SparseArrayCompat
import androidx.collection.keyIterator
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.ActivityMainBinding
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService
import com.velratra.taxizoneclients.grepixutils.ErrorJsonParsing
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.modules.newAuthModule.ui.SupportActionSheetDialog
import com.velratra.taxizoneclients.modules.newAuthModule.ui.WebPageFragmentArgs
import com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository.MainRepository
import com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository.MainViewModel
import com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository.MainViewModelProviderFactory
import com.velratra.taxizoneclients.utils.FirebaseLoginResponseListener
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.RegisterCompleteListener
import com.velratra.taxizoneclients.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import java.util.HashMap

/**
 * Builds a new id-to-destination map on each access by iterating the graph's direct children. A
 * nested graph appears as its own node, not as its inner destinations.
 */
private val NavGraph.nodes get() = SparseArrayCompat<NavDestination>().apply { forEach { put(it.id, it) } }

class MainActivity : BaseNavigationActivity(true) {
    /**
     * Tag used for every log line written by this activity.
     */
    private val tagStr = MainActivity::class.simpleName!!
    private lateinit var binding: ActivityMainBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var viewModel: MainViewModel
    private lateinit var navController: NavController
    /**
     * Set to true when registerUser or afterSignIn starts a Firebase-plus-server flow, and cleared
     * on each success, failure and missing-user path. While it is true, both entry points return
     * at once. completeProfile and updateProfile do not check it.
     */
    private var isCalling = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        if (controller.isUserLoggedIn) {
            controller.saveLoggedUser(controller.loggedUser)
        }
        val mainRepository = MainRepository()
        val mainViewModelProviderFactory = MainViewModelProviderFactory(application, mainRepository)
        // The view model is scoped to this activity, so fragments that fetch it through the
        // activity share this instance. Fragments can use the public field once onCreate has run.
        viewModel = ViewModelProvider(this, mainViewModelProviderFactory)[MainViewModel::class.java]

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navController = findNavController(R.id.nav_host_fragment_content_main)
        // Labels are replaced before any navigation happens, so destinations show localized titles
        // instead of the labels declared in the graph.
        setPagesTitles(navController.graph.nodes)

        val topLevelDests = navController.graph

        // Built from the graph, so only its start destination counts as top level. navigateUp
        // returns false there, and the fallback also returns false, so onSupportNavigateUp falls
        // through to super.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDests)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                // No custom fallback; use the default behavior.
                false
            }
            .build()

        navController.addOnDestinationChangedListener { _, dest, _ ->
        }
    }

    /**
     * Assigns a label to each destination by its id. A null map leaves everything unchanged, and
     * any id not matched below gets the fallback string.
     */
    private fun setPagesTitles(graphNodes: SparseArrayCompat<NavDestination>?) {
        graphNodes?.let { _graphNodes ->
            val iterator = _graphNodes.keyIterator()
            while (iterator.hasNext()) {
                val key = iterator.nextInt()
                _graphNodes[key]?.let { destination ->
                    destination.label = when (key) {
                        // The splash and main auth screens both show the app name resource rather
                        // than a localized key.
                        R.id.SplashScreenFragment, R.id.mainAuthFragment -> getString(R.string.app_name)

                        R.id.loginFragment -> Localizer.getLocalizerString("k_r6_s1_log_in")

                        R.id.otpFragment -> Localizer.getLocalizerString("k_r1_s6_verification")
                        R.id.forgotPasswordFragment -> Localizer.getLocalizerString(
                            "k_1_s3_forgot_password"
                        )

                        R.id.resetPasswordFragment -> Localizer.getLocalizerString("k_19_s6_update_password")
                        R.id.completeProfileFragment -> Localizer.getLocalizerString("k_15_s6_profile")

                        else -> Localizer.getLocalizerString("")
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Returns true when the nav controller handled the up action. Otherwise it defers to the
     * default activity behaviour.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onResume() {
        super.onResume()
        // Uses postValue, so observers see true and false in the order of resume and pause,
        // delivered later on the main thread.
        viewModel.isInForeground().postValue(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.isInForeground().postValue(false)
    }

    fun onSupportButtonClicked() {
        // Only the value "1", in any case, shows the chat sheet. Any other value goes straight to
        // email support.
        if (controller.getConstantsValueForKey("enable_chat")
                .equals("1", ignoreCase = true)
        ) {
            val actionSheet = SupportActionSheetDialog(this)
            actionSheet.show(supportFragmentManager, "SupportOptions")
        } else {
            startEmailSupport()
        }
    }

    /* implicit Intents */
    private fun shareToGMail(email: String?, subject: String?, content: String? = "") {
        // Method to share content to GMail
        // Validate parameters
        // Parameters that are null, empty or "null" become empty

        var _email = email
        var _subject = subject
        if (_email.isNullOrEmpty() || _email.equals("null", true)) {
            _email = ""
        }
        if (_subject.isNullOrEmpty() || _subject.equals("null", true)) {
            _subject = ""
        }
        val emailIntent = Intent(Intent.ACTION_SEND)
        // EXTRA_EMAIL expects a string array, so the single address, which may be empty, is
        // wrapped in one.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(_email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, _subject)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_TEXT, content)
        // The intent is limited to a single mail app package, and the chooser is titled with the
        // localized email label.
        emailIntent.setPackage("com.google.android.gm")
        val emailTitle = Localizer.getLocalizerString("k_11_s4_email_us")
        startActivity(Intent.createChooser(emailIntent, emailTitle))
    }

    /**
     * The support address comes from constants and may be empty. The body is left at the empty
     * default.
     */
    fun startEmailSupport() {
        val emailString = controller.getConstantsValueForKeyEmpty("support_email")
        val subject = Localizer.getLocalizerString("k_9_s5_support_subject")
        shareToGMail(emailString, subject)
    }

    fun startChatSupportPage() {
        // The enable_chat value here is read from settings, not from constants as in
        // onSupportButtonClicked. It is passed to the web page fragment together with the
        // localized title.
        val enableChat = Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat")
        val title = Localizer.getLocalizerString("k_11_s4_chat_us")
        navController.navigate(
            R.id.webPageFragment, WebPageFragmentArgs(
                enableChat, title
            ).toBundle()
        )
    }

    /**
     * Step one of registration: show progress, lock isCalling, then log in to Firebase. Progress
     * and the lock stay on until afterFirebaseRegister gets a server answer or the Firebase login
     * fails.
     */
    fun registerUser(
        params: MutableMap<String, String>,
        registerListener: RegisterCompleteListener?,
        url: String = "https://app.rides.example/api/v1/userapi/registrationv1?"
    ) {
        if (isCalling) return
        showProgress()
        isCalling = true
        val email = params["u_email"]
            ?: (params["c_code"] + params["u_phone"] + "@gmail.com")

        showProgress()
        controller.firebaseLogin(email, object : FirebaseLoginResponseListener {
            override fun onResponseSuccess(firebaseAuth: FirebaseAuth) {
                afterFirebaseRegister(firebaseAuth, params, registerListener, url)
            }

            override fun onResponseFailure(exception: Exception) {
                isCalling = false
                hideProgress()
                Log.e(tagStr, "onComplete: ${exception.message}", exception)
                // The toast uses the controller as context, so it does not depend on this
                // activity.
                Toast.makeText(controller, "Authentication failed.", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Step two of registration. It writes the Firebase uid and fire_password into the caller's own
     * map, then posts that map to the registration URL.
     */
    private fun afterFirebaseRegister(
        firebaseAuth: FirebaseAuth, registerParamsMap: MutableMap<String, String>,
        registerListener: RegisterCompleteListener?,
        registerUrl: String = "https://app.rides.example/api/v1/userapi/registrationv1?"
    ) {
        val user = firebaseAuth.currentUser
        if (user != null) {
            registerParamsMap["fire_password"] = "testtest"
            registerParamsMap["fire_id"] = user.uid

            // Every server reply hides progress and releases the lock. The user is saved and the
            // listener called only when the request succeeds and the data parses as a User; in any
            // other case nothing more happens here.
            WebService.executeRequest(this, registerParamsMap, registerUrl) { data, res, errorStr ->
                hideProgress()
                isCalling = false
                if (res) {
                    val userModel = User.parse(data.toString())
                    if (userModel != null) {
                        controller.saveLoggedUser(userModel!!)
                        registerListener?.onRegisterComplete()
                    }
                }
            }
        } else {
            // Firebase reported success but has no current user, so the flow is unwound without
            // calling the server.
            isCalling = false
            hideProgress()
            Log.d(tagStr, "onComplete: no user logged in")
        }
    }

    fun navigateToHomePage() {
        val intent = Intent(this, Utils.getHomeScreenClass<Any>())
        // finishAffinity after startActivity closes this activity and those below it with the same
        // affinity, so back does not return to the auth screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Entry point after a login response. Nothing happens unless the user model exists and has a
     * user_id. Its email comes from uEmail, or from c_code plus uPhone plus the same suffix used
     * in registration.
     */
    fun afterSignIn(
        userModel: User?,
        loginResponse: String?,
        registerListener: RegisterCompleteListener? = null
    ) {
        if (isCalling) return
        if (userModel != null && userModel.user_id != null) {
            val email = userModel.uEmail
                ?: (userModel.c_code + userModel.uPhone + "@gmail.com")

            showProgress()
            isCalling = true
            controller.firebaseLogin(email, object : FirebaseLoginResponseListener {
                override fun onResponseSuccess(firebaseAuth: FirebaseAuth) {
                    afterFirebaseSignIn(firebaseAuth, loginResponse, userModel, registerListener)
                }

                override fun onResponseFailure(exception: Exception) {
                    isCalling = false
                    hideProgress()
                    Log.e(tagStr, "onComplete: ${exception.message}", exception)
                    Toast.makeText(controller, "Authentication failed.", Toast.LENGTH_SHORT).show()
                }

            })
        }
    }

    /**
     * Sends a fresh map with the saved device token, if any, plus the Firebase uid and
     * fire_password. The token and uid are also copied onto the model, so the saved user carries
     * them.
     */
    fun afterFirebaseSignIn(
        firebaseAuth: FirebaseAuth, loginResponse: String?,
        userModel: User, registerListener: RegisterCompleteListener?
    ) {
        val fireUser = firebaseAuth.currentUser
        if (fireUser != null) {
            val registrationMap = HashMap<String, String>()
            val token = Controller.getSaveDiceToken()
            if (token != null) {
                registrationMap["u_device_token"] = token
                userModel.uDeviceToken = token
            }
            registrationMap["fire_password"] = "testtest"
            registrationMap["fire_id"] = fireUser.uid
            userModel.fire_id = fireUser.uid

            DeviceTokenService.sendDeviceTokenToServer(
                controller,
                userModel!!,
                registrationMap
            ) { data, res, error ->
                hideProgress()
                isCalling = false
                if (res) {
                    // Runs only on success. Progress and the lock are already released at this
                    // point.
                    login_Progress(loginResponse, userModel, registerListener)
                }
            }
        } else {
            isCalling = false
            hideProgress()
            Log.d(tagStr, "onComplete: no user logged in")
        }
    }

    fun completeProfile(params: MutableMap<String, String>) {
        showProgress()
        // Added to the caller's map before sending, and the reply data is then parsed as a User.
        // Failure or an unparsable reply only hides progress.
        params["is_return_details"] = "1"
        DeviceTokenService.sendDeviceTokenToServer(params) { data, res, error ->
            hideProgress()
            if (res) {
                val userModel = User.parse(data.toString())
                if (userModel != null) {
                    controller.saveLoggedUser(userModel!!)
                    navigateToHomePage()
                }
            }
        }
    }

    fun updateProfile(params: MutableMap<String, String>) {
        showProgress()
        DeviceTokenService.sendDeviceTokenToServer(params) { data, res, error ->
            hideProgress()
            if (res) {
                val userModel = controller.loggedUser
                // Only keys present in params are copied onto the cached logged user, so fields
                // that were not sent keep their old values. The updated user is saved before the
                // activity finishes.
                if (params.containsKey("u_email")) {
                    userModel.uEmail = params["u_email"]
                }
                if (params.containsKey("u_phone")) {
                    userModel.uPhone = params["u_phone"]
                }
                if (params.containsKey("c_code")) {
                    userModel.c_code = params["c_code"]
                }
                if (params.containsKey("iso_code")) {
                    userModel.iso_code = params["iso_code"]
                }

                controller.saveLoggedUser(userModel)
                Log.d(tagStr, "updateProfile: data: $data")
                finish()
            }
        }
    }

    /**
     * Saves the user and applies their language without restarting. A null user shows the error
     * parsed from the raw login response instead.
     */
    private fun login_Progress(
        loginResponse: String?,
        userModel: User?,
        registerListener: RegisterCompleteListener?
    ) {
        if (userModel != null) {
            controller.saveLoggedUser(userModel!!)
            userModel.u_language?.let {
                onSuccessSavedLanguageToServer(
                    it, false
                )
            }
            // A city_id that is non-empty and not "0" goes home. For example, "0" or an empty id
            // goes to the listener instead.
            if (!Utils.isNullOrEmpty(userModel.city_id) && userModel.city_id != "0") {
                navigateToHomePage()
            } else {
                registerListener?.onRegisterComplete()
            }
        } else {
            val errorJsonParsing = ErrorJsonParsing()
            val cloudError = errorJsonParsing.getCloudResponse("" + loginResponse)
            Toast.makeText(this, cloudError.error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The language is stored before it is applied. With restartApp, MainActivity is relaunched in
     * a cleared new task with reLoadData set to false, and the current task's activities are
     * finished.
     */
    fun onSuccessSavedLanguageToServer(language: String, restartApp: Boolean = false) {
        Controller.getInstance().pref.setSelectedLanguage(language)
        // Apply the selected language.
        Utils.applyAppLanguage(this@MainActivity)
        if (restartApp) {
            val intent = Intent(controller, MainActivity::class.java)
            intent.putExtra("reLoadData", false)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finishAffinity()
        }
    }

}
