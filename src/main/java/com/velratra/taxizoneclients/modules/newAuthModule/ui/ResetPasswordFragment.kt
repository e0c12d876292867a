/*
 * Lets a signed-in user pick a new password and save it to their profile. Spaces are stripped from
 * both fields as they are typed. On Save the pair is checked against a minimum length from the
 * Controller constants and against each other, then sent with the user id and API key from the
 * navigation arguments. Progress is shown through the host activity while the request runs, and on
 * success the fragment pops itself off the back stack.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.FragmentResetPasswordBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.modules.newAuthModule.main.BaseNavigationActivity
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.UtilsKt
import com.velratra.taxizoneclients.utils.showSnackBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResetPasswordFragment : Fragment() {
    private lateinit var binding: FragmentResetPasswordBinding
    private lateinit var controller: Controller
    private val tagStr = ResetPasswordFragment::class.simpleName!!
    /**
     * Navigation arguments read lazily, so first use must come after the fragment is attached; the
     * user here supplies userId and apiKey for the request.
     */
    val args: ResetPasswordFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and set only here, so every listener and helper that touches it must
        // run after onCreateView.
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes the toolbar arrow through the activity's back dispatcher so it behaves the same
        // as the system back gesture.
        binding.ivBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.tvTitle.text = Localizer.getLocalizerString("k_19_s6_update_password")
        binding.btnContinue.text = Localizer.getLocalizerString("k_34_s6_save")
        binding.tilPassword.hint = Localizer.getLocalizerString("k_21_s6_new_password")
        binding.tilPassword.placeholderText = Localizer.getLocalizerString("k_21_s6_new_password")
        binding.tilConfirmPassword.hint = Localizer.getLocalizerString("k_13_s2_confirm_password")
        binding.tilConfirmPassword.placeholderText = Localizer.getLocalizerString("k_14_s2_confirm_password_hint")

        // Add a TextChangedListener to the EditText
        binding.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No implementation required
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No implementation required
            }

            // setText below fires this callback again; the second pass finds no space and stops.
            // For example "ab c" becomes "abc" with the cursor at 3. Only the plain space
            // character is removed, not tabs or other whitespace.
            override fun afterTextChanged(s: Editable?) {
                val enteredText = s.toString()
                if (enteredText.isNotEmpty() && enteredText.contains(" ")) {
                    // Show an error and remove the space
                    binding.tilPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                    val correctedText = enteredText.replace(" ", "")
                    binding.tilPassword.editText?.setText(correctedText)
                    binding.tilPassword.editText?.setSelection(correctedText.length)
                }
            }
        })
        // Same space-stripping rule as the password field, so both values can still match after
        // cleanup.
        binding.tilConfirmPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No implementation required
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No implementation required
            }

            override fun afterTextChanged(s: Editable?) {
                val enteredText = s.toString()
                if (enteredText.isNotEmpty() && enteredText.contains(" ")) {
                    // Show an error and remove the space
                    binding.tilConfirmPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                    val correctedText = enteredText.replace(" ", "")
                    binding.tilConfirmPassword.editText?.setText(correctedText)
                    binding.tilConfirmPassword.editText?.setSelection(correctedText.length)
                }
            }
        })
        // Hides the keyboard before validating, so snackbars shown by validatePassword are not
        // covered.
        binding.btnContinue.setOnClickListener { it1 ->
            UtilsKt.hideKeyboard(activity)
            loginWithPhoneAndPassword(it1)
        }
        // Launched in the fragment's lifecycleScope, so the delayed focus is cancelled if the
        // fragment is destroyed within the 250 ms wait.
        lifecycleScope.launch {
            delay(250)
            UtilsKt.showKeyboard(activity, binding.tilPassword.editText)
        }
    }


    /**
     * Checks run in order and the first failure wins: it shows a snackbar, focuses the offending
     * field and returns false. With a minimum of 6, "abc" fails the length check, "abcdef"/"abcde"
     * fails the confirm-length check, and "abcdef"/"abcdeg" fails the match check.
     */
    private fun validatePassword(password: String, confirmPassword: String): Boolean {
        return when {
            password.isEmpty() -> {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_23_s2_entr_new_pswd"))
                binding.tilPassword.editText?.requestFocus()
                false
            }

            password.length < Controller.getInstance().getConstantsValueForKey("min_password_length").toInt() -> {
                // The minimum length is read again and inserted into the localized message with
                // String.format.
                binding.btnContinue.showSnackBar(java.lang.String.format(Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Controller.getInstance().getConstantsValueForKey("min_password_length").toInt()))
                binding.tilPassword.editText?.requestFocus()
                false
            }

            // The confirmation is checked only for length here; a different value of valid length
            // is caught by the match check next.
            confirmPassword.length < Controller.getInstance().getConstantsValueForKey("min_password_length").toInt() -> {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"))
                binding.tilConfirmPassword.editText?.requestFocus()
                false
            }

            password != confirmPassword -> {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_25_s2_password_not_match"))
                binding.tilConfirmPassword.editText?.requestFocus()
                false
            }
            else -> true
        }

    }


    private fun loginWithPhoneAndPassword(view: View) {
        // validate input
        val password = binding.tilPassword.editText?.text.toString()
        val confirmPassword = binding.tilConfirmPassword.editText?.text.toString()
        if (validatePassword(password, confirmPassword)) {
            val map = HashMap<String, String?>()
            map["u_password"] = password
            // If args.user is null, toString() produces the text "null" instead of leaving the
            // entry out.
            map["user_id"] = args.user?.userId.toString()
            map["api_key"] = args.user?.apiKey.toString()
            map["is_password_required"] = "1"
            map["is_send_email"] = "0"
            showProgress()
            // The callback gets a response, a success flag and an error. Progress is hidden first
            // on every path, so the overlay cannot stay up after a reply.
            WebService.executeRequest(
                activity, map, "https://app.rides.example/api/v1/userapi/updateuserprofile?"
            ) { _, flag, error ->
                hideProgress()
                if (flag) {
                    view.showSnackBar(Localizer.getLocalizerString("k_r35_s1_updated_success"))
                    // The reply can arrive after the fragment has left its host; isAdded keeps
                    // findNavController from running on a detached fragment.
                    if (isAdded) findNavController().popBackStack()
                } else {
                    hideProgress()
                    // Only a null error shows the network-error toast; a non-null error shows no
                    // message from this callback.
                    if (error == null) {
                        Toast.makeText(
                            activity,
                            Localizer.getLocalizerString("k_8_s1_net_error"),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
        }
    }

    /**
     * as? yields null when the host is not a BaseNavigationActivity, so progress is then simply
     * not shown; hideProgress follows the same rule.
     */
    private fun showProgress() {
        (activity as? BaseNavigationActivity)?.showProgress()
    }

    private fun hideProgress() {
        (activity as? BaseNavigationActivity)?.hideProgress()
    }


}
