/*
 * Lets the user choose a light, dark or automatic display mode and preview full-size sample images
 * of each appearance. The choice is stored as a string in controller.pref.theme. Each mode handler
 * writes that value first, then calls setLayoutStyles to redraw the radios and switch from it,
 * then calls controller.setThemeMode to apply it. A shared preview overlay, fmImageView, is opened
 * by the preview icons. It closes through its close icon or the back key, and back closes the
 * overlay before it leaves the screen.
 */
package com.velratra.taxizoneclients.modules.appSettingsModule

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.ActivityAppThemeBinding
import com.velratra.taxizoneclients.utils.Localizer

class AppThemeActivity : AppCompatActivity() {
    private lateinit var controller: Controller
    private lateinit var binding: ActivityAppThemeBinding
    private val tagStr = AppThemeActivity::class.simpleName!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()
        setLocalizedText()
        setLayoutStyles()
        binding.recancel.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.layoutLight.setOnClickListener {
            val currentTheme: String = controller.pref.theme
            // The comparison ignores case, so a stored "Light" already counts as light and the tap
            // is ignored. Only a real change writes the preference and reapplies the theme.
            if (!currentTheme.equals("light", ignoreCase = true)) {
                controller.pref.theme = "light"
                setLayoutStyles()
                controller.setThemeMode()
            }
        }
        binding.layoutDark.setOnClickListener {
            val currentTheme: String = controller.pref.theme
            if (!currentTheme.equals("dark", ignoreCase = true)) {
                controller.pref.theme = "dark"
                setLayoutStyles()
                controller.setThemeMode()
            }
        }
        // Turning auto off always falls back to "light", not to the mode used before auto. The
        // theme mode is reapplied on both toggles.
        binding.switchAuto.setOnToggledListener { _, isOn ->
            if (isOn) {
                controller.pref.theme = "auto"
                setLayoutStyles()
            } else {
                controller.pref.theme = "light"
                setLayoutStyles()
            }
            controller.setThemeMode()
        }
        // Both preview icons use the same overlay and only swap its image, so the image shown is
        // the last one tapped.
        binding.ivFullLight.setOnClickListener {
            binding.ivFullImage.setImageResource(R.drawable.light_appearance)
            binding.fmImageView.visibility = View.VISIBLE
        }
        binding.ivFullDark.setOnClickListener {
            binding.ivFullImage.setImageResource(R.drawable.dark_appearance)
            binding.fmImageView.visibility = View.VISIBLE
        }
        binding.ivCloseImage.setOnClickListener { binding.fmImageView.visibility = View.GONE }
    }

    private fun setLocalizedText() {
        binding.tvLight.text = Localizer.getLocalizerString("k_17_s4_light")
        binding.tvDark.text = Localizer.getLocalizerString("k_17_s4_dark")
        binding.tvAppearance.text = Localizer.getLocalizerString("k_s40_appearance")
        binding.title.text = Localizer.getLocalizerString("k_17_s4_disp_mode")
        binding.tvAutomatic.text = Localizer.getLocalizerString("k_17_s4_auto")
    }

    /**
     * A stored "dark" selects the dark radio and "light" selects the light one. Any other value,
     * such as "auto" or an unrecognised string, leaves both radios unselected. The switch is on
     * only for "auto". Example: theme "auto" gives two normal radios and the switch on.
     */
    private fun setLayoutStyles() {
        val currentTheme: String = controller.pref.theme
        when {
            currentTheme.equals("dark", ignoreCase = true) -> {
                binding.rbDark.setImageResource(R.drawable.bg_radio_selected)
                binding.rbLight.setImageResource(R.drawable.bg_radio_normal)
            }
            currentTheme.equals("light", ignoreCase = true) -> {
                binding.rbDark.setImageResource(R.drawable.bg_radio_normal)
                binding.rbLight.setImageResource(R.drawable.bg_radio_selected)
            }
            else -> {
                binding.rbDark.setImageResource(R.drawable.bg_radio_normal)
                binding.rbLight.setImageResource(R.drawable.bg_radio_normal)
            }
        }
        binding.switchAuto.setOn(currentTheme.equals("auto", ignoreCase = true))
    }

    /**
     * When the preview overlay is visible, back only hides it and the activity stays open. Normal
     * back handling runs only when the overlay is not showing.
     */
    override fun onBackPressed() {
        if (binding.fmImageView.visibility == View.VISIBLE) {
            binding.fmImageView.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }
}
