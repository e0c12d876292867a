/*
 * Runs the intro screen that opens the auth flow. It shows a light or dark animated GIF depending
 * on the controller's night mode, fills in localized texts, and displays the name of the currently
 * selected language. Tapping the language row toggles a popup list of language names. Picking one
 * stores its code in preferences and reapplies the app language. `controller` is set in onCreate
 * and `binding` in onCreateView, and both must be set before onViewCreated reads them.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.FragmentIntroBinding
import com.velratra.taxizoneclients.model.LangModel
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils
import com.facebook.drawee.backends.pipeline.Fresco

class OnBoardingFragment : Fragment() {
    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentIntroBinding
    private lateinit var controller: Controller
    /**
     * Kept between taps so a second tap can find the open popup and dismiss it.
     */
    private var popupWindow: ListPopupWindow? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The GIF is loaded from the app's assets, and the night-mode flag selects the "_dark"
        // variant.
        val uri = if (controller.isNightModeOn) Uri.parse("asset:///reg_bottom_bg_dark.gif") else Uri.parse(
            "asset:///reg_bottom_bg.gif"
        )
        // With auto-play enabled, the animated GIF starts on its own once Fresco has decoded it.
        val draweeController = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .build()
        binding.ivIntroImage.controller = draweeController
        binding.ivForward.text = Localizer.getLocalizerString("k_s10_gt_strtd")
        binding.tvPageHeader.text = Localizer.getLocalizerString("k_s6_rdr_hdg")
        binding.ivForward.setOnClickListener { v: View? -> }
        val langList: List<LangModel> = controller.getLangList("1")
        val selectedLanguage = Controller.getInstance().pref.getSelectedLanguage("en")
        var i = 0
        val limit = langList.size


        // The comparison ignores case. For example, with codes ["en", "AR"] and a stored "ar", the
        // loop matches at i = 1 and shows that entry's name. If nothing matches, tvLanguage keeps
        // its layout text.
        while (i < limit) {
            val model = langList[i]
            if (model.code.equals(selectedLanguage, ignoreCase = true)) {
                binding.tvLanguage.text = model.name
                break
            }
            i++
        }
        // The selector is hidden when there is at most one language to choose from.
        binding.llSelectLang.visibility = if (langList.size > 1) View.VISIBLE else View.GONE
        binding.llSelectLang.setOnClickListener { anchor -> showListMenu(anchor, langList) }
    }

    private fun showListMenu(anchor: View, langs: List<LangModel>) {
        val context = context
        if (context != null) {
            // Tapping again while the popup is showing only closes it, so popups never stack.
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow?.dismiss()
                    return
                }
            }
            // A new popup is built on each open, from the list captured in onViewCreated.
            popupWindow = ListPopupWindow(context)
            popupWindow?.setAdapter(
                ArrayAdapter(
                    context,
                    R.layout.list_item_lang_drop_down,
                    getLangNames(langs)
                )
            )

            popupWindow?.anchorView = anchor
            popupWindow?.setDropDownGravity(Gravity.END)
            // Utils.dpToPx converts 120 dp to pixels for the current display.
            popupWindow?.width = Utils.dpToPx(120F)
            // `position` indexes `langs` directly, because getLangNames keeps the same order.
            popupWindow?.setOnItemClickListener { parent, view, position, id ->
                setLanguage(
                    position,
                    langs
                )
                popupWindow?.dismiss()
            }
            popupWindow?.show()
        }
    }

    /**
     * Negative positions are ignored; otherwise the code at that index becomes the selected
     * language.
     */
    fun setLanguage(position: Int, langList: List<LangModel>) {
        if (position >= 0) {
            val code: String = langList[position].code
            onSusscessSavedLanguageToServer(code)
        }
    }

    /**
     * Stores the code first so that applyAppLanguage can read the new value when it reapplies the
     * language.
     */
    private fun onSusscessSavedLanguageToServer(language: String) {
        Controller.getInstance().pref.setSelectedLanguage(language)
        Utils.applyAppLanguage(controller)
    }

    /**
     * Keeps one entry per model, in the same order and including null names, so adapter positions
     * line up with `langs`.
     */
    private fun getLangNames(langs: List<LangModel>): ArrayList<String?> {
        val list = ArrayList<String?>()
        for (model in langs) {
            list.add(model.name)
        }
        return list
    }
}
