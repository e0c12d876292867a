/*
 * Collects a phone number with a country code, or an email address, for sign-in or verification.
 * It checks the value against the user-validation endpoint and sends the user to the next auth
 * screen based on the reply. onViewCreated sets up the form for the mode given by the navigation
 * arguments loginWith and isVerifying, and text watchers copy every edit into AuthViewModel so
 * input outlives the view. The continue button runs validateEmailFromServer or
 * validatePhoneFromServer, and their callback hands the raw response to
 * processAfterValidateResponse. That method chooses between sending a locally generated OTP, going
 * straight to the OTP screen, the complete-profile screen, LoginStep2Fragment, or
 * processValidateResponseForLogin. The isCalling flag is set by every request and checked by both
 * validate methods, so continue taps are ignored while any request is outstanding.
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
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.FragmentLoginBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.CountryCode
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.modules.newAuthModule.adapters.CountryCodeAdapter
import com.velratra.taxizoneclients.modules.newAuthModule.main.BaseNavigationActivity
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity
import com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt.Companion.getCurrentGMTTimeInMills
import com.velratra.taxizoneclients.utils.UtilsKt.Companion.hideKeyboard
import com.velratra.taxizoneclients.utils.UtilsKt.Companion.setAutoDetectedCountry
import com.velratra.taxizoneclients.utils.UtilsKt.Companion.showKeyboard
import com.velratra.taxizoneclients.utils.showSnackBar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import java.security.SecureRandom
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Each later step reads its inputs again from the bound views instead of receiving them from the
 * step before, so every step sees whatever the fields hold at that moment.
 */
class LoginFragment : Fragment() {
    private val tagStr = LoginFragment::class.java.simpleName
    private lateinit var binding: FragmentLoginBinding
    private lateinit var controller: Controller
    /**
     * Scoped to this fragment through ViewModelProvider(this). It holds email, phoneNumber, the
     * selected country code and its display text, and it must be assigned before any restore or
     * watcher below touches it.
     */
    internal lateinit var viewModel: AuthViewModel

    /**
     * Becomes true when a request is sent and goes back to false in that request's callback,
     * whatever the outcome. validateEmailFromServer and validatePhoneFromServer return early while
     * it is set.
     */
    private var isCalling: Boolean = false

    /**
     * Assigned only in the phone branch of onViewCreated. setSelectedCountryCode uses it, so that
     * method must only run in phone mode, otherwise an UninitializedPropertyAccessException is
     * thrown.
     */
    internal lateinit var spCountryCode: MaterialAutoCompleteTextView
    private lateinit var  countryCodeAdapter: CountryCodeAdapter

