/*
 * Runs the second login step: it shows the email or phone number from the previous step as
 * read-only and lets the user sign in with a password or ask for a one-time code. The navigation
 * argument loginWith selects email mode when it equals "email" in any case, and phone mode for any
 * other value. AuthViewModel holds the typed email, phone, password and selected country code, so
 * the fields are restored when the view is rebuilt. The password path validates the input, posts
 * it, saves the parsed user and passes control to MainActivity.afterSignIn before it opens profile
 * completion. The code path reuses a validation response from the arguments or fetches one, then
 * processAfterValidateResponse makes a four-digit code, may send it by SMS or email, and opens the
 * OTP screen.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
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
import com.velratra.taxizoneclients.utils.UtilsKt
import com.velratra.taxizoneclients.utils.showSnackBar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.security.SecureRandom
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

class LoginStep2Fragment : Fragment() {

    /**
     * Log tag built from the class's simple name, used by the Log calls in
     * processAfterValidateResponse.
     */
    private val tagStr = LoginStep2Fragment::class.simpleName!!

    private lateinit var binding: FragmentLoginBinding
    private lateinit var controller: Controller
    /**
     * Assigned in onViewCreated with this fragment as owner, so the view model belongs to this
     * fragment alone and outlives view recreation. Reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AuthViewModel
    /**
     * Supplies loginWith, the prefilled email or phone, and an optional validateResponse from the
     * earlier step, which lets the OTP path skip its own validation request.
     */
    val args: LoginStep2FragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Controller singleton, used here for server constants, for saving the logged-in user and
        // as the context for toasts.
        controller = Controller.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before initViews, which reads the view model to restore fields and registers
        // watchers that write back into it.
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        // initViews fills text and the mode-specific fields first. setupLoginOptions then decides
        // which of the password and OTP controls are visible.
        initViews()
        setupLoginOptions()
        binding.ivContactUs.setOnClickListener {
            (activity as? MainActivity)?.onSupportButtonClicked()
        }
        binding.tvForgotPassword.setOnClickListener {
            // Reads both fields and normalizes the phone in the same way as the login paths, so
            // the forgot-password screen gets the number in the same form the server is sent.
            val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
            val number =
                Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))

            // Email mode forwards only the email. Phone mode forwards the selected country code
            // and the normalized number, and each of these is null if no code is selected.
            val directions = if (args.loginWith.equals(
                    "email",
                    ignoreCase = true
                )
            ) {
                LoginStep2FragmentDirections.actionLoginStep2FragmentToForgotPasswordFragment(
                    email = email,
                    authType = "email"
                )
            } else {
                LoginStep2FragmentDirections.actionLoginStep2FragmentToForgotPasswordFragment(
                    countryCode = viewModel.selectedCountryCode?.code,
                    countryCodeStr = viewModel.selectedCountryCode?.codeStr,
                    phone = number, authType = "phone"
                )
            }
            findNavController().navigate(directions)
        }
        binding.ivBack.setOnClickListener {
            // Goes through the back dispatcher, so any registered back callbacks run as they would
            // for the system back button.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.btnContinueWithPassword.setOnClickListener {
            // Used when both options are offered: it swaps the two choice buttons and the "or"
            // label for the password field and the Continue button.
            UtilsKt.hideKeyboard(activity)
            binding.btnContinueWithPassword.visibility = View.GONE
            binding.btnContinueWithOtp.visibility = View.GONE
            binding.tvOr.visibility = View.GONE
            binding.tilPassword.visibility = View.VISIBLE
            binding.btnContinue.visibility = View.VISIBLE
        }
        binding.btnContinueWithOtp.setOnClickListener {
            UtilsKt.hideKeyboard(activity)
            // A non-null validateResponse means the user check already ran in the previous step,
            // so no uservalidate request is sent again.
            if (args.validateResponse != null) {
                processAfterValidateResponse(args.validateResponse)
            } else if (args.loginWith.equals("email", ignoreCase = true)) {
                loginWithEmail()
            } else {
                loginWithPhone()
            }
        }
        binding.tvEditEmail.setOnClickListener {
            // Returns to the previous step, where the email can be changed, because the field on
            // this screen is disabled.
            findNavController().popBackStack()
        }
        binding.tvEditPhone.setOnClickListener {
            // Returns to the previous step, where the phone number can be changed, because the
            // phone fields on this screen are disabled.
            findNavController().popBackStack()
        }
        binding.btnContinue.setOnClickListener {
            // Submits the password for the current mode. Each login method validates first and
            // sends nothing when validation fails.
            UtilsKt.hideKeyboard(activity)
            if (args.loginWith.equals("email", ignoreCase = true)) {
                loginWithEmailAndPassword()
            } else {
                loginWithPhoneAndPassword()
            }
        }
    }


    /**
     * Set while a uservalidate or code-sending request is running and cleared in its callback.
     * loginWithPhone and loginWithEmail return at once while it is true, so repeated taps do not
     * start duplicate requests.
     */
    private var isCalling = false
    private fun initViews() {
        // The identifier came from the previous step, so the country and mobile inputs stay
        // disabled here and changes go through the Edit links.
        binding.tilCountryCode.isEnabled = false
        binding.tilMobileNo.isEnabled = false

        binding.btnContinue.text = Localizer.getLocalizerString("k_s10_contne")
        binding.btnContinueWithPassword.text = Localizer.getLocalizerString("k_s10_contne_wth_pswrd")
        binding.btnContinueWithOtp.text = Localizer.getLocalizerString("k_s10_contne_wth_otp")
        binding.tvForgotPassword.text = Localizer.getLocalizerString("k_5_s1_forgot_password")
        binding.tvOr.text = Localizer.getLocalizerString("k_s10_or")

        binding.tilPassword.hint = Localizer.getLocalizerString("k_11_s2_password")
        binding.tilPassword.placeholderText =
            Localizer.getLocalizerString("k_4_s1_enter_password_hint")
        binding.tilMobileNo.hint =
            Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobileNo.placeholderText =
            Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilEmail.placeholderText =
            Localizer.getLocalizerString("k_6_s3_email_address")

        binding.tvEditPhone.text = Localizer.getLocalizerString("k_s7_edit")
        binding.tvEditEmail.text = Localizer.getLocalizerString("k_s7_edit")

        // Mode branch: email mode hides the phone inputs and shows a disabled email field, while
        // phone mode sets up the country-code picker and the number field.
        if (args.loginWith.equals("email", ignoreCase = true)) {
            binding.tvPageHeader.text =
                Localizer.getLocalizerString("k_s6_ws_ur_email")
            binding.tvPageSubHeader.text = String.format(
                Localizer.getLocalizerString("k_s7_eml_msg_wtout_otp"),
                getString(R.string.app_name)
            )

            binding.tilCountryCode.visibility = View.GONE
            binding.tilMobileNo.visibility = View.GONE

            binding.tilEmail.visibility = View.VISIBLE
            // The view-model value wins over the navigation argument, so after the view is rebuilt
            // the last text seen by the watcher is restored instead of the original argument.
            binding.tilEmail.editText?.setText(viewModel.email ?: args.email)
            binding.tilEmail.editText?.isEnabled = false
        } else {
            binding.tvPageHeader.text =
                Localizer.getLocalizerString("k_s6_ws_ur_phone")
            binding.tvPageSubHeader.text = String.format(
                Localizer.getLocalizerString("k_s7_sms_msg"),
                getString(R.string.app_name)
            )
            // Caps the number's length at the server constant max_phone_length, or 12 when it is
            // empty. A non-numeric constant makes toInt throw a NumberFormatException.
            binding.tilMobileNo.editText?.filters = arrayOf(
                InputFilter.LengthFilter(
                    controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt()
                )
            )
            binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")
            countryCodeAdapter = CountryCodeAdapter(
                requireContext(), R.layout.item_country_code, mutableListOf<CountryCode>()
            )
            // The country field's inner edit text must be a MaterialAutoCompleteTextView, or this
            // cast throws a ClassCastException. spCountryCode and countryCodeAdapter are only set
            // up in phone mode.
            spCountryCode = binding.tilCountryCode.editText as MaterialAutoCompleteTextView
            // Shows dropdown suggestions as soon as one character has been typed.
            spCountryCode.setThreshold(1)
            spCountryCode.setAdapter(countryCodeAdapter)
            spCountryCode.setOnItemClickListener { adapterView, view, pos, l ->
                setSelectedCountryCode(countryCodeAdapter.getItemObject(pos))
            }
            spCountryCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Keeps the field either a complete selected code or free text. For example, with
                // "IN +91" selected (6 characters), deleting one character leaves 5, the lengths
                // differ, and the field is emptied.
                override fun afterTextChanged(editable: Editable?) {
                    val text = editable.toString()
                    // Editing a selected country code clears the whole field
                    if (viewModel.countryCodeText != null && viewModel.countryCodeText!!.isNotEmpty() && text.isNotEmpty()) {
                        // Only the lengths are compared. setSelectedCountryCode stores
                        // countryCodeText before it calls setText, so its own update arrives with
                        // equal length and is not cleared.
                        if (viewModel.selectedCountryCode != null && viewModel.countryCodeText!!.length != text.length) {
                            viewModel.countryCodeText = null
                            // Clearing the text fires this watcher again with an empty string.
                            // That second pass takes the empty branch below and removes the
                            // selection.
                            spCountryCode.setText("", true)
                            return
                        }
                    }
                    if (text.isEmpty()) {
                        // Removes the selection and resets the start icon, then calls
                        // setAutoDetectedCountry with the now-null countryCodeText.
                        setSelectedCountryCode(null)
                        lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                UtilsKt.setAutoDetectedCountry(
                                    requireActivity(), viewModel.countryCodeText
                                )
                            }
                        }
                    } else {
                        // No selection is made while the user types a partial code. The text is
                        // only recorded so the length check above can compare against it.
                        viewModel.countryCodeText = text
                    }
                }
            })

            // The dropdown list follows the view model's country list, bound to the view
            // lifecycle, so updates stop when the view is destroyed.
            viewModel.countryCodes.observe(viewLifecycleOwner) { list ->
                countryCodeAdapter.setItems(list)
            }
            lifecycleScope.launch {
                // Passes "IN" as the second argument. A non-null result becomes the selected code
                // on the main thread, and nothing is selected if the activity is gone or the
                // result is null.
                val country = activity?.let { UtilsKt.setAutoDetectedCountry(it, "IN") }
                withContext(Dispatchers.Main) {
                    country?.let { setSelectedCountryCode(it) }
                }
            }
            // Same precedence as the email field: the view-model value first, then the navigation
            // argument.
            binding.tilMobileNo.editText?.setText(viewModel.phoneNumber ?: args.phone)
        }

        // Restores the password from the view model, for example after a configuration change. The
        // watcher below then keeps the two in step.
        binding.tilPassword.editText?.setText(viewModel.password)
        // This watcher and the next two copy every edit into the view model, which is how typed
        // values outlast view recreation.
        binding.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.password = s.toString()
            }
        })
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
        // Strips spaces as they are typed. For example, "ab c" shows the error, becomes "abc" and
        // moves the cursor to 3. The setText call fires both password watchers again, and the
        // second pass finds no space and stops.
        binding.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                var txt = editable.toString()
                if (txt.isNotEmpty() && txt.contains(" ")) {
                    binding.tilPassword.editText?.error =
                        Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                    txt = txt.replace(" ".toRegex(), "")
                    binding.tilPassword.editText?.setText(txt)
                    binding.tilPassword.editText?.setSelection(txt.length)
                }
            }
        })
        // Only the Edit link for the active mode is shown, and both links pop back to the previous
        // step.
        if (args.loginWith.equals("email", ignoreCase = true)) {
            binding.tvEditEmail.visibility = View.VISIBLE
        } else {
            binding.tvEditPhone.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses the controls from two WebService.check results. When both pass, the user chooses
     * between password and code. When only the first passes, the password form is shown directly.
     * Otherwise only the code button remains. btnContinue1 is hidden in every case.
     */
    private fun setupLoginOptions() {
        binding.btnContinue1.setVisibility(View.GONE)
        if (WebService.check("epwl") && WebService.check("eotpl")) {
            binding.btnContinue.setVisibility(View.GONE)
            binding.tilPassword.setVisibility(View.GONE)
            binding.btnContinueWithPassword.setVisibility(View.VISIBLE)
            binding.tvForgotPassword.setVisibility(View.VISIBLE)
            binding.btnContinueWithOtp.setVisibility(View.VISIBLE)
            binding.tvOr.setVisibility(View.VISIBLE)
        } else if (WebService.check("epwl")) {
            binding.btnContinueWithPassword.setVisibility(View.GONE)
            binding.btnContinueWithOtp.setVisibility(View.GONE)
            binding.tvForgotPassword.setVisibility(View.VISIBLE)
            binding.tvOr.setVisibility(View.GONE)
            binding.tilPassword.setVisibility(View.VISIBLE)
            binding.btnContinue.setVisibility(View.VISIBLE)
            // Password is the only option here, so the field gets focus and the keyboard without a
            // tap.
            focusAndShowKeyboard(binding.tilPassword)
        } else {
            binding.btnContinueWithPassword.setVisibility(View.GONE)
            binding.tvOr.setVisibility(View.GONE)
            binding.tilPassword.setVisibility(View.GONE)
            binding.btnContinue.setVisibility(View.GONE)
            binding.btnContinueWithOtp.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Waits 500 ms inside lifecycleScope before it requests focus. The keyboard is requested only
     * if requestFocus returns true, and the coroutine is cancelled if the fragment is destroyed
     * first.
     */
    private fun focusAndShowKeyboard(tilInput: TextInputLayout) {
        lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                if (tilInput.requestFocus()) {
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(tilInput.editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    private fun generateOtp(): String {
        val random = SecureRandom()
        // nextInt(9000) gives 0 to 8999, and adding 1000 gives 1000 to 9999, so the code always
        // has exactly four digits.
        val otpDgitNumber = random.nextInt(9000) + 1000
        return otpDgitNumber.toString()
    }

    /**
     * Checks run in order and stop at the first failure: a country code must be selected; the
     * number must be digits only, with a length between min_phone_length (default 8) and
     * max_phone_length (default 12) inclusive; then the password must meet min_password_length.
     * For example, "98765" fails at length 5, and "12-3456789" fails the digit pattern.
     */
    private fun validatePhoneAndPassword(mobileNo_: String, password_: String): Boolean {
        val REG = "\\d+"
        val pattern = Pattern.compile(REG)
        return if (viewModel.selectedCountryCode == null) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_10_s1_plz_sel_country_code")
            )
            false
        } else if (mobileNo_.length >= controller.getConstantsValueForKeyEmpty(
                "min_phone_length", "8"
            ).toInt() && mobileNo_.length <= controller.getConstantsValueForKeyEmpty(
                "max_phone_length", "12"
            ).toInt() && pattern.matcher(mobileNo_).matches()
        ) {
            // min_password_length is read without a default, so it must be a number or toInt
            // throws. The same number is put into the message.
            if (password_.length < Controller.getInstance().getConstantsValueForKey("min_password_length").toInt()) {
                binding.btnContinueWithPassword.showSnackBar(
                    String.format(
                        Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                        Controller.getInstance().getConstantsValueForKey("min_password_length").toInt()
                    )
                )
                binding.tilPassword.editText?.requestFocus()
                false
            } else {
                true
            }
        } else {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number")
            )
            binding.tilMobileNo.editText?.requestFocus()
            false
        }
    }

    /**
     * Email is matched against the Android EMAIL_ADDRESS pattern before the password length is
     * checked. Each failure shows a snackbar, focuses the bad field and returns false.
     */
    private fun validateEmailAndPassword(email_: String, password_: String): Boolean {
        val emailValidate: Boolean = Patterns.EMAIL_ADDRESS.matcher(email_).matches()
        return if (!emailValidate) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email")
            )
            binding.tilEmail.editText?.requestFocus()
            false
        } else if (password_.length < Controller.getInstance().getConstantsValueForKey("min_password_length").toInt()) {
            binding.btnContinueWithPassword.showSnackBar(
                String.format(
                    Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                    Controller.getInstance().getConstantsValueForKey("min_password_length").toInt()
                )
            )
            binding.tilPassword.editText?.requestFocus()
            false
        } else {
            true
        }
    }


    /**
     * Email-only check used by the code path, where no password is entered. Like every validator
     * here, it anchors its snackbar to btnContinueWithPassword.
     */
    private fun validateEmail(email_: String): Boolean {
        val emailValidate = Patterns.EMAIL_ADDRESS.matcher(email_).matches()
        if (!emailValidate) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email")
            )
            binding.tilEmail.editText?.requestFocus()
            return false
        }
        return true
    }

    /**
     * Phone-only version of the checks in validatePhoneAndPassword, with the same bounds and digit
     * pattern, used before requesting a code.
     */
    private fun validatePhone(mobileNo_: String): Boolean {
        val REG = "\\d+"
        val pattern = Pattern.compile(REG)
        if (viewModel.selectedCountryCode == null) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_10_s1_plz_sel_country_code")
            )
            return false
        }
        if (mobileNo_.length < controller.getConstantsValueForKeyEmpty(
                "min_phone_length", "8"
            ).toInt() || mobileNo_.length > controller.getConstantsValueForKeyEmpty(
                "max_phone_length", "12"
            ).toInt() || !pattern.matcher(mobileNo_).matches()
        ) {
            binding.btnContinueWithPassword.showSnackBar(
                Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number")
            )
            binding.tilMobileNo.editText?.requestFocus()
            return false
        }
        return true
    }

    lateinit var spCountryCode: MaterialAutoCompleteTextView
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    /**
     * Applies or clears the country selection and keeps the view model, the field text and the
     * start icon in step. A non-null value may only be passed in phone mode, because spCountryCode
     * is set up only there.
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.selectedCountryCode = countryCode
            val codeStr = countryCode.codeStr.uppercase(Locale.getDefault())
            // For example, codeStr "in" and code "91" give "IN +91". The text is stored before
            // setText so the field's watcher sees equal lengths and keeps it.
            viewModel.countryCodeText = String.format("%s +%s", codeStr, countryCode.code)
            // Passing false stops the dropdown from filtering and opening on the text set here.
            spCountryCode.setText(viewModel.countryCodeText, false)
            spCountryCode.setSelection(spCountryCode.text.toString().length)
            spCountryCode.clearFocus()
            binding.tilCountryCode.setStartIconDrawable(countryCode.iconResId)
        } else {
            viewModel.countryCodeText = null
            viewModel.selectedCountryCode = null
            binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
        }
    }


    /**
     * Sends the lowercased email and password. On success the parsed user is saved before
     * afterSignIn runs, and that activity method is given the lambda that opens profile completion
     * with the email. If the user cannot be parsed nothing more happens here, and a toast is shown
     * only when the request fails with no message.
     */
    private fun loginWithEmailAndPassword() {
        val email_ = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        val password_ = binding.tilPassword.editText?.text.toString()

        if (validateEmailAndPassword(email_, password_)) {
            val params2 = HashMap<String, String>()
            params2["u_email"] = email_
            params2["u_password"] = password_
            // Sends "1" for is_password_required on both password logins.
            params2["is_password_required"] = "1"
            showProgress()
            WebService.executeRequest(
                activity,
                params2,
                "https://app.rideservice.example/api/v1/userapi/login?"
            ) { response, status, msg ->
                hideProgress()
                if (status) {
                    var user = User.parse(response.toString())
                    if (user != null) {
                        controller.saveLoggedUser(user)
                        (activity as? MainActivity)?.afterSignIn(user, response.toString()){
                            val directions =
                                LoginStep2FragmentDirections.actionLoginStep2FragmentToCompleteProfileFragment(
                                    email = email_,
                                )
                            findNavController().navigate(directions)
                        }
                    }
                } else if(msg==null) {
                    Toast.makeText(
                        activity, Localizer.getLocalizerString("k_8_s1_net_error"),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Phone version of the password login, sending u_phone, c_code and the password. Progress is
     * hidden only on failure or when the user cannot be parsed. On success it stays up while
     * afterSignIn runs.
     */
    private fun loginWithPhoneAndPassword() {

        val password_ = binding.tilPassword.editText?.text.toString()
        val phone_ =
            Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))

        if (validatePhoneAndPassword(phone_, password_)) {
            val params2 = HashMap<String, String>()
            params2["u_phone"] = phone_
            viewModel.selectedCountryCode?.let {
                params2["c_code"] = it.code
            }
            params2["u_password"] = password_
            params2["is_password_required"] = "1"
            showProgress()
            WebService.executeRequest(
                activity,
                params2,
                "https://app.rideservice.example/api/v1/userapi/phlogin?"
            ) { response, status, msg ->
                if (status) {
                    var user = User.parse(response.toString())
                    if (user != null) {
                        controller.saveLoggedUser(user)
                        (activity as? MainActivity)?.afterSignIn(user, response.toString()) {
                            val directions =
                                LoginStep2FragmentDirections.actionLoginStep2FragmentToCompleteProfileFragment(
                                    countryCode = viewModel.selectedCountryCode?.code,
                                    countryCodeStr = viewModel.selectedCountryCode?.codeStr,
                                    phone = phone_,
                                )
                            findNavController().navigate(directions)
                        }
                    }else{
                        hideProgress()
                    }
                } else {
                    hideProgress()
                    if (msg == null) {
                        Toast.makeText(
                            activity, Localizer.getLocalizerString("k_8_s1_net_error"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Turns a uservalidate response into a code step. It reads is_test, makes a code, sends it
     * when OTP is on and the user is not a test user, and then opens the OTP screen with the code
     * and the raw response. A null data becomes the text "null", which is not a JSON object, so
     * the catch block handles it.
     */
    private fun processAfterValidateResponse(data: String?) {
        val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        val phone = Utils.removedFirstZeroMobileNumber(
            Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString())
        )

        try {
            val jsonObject = JSONObject(data.toString())
            var status = ""

            if (jsonObject.has("status")) {
                status = jsonObject.getString("status")
            }
            val message = if (jsonObject.has("message")) {
                jsonObject.getString("message")
            } else {
                if (args.loginWith
                        .equals("email", ignoreCase = true)
                ) Localizer.getLocalizerString("k_r7_s4_check_ur_emailid") else Localizer.getLocalizerString(
                    "k_41_s2_phone_no_exist"
                )
            }

            status = status.trim(' ')
            // True only when "response" is the JSON boolean true. A JSONObject or any other value
            // gives false.
            val userNotExit = jsonObject.has("response") && !jsonObject.isNull("response") && jsonObject["response"] is Boolean && jsonObject.getBoolean("response")

            Log.d(tagStr, "user doesn't exist: $userNotExit")

            // is_test is read only when "response" is an object. A missing or empty value is
            // treated as "0", meaning not a test user.
            var isTestUser = "0"
            if (jsonObject.has("response") && jsonObject["response"] is JSONObject) {
                isTestUser = jsonObject.getJSONObject("response").optString("is_test", "0")
            }
            if (Utils.isNullOrEmpty(isTestUser)) {
                isTestUser = "0"
            }

            // Made on both branches below: it is sent only on the sending branch, but always
            // handed to the OTP screen as its otp argument.
            val otpStr = generateOtp().toString()
            // The OTP is only sent when OTP is enabled and the user is not a test user
            if (controller.getConstantsValueForKey("otp_off")
                    .equals("0", ignoreCase = true) && isTestUser.equals(
                    "0",
                    ignoreCase = true
                )
            ) {
                val destinationPath =
                    "https://app.rideservice.example/api/v1/tw_sms"
                // The country code is joined straight onto the normalized number. For example,
                // code "91" and phone "9876543210" give "919876543210".
                val phoneNumberPlus = viewModel.selectedCountryCode?.code + phone
                val textMessage = otpMessage(otpStr)
                val params = HashMap<String, String>()
                // Each send request carries the current GMT time in milliseconds from UtilsKt as
                // "e".
                params["e"] = UtilsKt.getCurrentGMTTimeInMills()
                params["msg"] = textMessage
                var destinationUrl = ""
                // Email mode sends the message with the email to the account-verification
                // endpoint. Phone mode sends it with the full number to the SMS endpoint.
                if (args.loginWith
                        .equals("email", ignoreCase = true)
                ) {
                    params["email"] = email
                    destinationUrl = "https://app.rideservice.example/api/v1/account-verification"
                } else {
                    params["ph"] = phoneNumberPlus
                    destinationUrl = destinationPath
                }
                showProgress()
                isCalling = true
                // Passes true as the fourth argument, where the uservalidate calls pass false.
                // isCalling is set just before this so that loginWithPhone and loginWithEmail stay
                // blocked until the callback runs.
                WebService.executeRequest(
                    activity, params,
                    destinationUrl, true
                ) { response, status2, msg2 ->
                    hideProgress()
                    isCalling = false
                    // The OTP screen opens only after a successful send. On failure the callback
                    // just hides progress and clears isCalling.
                    if (status2) {
                        Toast.makeText(
                            controller,
                            if (args.loginWith
                                    .equals("email", ignoreCase = true)
                            ) Localizer.getLocalizerString("k_9_s3_otp_email_sent_successfull") else Localizer.getLocalizerString(
                                "k_9_s3_messege_sent_successfull"
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        val directions =
                            LoginStep2FragmentDirections.actionLoginStep2FragmentToOtpFragment(
                                countryCode = if (!args.loginWith
                                        .equals("email", ignoreCase = true)
                                ) viewModel.selectedCountryCode?.code else null,
                                countryCodeStr = if (!args.loginWith
                                        .equals("email", ignoreCase = true)
                                ) viewModel.selectedCountryCode?.codeStr else null,
                                phone = if (!args.loginWith
                                        .equals("email", ignoreCase = true)
                                ) phone else null,
                                email = if (args.loginWith
                                        .equals("email", ignoreCase = true)
                                ) email else null,
                                from = "login",
                                loginWith = args.loginWith,
                                otp = otpStr,
                                validateResponse = data,
                                isTest = isTestUser
                            )
                        findNavController().navigate(directions)
                    }
                }
            } else {
                // OTP is off or this is a test user: no message is sent, and the OTP screen opens
                // at once with the same arguments, including the code that was made.
                val directions =
                    LoginStep2FragmentDirections.actionLoginStep2FragmentToOtpFragment(
                        countryCode = if (!args.loginWith
                                .equals("email", ignoreCase = true)
                        ) viewModel.selectedCountryCode?.code else null,
                        countryCodeStr = if (!args.loginWith
                                .equals("email", ignoreCase = true)
                        ) viewModel.selectedCountryCode?.codeStr else null,
                        phone = if (!args.loginWith
                                .equals("email", ignoreCase = true)
                        ) phone else null,
                        email = if (args.loginWith
                                .equals("email", ignoreCase = true)
                        ) email else null,
                        from = "login",
                        loginWith = args.loginWith,
                        otp = otpStr,
                        validateResponse = data,
                        isTest = isTestUser
                    )
                findNavController().navigate(directions)
            }
        } catch (e: java.lang.Exception) {
            // Any exception thrown while parsing or navigating is logged, and its message is shown
            // as a short toast.
            Log.e(tagStr, "onApiResponseListener: " + e.message, e)
            Toast.makeText(controller, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns at once while another request is in flight. It then normalizes and validates the
     * number and sends u_phone with c_code to uservalidate. Only a successful response goes on to
     * processAfterValidateResponse, and a failure just clears the flag and hides progress.
     */
    private fun loginWithPhone() {
        if (isCalling) return
        val phone =
            Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))
        if (validatePhone(phone)) {
            val params = HashMap<String, String>()
            params["u_phone"] = phone
            viewModel.selectedCountryCode?.let {
                params["c_code"] = it.code
            }
            isCalling = true
            showProgress()
            WebService.executeRequest(
                requireContext(), params,
                "https://app.rideservice.example/api/v1/userapi/uservalidate?", false
            ) { response, status, msg ->
                isCalling = false
                hideProgress()
                if (status) {
                    processAfterValidateResponse(response?.toString())
                }
            }

        }
    }


    /**
     * Email version of loginWithPhone. It validates the lowercased email, sends it to uservalidate
     * and passes a successful response to processAfterValidateResponse.
     */
    private fun loginWithEmail() {
        if (isCalling) return
        val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        if (validateEmail(email)) {
            val params = HashMap<String, String>()
            params["u_email"] = email
            isCalling = true
            showProgress()
            WebService.executeRequest(
                requireContext(), params,
                "https://app.rideservice.example/api/v1/userapi/uservalidate?", false
            ) { response, status, msg ->
                isCalling = false
                hideProgress()
                if (status) {
                    processAfterValidateResponse(response?.toString())
                }
            }
        }
    }

    /**
     * Chooses the email or SMS template by mode and formats it with the code as the first argument
     * and the app name as the second.
     */
    private fun otpMessage(otpStr: String): String {
        return String.format(
            Localizer.getLocalizerString(
                if (args.loginWith
                        .equals("email", ignoreCase = true)
                ) "k_r25_s2_otp_email_message" else "k_r25_s2_otp_message"
            ), otpStr, getString(R.string.app_name)
        )
    }

    /**
     * Shows progress only when the host is a BaseNavigationActivity. Otherwise it does nothing.
     */
    private fun showProgress() {
        (activity as? BaseNavigationActivity)?.showProgress()
    }

    /**
     * Counterpart of showProgress, and it also does nothing when the host is not a
     * BaseNavigationActivity.
     */
    private fun hideProgress() {
        (activity as? BaseNavigationActivity)?.hideProgress()
    }
}
