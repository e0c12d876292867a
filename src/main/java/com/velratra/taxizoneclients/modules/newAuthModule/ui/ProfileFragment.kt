/*
 * Shows and edits the logged-in user's profile (names, email, phone with country code, city,
 * gender, password and picture), and also offers account deletion and logout. onViewCreated wires
 * every view and observes the AuthViewModel's user LiveData, and each value posted there refills
 * the form. reSignIn fetches a fresh profile, saves it on the controller and posts it to that
 * LiveData, so every successful save or image upload ends by running the same refill path. The
 * view model also holds the chosen country code and its display text, which the text watcher,
 * setSelectedCountryCode, validation and saving all read. A picture goes through the base class's
 * filePickerHelper callbacks: camera or storage result, then crop, then upload.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkBuilder
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.AlertPopupLayoutBinding
import com.velratra.taxizoneclients.databinding.FragmentProfileBinding
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.CountryCode
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.modules.newAuthModule.adapters.CountryCodeAdapter
import com.velratra.taxizoneclients.modules.newAuthModule.main.BaseNavigationActivity
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity
import com.velratra.taxizoneclients.modules.newAuthModule.ui.baseFragment.BaseViewModelFragment
import com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt
import com.velratra.taxizoneclients.utils.custom.DeleteAccountView
import com.velratra.taxizoneclients.utils.custom.DeleteAccountWOPView
import com.velratra.taxizoneclients.utils.showSnackBar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * Passes itself as the callback to both delete-account views; onValidInputEnteredForDeleteAccount
 * is where the deletion request is finally sent.
 */
class ProfileFragment : BaseViewModelFragment(), DeleteAccountView.TripOtpViewCallBack {
    private val tagStr = ProfileFragment::class.simpleName!!
    private lateinit var binding: FragmentProfileBinding
    /**
     * Mirrors editSwitch through its listener; it decides whether password fields are validated,
     * which parameters and URL the save uses, and which success toast appears.
     */
    private var isPasswordChange: Boolean = false
    private lateinit var spGender: MaterialAutoCompleteTextView
    private var adapterGender: ArrayAdapter<String>? = null
    /**
     * Holds the localized label exactly as shown in the dropdown, not the server value;
     * updateProfile converts it back. It stays null until the user picks an entry or the profile
     * supplies a matching gender.
     */
    private var selectedGender: String? = null
    lateinit var spCountryCode: MaterialAutoCompleteTextView

    lateinit var viewModel: AuthViewModel
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    /**
     * Entry 0 is treated as "nothing chosen": updateProfile never sends it as u_gender.
     */
    val genderArray: Array<String> = Utils.getGenderArray()
    /**
     * Both views are created in onViewCreated; which one is shown depends on whether the logged
     * user has a phone number.
     */
    private var deleteAccountView: DeleteAccountView? = null
    private var deleteAccountWOPView: DeleteAccountWOPView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so the selected country
        // code and its text outlive view recreation.
        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        // Runs before the observers so that hints and labels are in place before the first user
        // value fills the fields.
        setLocalizeData()

        binding.tvRefId.visibility = if (WebService.check("")) VISIBLE else GONE
        // With exactly one configured city there is nothing to choose, so the field is hidden;
        // zero or several cities show it.
        binding.tilCity.visibility = if (getController().cityNames.size == 1) {
            GONE
        } else {
            VISIBLE
        }

        binding.layoutPassword.visibility = if (WebService.check("")) VISIBLE else GONE

        adapterGender = ArrayAdapter(
            requireContext(),
            R.layout.list_item_city,
            Utils.getGenderArray()
        )

