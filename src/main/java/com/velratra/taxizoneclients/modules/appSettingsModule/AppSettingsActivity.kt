/*
 * Shows a two-row notification sound setting, lets the user pick one row and preview either sound.
 * The choice lives in the "app_evn" feature flag of controller.pref. Tapping the unselected row
 * sends the new value to the server through updateProfile. The flag is written locally only after
 * a successful response, and then setupSoundLayouts repaints both rows from it.
 */
package com.velratra.taxizoneclients.modules.appSettingsModule

import android.os.Bundle
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.ActivityAppSettingsBinding
import com.velratra.taxizoneclients.grepixutils.WebServiceHelper
import com.velratra.taxizoneclients.utils.Localizer

class AppSettingsActivity : BaseCompatActivity() {
    private lateinit var controller: Controller
    private lateinit var binding: ActivityAppSettingsBinding
    private val tagStr = AppSettingsActivity::class.simpleName!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()
        setLocalizedText()
        setupSoundLayouts()
        binding.recancel.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.layoutVoice.setOnClickListener {
            // Tapping the row that is already selected does nothing, so no request is sent.
            if (!controller.pref.isFeatureEnabled("app_evn")) {
                updateProfile("1")
            }
        }
        binding.layoutDefault.setOnClickListener {
            if (controller.pref.isFeatureEnabled("app_evn")) {
                updateProfile("0")
            }
        }
        binding.ivPlayDefault.setOnClickListener {
            controller.playNotificationSound(null)
        }
        binding.ivPlayVoice.setOnClickListener {
            controller.playRandomNotificationSound()
        }
    }

    /**
     * Sends is_evn as "1" or "0" along with the logged-in user's api_key and user_id. The progress
     * indicator is hidden in the callback whatever the outcome. On failure, neither the stored
     * flag nor the radios change. Example: flag off, voice tapped, "1" sent, success, flag set to
     * true, voice row shown as selected.
     */
    private fun updateProfile(isEvn: String) {
        val loggedUser = controller.loggedUser
        val params = HashMap<String, String?>()
        params["api_key"] = loggedUser.api_key
        params["user_id"] = loggedUser.user_id
        params["is_evn"] = isEvn
        val url = "https://app.ridehub.example/api/v1/userapi/updateuserprofile?"
        showProgress()
        WebServiceHelper.executeRequest(this, params = params, url = url) { _, success, _ ->
            hideProgress()
            if (success) {
                // The flag is stored as a boolean, so only the exact string "1" turns it on.
                controller.pref.setFeatureEnabled("app_evn", isEvn == "1")
                setupSoundLayouts()
            }
        }
    }

    private fun setLocalizedText() {
        binding.tvDefault.text = Localizer.getLocalizerString("k_s40_dflt")
        binding.tvVoice.text = Localizer.getLocalizerString("k_s40_voice")
        binding.tvAppHomeStyle.text = Localizer.getLocalizerString("k_s40_ntfctn_snd")
        binding.title.text = Localizer.getLocalizerString("k_s40_app_stngs")
    }

    /**
     * Reads only the stored flag. The selected row gets the selected radio image and the
     * theme-stroked background, and the other row gets the normal radio and the grey stroke.
     * Exactly one row is marked in either case.
     */
    private fun setupSoundLayouts() {
        val isEvnEnabled = controller.pref.isFeatureEnabled("app_evn")
        if (isEvnEnabled) {
            binding.rbVoice.setImageResource(R.drawable.bg_radio_selected)
            binding.rbDefault.setImageResource(R.drawable.bg_radio_normal)
        } else {
            binding.rbVoice.setImageResource(R.drawable.bg_radio_normal)
            binding.rbDefault.setImageResource(R.drawable.bg_radio_selected)
        }
        binding.layoutVoice.setBackgroundResource(
            if (isEvnEnabled) R.drawable.rounded_corner_white_stroke_theme else R.drawable.rounded_corner_white_stroke_grey
        )
        binding.layoutDefault.setBackgroundResource(
            if (isEvnEnabled) R.drawable.rounded_corner_white_stroke_grey else R.drawable.rounded_corner_white_stroke_theme
        )
    }
}
