/*
 * Shows a page from its navigation arguments. The title is always set; the body is either the url
 * loaded in a WebView or a localized no-details text. The arguments come lazily from
 * WebPageFragmentArgs through navArgs.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.velratra.taxizoneclients.databinding.FragmentWebPageBinding
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils

/**
 * Shows args.url under args.title; an empty url shows a "no details" text instead.
 */
class WebPageFragment : Fragment() {
    private lateinit var binding: FragmentWebPageBinding
    /**
     * Resolved from the fragment's arguments on first access; navArgs throws if the fragment has
     * none.
     */
    val args: WebPageFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes through the dispatcher, so the toolbar back arrow acts like the system back button.
        binding.ivBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.tvTitle.text = args.title
        if (Utils.isNullOrEmpty(args.url)) {
            binding.webView.visibility = View.GONE
            binding.layoutData.visibility = View.VISIBLE
            binding.tvDataText.text = Localizer.getLocalizerString("k_r2_s11_no_detail_avail")
        } else {
            binding.layoutData.visibility = View.GONE
            // A plain WebViewClient keeps link clicks inside this WebView instead of handing them
            // to a browser.
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.webViewClient = WebViewClient()
            // This branch runs only when Utils.isNullOrEmpty returned false for url, so url is not
            // null here.
            binding.webView.loadUrl(args.url!!)
        }
    }
}
