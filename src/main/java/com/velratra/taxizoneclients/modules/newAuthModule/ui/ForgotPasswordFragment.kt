/*
 * Runs the password-recovery screen in one of two modes chosen by the `using` navigation argument:
 * email or phone. In email mode it validates the address and posts it to the forget-password
 * endpoint, then toasts and returns to the main auth screen. In phone mode it adds a searchable
 * country-code picker, normalises and validates the number, and asks the server whether the number
 * is registered. For a registered number it generates a four-digit code, sends it by SMS when the
 * `otp_off` constant is "0", and opens the OTP screen. Typed values and the chosen country are
 * kept in the fragment-scoped AuthViewModel, and `isCalling` blocks overlapping requests.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.FragmentForgotPasswordBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.CountryCode
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.modules.newAuthModule.adapters.CountryCodeAdapter
import com.velratra.taxizoneclients.modules.newAuthModule.main.BaseNavigationActivity
import com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt.Companion.getCountryCodeUsingIsoCode
import com.velratra.taxizoneclients.utils.UtilsKt.Companion.getCurrentGMTTimeInMills
import com.velratra.taxizoneclients.utils.UtilsKt.Companion.hideKeyboard
import com.velratra.taxizoneclients.utils.UtilsKt.Companion.setAutoDetectedCountry
import com.velratra.taxizoneclients.utils.UtilsKt.Companion.showKeyboard
import com.velratra.taxizoneclients.utils.showSnackBar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.security.SecureRandom
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

class ForgotPasswordFragment : Fragment() {
    /**
     * Used only as the log tag when the phone flow's response handling throws.
     */
    private val tagStr = ForgotPasswordFragment::class.simpleName!!
    /**
     * `using` selects the mode. `email`, `phone` and `isoCode` prefill the form, and `isoCode` is
     * also passed on to the OTP screen.
     */
    private val args: ForgotPasswordFragmentArgs by navArgs()
    private lateinit var binding: FragmentForgotPasswordBinding
    private lateinit var controller: Controller
    /**
     * Set to true just before each request and back to false at the start of its callback. Both
     * process methods return at once while it is true, so repeated taps on Continue do not start a
     * second request.
     */
    private var isCalling = false
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    /**
     * Scoped to this fragment through ViewModelProvider(this). Because the form values live here,
     * they are preferred over the navigation arguments when the view is rebuilt.
     */
    internal lateinit var viewModel: AuthViewModel
    /**
     * Assigned only in the phone branch of onViewCreated. It is lateinit, so
     * setSelectedCountryCode with a non-null country throws if it runs before that branch.
     */
    internal lateinit var spCountryCode: MaterialAutoCompleteTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cached singleton, used both for configuration constants and as the Context for every
        // Toast.
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Obtained before any listener below reads or writes it.
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        binding.ivBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.tvTitle.text = Localizer.getLocalizerString("k_1_s3_forgot_password")
        binding.btnContinue.text = Localizer.getLocalizerString("k_s10_contne")
        binding.tilMobileNo.hint = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobileNo.placeholderText =Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilEmail.placeholderText = Localizer.getLocalizerString("k_6_s3_email_address")
        // The comparison ignores case. Any value other than "email" gets the phone layout, but
        // Continue only acts on "email" or "phone".
        if (args.using.equals("email", true)) {
            binding.tvPageSubHeader.text =
                String.format(Localizer.getLocalizerString("k_s7_eml_msg"),getString(R.string.app_name))
            binding.tilCountryCode.visibility = View.GONE
            binding.tilMobileNo.visibility = View.GONE
            binding.tilEmail.visibility = View.VISIBLE
            binding.tilEmail.editText?.requestFocus()
            // The ViewModel value wins over the argument. This setText runs before the email
            // TextWatcher is attached below, so the prefill itself does not write back to
            // viewModel.email.
            binding.tilEmail.editText?.setText(viewModel.email?:args.email)
        } else {
            binding.tvPageSubHeader.text =
                String.format(Localizer.getLocalizerString("k_s7_sms_msg"),getString(R.string.app_name))
            binding.tilMobileNo.editText?.let { editText ->
                // Define the max length dynamically
                val maxPhoneLength = controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt()
                // Apply LengthFilter
                editText.filters = arrayOf(InputFilter.LengthFilter(maxPhoneLength))
            }
            binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")
            // Starts empty and is filled when the countryCodes LiveData emits.
            countryCodeAdapter = CountryCodeAdapter(requireContext(), R.layout.item_country_code, mutableListOf())
            spCountryCode = (binding.tilCountryCode.editText as MaterialAutoCompleteTextView)
            spCountryCode.threshold = 1 // start searching from the first character
            spCountryCode.setAdapter(countryCodeAdapter)
            // Choosing a row applies the full CountryCode object: selection, formatted text and
            // flag icon.
            spCountryCode.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    val selectedCountry =
                        countryCodeAdapter.getItemObject(position) // Get full country object
                    setSelectedCountryCode(selectedCountry)
                }
            spCountryCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // viewModel.countryCodeText holds the formatted text of the last selection. If a
                // country is selected and the length changes, the user has edited a chosen value,
                // so the field is wiped. For example, "IN +91" backspaced to "IN +9" goes from 6
                // to 5 characters. Wiping the text fires this watcher again with empty text, which
                // clears the selection and reopens the list.
                override fun afterTextChanged(s: Editable?) {
                    val countryCodeText = s.toString()
                    val previousText = viewModel.countryCodeText
                    if (!previousText.isNullOrEmpty() && !countryCodeText.isNullOrEmpty()) {
                        if (viewModel.selectedCountryCode != null) {
                            // Check if user deleted part of the previously selected value
                            if (previousText.length != countryCodeText.length) {
                                // Reset selection state
                                viewModel.countryCodeText = null
                                spCountryCode.setText("", true)
                                return
                            }
                        }
                    }
                    // Empty text clears the selection and resets the icon. Opening the dropdown is
                    // postponed by 100 ms on the fragment's lifecycle scope.
                    if (countryCodeText.isEmpty()) {
                        setSelectedCountryCode(null)
                        lifecycleScope.launch {
                            delay(100)
                            withContext(Dispatchers.Main) {
                                spCountryCode.showDropDown()  // Runs on main thread
                            }
                        }
                    }
                    else {
                        // Non-empty text without an edited selection is only recorded, so the next
                        // change can be compared against it.
                        viewModel.countryCodeText = countryCodeText
                    }
                }

            })
            // Observed with viewLifecycleOwner, so adapter updates stop when the view is
            // destroyed.
            viewModel.countryCodes.observe(viewLifecycleOwner) { countryCodes ->
                countryCodeAdapter.setItems(countryCodes)
            }
            // Starting country, in order of preference: the ViewModel's selection, then the
            // isoCode argument mapped through getCountryCodeUsingIsoCode, then the result of
            // setAutoDetectedCountry called with "IN". With no activity the last step yields null,
            // and the picker is cleared.
            lifecycleScope.launch {
                val countryCodeIso = activity?.let { setAutoDetectedCountry(it, "IN") }
                withContext(Dispatchers.Main) {
                    setSelectedCountryCode(viewModel.selectedCountryCode
                        ?: args.isoCode?.getCountryCodeUsingIsoCode() ?: countryCodeIso)
                }
            }
            binding.tilMobileNo.editText?.requestFocus()
            // Prefilled before the phone TextWatcher is attached below, so this setText does not
            // write to viewModel.phoneNumber.
            binding.tilMobileNo.editText?.setText(viewModel.phoneNumber?:args.phone)
        }
        binding.tilEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.email = s.toString()
            }

        })
        binding.tilMobileNo.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.phoneNumber = s.toString()
            }

        })
        // Hides the keyboard before dispatching so the snackbar or progress indicator is not
        // covered.
        binding.btnContinue.setOnClickListener {
            activity.hideKeyboard()
            if (args.using.equals("email", true)) {
                processVerificationWithEmail()
            } else if (args.using.equals("phone", true)) {
                processVerificationWithPhone()
            }
        }
        // Waits 250 ms after view creation, then opens the keyboard on whichever input is visible
        // in the current mode.
        lifecycleScope.launch {
            delay(250)
            if (args.using.equals("email", true)) {
                activity.showKeyboard(binding.tilEmail.editText)
            } else {
                activity.showKeyboard(binding.tilMobileNo.editText)
            }
        }
    }

    /**
     * This method is used to generate a random 4-digit OTP.
     */
    private fun generateOtp(): String {
        val random = SecureRandom()
        // nextInt(9000) returns 0..8999, so adding 1000 gives 1000..9999. For example, 0 becomes
        // 1000 and 8999 becomes 9999, so the code never has a leading zero.
        return (random.nextInt(9000) + 1000).toString()
    }

    /**
     * The caller passes the already-lowercased text. On a mismatch it shows the snackbar and puts
     * focus back on the email field.
     */
    private fun validateEmail(email_: String): Boolean {
        if (!Patterns.EMAIL_ADDRESS.matcher(email_)
                .matches()
        ) {
            binding.btnContinue.showSnackBar(
                Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email")
            )
            binding.tilEmail.editText?.requestFocus()
            return false
        }
        return true
    }

    private fun validatePhone(mobileNo_: String): Boolean {
        // Used with matches(), so the whole string must be one or more digits. A leading "+" or
        // any space fails.
        val phoneNumberPattern = "\\d+"
        val pattern = Pattern.compile(phoneNumberPattern)
        // The country is checked first. Without one, the number is not examined and focus is not
        // moved.
        if (viewModel.selectedCountryCode == null) {
            binding.btnContinue.showSnackBar(
                Localizer.getLocalizerString("k_10_s1_plz_sel_country_code")
            )
            return false
        } else if (mobileNo_.length < controller.getConstantsValueForKeyEmpty("min_phone_length", "8")
                .toInt() || mobileNo_.length > controller.getConstantsValueForKeyEmpty(
                "max_phone_length", "12"
            ).toInt() || !pattern.matcher(mobileNo_).matches()
        ) {
            // Reached when the length is below min_phone_length (default "8"), above
            // max_phone_length (default "12"), or not all digits. With the defaults, "98765" (5
            // characters) fails and "9876543210" (10 characters) passes.
            binding.btnContinue.showSnackBar(
                Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number")
            )
            binding.tilMobileNo.editText?.requestFocus()
            return false
        }
        return true
    }

    /**
     * The one place that writes both selectedCountryCode and countryCodeText. A non-null country
     * sets them and updates the field and icon. Null clears both but leaves the field's text as it
     * is.
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.selectedCountryCode = countryCode
            // For example, codeStr "in" and code 91 give "IN +91". The value is stored before
            // setText, so the watcher sees the same length as the stored text and does not wipe
            // the field. Passing false to setText keeps the dropdown closed.
            viewModel.countryCodeText = String.format("%s +%s", countryCode.codeStr.uppercase(Locale.getDefault()), countryCode.code)
            spCountryCode.setText(viewModel.countryCodeText, false)
            spCountryCode.setSelection(spCountryCode.text.toString().length) // move the cursor to the end

            // Clearing focus after a pick keeps the next keystroke from editing the formatted
            // text.
            spCountryCode.clearFocus()
            binding.tilCountryCode.setStartIconDrawable(countryCode.iconResId)
        } else {
            viewModel.countryCodeText = null
            viewModel.selectedCountryCode = null
            // Falls back to the generic phone icon while no country is chosen.
            binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
        }
    }

    private fun processVerificationWithEmail() {
        if (isCalling) {
            return
        }
        // Lowercased with the default locale. The same lowercased string is both validated and
        // sent.
        val email_ = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        if (validateEmail(email_)) {
            val params = HashMap<String, String>()
            params["u_email"] = email_
            // Progress is hidden at the top of the callback, so it goes away whatever the outcome.
            showProgress()
            isCalling = true
            WebService.executeRequest(
                requireContext(),
                params,
                "https://api.backend.example/api/v1/userapi/forgetpassword?"
            ) { response, success, error ->
                isCalling = false
                hideProgress()
                if (success) {
                    try {
                        val jsonString = response.toString()
                        // The raw response text is searched for this server message before any
                        // JSON parsing. A match shows the invalid-email toast and keeps the user
                        // on this screen.
                        if (jsonString.contains("Invalid address: You must provide at least one recipient email address.")) {
                            Toast.makeText(
                                controller, Localizer.getLocalizerString(
                                    "k_r8_s4_invalid_email"
                                ), Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // Text that is not valid JSON throws JSONException and falls to the
                            // check-your-email toast below.
                            val jsonObject = JSONObject(jsonString)
                            val `object` = jsonObject.optString("response")
                            Toast.makeText(
                                Controller.getInstance(), Localizer.getLocalizerString(
                                    "k_24_s3_forgot_password_link"
                                ), Toast.LENGTH_SHORT
                            ).show()
                            // The callback may arrive after the fragment has left its activity, so
                            // navigation is skipped unless it is still added.
                            if (isAdded) findNavController().navigate(R.id.action_forgotPasswordFragment_to_mainAuthFragment)
                        }
                    } catch (ed: JSONException) {
                        ed.printStackTrace()
                        Toast.makeText(
                            controller, Localizer.getLocalizerString(
                                "k_r7_s4_check_ur_emailid"
                            ), Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        controller, Localizer.getLocalizerString(
                            "k_r7_s4_check_ur_emailid"
                        ), Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun processVerificationWithPhone() {
        if (isCalling) {
            return
        }
        val text = viewModel.selectedCountryCode?.code
        val codeStr = viewModel.selectedCountryCode?.codeStr
        val editText = binding.tilMobileNo.editText?.text.toString()
        // The typed text passes through Utils.getUSNumberWithZero and then
        // Utils.removedFirstZeroMobileNumber. That result is what is validated, sent as u_phone
        // and passed to the OTP screen.
        val zeromobileno = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(editText))
        if (validatePhone(zeromobileno)) {
            val params: HashMap<String, String> = HashMap<String, String>()
            params["u_phone"] = zeromobileno
            // validatePhone has already rejected a missing country, so `text` holds a real code
            // here.
            params["c_code"] = text.toString()
            // The country code and number are concatenated without a separator, e.g. 91 and
            // "9876543210" give "919876543210". This is the SMS recipient.
            val mobilenumstr = "$text$zeromobileno"
            isCalling = true
            showProgress()
            WebService.executeRequest(
                requireContext(),
                params,
                "https://api.backend.example/api/v1/userapi/uservalidate?",
            ) { response, success, error ->
                isCalling = false
                // Unlike the email flow, progress is not hidden here. Each branch below hides it,
                // and the SMS branch does so only when the second request returns.
                if (success) {
                    try {
                        val jsonObject = JSONObject(response.toString())
                        // A missing status becomes "", which never equals "OK", so such replies go
                        // down the user-parsing path.
                        val status = if (jsonObject.has("status")) {
                            jsonObject.getString("status")
                        } else {
                            ""
                        }
                        val newStatus = status.trim(' ')
                        // True only when "response" is the boolean true. Together with status "OK"
                        // this is the not-registered case. For example,
                        // {"status":"OK","response":true} gives the toast, while a response object
                        // is parsed into a User.
                        val isArray =
                            (jsonObject.has("response") && !jsonObject.isNull("response") && jsonObject["response"] is Boolean && jsonObject.getBoolean(
                                "response"
                            ))
                        val response =
                            if (jsonObject.has("response") && !jsonObject.isNull("response") && jsonObject["response"] is JSONObject) {
                                jsonObject.getJSONObject("response").toString()
                            } else {
                                ""
                            }
                        if (newStatus.equals("OK", ignoreCase = true) && isArray) {
                            hideProgress()
                            Toast.makeText(
                                controller, Localizer.getLocalizerString(
                                    "k_17_s3_phone_number_does_not_exists"
                                ), Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The whole reply is parsed. Any parse failure is caught by the outer
                            // catch and shown as the internet-error toast.
                            val responseModel: User = User.parseResponseModel(
                                jsonObject.toString(), User::class.java
                            )
                            // The code is generated on the device and handed to the OTP screen as
                            // an argument, whether or not a message is sent.
                            val otpStr = generateOtp()
                            // Only "0" sends the SMS. Any other value skips the SMS request and
                            // navigates directly with the same generated code.
                            if (controller.getConstantsValueForKey("otp_off")
                                    .equals("0", ignoreCase = true)
                            ) {
                                val otpMessage = otpMessage(otpStr)
                                val paras =
                                    HashMap<String, String>()
                                // e carries the current GMT time in milliseconds, msg the
                                // localised text with the code, and ph the combined number built
                                // above.
                                paras["e"] = getCurrentGMTTimeInMills()
                                paras["msg"] = otpMessage
                                paras["ph"] = mobilenumstr
                                WebService.executeRequest(
                                    activity,
                                    paras,
                                    "https://api.backend.example/api/v1/tw_sms",
                                    true
                                ) { response, success, error ->
                                    hideProgress()
                                    if (success) {
                                        Toast.makeText(
                                            controller, Localizer.getLocalizerString(
                                                "k_9_s3_messege_sent_successfull"
                                            ), Toast.LENGTH_SHORT
                                        ).show()
                                        val directions =
                                            ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToOtpFragment(
                                                text,
                                                args.isoCode,
                                                zeromobileno,
                                                null,
                                                null,
                                                null,
                                                null,
                                                "forgotPassword",
                                                "phone",
                                                otpStr,
                                                null,
                                                responseModel.is_test,
                                                responseModel,
                                                false
                                            )
                                        // As in the email flow, navigation happens only while the
                                        // fragment is still added.
                                        if (isAdded) findNavController().navigate(directions)
                                    } else {
                                        // When the SMS request fails, the user stays on this
                                        // screen. isCalling was already reset by the outer
                                        // callback, so Continue works again.
                                        Toast.makeText(
                                            controller, Localizer.getLocalizerString(
                                                "k_28_s2_internet_error"
                                            ), Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            } else {
                                hideProgress()
                                // Takes the same argument list as the SMS branch, so the OTP
                                // screen receives identical data either way.
                                val directions =
                                    ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToOtpFragment(
                                        text,
                                        args.isoCode,
                                        zeromobileno,
                                        null,
                                        null,
                                        null,
                                        null,
                                        "forgotPassword",
                                        "phone",
                                        otpStr,
                                        null,
                                        responseModel.is_test,
                                        responseModel,
                                        false
                                    )
                                if (isAdded) findNavController().navigate(directions)
                            }
                        }
                    } catch (e: Exception) {
                        // Catches any Exception, covering JSONObject construction, getString and
                        // User parsing alike.
                        hideProgress()
                        Log.e(tagStr, "onApiResponseListener: ${e.message}", e)
                        Toast.makeText(
                            controller, Localizer.getLocalizerString(
                                "k_28_s2_internet_error"
                            ), Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    hideProgress()
                    // The toast appears only when the callback reports no error object. With a
                    // non-null error, nothing is shown here.
                    if (error == null) Toast.makeText(
                        controller, Localizer.getLocalizerString(
                            "k_28_s2_internet_error"
                        ), Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Does nothing when the host activity is not a BaseNavigationActivity. The same applies to
     * hideProgress.
     */
    @Suppress("DEPRECATION")
    private fun showProgress() {
        (activity as? BaseNavigationActivity)?.showProgress()
    }

    @Suppress("DEPRECATION")
    private fun hideProgress(){
        (activity as? BaseNavigationActivity)?.hideProgress()
    }

    /**
     * The localised template receives the code as its first argument and the app name as its
     * second.
     */
    private fun otpMessage(otp: String): String {
        return String.format(
            Localizer.getLocalizerString("k_r25_s2_reset_otp_message"), otp, getString(R.string.app_name)
        )
    }
}
