/*
 * Shows a settings screen where the user picks the home screen layout (vertical or horizontal) and
 * turns three app features on or off, saving each choice as a feature flag in controller.pref.
 * onCreate sets up the view and gets the Controller, fills the localized labels, draws the layout
 * selection from the stored flag and then loads the switches. Picking a layout writes the
 * "vrtcl_lyt_stl" flag and redraws the selection, while each switch writes its own flag as soon as
 * it is toggled. A full screen preview overlay shows a sample image and closes with its close
 * button or the back key.
 */
package com.velratra.taxizoneclients.modules.appSettingsModule

import android.os.Bundle
import android.view.View
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.ActivityAppAppearanceBinding
import com.velratra.taxizoneclients.utils.Localizer

class AppAppearanceActivity : BaseCompatActivity() {

    private lateinit var binding: ActivityAppAppearanceBinding
    private val tagStr: String = AppAppearanceActivity::class.simpleName!!
    private lateinit var controller: Controller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppAppearanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before setLayoutStyles and setAppFeatures run, since both read
        // controller.pref and the lateinit field would throw if it were still unset.
        controller = Controller.getInstance()

        setLocalizedText()
        setLayoutStyles()
        setAppFeatures()

        binding.recancel.setOnClickListener{
            onBackPressedDispatcher.onBackPressed()
        }

        // The row container and its radio image both call the same method, so tapping anywhere on
        // the option selects it.
        binding.layoutVertical.setOnClickListener{
            enableVerticalLayout()
        }
        binding.rbVertical.setOnClickListener{
            enableVerticalLayout()
        }
        binding.layoutHorizontal.setOnClickListener{
            enableHorizontalLayout()
        }
        binding.rbHorizontal.setOnClickListener{
            enableHorizontalLayout()
        }
        // Both thumbnails share one overlay: each loads its own sample drawable into ivFullImage
        // before making fmImageView visible.
        binding.ivFullHorizontal.setOnClickListener{
            binding.ivFullImage.setImageResource(R.drawable.home_screen_horizontal)
            binding.fmImageView.visibility = View.VISIBLE
        }
        binding.ivFullVertical.setOnClickListener{
            binding.ivFullImage.setImageResource(R.drawable.home_screen_vertical)
            binding.fmImageView.visibility = View.VISIBLE
        }
        binding.ivCloseImage.setOnClickListener{
            binding.fmImageView.visibility = View.GONE
        }

    }

    /**
     * This function used for enable vertical layout
     */
    private fun enableVerticalLayout(){
        // Writes and redraws only when the flag actually changes, so tapping Vertical while it is
        // already stored as true does nothing.
        if (!controller.pref.isFeatureEnabled("vrtcl_lyt_stl")) {
            controller.pref.setFeatureEnabled("vrtcl_lyt_stl", true)
            setLayoutStyles()
        }
    }

    /**
     * This function used for enable horizontal layout
     */
    private fun enableHorizontalLayout(){
        // Mirror of enableVerticalLayout: the flag is cleared only if it is currently true, then
        // the selection is redrawn.
        if (controller.pref.isFeatureEnabled("vrtcl_lyt_stl")) {
            controller.pref.setFeatureEnabled("vrtcl_lyt_stl", false)
            setLayoutStyles()
        }
    }

    /**
     * This function used for get switches from stored in preference
     */
    private fun setAppFeatures(){
        // Switch states are restored from the stored flags before the toggled listeners are
        // attached below, so this restore cannot trigger a write back.
        binding.switchDaily.setOn(controller.pref.isFeatureEnabled("app_ed"))
        binding.switchRental.setOn(controller.pref.isFeatureEnabled("app_er"))
        binding.switchOutstation.setOn(controller.pref.isFeatureEnabled("app_eos"))
        // Each toggle saves immediately, with no confirm step; the stored flag always follows the
        // switch's latest state.
        binding.switchDaily.setOnToggledListener{ _, isOn ->
            controller.pref.setFeatureEnabled("app_ed", isOn)

        }
        binding.switchRental.setOnToggledListener{ _, isOn ->
            controller.pref.setFeatureEnabled("app_er",isOn)

        }
        binding.switchOutstation.setOnToggledListener{ _, isOn ->
            controller.pref.setFeatureEnabled("app_eos",isOn)

        }

    }

    /**
     * Used for set default settings text from Locale Language Key
     */
    private fun setLocalizedText(){
        // Every label is looked up by key on each create, so the text follows whatever language
        // Localizer currently resolves.
        binding.tvHorizontal.text = Localizer.getLocalizerString("k_3_s4_hrzntl")
        binding.tvVertical.text = Localizer.getLocalizerString("k_3_s4_vrtcl")
        binding.tvAppFeatures.text = Localizer.getLocalizerString("k_s40_app_feature")
        binding.tvAppHomeStyle.text = Localizer.getLocalizerString("k_s40_hm_scr_style")
        binding.title.text = Localizer.getLocalizerString("k_s40_appearance")

        binding.tvDaily.text = Localizer.getLocalizerString("k_10_s40_booking")
        binding.tvRental.text = Localizer.getLocalizerString("k_9_s40_rental")
        binding.tvOutstation.text = Localizer.getLocalizerString("k_9_s40_outstation")

    }

    /**
     * This function used for set Layout styles Vertical and Horizontal
     */
    private fun setLayoutStyles(){
        // The single stored flag drives four views: when it is true, the vertical radio uses the
        // selected drawable and its card gets the theme stroke, while the horizontal radio and
        // card get the normal and grey versions; when it is false, the two are swapped.
        val isVertical = controller.pref.isFeatureEnabled("vrtcl_lyt_stl")
        if (isVertical){
            binding.rbVertical.setImageResource(R.drawable.bg_radio_selected)
            binding.rbHorizontal.setImageResource(R.drawable.bg_radio_normal)
        }else{
            binding.rbVertical.setImageResource(R.drawable.bg_radio_normal)
            binding.rbHorizontal.setImageResource(R.drawable.bg_radio_selected)
        }

        binding.layoutVertical.setBackgroundResource(if (isVertical) R.drawable.rounded_corner_white_stroke_theme else R.drawable.rounded_corner_white_stroke_grey)
        binding.layoutHorizontal.setBackgroundResource(if (isVertical) R.drawable.rounded_corner_white_stroke_grey else R.drawable.rounded_corner_white_stroke_theme)

    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open preview overlay first and leaves the screen only when no preview is
        // showing.
        if (binding.fmImageView.visibility == View.VISIBLE){
            binding.fmImageView.visibility = View.GONE
        }else{
            onBackPressedDispatcher.onBackPressed()
        }

    }
}
