/*
 * Runs the passenger home screen: booking, delivery, recurring and history tiles, a greeting, the
 * wallet balance and a left navigation drawer. onCreate wires the tiles and the drawer icon, fills
 * the localized labels, then calls reSignIn. When a network is available, reSignIn refetches the
 * profile and, on success, saves it, refreshes the header, sends the device token and builds the
 * drawer menu, whose taps return through displayView. onStart and onStop pair a local broadcast
 * registration, and onResume repeats the version check and the header refresh.
 */
package com.velratra.taxizoneclients.bookingModule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.legacy.app.ActionBarDrawerToggle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.activities.EmergencyContactsActivity
import com.velratra.taxizoneclients.activities.FareInfoActivity
import com.velratra.taxizoneclients.activities.LanguageSelectionActivity
import com.velratra.taxizoneclients.activities.TripHistoryActivity
import com.velratra.taxizoneclients.activities.WebPageActivity
import com.velratra.taxizoneclients.adapters.NavDrawerListAdapter
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.ActivityHomeScreenBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.NavDrawerItem
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.modules.aboutModule.AboutActivity
import com.velratra.taxizoneclients.modules.appSettingsModule.AppAppearanceActivity
import com.velratra.taxizoneclients.modules.appSettingsModule.AppSettingsActivity
import com.velratra.taxizoneclients.modules.appSettingsModule.AppThemeActivity
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryBookingActivity
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriversActivity
import com.velratra.taxizoneclients.modules.legalModule.LegalActivity
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity
import com.velratra.taxizoneclients.modules.recurringModule.PassengersActivity
import com.velratra.taxizoneclients.modules.recurringModule.TripBookingRecurringActivity
import com.velratra.taxizoneclients.modules.referralModule.ReferEarnActivity
import com.velratra.taxizoneclients.modules.walletNewModule.WalletActivityNew
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Locale

class HomeScreenNewActivity : BaseCompatActivity() {
    private val TAG = "HomeScreenNewActivity"

    private lateinit var binding: ActivityHomeScreenBinding

    private lateinit var controller: Controller

    private lateinit var mDrawerToggle: ActionBarDrawerToggle

    /**
     * Holds this same instance so the click lambdas and dialog builders below can pass it as the
     * Context. It is set in onCreate before any of them can run.
     */
    private lateinit var mActivity: HomeScreenNewActivity

    /**
     * True while an update dialog is on screen, so onResume does not stack a second one. The
     * forced dialog can't be cancelled and has only one button, so the flag stays true until
     * "update now" is tapped.
     */
    private var ishowingUpdateDailog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        controller = Controller.getInstance()
        mActivity = this

        // Show/hide delivery category
        binding.layoutDelivery.visibility = if (WebService.check("edl")) View.VISIBLE else View.GONE

        // Show/hide recurring category
        binding.layoutRecurring.visibility = if (WebService.check("erc")) View.VISIBLE else View.GONE

        // The static isActivityOpened flag on the target screen guards against double launches. A
        // second tap while it is still true does nothing. This activity only sets the flag and
        // never clears it.
        binding.layoutRecurring.setOnClickListener {
            if (TripBookingRecurringActivity.isActivityOpened) return@setOnClickListener
            TripBookingRecurringActivity.isActivityOpened = true
            startActivity(Intent(mActivity, TripBookingRecurringActivity::class.java))
        }

        // The target class comes from Utils at runtime. is_share is always false from this tile.
        binding.layoutStandard.setOnClickListener {
            startActivity(
                Intent(
                    mActivity, Utils.getMainScreenClass<Any>()

                )
                    .putExtra("is_share", false)
            )
        }

        // Uses the same once-only guard as the recurring tile. Drawer item 7 in displayView checks
        // the same flag.
        binding.layoutDelivery.setOnClickListener {
            if (DeliveryBookingActivity.isActivityOpened) return@setOnClickListener
            DeliveryBookingActivity.isActivityOpened = true

            startActivity(Intent(mActivity, DeliveryBookingActivity::class.java))
        }

