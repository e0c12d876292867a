/*
 * Serves as a shared base for activities that can show a splash screen. It registers permission
 * and result launchers and sets up the app controller, a progress dialog, the app language and
 * keep-screen-on. The launchers are created as fields during construction, so they exist before
 * onCreate runs.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.main

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.utils.BetterActivityResult
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog
import com.velratra.taxizoneclients.utils.imagePicker.NewPickerWrapper

open class BaseNavigationActivity(val withSplashScreen: Boolean = false) :
    AppCompatActivity() {

    lateinit var controller: Controller
    lateinit var progressDialog: CustomProgressDialog

    val singlePermissionLauncher =
        BetterActivityResult.registerForActivityResult(this, ActivityResultContracts.RequestPermission())
    val multiPermissionLauncher =
        BetterActivityResult.registerForActivityResult(this, ActivityResultContracts.RequestMultiplePermissions())
    val activityLauncher = BetterActivityResult.registerActivityForResult(this)
    val newPickerWrapper = NewPickerWrapper(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        Controller.getInstance().setThemeMode()
        // The splash screen is installed before super.onCreate, as the AndroidX splash screen
        // library requires.
        if (withSplashScreen) installSplashScreen()
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
        progressDialog = CustomProgressDialog(this)
        Utils.applyAppLanguage(this)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Any failure while showing the dialog is ignored, including a call before onCreate has set
     * progressDialog, so calling this never crashes the activity.
     */
    fun showProgress() {
        try {
            progressDialog.showDialog()
        } catch (e: Exception) {

        }
    }

    fun hideProgress() {
        try {
            progressDialog.dismiss()
        } catch (e: Exception) {

        }
    }


}