        spGender = binding.tilGender.editText as MaterialAutoCompleteTextView
        spGender.setAdapter(adapterGender!!)
        spGender.onItemClickListener =
            OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                selectedGender = adapterGender!!.getItem(position)
            }
        // Passing false sets the text without filtering, so the dropdown does not pop open; with
        // no stored selection the first entry is shown.
        spGender.setText(
            selectedGender ?: adapterGender!!.getItem(0), false
        )



        binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")

        countryCodeAdapter = CountryCodeAdapter(requireContext(), R.layout.item_country_code, ArrayList<CountryCode>())
        spCountryCode = binding.tilCountryCode.editText as MaterialAutoCompleteTextView
        // Suggestions begin after a single typed character.
        spCountryCode.threshold = 1
        spCountryCode.setAdapter(countryCodeAdapter)
        // A picked row goes through setSelectedCountryCode, which stores the code in the view
        // model and rewrites the field text.
        spCountryCode.onItemClickListener =
            OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                val item = countryCodeAdapter.getItemObject(position)
                setSelectedCountryCode(item)
            }

        spCountryCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // If a code is selected and the user changes the formatted text so that its length
            // differs from the stored one, the whole field is wiped. Example: stored text of 10
            // chars, one deleted gives 9, so it is cleared. Calling setText("") fires this watcher
            // again with an empty query, and that second pass clears the selection.
            override fun afterTextChanged(s: Editable?) {
                val query: String = s.toString()
                if (viewModel.countryCodeText != null && viewModel.countryCodeText!!.isNotEmpty() && query.isNotEmpty()) {
                    if (viewModel.selectedCountryCode != null) {
                        if (viewModel.countryCodeText!!.length != query.length) {
                            viewModel.countryCodeText = null
                            spCountryCode.setText("", true)
                            return
                        }
                    }
                }
                // An empty field drops the selection and restores the phone icon;
                // onCountryCodeTextCleared runs in a coroutine tied to this fragment's lifecycle.
                if (query.isEmpty()) {
                    setSelectedCountryCode(null)
                    lifecycleScope.launch {
                        onCountryCodeTextCleared(this@ProfileFragment)
                    }
                } else {
                    // Remembers typed text so that the next edit can be compared by length above.
                    viewModel.countryCodeText = query
                }
            }
        })

        // The adapter starts with an empty list and is refilled each time the country-code list is
        // emitted.
        viewModel.getCountryCodes().observe(viewLifecycleOwner) {
            countryCodeAdapter.setItems(it)
        }

        // Each view is bound to its own included layout in this fragment and reports back through
        // this fragment's callback.
        deleteAccountView =
            DeleteAccountView(activity, this, binding.deleteProfileConfirmIncludeId)

        deleteAccountWOPView =
            DeleteAccountWOPView(
                activity, this, binding.deleteProfileWopConfirmIncludeId
            )


        binding.btnDeleteAccount.setOnClickListener {
            showDeleteAccountPopup()
        }

        binding.ivBack.setOnClickListener {
            // Finishes the whole host activity rather than popping only this fragment.
            activity?.finish()
        }

        binding.ivPickProfile.setOnClickListener {
            // The picked or captured image comes back through onCameraImageResult or
            // onStorageImageResult below; a null helper makes the tap do nothing.
            filePickerHelper?.selectImage()
        }

        binding.ivProfileImage.setOnClickListener {
            filePickerHelper?.selectImage()
        }

        // Turning the switch off hides the password section, and updateProfile's success path
        // relies on this listener to reset isPasswordChange.
        binding.editSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.editChangePasswordLayout.visibility = if (isChecked) {
                VISIBLE
            } else {
                GONE
            }
            isPasswordChange = isChecked
        }
        // Runs on each post: from reSignIn, from onResume and after saves. A null user is ignored,
        // and unsaved edits in the fields are overwritten by the posted user.
        viewModel.getUser().observe(viewLifecycleOwner) {
            it?.let { user ->
                binding.ivProfileImage.setImageURI("https://images.example/originals/${user.uProfileImagePath}")
                // The rating is shown as a float on the rating bar.
                binding.ratingBar1.rating = user.rating.toFloat()
                binding.tilFirstName.editText?.setText(user.uFname)
                binding.tilLastName.editText?.setText(user.uLname)
                binding.tvPhoneEmail.text = user.getUName(true)
                binding.tilCity.editText?.setText(
                    getController().getCityName(user.city_id)
                )

                binding.tvRefId.text = String.format(
                    Localizer.getLocalizerString("k_2_s6_referral_id_col") + "",
                    getController()
                        .getConstantsValueForKeyEmpty("u_app_prefix"),
                    user.userId
                )


                // A null phone leaves whatever text the field already held.
                user.uPhone?.let {
                    binding.tilMobileNo.editText?.setText(it)
                }


                // When true the email field is locked and updateProfile leaves u_email out of the
                // request.
                val endVerification =
                    WebService.check("") && (WebService.check("eotpl") || WebService.check(""))
                binding.tilEmail.isEnabled = endVerification.not()
                binding.tilEmail.editText?.setText(user.uEmail)
                // With an email present the verify link hides and the end icon follows the lock
                // state; without one the icon hides and the verify link appears only when locked.
                if (user.uEmail != null) {
                    binding.tvVerifyEmail.visibility = GONE
                    binding.tilEmail.isEndIconVisible = endVerification
                } else {
                    binding.tilEmail.isEndIconVisible = false
                    binding.tvVerifyEmail.visibility = if (endVerification) {
                        VISIBLE
                    } else {
                        GONE
                    }
                }

                // This condition is the exact negation of the one updateProfile and validateFields
                // use for the phone, so the else branch (editable phone with country code) matches
                // the case where the phone is validated and sent.
                if (WebService.check("eotpl") || !(WebService.check("eotpl") || WebService.check(""))) {
                    if (user.uPhone != null) {
                        binding.tilMobileNo.isEndIconVisible = true
                        binding.tvVerifyPhone.visibility = GONE
                    } else {
                        binding.tilMobileNo.isEndIconVisible = false
                        binding.tvVerifyPhone.visibility = VISIBLE
                    }

                    user.c_code?.let {
                        binding.tilMobileNo.editText?.setText(
                            String.format(
                                "",
                                it,
                                binding.tilMobileNo.editText?.text.toString()
                            )
                        )
                    }
                } else {
                    binding.tilMobileNo.isEndIconVisible = false
                    binding.tilMobileNo.isEnabled = true
                    binding.tvVerifyPhone.visibility = GONE
                    binding.tilCountryCode.visibility = VISIBLE
                    // Caps typed length at the max_phone_length constant, default "12"; a
                    // non-numeric constant makes toInt throw here.
                    binding.tilMobileNo.editText?.let {
                        val maxPhoneLength =
                            getController()
                                .getConstantsValueForKeyEmpty("max_phone_length", "12")
                        val phoneFilter = InputFilter.LengthFilter(maxPhoneLength.toInt())
                        it.filters = arrayOf(phoneFilter)
                    }
                    // loadPhoneCodeInfo runs in a coroutine tied to this fragment's lifecycle and
                    // receives the posted user.
                    lifecycleScope.launch {
                        loadPhoneCodeInfo(this@ProfileFragment, user)
                    }
                }

                // Reads the controller's cached user, not the posted one: with no stored password
                // the current-password field is hidden and the label offers to set a password.
                binding.tilCurrentPassword.visibility =
                    if (Utils.isNullOrEmpty(getController().loggedUser.password)) {
                        GONE
                    } else {
                        VISIBLE
                    }
                binding.tvEditProfileUpdatePass.text =  Localizer.getLocalizerString(
                    if (Utils.isNullOrEmpty(getController().loggedUser.password)) {
                        "k_19_s6_set_password"
                    } else {
                        "k_19_s6_update_password"
                    }
                )
                // Compares the localized text of the stored gender with each array entry, ignoring
                // case; the first match wins. No match keeps the previous selection, and any
                // exception is only logged.
                try {
                    user.gender?.let { gender ->
                        for (genderValue in genderArray) {
                            if (genderValue.equals(
                                    Utils.getGenderLocalizedTextFromValue(gender),
                                    ignoreCase = true
                                )
                            ) {
                                spGender.setText(genderValue, false)
                                selectedGender = genderValue
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e(tagStr, "onViewCreated: ${e.message}", e)
                }
            }

        }

        // Builds a deep link to the login destination with ("email", true), takes its first intent
        // and adds CLEAR_TOP|SINGLE_TOP so an existing MainActivity in the task is reused instead
        // of a new one being stacked.
        binding.tvVerifyEmail.setOnClickListener {
            val pendingIntent =
                NavDeepLinkBuilder(requireContext()).setGraph(R.xml.mobile_navigation)
                    .setDestination(R.id.loginFragment)
                    .setArguments(LoginFragmentArgs("email", true).toBundle())
                    .setComponentName(MainActivity::class.java).createTaskStackBuilder()
                    .intents[0].apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
            startActivity(pendingIntent)
        }
        // Same deep link as the email link, but with the "phone" argument.
        binding.tvVerifyPhone.setOnClickListener {
            val pendingIntent =
                NavDeepLinkBuilder(requireContext()).setGraph(R.xml.mobile_navigation)
                    .setDestination(R.id.loginFragment)
                    .setArguments(LoginFragmentArgs("phone", true).toBundle())
                    .setComponentName(MainActivity::class.java).createTaskStackBuilder()
                    .intents[0].apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
            startActivity(pendingIntent)
        }

        binding.btnSave.setOnClickListener {
            UtilsKt.hideKeyboard(activity)
            // validateFields shows a snackbar for the first failing field; only a fully valid form
            // is sent.
            if (validateFields(it)) {
                updateProfile()
            }
        }
        binding.btnLogout.setOnClickListener {
            val message = Localizer.getLocalizerString("k_54_s4_do_you_want_to_exit_now")
            showLogoutDialog(message)
        }
        // Refreshes the profile from the server each time the view is created; the observer fills
        // the form when the profile arrives.
        reSignIn()
    }

    /**
     * Stores the selection and its display text in the view model before setting the field text.
     * That setText fires the watcher, but because the lengths already match, the watcher only
     * stores the same text again instead of clearing it.
     */
    fun setSelectedCountryCode(item: CountryCode?) {
        if (item != null) {
            viewModel.selectedCountryCode = item
            // codeStr!! throws if the country code has no string code.
            viewModel.countryCodeText =
                String.format("", item.codeStr!!.uppercase(Locale.getDefault()), item.code)
            spCountryCode.setText(viewModel.countryCodeText, false)
            // Moves the cursor to the end and drops focus so that further typing does not
            // immediately count as an edit of the formatted text.
            spCountryCode.setSelection(spCountryCode.text.toString().length)
            spCountryCode.clearFocus()
            binding.tilCountryCode.setStartIconDrawable(item.iconResId)
        } else {
            viewModel.countryCodeText = null
            viewModel.selectedCountryCode = null
            // A null item clears both view-model fields and restores the generic phone icon.
            binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
        }
    }

    private fun setLocalizeData() {
        binding.tilFirstName.hint = Localizer.getLocalizerString("k_1_s2_fname")
        binding.tilLastName.hint = Localizer.getLocalizerString("k_3_s2_lname")
        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilMobileNo.hint =
            Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilCity.hint = Localizer.getLocalizerString("k_18_s6_city")
        binding.tilGender.hint = Localizer.getLocalizerString("k_r7_s2_gender")

        binding.tilFirstName.placeholderText =
            Localizer.getLocalizerString("k_2_s2_fname_hint")
        binding.tilLastName.placeholderText = Localizer.getLocalizerString("k_4_s2_lname_hint")
        binding.tilEmail.placeholderText =
            Localizer.getLocalizerString("k_6_s3_email_address")
        binding.tilMobileNo.placeholderText =
            Localizer.getLocalizerString("")
        binding.tilCity.placeholderText = Localizer.getLocalizerString("k_18_s6_city")

        binding.tilCurrentPassword.hint = Localizer.getLocalizerString("k_20_s6_current_password")
        binding.tilNewPassword.hint = Localizer.getLocalizerString("k_21_s6_new_password")
        binding.tilConfirmPassword.hint = Localizer.getLocalizerString("k_13_s2_confirm_password")

        binding.tilCurrentPassword.placeholderText = Localizer.getLocalizerString("k_20_s6_current_password")
        binding.tilNewPassword.placeholderText = Localizer.getLocalizerString("k_21_s6_new_password")
        binding.tilConfirmPassword.placeholderText = Localizer.getLocalizerString("k_13_s2_confirm_password")

        // Applies the same password-label rule as the observer, but from the cached user, so the
        // labels are correct before the first post; it is skipped when no user is logged in.
        getController().loggedUser?.let {
            binding.tilCurrentPassword.visibility =
                if (Utils.isNullOrEmpty(it.password)) {
                    GONE
                } else {
                    VISIBLE
                }
            binding.tvEditProfileUpdatePass.text =  Localizer.getLocalizerString(
                if (Utils.isNullOrEmpty(it.password)) {
                    "k_19_s6_set_password"
                } else {
                    "k_19_s6_update_password"
                }
            )
        }

        binding.tvVerifyPhone.text = Localizer.getLocalizerString("k_s7_verfy")
        binding.tvVerifyEmail.text = Localizer.getLocalizerString("k_s7_verfy")
        binding.btnSave.text = Localizer.getLocalizerString("k_34_s6_save")
        binding.btnDeleteAccount.text = Localizer.getLocalizerString("")
        binding.btnLogout.text = Localizer.getLocalizerString("k_3_s4_logout")
    }

    /**
     * The confirm dialog cannot be dismissed by tapping outside. "Yes" opens the delete view
     * without a phone step when the user has no phone, and the phone-based one otherwise.
     */
    private fun showDeleteAccountPopup() {
        activity?.let {
            val alertDialog = AlertDialog.Builder(it)
            alertDialog.setMessage(Localizer.getLocalizerString(""))
            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes")) { dialog, _ ->
                dialog.dismiss()
                getController().loggedUser?.let { user ->
                    if (Utils.isNullOrEmpty(user.uPhone)) {
                        deleteAccountWOPView?.show()
                    } else {
                        deleteAccountView?.show()
                    }
                }
            }

            alertDialog.setNegativeButton(Localizer.getLocalizerString("")) { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.show()
        }

    }

    /**
     * Guards only the delete request: set before sending and cleared in its callback, so repeated
     * confirmations are ignored while a request is pending.
     */
    private var isUpdatingProfile = false
    /**
     * Called back by a delete-account view once its input is valid; it sends is_delete=1 on the
     * profile-update endpoint and, on success, forces a logout through the controller.
     */
    override fun onValidInputEnteredForDeleteAccount() {
        if (isUpdatingProfile) return
        val params: MutableMap<String, String> = HashMap()
        params["api_key"] = getController().loggedUser.apiKey
        params["user_id"] = getController().loggedUser.userId.toString()
        params["is_delete"] = "1"

        showProgress()
        isUpdatingProfile = true
        WebService.executeRequest(
            requireContext(),
            params,
            "https://app.example/api/v1/userapi/updateuserprofile?"
        ) { _, isValid, error ->
            hideProgress()
            isUpdatingProfile = false
            if (isValid) {
                getController().forceLogout()
            } else {
                try {
                    // error!! or a missing networkResponse throws and is caught below; a body
                    // without "message" falls back to the internet-error text.
                    val body = String(error!!.networkResponse.data)
                    val reader = JSONObject(body)
                    val msg = reader.optString(
                        "message",
                        Localizer.getLocalizerString("k_28_s2_internet_error")
                    )
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Fetches the profile, parses it, saves it on the controller and posts it, so the observer
     * refills the form. A failed call or a null parse leaves the form as it is, and progress is
     * hidden in every case.
     */
    private fun reSignIn() {
        showProgress()
        getController()
            .getUserProfile { message, isValid, _ ->
                hideProgress()
                if (isValid) {
                    val user = User.parse(message.toString())
                    if (user != null) {
                        getController().saveLoggedUser(user)
                        // postValue may be called from any thread and delivers the value on the
                        // main thread.
                        viewModel.getUser().postValue(user)
                    }
                }
            }
    }

    /**
     * Returns at once if detached. Otherwise it builds one parameter map; the URL switches to the
     * password endpoint only when the user already has a password.
     */
    private fun updateProfile() {
        val activity = activity ?: return
        // The predicate trim strips spaces and all control characters below space from both ends.
        val fName: String = binding.tilFirstName.editText?.text.toString().trim { it <= ' ' }
        val lName: String = binding.tilLastName.editText?.text.toString().trim { it <= ' ' }
        // Converts the shown label back to the server value; it is sent only if the checks at the
        // gender step pass.
        val gender: String? = Utils.getGenderValueFromLocalizedText(selectedGender)

        val params: MutableMap<String?, String?> = HashMap()
        params["api_key"] = getController().loggedUser.apiKey
        params["user_id"] = getController().loggedUser.userId.toString()
        params["u_fname"] = fName
        params["u_lname"] = lName

        val endVerification =
            WebService.check("") && (WebService.check("eotpl") || WebService.check(""))
        // Email is sent only when its field is editable, matching the lock set in the observer.
        if (!endVerification) {
            val email = binding.tilEmail.editText?.text.toString().trim { it <= ' ' }
            params["u_email"] = email
        }

        if (!WebService.check("eotpl") && (WebService.check("eotpl") || WebService.check(""))) {
            val mobileNumberWithZero =
                Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString())
            val mobileNo: String = Utils.removedFirstZeroMobileNumber(mobileNumberWithZero)
            // An empty normalized number omits u_phone, and a missing country selection omits
            // c_code and iso_code.
            if (mobileNo.isNotEmpty()) {
                params["u_phone"] = mobileNo
            }
            viewModel.selectedCountryCode?.let {
                params["c_code"] = it.code
                params["iso_code"] = it.codeStr
            }
        }

        // Example: if selectedGender equals genderArray[0], no u_gender is sent and the server
        // keeps its value.
        if (selectedGender != null) {
            if (selectedGender!!.isNotEmpty() && genderArray[0] != selectedGender) {
                params["u_gender"] = gender
            }
        }

        // The device type and token are sent only when a saved token exists.
        val token = Controller.getSaveDiceToken()
        if (token != null) {
            params["u_device_type"] = "Android"
            params["u_device_token"] = token
        }
        // Device description is brand, product and model joined by single spaces.
        params["dev_type"] = android.os.Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL
        params[""] = "" + Build.VERSION.SDK_INT
        params[""] = "2.1.3"

        var requestUrl =
            "https://app.example/api/v1/userapi/updateuserprofile?"

        // With an existing password, the current and new passwords go to the password endpoint.
        // Without one, the new password is sent as u_password on the profile endpoint.
        if (isPasswordChange) {
            val currentPassword = binding.tilCurrentPassword.editText?.text.toString()
            val newPassword = binding.tilNewPassword.editText?.text.toString()
            if (!Utils.isNullOrEmpty(getController().loggedUser.password)) {
                params["u_password"] = currentPassword
                params["new_password"] = newPassword
                params["is_password_required"] = "1"

                requestUrl = "https://app.example/api/v1/userapi/updateuserpassword?"
            } else {
                params["u_password"] = newPassword
                params["is_password_required"] = "1"

            }

        }

        // The callback hides progress, then branches on success.
        WebService.executeRequest(activity, params, requestUrl) { _, isValid, error ->
            hideProgress()
            if (isValid) {
                // Runs only if the fragment is still attached. The toast text is chosen from
                // isPasswordChange before the reset below changes it.
                this@ProfileFragment.activity?.let { currentActivity ->
                    Toast.makeText(
                        currentActivity,
                        Localizer.getLocalizerString(
                            if (isPasswordChange) {
                                "k_c_s1_update_password"
                            } else {
                                "k_24_s6_profile_updated_sucessfully"
                            }
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                    if (isPasswordChange) {
                        binding.tilNewPassword.editText?.setText("")
                        binding.tilCurrentPassword.editText?.setText("")
                        binding.tilConfirmPassword.editText?.setText("")
                        // Unchecking fires the switch listener, which hides the section and sets
                        // isPasswordChange to false.
                        binding.editSwitch.isChecked = false
                    }
                    reSignIn()
                }

            } else {
                // The server text "Password Not Match" is mapped to a localization key, and other
                // messages are passed to the Localizer as they are. getString throws if "message"
                // is missing, and the catch only prints the exception.
                try {
                    val body = String(error!!.networkResponse.data)
                    val reader = JSONObject(body)
                    var msg = reader.getString("message")
                    if (msg != null) {
                        if (msg.equals("Password Not Match", ignoreCase = true)) {
                            msg = "k_43_s6_old_Password_is_not_currect"
                        }
                    } else {
                        msg = "k_43_s6_old_Password_is_not_currect"
                    }
                    Toast.makeText(this@ProfileFragment.activity, Localizer.getLocalizerString(msg), Toast.LENGTH_LONG)
                        .show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Checks fields in a fixed order: first name, last name, email, phone, then passwords. The
     * first failure focuses its field, shows a snackbar and returns false.
     */
    private fun validateFields(view: View): Boolean {
        val fName: String = binding.tilFirstName.editText?.text.toString().trim { it <= ' ' }
        val lName: String = binding.tilLastName.editText?.text.toString().trim { it <= ' ' }
        val email: String = binding.tilEmail.editText?.text.toString().trim { it <= ' ' }

        // When this is true the email format check is skipped.
        val endVerification =
            WebService.check("") && WebService.check("eotpl")

        if (fName.isEmpty()) {
            binding.tilFirstName.requestFocus()
            showSnackBar(
                view,
                Localizer.getLocalizerString("k_18_s2_plz_enter_first_name")
            )
            return false
        } else if (lName.isEmpty()) {
            binding.tilLastName.requestFocus()
            showSnackBar(
                view,
                Localizer.getLocalizerString("k_19_s2_plz_enter_last_name")
            )
            return false
        } else if ((!endVerification && !Patterns.EMAIL_ADDRESS.matcher(email)
                .matches())
        ) {
            binding.tilEmail.requestFocus()
            showSnackBar(
                view,
                Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email")
            )
            return false
        } else if (!WebService.check("eotpl") && (WebService.check("eotpl") || WebService.check(""))) {
            val mobileNumberWithZero =
                Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString())
            val mobileNo: String = Utils.removedFirstZeroMobileNumber(mobileNumberWithZero)
            val patternPhone = Pattern.compile("")
            // A missing country code fails before the number itself is checked.
            if (viewModel.selectedCountryCode == null) {
                showSnackBar(view, Localizer.getLocalizerString(""))
                return false
            }
            // Bounds come from min_phone_length and max_phone_length, defaults 8 and 12, both
            // inclusive. Example: 7 digits fails, 8 and 12 pass, 13 fails.
            if (mobileNo.length < getController()
                    .getConstantsValueForKeyEmpty("min_phone_length", "8").toInt()
                || mobileNo.length > getController()
                    .getConstantsValueForKeyEmpty("max_phone_length", "12").toInt() || !patternPhone.matcher(
                    mobileNo
                ).matches()
            ) {
                showSnackBar(
                    view,
                    Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number")
                )
                binding.tilMobileNo.editText?.requestFocus()
                return false
            }
        }

        // Current password is checked only when one exists. Each length is compared with
        // min_password_length, which has no default, and the message is formatted with that
        // number.
        if (isPasswordChange) {
            val currentPassword = binding.tilCurrentPassword.editText?.text.toString()
            val newPassword = binding.tilNewPassword.editText?.text.toString()
            val confirmPassword = binding.tilConfirmPassword.editText?.text.toString()
            if (!Utils.isNullOrEmpty(getController().loggedUser.password)) {
                if (currentPassword.length < Controller.getInstance()
                        .getConstantsValueForKey("min_password_length").toInt()
                ) {
                    binding.tilCurrentPassword.requestFocus()
                    val pwdMustBeAtLeastC = String.format(
                        Locale.ENGLISH,
                        Localizer.getLocalizerString(
                            "k_41_s6_Password_should_be_at_least_4_char"
                        ),
                        Controller.getInstance().getConstantsValueForKey("min_password_length")
                            .toInt()
                    )
                    showSnackBar(view, pwdMustBeAtLeastC)
                    return false
                }
            }
            if (newPassword.length < Controller.getInstance()
                    .getConstantsValueForKey("min_password_length").toInt()
            ) {
                binding.tilNewPassword.requestFocus()
                val pwdMustBeAtLeastC = String.format(
                    Locale.ENGLISH,
                    Localizer.getLocalizerString(
                        "k_41_s6_Password_should_be_at_least_4_char"
                    ),
                    Controller.getInstance().getConstantsValueForKey("min_password_length")
                        .toInt()
                )
                showSnackBar(view, pwdMustBeAtLeastC)
                return false
            } else if (confirmPassword.length < Controller.getInstance()
                    .getConstantsValueForKey("min_password_length").toInt()
            ) {
                binding.tilConfirmPassword.requestFocus()
                val pwdMustBeAtLeastC = String.format(
                    Locale.ENGLISH,
                    Localizer.getLocalizerString(
                        "k_41_s6_Password_should_be_at_least_4_char"
                    ),
                    Controller.getInstance().getConstantsValueForKey("min_password_length")
                        .toInt()
                )
                showSnackBar(view, pwdMustBeAtLeastC)
                return false
            } else if (newPassword != confirmPassword) {
                binding.tilConfirmPassword.requestFocus()
                showSnackBar(
                    view,
                    Localizer.getLocalizerString("k_25_s2_password_not_match")
                )
                return false
            }
        }
        return true
    }


    override fun onResume() {
        super.onResume()
        // Reposts the cached user on every resume, which refills the form and discards typed but
        // unsaved edits.
        viewModel.getUser().postValue(getController().loggedUser)
    }

    /**
     * Progress is shown only when the host is a BaseNavigationActivity; any other host makes these
     * calls do nothing.
     */
    private fun showProgress() {
        (activity as? BaseNavigationActivity)?.showProgress()
    }

    private fun hideProgress() {
        (activity as? BaseNavigationActivity)?.hideProgress()
    }

    /**
     * Custom confirm dialog with no title, a transparent background, wrap-content size and
     * centered gravity; "yes" dismisses it and starts logoutApi.
     */
    private fun showLogoutDialog(message: String) {
        context?.let { context ->
            val dialog = Dialog(context)
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

            // This local binding shadows the fragment's binding field inside the dialog code.
            val binding = AlertPopupLayoutBinding.inflate(layoutInflater)
            dialog.setContentView(binding.root)

            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(), R.color.transparent
                    )
                )
            )
            dialog.window?.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.CENTER)
            }
            binding.tvNotification.visibility = GONE
            binding.yesBtn.text = Localizer.getLocalizerString("k_21_s4_yes")
            binding.noBtn.text = Localizer.getLocalizerString("")
            binding.tvMessage.text = message
            binding.yesBtn.setOnClickListener {
                dialog.dismiss()
                logoutApi()
            }

            binding.noBtn.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()

        }
    }

    /**
     * Whatever the server replies, the callback ignores its arguments and logs out locally. If the
     * fragment has detached by then, it stops after the local logout. Otherwise it clears pick and
     * drop info and starts the auth activity in a fresh task, closing every activity in this
     * affinity.
     */
    private fun logoutApi() {
        if (context != null) {
            showProgress()
            DeviceTokenService.logout(getController()) { _, _, _ ->
                hideProgress()
                getController().logout()

                val activity = activity ?: return@logout
                getController().getPickDropSelectionModelObserver()
                    ?.clearPickAndDropInfo()
                val intent = Intent(activity, Utils.getAuthActivity<Any>())
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                activity.finishAffinity()
            }
        }
    }

    /**
     * Sends the picked bitmap as a base64 JPEG string; with no bitmap the request goes out without
     * image fields. Success calls reSignIn, which hides progress, and failure hides it directly.
     */
    private fun updateProfileImage() {
        val activity = activity ?: return
        showProgress()
        val params: MutableMap<String, String> = HashMap()
        params["api_key"] = getController().loggedUser.apiKey
        params["user_id"] = getController().loggedUser.userId.toString()
        filePickerHelper?.let { helper ->
            helper.pictureBitmap?.let { pictureBitmap ->
                val imageString: String =
                    Utils.getEncoded64ImageStringFromBitmap(
                        pictureBitmap,
                        Bitmap.CompressFormat.JPEG
                    )
                params["user_image"] = imageString
                params["image_type"] = "jpg"
            }
        }
        WebService.executeRequest(
            activity,
            params,
            "https://app.example/api/v1/userapi/updateuserprofile?"
        ) { _, result, _ ->
            if (result) {
                reSignIn()
            } else {
                hideProgress()
            }
        }
    }


    /**
     * Once a camera capture has left both a bitmap and a temp path, it is sent to cropping; the
     * crop result arrives in onCropImageResult.
     */
    override fun onCameraImageResult() {
        super.onCameraImageResult()
        filePickerHelper?.let { helper ->
            if (helper.pictureBitmap != null && helper.tempCameraImagePath != null) {
                filePickerHelper?.cropImage(true, null)
            }
        }

    }

    /**
     * Shows the cropped file at once from its temp path, then uploads it.
     */
    override fun onCropImageResult() {
        super.onCropImageResult()
        filePickerHelper?.let { helper ->
            if (helper.pictureBitmap != null && helper.tempCameraImagePath != null) {
                binding.ivProfileImage.setImageURI(Uri.fromFile(File(helper.tempCameraImagePath!!)), null)
                updateProfileImage()
            }
        }

    }

    /**
     * A gallery pick is cropped from its Uri only when the helper also holds a bitmap.
     */
    override fun onStorageImageResult(pictureUri: Uri?) {
        super.onStorageImageResult(pictureUri)
        filePickerHelper?.let { helper ->
            if (helper.pictureBitmap != null && pictureUri != null) {
                filePickerHelper?.cropImage(false, pictureUri)
            }
        }

    }

    companion object {
        fun newInstance(): ProfileFragment {
            val fragment = ProfileFragment()

            return fragment
        }
    }
}