        binding.layoutHistory.setOnClickListener {
            startActivity(Intent(mActivity, TripHistoryActivity::class.java))
        }

        //--------start cmpt profile
        binding.tvCompleteProfile.text = Localizer.getLocalizerString("k_78_s4_tap_cmpt_profile")
        binding.tvCompleteProfile.setOnClickListener {
            startActivity(Intent(mActivity, ProfileActivity::class.java))
        }
        //--------end

        val scrimColor = ContextCompat.getColor(this, R.color.nearTransparent)

        binding.drawerLayout.setScrimColor(scrimColor)

        // Enlarge the touch area of the drawer icon
        (binding.drawicon.parent as View).post {
            // Runs inside post so layout has finished and getHitRect returns real bounds. Each
            // side grows by 100 px. A 48x48 icon at (0,0) becomes the rect (-100,-100)-(148,148)
            // on the parent. A parent holds only one TouchDelegate, so setting another one
            // replaces this.
            val touchArea = Rect()
            binding.drawicon.getHitRect(touchArea)
            touchArea.top -= 100
            touchArea.left -= 100
            touchArea.bottom += 100
            touchArea.right += 100

            (binding.drawicon.parent as View).touchDelegate = TouchDelegate(
                touchArea,
                binding.drawicon
            )}


        // The toggle is registered as a drawer listener. It also receives options-item and
        // configuration events in onOptionsItemSelected and onConfigurationChanged.
        mDrawerToggle = LeftSliderToggle(
            this,
            binding.drawerLayout
        )
        binding.drawerLayout.addDrawerListener(mDrawerToggle)

        // Toggles the drawer anchored on binding.rv. It then hides the soft keyboard through the
        // clicked view's window token, so an open keyboard does not cover the drawer.
        binding.drawicon.setOnClickListener { v ->
            if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
                binding.drawerLayout.closeDrawer(binding.rv)
            } else {
                binding.drawerLayout.openDrawer(binding.rv)
            }
            v?.let {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }

        binding.tvEditProfile.setOnClickListener{
            startActivity(Intent(mActivity, ProfileActivity::class.java))
        }
        setLocalizeData()

