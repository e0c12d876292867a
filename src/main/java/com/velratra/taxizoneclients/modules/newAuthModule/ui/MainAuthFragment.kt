/*
 * Entry screen of the auth graph. Four views get localized texts and click handlers. Each handler
 * navigates through MainAuthFragmentDirections or hands off to the host activity. The two continue
 * buttons both lead to the login screen and differ only in the mode string they pass.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity
import com.velratra.taxizoneclients.utils.Localizer

/**
 * First auth screen: continue with phone or e-mail (to the login screen), sign up (to the
 * profile screen), or contact support.
 */
class MainAuthFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout that lacks one of these ids fail here rather than later on a
        // click.
        val btnPhone = view.findViewById<TextView>(R.id.btnContinueWithPhone)!!
        val btnEmail = view.findViewById<TextView>(R.id.btnContinueWithEmail)!!
        val btnSignUp = view.findViewById<TextView>(R.id.btnSignUp)!!
        val tvSupport = view.findViewById<TextView>(R.id.tvContactUs)!!
        btnPhone.text = Localizer.getLocalizerString("k_1_s1_mobile")
        btnEmail.text = Localizer.getLocalizerString("k_r8_s2_email")
        btnSignUp.text = Localizer.getLocalizerString("k_16_s2_register")
        tvSupport.text = Localizer.getLocalizerString("k_11_s4_a1_contact_us")
        btnPhone.setOnClickListener {
            findNavController().navigate(MainAuthFragmentDirections.actionMainAuthFragmentToLoginFragment("phone"))
        }
        btnEmail.setOnClickListener {
            findNavController().navigate(MainAuthFragmentDirections.actionMainAuthFragmentToLoginFragment("email"))
        }
        btnSignUp.setOnClickListener {
            // Only the email argument is set; the others keep their defaults.
            findNavController().navigate(MainAuthFragmentDirections.actionMainAuthFragmentToCompleteProfileFragment(email = ""))
        }
        // Safe cast: under a host other than MainActivity, the tap does nothing.
        tvSupport.setOnClickListener { (activity as? MainActivity)?.onSupportButtonClicked() }
    }
}