    /**
     * loginWith picks the mode: it is compared to "email" ignoring case, and any other value means
     * phone mode. isVerifying switches processAfterValidateResponse to the verification branch.
     */
    val args: LoginFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Used as the Context for every Toast and as the source of server constants such as the
        // phone length limits and otp_off.
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Obtained before the mode setup because both restores and all watchers read or write it.
        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)

        // Initialize UI
        binding.btnContinue1.text = Localizer.getLocalizerString("k_s10_contne")
        binding.tilMobileNo.hint = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobileNo.placeholderText = Localizer.getLocalizerString("k_r6_s2_enter_mob_no")

        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilEmail.placeholderText = Localizer.getLocalizerString("k_6_s3_email_address")

        // Handle verify mode
        if (args.isVerifying) {
            // The unconditional hiding block further down runs in this mode too and sets tvOr to
            // GONE, so the INVISIBLE set here does not last.
            binding.ivContactUs.visibility = View.GONE
            binding.tvOr.visibility = View.INVISIBLE
            binding.btnContinueWithPassword.visibility = View.GONE
            binding.tvForgotPassword.visibility = View.GONE
            binding.tilPassword.visibility = View.GONE
        }

        // Handle email vs phone mode
        if (args.loginWith.equals("email", ignoreCase = true)) {
            // Email mode
            binding.tvPageHeader.text = Localizer.getLocalizerString("k_s6_ws_ur_email")
            // The localized template receives the app name as its only format argument.
            binding.tvPageSubHeader.text = String.format(
                Localizer.getLocalizerString("k_s7_eml_msg_wtout_otp"),
                getString(R.string.app_name)
            )

            // Show email fields
            binding.tilCountryCode.visibility = View.GONE
            binding.tilMobileNo.visibility = View.GONE
            binding.tilEmail.visibility = View.VISIBLE

            // Focus on email field
            binding.tilEmail.editText?.requestFocus()

            // Restore email text if available
            binding.tilEmail.editText?.setText(viewModel.email)
        } else {
            // Phone mode
            binding.tvPageHeader.text = Localizer.getLocalizerString("k_s6_ws_ur_phone")
            binding.tvPageSubHeader.text = String.format(
                Localizer.getLocalizerString("k_s7_sms_msg"),
                getString(R.string.app_name)
            )

            // Setup phone input filter
            binding.tilMobileNo.editText?.apply {
                // validatePhone reads the same key with the same second argument "12", so the
                // typed length can never exceed the maximum that validation accepts. toInt()
                // throws NumberFormatException if the stored value is not a whole number.
                val maxLength = controller.getConstantsValueForKeyEmpty(
                    "max_phone_length",
                    "12"
                ).toInt()
                filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }

            binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")

                // Initialize adapter with empty list
                countryCodeAdapter = CountryCodeAdapter(
                    requireContext(),
                    R.layout.item_country_code,
                    mutableListOf()
                )

                // The cast requires the layout's editText to be a MaterialAutoCompleteTextView;
                // any other view type throws ClassCastException here.
                spCountryCode =
                    binding.tilCountryCode.editText as MaterialAutoCompleteTextView

                spCountryCode.apply {
                    // Suggestions start filtering after one typed character.
                    setThreshold(1)
                    setAdapter(countryCodeAdapter)

                    // Handle item selection
                    setOnItemClickListener { _, _, position, _ ->
                        setSelectedCountryCode(countryCodeAdapter.getItemObject(position))
                    }

                    // Handle text changes typed by user
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        // Runs for user edits and also for programmatic setText calls, including
                        // the ones in setSelectedCountryCode and the clearing call below, so it
                        // can re-enter itself.
                        override fun afterTextChanged(s: Editable?) {
                            val textStr = s.toString()

                            // Check if text changed from the selected country code
                            // This happens when user manually edits the text
                            if (viewModel.countryCodeText
                                    ?.isNotEmpty() == true && textStr.isNotEmpty()
                                && viewModel.selectedCountryCode != null
                            ) {
                                // Example: with "IN +91" selected (6 characters), deleting one
                                // character leaves "IN +9" (5 characters), so the stored text is
                                // dropped and the field is emptied. When setSelectedCountryCode
                                // writes the same string, the lengths are equal and the text
                                // passes through.
                                if (viewModel.countryCodeText!!.length != textStr.length) {
                                    viewModel.countryCodeText = null
                                    // countryCodeText is nulled first, so the re-entrant call with
                                    // empty text skips this length check and reaches the
                                    // clear-selection branch below. filter = true lets the adapter
                                    // filter on the empty text.
                                    spCountryCode.setText("", true)
                                    return
                                }
                            }

                            // Clearing the field clears both stored values through
                            // setSelectedCountryCode(null) and reopens the suggestion list.
                            if (textStr.isEmpty()) {
                                // User cleared the field
                                setSelectedCountryCode(null)
                                lifecycleScope.launch {
                                    spCountryCode.showDropDown()
                                }
                            } else {
                                // Any other non-empty text becomes the stored display text,
                                // whether typed or set programmatically; the length check above
                                // compares the next edit against it.
                                viewModel.countryCodeText = textStr
                            }
                        }
                    })
                }

                // If countryCodes is null no observer is attached and the adapter keeps its empty
                // list. Observing with viewLifecycleOwner stops updates once the view is
                // destroyed.
                viewModel.countryCodes?.observe(viewLifecycleOwner) { list ->
                    countryCodeAdapter.setItems(list)
                }

                // Detect the user's country
                lifecycleScope.launch {
                    // If the fragment has no activity, code is null and setSelectedCountryCode
                    // clears the selection instead of choosing a country. "IN" is passed as
                    // defaultCode.
                    val code = activity?.setAutoDetectedCountry(
                        defaultCode = "IN"
                    )
                    // The selection is applied on the main thread after the detection call
                    // returns.
                    withContext(Dispatchers.Main) {
                        setSelectedCountryCode(code)
                    }
                }

                // Focus on mobile number field
                binding.tilMobileNo.editText?.requestFocus()

                // Restore mobile number if available
                binding.tilMobileNo.editText?.setText(viewModel.phoneNumber)

                }

        // Save email text as user types
        binding.tilEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { /* no-op */
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { /* no-op */
            }

            override fun afterTextChanged(s: Editable?) {
                // This watcher is attached after the email restore in onViewCreated, so restoring
                // the text does not write it back.
                viewModel.email = s.toString()
            }
        })

        // Save mobile number as user types
        binding.tilMobileNo.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { /* no-op */
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { /* no-op */
            }

            override fun afterTextChanged(s: Editable?) {
                // Stores the raw typed text. The Utils normalization is applied only when a
                // request is built.
                viewModel.phoneNumber = s.toString()
            }
        })

        // Support button
        binding.ivContactUs.setOnClickListener {
            val activity = activity
            // The support action only exists on MainActivity; with any other host activity the tap
            // does nothing.
            if (activity is MainActivity) {
                activity.onSupportButtonClicked()
            }
        }

        // Back button
        binding.ivBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Continue button
        binding.btnContinue1.setOnClickListener {
            hideKeyboard(activity)

            // Uses the same case-insensitive loginWith check as the setup above, so the validation
            // path always matches the visible field.
            if (args.loginWith.equals("email", ignoreCase = true)) {
                validateEmailFromServer()
            } else {
                validatePhoneFromServer()
            }
        }

        // Hide password related stuffs
        binding.btnContinueWithPassword.visibility = View.GONE
        // Runs after the mode setup in both modes and leaves btnContinue1 as the only action
        // button, overriding any visibility set earlier.
        binding.btnContinueWithOtp.visibility = View.GONE
        binding.tvForgotPassword.visibility = View.GONE
        binding.tvOr.visibility = View.GONE
        binding.tilPassword.visibility = View.GONE
        binding.tvEditPhone.visibility = View.GONE
        binding.tvEditEmail.visibility = View.GONE
        binding.btnContinue.visibility = View.GONE
        binding.btnContinue1.visibility = View.VISIBLE

        // Auto-focus keyboard on the active input
        lifecycleScope.launch {
            // Waits 250 ms, then opens the keyboard on the field that matches the mode. The
            // coroutine belongs to lifecycleScope, so it is cancelled if the fragment is destroyed
            // first.
            delay(250)
            showKeyboard(
                activity,
                if (args.loginWith.equals(
                        "email",
                        ignoreCase = true
                    )
                ) binding.tilEmail.editText else binding.tilMobileNo.editText
            )
        }
    }

    /**
     * Follows the same delayed focus-then-keyboard sequence as the end of onViewCreated, for any
     * TextInputLayout. If the layout has no editText, both calls receive null.
     */
    private fun focusAndShowKeyboard(tilInput: TextInputLayout) {
            lifecycleScope.launch {
                delay(250)
                tilInput.editText?.requestFocus()
                showKeyboard(activity, tilInput.editText)
            }
    }

    /**
     * nextInt(9000) yields 0..8999, and adding 1000 gives 1000..9999, so the code always has four
     * digits: 0 becomes "1000" and 8999 becomes "9999".
     */
    private fun generateOtp(): String {
        return ((SecureRandom().nextInt(9000) + 1000)).toString()
    }

    /**
     * Matches the already lowercased address against Patterns.EMAIL_ADDRESS. On failure it shows a
     * snackbar, focuses the email field and returns false.
     */
    private fun validateEmail(email_: String): Boolean {
        val emailPattern: Boolean =
            Patterns.EMAIL_ADDRESS.matcher(email_).matches()
        if (!emailPattern) {
            showSnackBar(
                binding.btnContinueWithPassword,
                Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email")
            )
            binding.tilEmail.editText?.requestFocus()
        }
        return emailPattern
    }

    /**
     * Checks in this order: a country code is selected, the length lies between min_phone_length
     * and max_phone_length (second arguments "8" and "12"), and the value is all digits. With
     * those limits, "98765" fails on length, "98765-4321" fails the digit pattern and "9876543210"
     * passes. The argument is the normalized number, so lengths apply to that value.
     */
    private fun validatePhone(mobileNo_: String): Boolean {
        val numberPattern: Pattern = Pattern.compile("\\d+")
        if (viewModel.selectedCountryCode == null) {
            showSnackBar(binding.btnContinueWithPassword, Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"))
            return false
        } else if (mobileNo_.length < controller.getConstantsValueForKeyEmpty(
                "min_phone_length",
                "8"
            ).toInt() ||
            mobileNo_.length > controller.getConstantsValueForKeyEmpty(
                "max_phone_length",
                "12"
            ).toInt() ||
            !numberPattern.matcher(mobileNo_).matches()
        ) {
            showSnackBar(binding.btnContinueWithPassword, Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"))
            binding.tilMobileNo.editText?.requestFocus()
            return false
        }
        return true
    }

    /**
     * Non-null: stores the code and builds display text, for example "IN +91" from codeStr "in"
     * and code "91". It writes that text without filtering, moves the cursor to the end, drops
     * focus and sets the flag icon; iconResId must be non-null or the !! throws. The setText call
     * re-enters the watcher, which sees equal lengths and keeps the selection. Null: clears both
     * stored values and restores the phone icon without changing the field text.
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.selectedCountryCode = countryCode
            // Country code is selected, so the text is set without filtering
            viewModel.countryCodeText = String.format("%s +%s",
                countryCode.codeStr.uppercase(Locale.getDefault()),
                countryCode.code)
            spCountryCode.setText(viewModel.countryCodeText, false)
            spCountryCode.setSelection(spCountryCode.text.toString().length)
            spCountryCode.clearFocus()
            binding.tilCountryCode.setStartIconDrawable(countryCode.iconResId!!)
        } else {
            viewModel.countryCodeText = null
            viewModel.selectedCountryCode = null
            binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
        }
    }

    /**
     * Lowercases the email, validates it locally, then posts u_email to the user-validation
     * endpoint. The callback clears isCalling and hides progress whatever the outcome. Only a
     * successful status passes the response on, so a failed request leaves the user here with no
     * message from this code.
     */
    private fun validateEmailFromServer() {
        if (isCalling) {
            return
        }
        val emailId_: String = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())

        if (validateEmail(emailId_)) {
            val map = HashMap<String, String>()
            map["u_email"] = emailId_

            isCalling = true
            showProgress()

            WebService.executeRequest(
                requireContext(),
                map,
                "https://app.ridehail.example/api/v1/userapi/uservalidate?",
                true
            ) { data, status, errorCode ->
                isCalling = false
                hideProgress()
                if (status) {
                    // Handle email response
                    processAfterValidateResponse(data.toString())
                }
            }
        }
    }

    /**
     * Normalizes the typed number with the two Utils helpers, validates it, and posts u_phone
     * together with c_code. processAfterValidateResponse and processValidateResponseForLogin
     * repeat the same normalization, so every step sees the same number as long as the field is
     * unchanged.
     */
    private fun validatePhoneFromServer() {
        if (isCalling) {
            return
        }
        val mobileNo_: String = Utils.removedFirstZeroMobileNumber(
            Utils.getUSNumberWithZero(
                binding.tilMobileNo.editText?.text.toString()
            )
        )

        if (validatePhone(mobileNo_)) {
            val map = HashMap<String, String>()

            map["u_phone"] = mobileNo_
            // validatePhone has already required a selected country, so c_code is always present
            // here.
            viewModel.selectedCountryCode?.let { countryCode ->
                map["c_code"] = countryCode.code
            }

            isCalling = true
            showProgress()

            WebService.executeRequest(
                requireContext(),
                map,
                "https://app.ridehail.example/api/v1/userapi/uservalidate?",
                true
            ) { data, status, errorCode ->
                isCalling = false
                hideProgress()
                if (status) {
                    // Handle phone response
                    processAfterValidateResponse(data.toString())
                }
            }
        }
    }

    /**
     * Verify mode: an "Error" status with an object response stops with a toast, and anything else
     * goes to the OTP step. Login mode, checked in order: a parsed user with an empty or "0"
     * city_id goes to the OTP step; an "OK" status with response equal to true counts as a new
     * user; everything else counts as an existing user. The OTP step sends the code first only
     * when constant otp_off is "0" and is_test is "0"; otherwise it navigates to the OTP screen
     * directly.
     */
    private fun processAfterValidateResponse(data: String) {

        // Both values are computed in either mode; only the one that matches loginWith is used to
        // navigate.
        val emailId_: String = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        val mobileNo_: String = Utils.removedFirstZeroMobileNumber(
            Utils.getUSNumberWithZero(
                binding.tilMobileNo.editText?.text.toString()
            )
        )

        try {
            val json = JSONObject(data)
            // A missing status becomes empty, which matches neither "Error" nor "OK".
            val status: String = if (json.has("status")) json.getString("status") else ""
            val message: String =
                if (json.has("message")) json.getString(
                    "message"
                ) else Localizer.getLocalizerString(
                    if (args.loginWith.equals("email",
                            ignoreCase = true)) "k_r7_s4_check_ur_emailid" else "k_41_s2_phone_no_exist"
                )
            val result = status.trim(' ')
            // True only when response is a JSON boolean with value true; a response that is an
            // object makes this false.
            val isSuccess =
                json.has("response") && !json.isNull("response") && json["response"] is Boolean && json.getBoolean(
                    "response"
                )

            // Get is_test flag from response
            var isTest = "0"
            // is_test is read only when response is an object; a boolean response keeps "0". An
            // empty is_test is also normalized to "0", so only a non-"0" value, compared ignoring
            // case, skips sending the code.
            if (json.has("response") && json["response"] is JSONObject) {
                isTest =
                    json.getJSONObject("response").optString("is_test", "0")
            }

            if (Utils.isNullOrEmpty(isTest)) {
                isTest = "0"
            }

            // Generated once before branching, so the same code goes into the message and into the
            // OTP screen arguments. Branches that do not send it still pass it on.
            val otp = generateOtp()

            // Handle verify mode
            if (args.isVerifying) {
                if (result != null) {
                    // An "Error" status blocks verification only together with an object response;
                    // an "Error" with any other response type continues to the OTP step.
                    if (result.equals("Error", ignoreCase = true) && json.has("response") && json["response"] is JSONObject) {
                        hideProgress()
                        Toast.makeText(
                            controller,
                            Localizer.getLocalizerString("k_r37_s8_email_exist"),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }

                if (controller.getConstantsValueForKey("otp_off")
                        .equals("0", ignoreCase = true) && isTest.equals("0", ignoreCase = true)
                ) {
                    sendOtpToNumberOrEmail(mobileNo_, otp, emailId_, isTest, data)
                } else {
                    // Navigate to OTP page directly
                    navigateToOtpPage(mobileNo_, emailId_, isTest, otp, data)
                }
            } else {
                // Handle login mode
                val user: User? = User.parse(data)
                // User.parse may return null, which skips this branch. A user whose city_id is
                // empty or "0" goes through the OTP step before any other check.
                if (user != null && (Utils.isNullOrEmpty(user.city_id) || user.city_id.equals(
                        "0",
                        ignoreCase = true
                    ))
                ) {
                    if (controller.getConstantsValueForKey("otp_off")
                            .equals("0", ignoreCase = true) && isTest.equals("0", ignoreCase = true)
                    ) {
                        sendOtpToNumberOrEmail(mobileNo_, otp, emailId_, isTest, data)
                    } else {
                        navigateToOtpPage(mobileNo_, emailId_, isTest, otp, data)
                    }
                } else if (result != null && result.equals("OK", ignoreCase = true) && isSuccess) {
                    // New user / user does not exist
                    Log.d(tagStr, "user doesn't exist: $isSuccess")

                    // The condition reduces to: the eotpl check is false and the epwl check is
                    // true. Only then does a new user go straight to the complete-profile screen
                    // with no OTP; in every other case the OTP step below runs.
                    if (!WebService.check("eotpl") &&
                        (WebService.check("eotpl") || WebService.check("epwl"))) {
                        // If phone, send via selected country code; if email, pass null for phone/code
                        val phoneCountryCode = if (args.loginWith.equals("email", ignoreCase = true)) {
                            null
                        } else {
                            viewModel.selectedCountryCode?.code
                        }

                        val countryCodeStr = if (args.loginWith.equals("email", ignoreCase = true)) {
                            null
                        } else {
                            viewModel.selectedCountryCode?.codeStr
                        }

                        val phoneValue = if (args.loginWith.equals("email", ignoreCase = true)) {
                            null
                        } else {
                            mobileNo_
                        }

                        val emailValue = if (args.loginWith.equals("email", ignoreCase = true)) {
                            emailId_
                        } else {
                            null
                        }

                        // Email mode passes only the email. Phone mode passes code, codeStr and
                        // number, and leaves the email null.
                        val actionToOTPPage = LoginFragmentDirections.actionLoginFragmentToCompleteProfileFragmentOTPDisabled(
                            phoneCountryCode = phoneCountryCode,
                            phoneCountryCodeStr = countryCodeStr,
                            phoneNumber = phoneValue,
                            email = emailValue
                        )
                        findNavController().navigate(actionToOTPPage)
                    }else{
                        // Continue on otp page..
                        if (controller.getConstantsValueForKey("otp_off")
                                .equals("0", ignoreCase = true) && isTest.equals("0", ignoreCase = true)
                        ) {
                            sendOtpToNumberOrEmail(mobileNo_, otp, emailId_, isTest, data)
                        } else {
                            // Navigate to OTP page directly
                            navigateToOtpPage(mobileNo_, emailId_, isTest, otp, data)
                        }
                    }

                } else {
                    if ((WebService.check("epwl"))) {
                        // Existing user with password login enabled -> navigate to LoginStep2Fragment
                        val phoneCountryCode = if (args.loginWith.equals("email", ignoreCase = true)) {
                            null
                        } else {
                            viewModel.selectedCountryCode?.code
                        }

                        val countryCodeStr = if (args.loginWith.equals("email", ignoreCase = true)) {
                            null
                        } else {
                            viewModel.selectedCountryCode?.codeStr
                        }

                        val phoneValue = if (args.loginWith.equals("email", ignoreCase = true)) {
                            null
                        } else {
                            mobileNo_
                        }

                        val emailValue = if (args.loginWith.equals("email", ignoreCase = true)) {
                            emailId_
                        } else {
                            null
                        }

                        // The raw response string is passed on unchanged as userResponse, along
                        // with the loginWith mode.
                        val actionToLogin2 = LoginFragmentDirections.actionLoginFragmentToLoginStep2Fragment(
                            loginWithPhoneOrEmail = args.loginWith,
                            phoneCountryCode = phoneCountryCode,
                            phoneCountryCodeStr = countryCodeStr,
                            phoneNumber = phoneValue,
                            email = emailValue,
                            userResponse = data
                        )
                        findNavController().navigate(actionToLogin2)

                    } else {
                        // An existing user goes through the OTP flow in
                        // processValidateResponseForLogin when the epwl check fails.
                        processValidateResponseForLogin(data)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in this try block, such as a body that is not JSON or a navigation
            // error, is logged and its message is shown as a toast, and the screen does not
            // change.
            Log.e(tagStr, "onApiResponseListener: " + e.message, e)
            Toast.makeText(controller, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the OTP message and sends it through the email endpoint (key email) or the SMS
     * endpoint (key ph), depending on loginWith, then navigates only if the send succeeds. The
     * phone target is the country code followed directly by the number, for example "91" and
     * "9876543210" give "919876543210", with no plus sign. The value e carries the current GMT
     * time from getCurrentGMTTimeInMills.
     */
    private fun sendOtpToNumberOrEmail(mobileNumber: String, otp: String, email: String, isTest: String, data: String) {
        val mobileWithCode = (viewModel.selectedCountryCode?.code) + mobileNumber
        val otpMessage = otpMessage(otp)
        val map = HashMap<String, String>()
        map["e"] = getCurrentGMTTimeInMills()
        map["msg"] = otpMessage

        val otpUrl: String
        if (args.loginWith.equals("email", ignoreCase = true)) {
            map["email"] = email
            otpUrl = "https://app.ridehail.example/api/v1/account-verification"
        } else {
            map["ph"] = mobileWithCode
            otpUrl = "https://app.ridehail.example/api/v1/tw_sms"
        }

        // isCalling is set for the send as well, so continue taps are ignored until this callback
        // runs.
        showProgress()
        isCalling = true

        WebService.executeRequest(
            activity,
            map,
            otpUrl,
            true
        ) { response, status, code ->
            hideProgress()
            isCalling = false

            // On failure only the progress indicator is hidden. The user stays here, and another
            // continue tap validates again and generates a new code.
            if (status) {
                // OTP sent successfully
                Toast.makeText(controller,
                    Localizer.getLocalizerString(if (args.loginWith.equals(
                            "email",
                            ignoreCase = true
                        )) "k_9_s3_otp_email_sent_successfull" else "k_9_s3_messege_sent_successfull"),
                    Toast.LENGTH_SHORT).show()
                navigateToOtpPage(mobileNumber, email, isTest, otp, data)
            }
        }
    }

    /**
     * Email mode passes only the email; phone mode passes only code, codeStr and number. otpFrom
     * is "isVerifying" in verify mode and "login" otherwise, and the local otp, the raw response
     * and the is_test flag go along with it.
     */
    private fun navigateToOtpPage(mobileNumber: String, email: String, isTest: String, otp: String, data: String) {
        val actionToOTPPage =
            LoginFragmentDirections.actionLoginFragmentToOtpFragment(
                phoneCountryCode = if (args.loginWith.equals(
                        "email",
                        ignoreCase = true
                    )
                ) null else viewModel.selectedCountryCode?.code,
                phoneCountryCodeStr = if (args.loginWith.equals(
                        "email",
                        ignoreCase = true
                    )
                ) null else viewModel.selectedCountryCode?.codeStr,
                phoneNumber = if (args.loginWith.equals(
                        "email",
                        ignoreCase = true
                    )
                ) null else mobileNumber,
                email = if (args.loginWith.equals(
                        "email",
                        ignoreCase = true
                    )
                ) email else null,
                otpFrom = if (args.isVerifying) "isVerifying" else "login",
                loginWithPhoneOrEmail = args.loginWith,
                otp = otp,
                userResponse = data,
                isTest = isTest,
                isVerifying = args.isVerifying
            )

        findNavController().navigate(actionToOTPPage)
    }

    /**
     * Reached for an existing user when the epwl check fails. It reads the inputs and is_test the
     * same way processAfterValidateResponse does, then either sends the code and navigates on
     * success or navigates at once. Unlike navigateToOtpPage, it always passes otpFrom "login" and
     * sets no isVerifying argument.
     */
    private fun processValidateResponseForLogin(data: String) {

        val emailId_ = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        val mobileNo_ = Utils.removedFirstZeroMobileNumber(
            Utils.getUSNumberWithZero(
                binding.tilMobileNo.editText?.text.toString()
            )
        )

        try {
            val json = JSONObject(data)

            // Get is_test flag from response
            var isTest = "0"
            if (json.has("response") && json["response"] is JSONObject) {
                isTest = json.getJSONObject("response").optString("is_test", "0")
            }

            if (Utils.isNullOrEmpty(isTest)) {
                isTest = "0"
            }

            // Generate OTP
            val otp = generateOtp()

            // Uses the same gate as the other OTP paths: the code is sent only when otp_off is "0"
            // and is_test is "0".
            if (controller.getConstantsValueForKey("otp_off").equals("0", ignoreCase = true) &&
                isTest.equals("0", ignoreCase = true)
            ) {
                // Send OTP
                val mobileWithCode = (viewModel.selectedCountryCode?.code) + mobileNo_
                val otpMessage = otpMessage(otp)
                val map = HashMap<String, String>()
                map["e"] = getCurrentGMTTimeInMills()
                map["msg"] = otpMessage

                val otpUrl: String
                if (args.loginWith.equals("email", ignoreCase = true)) {
                    map["email"] = emailId_
                    otpUrl = "https://app.ridehail.example/api/v1/account-verification"
                } else {
                    map["ph"] = mobileWithCode
                    otpUrl = "https://app.ridehail.example/api/v1/tw_sms"
                }

                showProgress()
                isCalling = true

                WebService.executeRequest(
                    activity,
                    map,
                    otpUrl,
                    true
                ) { response, success, code ->
                    hideProgress()
                    isCalling = false

                    if (success) {
                        // Navigate to OTP page
                        Toast.makeText(controller,
                            Localizer.getLocalizerString(if (args.loginWith.equals(
                                    "email",
                                    ignoreCase = true
                                )) "k_9_s3_otp_email_sent_successfull" else "k_9_s3_messege_sent_successfull"),
                            Toast.LENGTH_SHORT).show()
                            val actionToOTPPage = LoginFragmentDirections.actionLoginFragmentToOtpFragment(
                                phoneCountryCode = if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.code,
                                phoneCountryCodeStr = if (args.loginWith.equals("email", ignoreCase = true)) null else viewModel.selectedCountryCode?.codeStr,
                                phoneNumber = if (args.loginWith.equals("email", ignoreCase = true)) null else mobileNo_,
                                email = if (args.loginWith.equals("email", ignoreCase = true)) emailId_ else null,
                                otpFrom = "login",
                                loginWithPhoneOrEmail = args.loginWith,
                                otp = otp,
                                userResponse = data,
                                isTest = isTest
                            )
                            findNavController().navigate(actionToOTPPage)
                    }
                }
            } else {
                // Skip OTP, navigate directly
                val actionToOTPPage =
                    LoginFragmentDirections.actionLoginFragmentToOtpFragment(
                        phoneCountryCode = if (args.loginWith.equals(
                                "email",
                                ignoreCase = true
                            )
                        ) null else viewModel.selectedCountryCode?.code,
                        phoneCountryCodeStr = if (args.loginWith.equals(
                                "email",
                                ignoreCase = true
                            )
                        ) null else viewModel.selectedCountryCode?.codeStr,
                        phoneNumber = if (args.loginWith.equals(
                                "email",
                                ignoreCase = true
                            )
                        ) null else mobileNo_,
                        email = if (args.loginWith.equals(
                                "email",
                                ignoreCase = true
                            )
                        ) emailId_ else null,
                        otpFrom = "login",
                        loginWithPhoneOrEmail = args.loginWith,
                        otp = otp,
                        userResponse = data,
                        isTest = isTest
                    )
                findNavController().navigate(actionToOTPPage)
            }
        } catch (e: Exception) {
            // Covers only the synchronous part of this method; failures inside the request
            // callback are not caught here.
            Log.e(tagStr, "onApiResponseListener: " + e.message, e)
            Toast.makeText(controller, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Chooses the email or SMS template by loginWith and fills it with the code as the first
     * argument and the app name as the second.
     */
    private fun otpMessage(otp: String): String {
        return String.format(
            Localizer.getLocalizerString(
                if (args.loginWith.equals(
                        "email",
                        ignoreCase = true
                    )
                ) "k_r25_s2_otp_email_message" else "k_r25_s2_otp_message"
            ),
            otp,
            getString(
                R.string.app_name
            )
        )
    }

    /**
     * The progress indicator is shown only when the host is a BaseNavigationActivity; any other
     * host gets none. hideProgress follows the same rule.
     */
    private fun showProgress() {
        activity?.let {
            if (it is BaseNavigationActivity) {
                it.showProgress()
            }
        }
    }


    private fun hideProgress() {
        activity?.let {
            if (it is BaseNavigationActivity) {
                it.hideProgress()
            }
        }
    }
}