        reSignIn()
    }

    private fun setLocalizeData(){
        binding.tvVersion.text = String.format(Locale.ENGLISH, "v%s", "2.1.3")
        binding.textView4.text = ""
        binding.tvHomeText.text = Localizer.getLocalizerString("k_r4_s3_book_rride")
        // Builds the greeting as "<hello>, <first name>" from the currently saved user. It runs in
        // onCreate, so it shows the stored user before reSignIn refreshes it.
        binding.tvHomeHello.text = String.format("%s, %s", Localizer.getLocalizerString("k_n_s33_hello"), controller.loggedUser.uFname)
        binding.tvRecurring.text = Localizer.getLocalizerString("k_9_s40_recurring")
        binding.tvStandard.text = Localizer.getLocalizerString("k_r4_s3_book_rride")
        binding.tvDelivery.text = Localizer.getLocalizerString("k_3_s21_dlvry")
        binding.tvWalletBalanceLabel.text = Localizer.getLocalizerString("k_n_s34_wallet_bal")
        binding.tvHistory.text = Localizer.getLocalizerString("k_6_s4_a1_your_rides")
        binding.tvEditProfile.text = Localizer.getLocalizerString("k_15_s6_binding.tvEditProfile")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is closed does back leave the
        // screen.
        if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.closeDrawer(binding.rv)
        } else {
            super.onBackPressed()
        }
    }

    private val mNotificationReceiver: BroadcastReceiver = NotificationReceiver()

    override fun onStart() {
        super.onStart()
        val s = mActivity
        // Registered here and unregistered in onStop, so the receiver only gets "some_custom_id"
        // broadcasts while the screen is started.
        LocalBroadcastManager.getInstance(s).registerReceiver(
            mNotificationReceiver,
            IntentFilter("some_custom_id")
        )

        // setup firebase FCM
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            Controller.getInstance().pref.userFCM = token
        }
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver)
    }

    /**
     * Only reSignIn's success path calls this, so the drawer list is populated only after a
     * successful profile fetch. Each call creates a new adapter whose item callback routes to
     * displayView.
     */
    private fun manageLeftSlider() {
        setUserProfile()
        val context: Context = this
        binding.listSlidermenu.layoutManager = LinearLayoutManager(context)
        binding.listSlidermenu.itemAnimator = DefaultItemAnimator()
        val menusList = Utils.getSideMenuItems()
        val mNavDrawerListAdapter = NavDrawerListAdapter(
            context,
            menusList
        ) { navDrawerItem ->
            displayView(
                navDrawerItem
            )
        }
        binding.listSlidermenu.adapter = mNavDrawerListAdapter
    }

    // setting walletBalance and userImage

    private fun setUserProfile() {
        // Any exception here is logged and swallowed, leaving later fields unchanged. For example,
        // a non-numeric u_wallet makes toFloat throw before the balance, image, name, phone and
        // the complete-profile banner are updated.
        try {
            val user = controller.loggedUser
            if (user != null) {
                val walletBalance = user.u_wallet.toFloat()

                // Formats the balance with the currency unit of the user's city_id.
                binding.tvWalletBalance.text = controller.formatAmountWithCurrencyUnitOnly(
                    walletBalance,
                    controller.currencyUnit(user.city_id)
                )

                if (!Utils.isNullOrEmpty(user.uProfileImagePath)) {
                    binding.sideMProfileMage.setImageURI("https://image.rideapp.example/originals/" + user.uProfileImagePath)
                }

                binding.ridername.text = user.getUName(false)
                binding.tvMobileNumber.text = Utils.getUserPhoneEmail(user)
                // The complete-profile prompt shows when either phone or email is empty. It hides
                // only when both are present.
                binding.tvCompleteProfile.visibility =
                    if (Utils.isNullOrEmpty(user.uPhone) || Utils.isNullOrEmpty(user.uEmail)) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            Log.e(TAG, "setUserProfile: "+e.message, e)
        }
    }

    /**
     * Sends user_id and api_key and, on success, caches the raw response string in preferences.
     * Failure leaves the previous cache in place. Only reSignIn calls this, and only when the
     * "efd" check passes.
     */
    private fun getFavouriteDrivers() {
        if (controller.loggedUser == null) return
        val data = HashMap<String, String>()
        data["user_id"] = controller.loggedUser.userId
        data["api_key"] = controller.loggedUser.apiKey

        WebService.executeRequest(
            this,
            data,
            "https://app.rideapp.example/api/v1/favouritedriverapi/getfavouritedrivers",
            false
        ) { response: Any?, t: Boolean, e: Exception? ->
            if (t) controller.pref.setFavDriversResponse(response as String?)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Lets the drawer toggle consume the home/up item first. Other items go to the default
        // handling.
        return if (mDrawerToggle.onOptionsItemSelected(item)) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Maps the drawer item's numeric id to a screen. Ids with no branch, such as 9 or 15, open
     * nothing, but the drawer still closes at the end.
     */
    override fun displayView(navDrawerItem: NavDrawerItem) {
        when(navDrawerItem.id){

            1 -> {
                // These extras are placeholders: the user id plus blank fbuserproimg, whologin and
                // password values.
                val intent =
                    Intent(Controller.getInstance(), TripHistoryActivity::class.java)
                intent.putExtra("userid", controller.loggedUser.userId)
                intent.putExtra("fbuserproimg", "")
                intent.putExtra("whologin", "")
                intent.putExtra("password", "")
                startActivity(intent)
            }
            2 ->{
                val intent =
                    Intent(Controller.getInstance(), EmergencyContactsActivity::class.java)
                intent.putExtra("userid", controller.loggedUser.userId)
                intent.putExtra("fbuserproimg", "")
                intent.putExtra("whologin", "")
                intent.putExtra("password", "")
                intent.putExtra("accept", "")
                startActivity(intent)
            }

            3 ->{
                val shareIntent = Intent()
                // The share text comes from the server constants table. The chooser lets the user
                // pick any app that handles ACTION_SEND with text/plain.
                val shareText = controller.getConstantsValueForKeyEmpty("share_text")
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                startActivity(Intent.createChooser(shareIntent, "Share"))
            }

            4 ->{
                startActivity(Intent(mActivity, AboutActivity::class.java))
            }


            5 ->{
                startActivity(Intent(mActivity, LanguageSelectionActivity::class.java))
            }

            6 ->{
                startActivity(Intent(mActivity, NotificationActivity::class.java).putExtra("isFromFare", true))
            }

            7 ->{
                // This return exits displayView entirely, so the drawer stays open when the
                // delivery screen is already flagged as opened.
                if (DeliveryBookingActivity.isActivityOpened) return
                DeliveryBookingActivity.isActivityOpened = true
                startActivity(Intent(mActivity, DeliveryBookingActivity::class.java))
            }

            8 ->{
                // The wallet opens only when the "ewl" check passes. Otherwise the tap just closes
                // the drawer.
                if(WebService.check("ewl")){
                    startActivity(Intent(mActivity, WalletActivityNew::class.java))
                }
            }

            10 ->{
                startActivity(Intent(mActivity, LegalActivity::class.java))
            }

            11 ->{
                // Passes the user's city_id so the fare screen can pick that city's fares.
                startActivity(
                    Intent(
                        mActivity, FareInfoActivity::class.java
                    ).putExtra("city_id", controller.loggedUser.city_id)
                )
            }

            12 ->{
                startActivity(Intent(mActivity, PaymentMethodsActivity::class.java))
            }

            13 -> {
                startActivity(Intent(mActivity, ReferEarnActivity::class.java))
            }

            14 -> {
                startActivity(Intent(mActivity, FavouriteDriversActivity::class.java))
            }

            16 -> {
                startActivity(Intent(mActivity, PassengersActivity::class.java).putExtra("isSelectable", false))
            }

            17 -> {
                // The chat page URL is the value of the enable_chat setting, with a localized
                // title.
                startActivity(Intent(mActivity, WebPageActivity::class.java)
                    .putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat"))
                    .putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us")))
            }

            18 ->{
                startActivity(Intent(mActivity, AppAppearanceActivity::class.java))
            }

            19 ->{
                startActivity(Intent(mActivity, AppSettingsActivity::class.java))
            }

            20 -> {
                startActivity(Intent(mActivity, AppThemeActivity::class.java))
            }
        }


        // Closes the drawer after every handled id except the early return in case 7.
        binding.drawerLayout.closeDrawer(binding.rv)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mDrawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        // The companion flag is true only between onResume and onPause of this activity.
        isActivityOpened = true
        // Skips the version check while an update dialog is already showing. Without this, each
        // resume would stack another dialog.
        if (!ishowingUpdateDailog) checkVersionUpdateRequired()

        // Refreshes the balance and header each time the screen returns, for example after a
        // wallet top-up screen closes.
        setUserProfile()
    }

    override fun onPause() {
        Log.e(TAG, "activity is paused")
        isActivityOpened = false
        super.onPause()
    }

    private fun reSignIn() {
        // isNetworkConnected returns true when there is no active network, so this returns early
        // when offline. In that case the drawer menu is never built.
        if (isNetworkConnected()) return
        showProgress()
        // A progress indicator covers the fetch and is hidden on every callback, success or
        // failure.
        controller.getUserProfile { response: Any?, t: Boolean, e: Exception? ->
            hideProgress()
            if (t) {
                // A failed request or an unparseable user only hides the progress indicator.
                // Everything below runs only for a parsed user.
                val user = User.parse(response.toString())
                if (user != null) {
                    // The user is saved before setUserProfile runs because that method reads
                    // controller.loggedUser.
                    controller.saveLoggedUser(user)
                    setUserProfile()
                    updateDeviceToken()

                    if (WebService.check("efd")) getFavouriteDrivers()
                    manageLeftSlider()
                }
            }
        }
    }

    private fun checkEmergencyContact(userInfo: User?) {
        val emergencyContact = if (userInfo!=null && (userInfo.emergency_contact_1!=null && !userInfo.emergency_contact_1.equals("null", ignoreCase = true))){
            userInfo.emergency_contact_1.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
                if (it.isNotEmpty() && it[0].trim().isNotEmpty()) it[0] else null
            }
        } else null

        if (emergencyContact == null) {
            // open emergency contact activity
            startActivity(Intent(mActivity, EmergencyContactsActivity::class.java).putExtra("isFirstTime", true))
        }
    }

    // Returns true when there is no active network
    private fun isNetworkConnected(): Boolean {
        // Uses the deprecated activeNetworkInfo. A null value means no default network is active.
        val connectionManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectionManager.activeNetworkInfo == null
    }

    private fun checkVersionUpdateRequired() {
        try {
            // Reads the "and_app_ver" constant as an integer version code. A null, blank or "0"
            // value means no check.
            val serverVersion = controller.getConstantsValueForKey("and_app_ver")
            Log.d("serverVersion", serverVersion + "")
            // current app version code
            Log.d("currentAppVersion", 42.toString() + "")
            // For example, a server value of "43" gives 42 < 43 and shows the forced dialog, while
            // "42" or "41" shows nothing. A non-numeric value makes toInt throw, and the empty
            // catch leaves the screen without a dialog.
            if (serverVersion != null && !(serverVersion.trim().isEmpty() || serverVersion == "0")) {
                val servAppVersion = serverVersion.toInt()
                Log.d("servAppVersion", servAppVersion.toString() + "")
                Log.d("currAppVersion", 42.toString() + "")
                if (42 < servAppVersion) {
                    showUpdateDialogForceFully()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun showUpdateDialog() {
        ishowingUpdateDailog = true
        val alertDialog: AlertDialog.Builder =
            AlertDialog.Builder(mActivity)
        alertDialog.setTitle(mActivity.getString(R.string.app_name))
        alertDialog.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"))
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(
            Localizer.getLocalizerString("k_94_s4_upt_now")
        ) { dialog, which ->
            Utils.openStoreLink(mActivity)
            dialog.dismiss()
            ishowingUpdateDailog = false
        }
        alertDialog.setNegativeButton(
            Localizer.getLocalizerString("k_r34_s3_1_later")
        ) { dialog, which ->
            dialog.dismiss()
            ishowingUpdateDailog = false
        }
        alertDialog.show()
    }

    /**
     * Shows a non-cancellable dialog with only the update button. Tapping it opens the store link
     * and clears the showing flag, so the next onResume checks the version again and can reopen
     * the dialog.
     */
    fun showUpdateDialogForceFully() {
        ishowingUpdateDailog = true
        val alertDialog: AlertDialog.Builder =
            AlertDialog.Builder(mActivity)
        alertDialog.setTitle(mActivity.getString(R.string.app_name))
        alertDialog.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"))
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(
            Localizer.getLocalizerString("k_94_s4_upt_now")
        ) { dialog, which ->
            Utils.openStoreLink(mActivity)
            dialog.dismiss()
            ishowingUpdateDailog = false
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    companion object {
        /**
         * Read by other code to know whether this screen is in the foreground. It is set in
         * onResume and cleared in onPause.
         */
        var isActivityOpened = false
    }
}
