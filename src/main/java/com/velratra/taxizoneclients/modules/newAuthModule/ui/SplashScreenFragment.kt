/*
 * Runs the app's startup chain behind the splash screen and then routes the user to the right
 * screen. The chain starts when the host activity's view model reports the app in the foreground.
 * Constants come first through WebService.getCnst, then localisation strings, then the all-in-one
 * prefetch of constants, settings, cities and languages. After that, postLoading picks the auth
 * flow, profile completion or the home screen activity. The load flags record which steps have
 * finished, so the network-error dialog's button can resume from the first unfinished step instead
 * of starting over.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.AlertPopupLayoutBinding
import com.velratra.taxizoneclients.databinding.FragmentSplashScreenBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.DataParser
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity
import com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository.MainViewModel
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils
import com.android.volley.VolleyError
import com.grepix.gikit.GIKitListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar

class SplashScreenFragment : Fragment() {

    lateinit var controller: Controller
    private lateinit var binding: FragmentSplashScreenBinding
    private val isFirstTime: Boolean = true

    /**
     * Set once localisation data is available, either fresh or already saved; the foreground
     * observer restarts the chain while this or either of the other two load flags is false.
     */
    var isLocalizerLoaded = false
    var isAllInOneLoaded = false
    /**
     * Stops startAppMethod from posting navigation a second time before the already posted task
     * has run.
     */
    private var isHandlerCalled = false
    /**
     * Makes getConst return at once after constants have loaded.
     */
    var isConstLoaded = false
    /**
     * Set in getConst's success callback, so a second success, such as from the extra first-time
     * retry, does not start the localiser request again; the retry button also checks it to choose
     * the step to resume.
     */
    private var isConst = false

    companion object {
        /**
         * Delay in milliseconds before the chain starts; 0 still posts it to a later turn of the
         * main looper rather than running it inline.
         */
        const val SPLASH_SHOW_TIME = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSplashScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be MainActivity, because the cast throws ClassCastException otherwise.
        val mainViewModel: MainViewModel = (activity as MainActivity).viewModel

        mainViewModel.isInForeground().observe(viewLifecycleOwner) { isInForeground ->
            if (isInForeground) {
                // Runs the first time the app is in the foreground, and again on any later return
                // to the foreground while constants, localisation or prefetch is still unfinished.
                if (!mainViewModel.isSplashTimerCalled || mainViewModel.isSplashTimerCalled && (!isConstLoaded || !isLocalizerLoaded || !isAllInOneLoaded)) {
                    mainViewModel.isSplashTimerCalled = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (context != null) {
                            getConst()
                            // On a first-time run a second getConst is posted 2000 ms later; if
                            // the first call has already succeeded, isConstLoaded turns it into a
                            // no-op.
                            if (controller.pref.isFirstTime) {
                                Handler(Looper.getMainLooper()).postDelayed({ getConst() }, 2000)
                            }
                        }
                    }, SPLASH_SHOW_TIME.toLong())
                }
            }
        }
        // Shows a fixed version label and does not read it from the package.
        binding.tvVersion.text = String.format("Version %s", "2.1.3")
    }

    /**
     * Sends the last stored localisation version as "ver"; the response goes to
     * getLocalizeDataResponse, which continues the chain.
     */
    private fun localizerStringAPI() {
        val params = HashMap<String, String>()

        // Get Latest Version
        val latestVersion = controller.pref.latestVersionLD
        // With no stored version, for example on the first run, the request goes out without
        // "ver".
        if (latestVersion != null) params["ver"] = latestVersion

        WebService.executeRequest(
            activity,
            params,
            "https://app.cabservice.example/api/v1/localisationapi/getlocalisations",
            false
        ) { response, isSuccess, error ->
            getLocalizeDataResponse(response, isSuccess, error)
        }
    }

    /**
     * This method is used for result localization from API and store to local storage
     *
     * @param jsonString - response from Api
     * @param isSuccess  - response is success or not
     */
    private fun getLocalizeDataResponse(jsonString: Any?, isSuccess: Boolean, vError: VolleyError?) {
        // Starts from the saved localisation data, which stays the result if the request fails or
        // the response holds no object, so cached data lets startup go on.
        var str: String? = controller.pref.localizeData
        if (isSuccess) {
            try {
                var jsonResponseObj: JSONObject
                val jsonObj = JSONObject(jsonString.toString())
                if (jsonObj.has("latest_version") && !jsonObj.isNull("latest_version")) {
                    // Saved for the "ver" parameter of the next localiser request.
                    controller.pref.latestVersionLD = jsonObj.getString("latest_version")
                }
                if (jsonObj.has("response") && jsonObj["response"] is JSONObject) {
                    jsonResponseObj = jsonObj.getJSONObject("response")
                    // Merges the new strings into the saved ones: response keys overwrite and
                    // other saved keys are kept, so saved {a:1,b:2} plus response {b:3,c:4} gives
                    // {a:1,b:3,c:4}.
                    if (str != null) {
                        val savedLocalizeObj = JSONObject(str)
                        val keys = jsonResponseObj.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            if (savedLocalizeObj.has(key)) savedLocalizeObj.remove(key)
                            savedLocalizeObj.put(key, jsonResponseObj[key])
                        }
                        str = savedLocalizeObj.toString()
                        controller.setLocalizeData(str)
                    } else {
                        str = jsonResponseObj.toString()
                        controller.setLocalizeData(str)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            // A 404 is handled as a required app update: the blocking update dialog is shown and
            // the chain stops without setting any load flag.
            if (vError?.networkResponse?.statusCode == 404) {
                showUpdateDialogForceFully()
                return
            }
        }
        // Continues with any localisation data, fresh or cached; with neither, the retry dialog is
        // shown.
        if (str != null) {
            isLocalizerLoaded = true
            getAllPreFetchData()
        } else {
            showNetworkIssue()
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and has one button, whose click retries the
     * unfinished step.
     */
    private fun showNetworkIssue(
        title: String = "Network Error!",
        text: String = "Internet error, please check your internet connection"
    ) {
        // After the fragment is detached the context is null and no dialog is shown.
        val context = context
        if (context != null) {
            try {
                val alertDialog = Dialog(context)
                val alertLayoutBinding = AlertPopupLayoutBinding.inflate(layoutInflater)
                alertDialog.setContentView(alertLayoutBinding.root)
                alertLayoutBinding.viewSaprator.visibility = View.GONE
                alertLayoutBinding.noBtn.visibility = View.GONE
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.setCancelable(false)
                alertDialog.show()
                alertLayoutBinding.tvMessage.text = Localizer.getLocalizerString(text)
                alertLayoutBinding.tvNotification.text = title
                alertLayoutBinding.yesBtn.text = Localizer.getLocalizerString("Ok")
                alertLayoutBinding.yesBtn.setOnClickListener(fun(_: View) {
                    // Without a connection the click does nothing and the dialog stays open, so
                    // each press checks again.
                    if (controller.net_connection_check()) {
                        // Resumes in chain order: constants, then localisation, then prefetch,
                        // then navigation.
                        if (!isConst) {
                            getConst()
                        } else if (!isLocalizerLoaded) {
                            localizerStringAPI()
                        } else if (!isAllInOneLoaded) {
                            getAllPreFetchData()
                        } else {
                            startAppMethod()
                        }
                        alertDialog.dismiss()
                    }
                })

            } catch (ignored: Exception) {

            }
        }
    }

    private fun getAllPreFetchData() {
        if (context != null) {
            // Reads a value from the constants that getConst loaded earlier, so this call must
            // come after that step.
            val version = controller.getConstantsValueForKey("common_api_ver")

            val params = HashMap<String, String>()
            params["ver"] = version
            WebService.executeRequest(
                activity,
                params,
                "https://app.cabservice.example/api/v1/commonapi/getallinone",
                false
            ) { response, isSuccess, error ->
                getAllPreFetchDataResponse(isSuccess, response, error)
            }
        }
    }

    /**
     * This method is handle and parse all required pre-Fetch data for development
     *
     * @param isSuccess - Success from API
     * @param response  - Data from Api
     */
    private fun getAllPreFetchDataResponse(
        isSuccess: Boolean,
        response: Any?,
        volleyError: VolleyError?
    ) {

        if (isSuccess) {

            val map: MutableMap<String, Any?> = DataParser.parseResponseObject(response.toString())
            if (map.containsKey("response") && map["response"] is JSONObject) {
                val `object` = map["response"] as JSONObject?
                try {
                    // Each section is stored when present, and a non-array value is stored as an
                    // empty array; a missing section leaves the earlier stored value unchanged.
                    if (`object`!!.has("Constant")) {
                        if (`object`["Constant"] is JSONArray) {
                            controller.setConstantsList(`object`.getJSONArray("Constant").toString())
                        } else {
                            controller.setConstantsList(JSONArray().toString())
                        }
                    }
                    if (`object`.has("Setting")) {
                        if (`object`["Setting"] is JSONArray) {
                            controller.setSettingsList(`object`.getJSONArray("Setting").toString())
                        } else {
                            controller.setSettingsList(JSONArray().toString())
                        }
                    }

                    if (`object`.has("City")) {
                        if (`object`["City"] is JSONArray) {
                            controller.setCities(`object`.getJSONArray("City").toString())
                        } else {
                            controller.setCities(JSONArray().toString())
                        }
                    }

                    if (`object`.has("Language")) {
                        if (`object`["Language"] is JSONArray) {
                            controller.setLocalizeLang(`object`.getJSONArray("Language").toString())
                        } else {
                            controller.setLocalizeLang(JSONArray().toString())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The prefetch counts as complete only when constants, cities and settings are all
            // non-empty and a language list is stored.
            if (controller.constantsList.size <= 0 || controller.cities.size <= 0 || controller.settingsList.size <= 0 || controller.pref.localizeLang == null) {
                val isLoggedIn = controller.isUserLoggedIn
                if (isLoggedIn) {
                    // A logged-in user may still go on with no cities when everything else is
                    // present, after setupConstants; a logged-out user with any part missing gets
                    // the service-unavailable dialog.
                    if (controller.cities.size == 0 && (controller.constantsList.size > 0 && controller.settingsList.size > 0 && (controller.pref.localizeLang != null))) {
                        isAllInOneLoaded = true
                        controller.setupConstants()
                    }
                }
            } else {
                isAllInOneLoaded = true
            }

            // On success the default language is applied before routing, so the next screen opens
            // in that language.
            if (isAllInOneLoaded) {
                setAppDefaultLang()
                startAppMethod()
            } else {
                showNetworkIssue(
                    "Service not available",
                    "Currently our services are not available please contact admin for further information"
                )
            }

        } else {
            // A failed prefetch request shows the retry dialog, which calls this step again.
            showNetworkIssue()
        }
    }

    /**
     * Acts only when no language has been selected yet: it stores the code of the first language
     * from getLangList("1") whose isDefault is "1", then applies it; with no such entry nothing
     * changes.
     */
    private fun setAppDefaultLang() {
        //set default lang before open main page
        val languageList = Controller.getInstance().pref
        if (languageList.getSelectedLanguage(null) == null) {
            val languages = controller.getLangList("1")
            for (language in languages) {
                if (language.isDefault.equals("1", ignoreCase = true)) {
                    Controller.getInstance().pref.edit()
                        .putString("localeString", language.code).commit()
                    Utils.applyAppLanguage(controller)
                    break
                }
            }
        }
    }

    /**
     * Fetches the constants and, on success, moves the chain on to the localiser request.
     */
    internal fun getConst() {
        if (isConstLoaded) return
        WebService.getCnst(object : GIKitListener {
            override fun success(o: Any?) {
                if (isConst) return
                isConst = true
                isConstLoaded = true
                // The first-time flag is cleared once constants arrive, and initial data is set up
                // only on the first launch, after which that flag is cleared too.
                controller.pref.setIsFirstTime(false)
                if (controller.pref.isFirstLaunch) {
                    controller.pref.setIsFirstLaunch(false)
                    Utils.setupInitialData(controller)
                }

                Log.d("TAG", "success: localizerApiCalled: " + Calendar.getInstance().timeInMillis)
                localizerStringAPI()
            }

            override fun error(o: Any?) {
                // Both flags are reset so that the retry dialog calls getConst again.
                isConst = false
                isConstLoaded = false
                showNetworkIssue()
            }
        })
    }

    /**
     * Defers postLoading to the main looper and clears the guard when the posted task runs, so a
     * later retry can navigate again.
     */
    private fun startAppMethod() {
        if (isHandlerCalled) return
        try {
            isHandlerCalled = true
            Handler(Looper.getMainLooper()).postDelayed({
                isHandlerCalled = false
                postLoading()
            }, 0)
        } catch (e: Exception) {
            // If posting throws, navigation runs directly instead.
            Log.e("TAG", "parseAllPreFetchData: " + e.message, e)
            postLoading()
        }
    }

    /**
     * Routes the user: logged out goes to the auth screen, and logged in with an empty or "0" city
     * goes to profile completion with the user's contact details and profile image URL.
     */
    private fun postLoading() {
        try {
            if (!controller.isUserLoggedIn) {
                findNavController().navigate(R.id.action_splashScreenFragment_to_mainAuthFragment)
            } else {
                val userModel = controller.loggedUser
                if (Utils.isNullOrEmpty(userModel.city_id) || userModel.city_id == "0") {
                    findNavController().navigate(SplashScreenFragmentDirections.actionSplashScreenFragmentToCompleteProfileFragment(
                        userModel.c_code, userModel.iso_code, userModel.uPhone,
                        userModel.uEmail, null, null,
                        null, null,
                        null, null, null,
                        "https://image.cabservice.example/originals/" + (userModel.uProfileImagePath)))
                } else {
                    // Skips launching when the target screen is already open; the home screen is
                    // checked when both "erc" and "edl" checks pass, and the main screen
                    // otherwise.
                    if ((WebService.check("erc") && WebService.check("edl") && Utils.isHomeScreenActivityOpened())
                        || !(WebService.check("erc") && WebService.check("edl")) && Utils.isMainScreenActivityOpened()
                    ) return
                    // Starts the home screen activity and finishes this one, so going back does
                    // not return to the splash.
                    val intent = Intent(requireContext(), Utils.getHomeScreenClass<Any>())
                    intent.putExtra("loaded_info", " ")
                    startActivity(intent)
                    activity?.finish()
                }
            }
        } catch (e: Exception) {
            // A navigation failure shows a retry dialog; since every load flag is set by then, its
            // button goes straight back to startAppMethod.
            Log.e("TAG", "postLoading: " + e.message, e)
            showNetworkIssue("Error", "Something went wrong, please try again")
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the selected app language again after every configuration change.
        Utils.applyAppLanguage(requireContext())
    }

    private fun openAuthenticationPage() {
        findNavController().navigate(R.id.action_splashScreenFragment_to_mainAuthFragment)
    }

    /**
     * Blocks startup with a dialog that cannot be cancelled and offers only an update button,
     * which opens the store page for this package.
     */
    fun showUpdateDialogForceFully() {
        try {
            val builder: AlertDialog.Builder = AlertDialog.Builder(
                requireContext()
            )
            builder.setTitle(getString(R.string.app_name))
            builder.setMessage(Localizer.getLocalizerString("k_r22_s4_new_version_available"))
            builder.setCancelable(false)
            builder.setPositiveButton(
                Localizer.getLocalizerString("k_94_s4_upt_now")
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity?.packageName)
                        )
                    )
                } catch (ex: Exception) {
                    // If the store page for the current package cannot be opened, it falls back to
                    // the fixed package id, and a second failure is ignored.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.velratra.taxizoneclients")
                            )
                        )
                    } catch (ignored: Exception) {
                    }
                }
            }
            // Any failure while building or showing the dialog is ignored, which leaves the splash
            // screen on display.
            builder.show()
        } catch (e: Exception) {
        }
    }


}
