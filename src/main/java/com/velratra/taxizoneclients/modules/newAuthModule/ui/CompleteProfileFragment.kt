/*
 * A profile-completion screen that collects name, referral id, city, gender and a profile picture,
 * plus country code, mobile number, email and password when WebService.check("eotpl") is false and
 * no user is logged in. onViewCreated creates the AuthViewModel and configures hints, watchers and
 * dropdowns in initView. It then restores field values in loadAndSaveLocalState, whose watchers
 * copy typed text into the view model so it survives view recreation. Continue runs
 * validateFields, and only on success processCompleteProfile builds a string parameter map and
 * hands it to MainActivity, either to register a new user or to complete the current profile.
 * filePickerHelper's pictureBitmap drives the picture check, the preview and the uploaded image.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.FragmentCompleteProfileBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.City
import com.velratra.taxizoneclients.model.CountryCode
import com.velratra.taxizoneclients.modules.newAuthModule.adapters.CountryCodeAdapter
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity
import com.velratra.taxizoneclients.modules.newAuthModule.ui.baseFragment.BaseViewModelFragment
import com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.MyClickableSpan
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt
import com.velratra.taxizoneclients.utils.showSnackBar
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.MaterialAutoCompleteTextView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompleteProfileFragment : BaseViewModelFragment() {
    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentCompleteProfileBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this), so typed names, referral id, phone,
     * email, gender and country code outlive a recreated view.
     */
    lateinit var viewModel: AuthViewModel
    /**
     * Non-null firstName, lastName, email, phone and profilePicture seed the form; a non-null
     * phone also locks the number fields and selects the phone-based registration endpoint.
     */
    private val args: CompleteProfileFragmentArgs by navArgs()

    /**
     * Holds the city dropdown (tilCity's edit text), not a currency field; validateFields opens
     * its dropdown when no city is chosen.
     */
    private var spCurrency: AutoCompleteTextView? = null
    /**
     * Set either automatically when exactly one city exists or by picking from the dropdown; null
     * makes validateFields fail, and its cityId is sent as city_id.
     */
    private var selectedCity: City? = null
    private lateinit var adapterCities: ArrayAdapter<String>
    private lateinit var adapterGender: ArrayAdapter<String>
    lateinit var spCountryCode: MaterialAutoCompleteTextView
    private lateinit var spGender: MaterialAutoCompleteTextView

    /**
     * Created with an empty list and filled later by the viewModel.countryCodes observer in
     * initView.
     */
    private lateinit var countryCodeAdapter: CountryCodeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentCompleteProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        // initView runs before loadAndSaveLocalState, so adapters and the mobile length filter
        // already exist when restored values are written into the fields.
        initView()

        binding.ivBack.setOnClickListener {
            // Logging out before leaving means the user is no longer logged in after pressing
            // back.
            controller.logout()
            findNavController().navigate(R.id.action_completeProfileFragment_to_mainAuthFragment)
        }

        binding.ivPickProfile.setOnClickListener {
            // With no picker helper the tap does nothing; the result comes back through the
            // onCameraImageResult, onStorageImageResult and onCropImageResult overrides below.
            filePickerHelper?.selectImage()
        }
        binding.ivProfileImage.setOnClickListener {
            filePickerHelper?.selectImage()
        }
        binding.btnContinue.setOnClickListener {
            UtilsKt.hideKeyboard(activity)
            // Read before validation so the trimmed value is the one passed on; an empty value
            // later means no ref_id parameter.
            val refIdValue = binding.tilRefId.editText?.text.toString().trim()
            if (validateFields(it)) {
                processCompleteProfile(refIdValue)
            }
        }

        loadAndSaveLocalState()
        // Same condition as in validateFields and processCompleteProfile; it runs after
        // loadAndSaveLocalState, so it overrides the email visibility set there and shows all
        // credential fields.
        if (!WebService.check("eotpl") && !controller.isUserLoggedIn()) {
            binding.tilCountryCode.isVisible = true
            binding.tilMobileNo.isVisible = true
            binding.tilEmail.isVisible = true
            binding.tilPassword.isVisible = true
            binding.tilConfirmPassword.isVisible = true
        }
    }

    private fun loadAndSaveLocalState() {
        // May be null; every use below checks it before reading names or the image path.
        val user = controller.loggedUser;
        // These watchers are installed before the restoring setText calls below, so restored
        // values are also copied back into the view model; for example, args.firstName "Ana" ends
        // up in viewModel.firstName.
        binding.tilFirstName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.firstName = s.toString()
            }
        })

        binding.tilLastName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.lastName = s.toString()
            }
        })

        binding.tilRefId.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.refId = s.toString()
            }
        })

        binding.tilMobileNo.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.phoneNumber = s.toString()
            }
        })

        binding.tilEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.email = s.toString()
            }
        })

        // Priority is view model, then navigation argument, then logged user; the view model check
        // is only for null, so a field the user cleared to "" stays empty after recreation.
        if (viewModel.firstName != null) {
            binding.tilFirstName.editText?.setText(viewModel.firstName)
        } else if (!Utils.isNullOrEmpty(args.firstName)) {
            binding.tilFirstName.editText?.setText(args.firstName)
        } else if (user != null && !Utils.isNullOrEmpty(user.uFname)) {
            binding.tilFirstName.editText?.setText(user.uFname)
        }

        if (viewModel.lastName != null) {
            binding.tilLastName.editText?.setText(viewModel.lastName)
        } else if (!Utils.isNullOrEmpty(args.lastName)) {
            binding.tilLastName.editText?.setText(args.lastName)
        } else if (user != null && !Utils.isNullOrEmpty(user.uLname)) {
            binding.tilLastName.editText?.setText(user.uLname)
        }

        // The referral id comes only from the view model; when that is null the field is set
        // empty.
        binding.tilRefId.editText?.setText(viewModel.refId)

        // Image priority: an already picked bitmap is shown from the camera temp file if there is
        // one, else from the argument URL; otherwise the logged user's stored path or a download
        // of args.profilePicture is used.
        if (filePickerHelper?.pictureBitmap != null) {
            if (filePickerHelper?.tempCameraImagePath != null) {
                val uri = Uri.fromFile(File(filePickerHelper?.tempCameraImagePath!!))
                binding.ivProfileImage.setImageURI(uri?.toString() ?: "")
            } else {
                binding.ivProfileImage.setImageURI(args.profilePicture)
            }
        } else if (user != null) {
            // When the server has no stored image but an argument URL exists, the picture is
            // downloaded so that it also becomes the bitmap that validation and upload use.
            if (user.isProfileImagePathEmpty() && args.profilePicture != null) {
                requestWebImage()
            } else {
                // Otherwise the stored image path is appended to the image host and loaded
                // directly, which leaves pictureBitmap unset.
                binding.ivProfileImage.setImageURI("https://image.ridehail.example/originals/${user.d_profile_image_path}")
            }
        } else if (args.profilePicture != null) {
            requestWebImage()
        }

        binding.tilEmail.apply {
            // Email shows only when an email argument was passed, unless the credential block in
            // onViewCreated makes it visible afterwards.
            isVisible = args.email != null
            editText?.setText(viewModel.email ?: args.email)
        }
        binding.tilMobileNo.apply {
            // A phone passed in arguments locks the number field, and the country code field below
            // copies that enabled state.
            isEnabled = args.phone == null
            editText?.setText(viewModel.phoneNumber ?: args.phone)
        }
        binding.tilCountryCode.apply {
            isEnabled = binding.tilMobileNo.isEnabled
        }

    }

    /**
     * Downloads args.profilePicture through the Volley ImageLoader at most 256x256 and stores the
     * bitmap in filePickerHelper, so the picture check in validateFields passes and
     * processCompleteProfile uploads it.
     */
    private fun requestWebImage() {
        args.profilePicture?.let {
            val url = it
            WebService.getImageLoader(requireContext())
                .get(url, object : ImageLoader.ImageListener {
                    override fun onErrorResponse(error: VolleyError?) {
                        // On error the URL is shown again only if a bitmap already exists;
                        // otherwise the preview is left as it was.
                        if (filePickerHelper != null && filePickerHelper?.pictureBitmap != null) {
                            binding.ivProfileImage.setImageURI(args.profilePicture)
                        }
                    }

                    override fun onResponse(response: ImageLoader.ImageContainer?, isImmediate: Boolean) {
                        // Volley first calls onResponse immediately with a null bitmap when the
                        // image is not cached, so pictureBitmap stays null until the network
                        // response arrives.
                        filePickerHelper?.pictureBitmap = response?.bitmap
                        if (filePickerHelper?.pictureBitmap != null) {
                            binding.ivProfileImage.setImageURI(args.profilePicture)
                        }
                    }
                }, 256, 256)
        }
    }

    private fun initView() {
        // The same check gates the terms checkbox requirement at the end of validateFields.
        if (WebService.check("")) {
            binding.layoutTermsConditions.isVisible = true
        }
        // Builds one localized sentence from four parts and makes the terms title and the
        // privacy-policy text clickable spans in the theme colour; each opens webPageFragment with
        // a settings value as the page argument and its matching title.
        UtilsKt.customTextView(
            binding.tvTermsConditions, String.format(
                "%s %s %s %s",
                Localizer.getLocalizerString("k_6_s12_terms_and_conditions"),
                Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"),
                Localizer.getLocalizerString("k_2_s4_and"),
                Localizer.getLocalizerString("k_r2_s3_privacy_policy")
            ), arrayOf(
                Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"),
                Localizer.getLocalizerString("k_r2_s3_privacy_policy")
            ),
            arrayOf<MyClickableSpan>(object : MyClickableSpan(true, true, resources.getColor(R.color.theme)) {
                override fun onClick(view: View) {
                    // Navigation happens only while the span reports itself clickable.
                    if (this.isClickable) {
                        this@CompleteProfileFragment.findNavController().navigate(
                            R.id.webPageFragment,
                            WebPageFragmentArgs(
                                this@CompleteProfileFragment.controller.getSettingsValueForKeyEmpty(
                                    ""
                                ),
                                Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")
                            ).toBundle()
                        )
                    }
                }
            }, object : MyClickableSpan(true, true, resources.getColor(R.color.theme)) {
                override fun onClick(view: View) {
                    if (this.isClickable) {
                        this@CompleteProfileFragment.findNavController().navigate(
                            R.id.webPageFragment,
                            WebPageFragmentArgs(
                                this@CompleteProfileFragment.controller.getSettingsValueForKeyEmpty(
                                    "enable_pp"
                                ),
                                Localizer.getLocalizerString("k_r2_s3_privacy_policy")
                            ).toBundle())
                    }
                }
            })
        )

        binding.tilFirstName.hint = Localizer.getLocalizerString("k_1_s2_fname")
        binding.tilLastName.hint = Localizer.getLocalizerString("k_3_s2_lname");
        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilRefId.hint = Localizer.getLocalizerString("k_15_s2_referral_id")
        binding.btnContinue.text = Localizer.getLocalizerString("k_s10_contne");
        binding.tilCity.hint = Localizer.getLocalizerString("k_18_s6_city");
        binding.tilGender.hint = Localizer.getLocalizerString("k_r7_s2_gender");

        binding.tilMobileNo.hint = Localizer.getLocalizerString("k_2_s1_mobile_number_hint");
        binding.tilMobileNo.placeholderText = Localizer.getLocalizerString("");
        binding.tilFirstName.placeholderText = Localizer.getLocalizerString("k_2_s2_fname_hint");
        binding.tilLastName.placeholderText = Localizer.getLocalizerString("k_4_s2_lname_hint");
        binding.tilEmail.placeholderText = Localizer.getLocalizerString("k_6_s3_email_address");
        binding.tilRefId.placeholderText = Localizer.getLocalizerString("k_15_s2_referral_id");

        binding.tilPassword.hint = Localizer.getLocalizerString("k_11_s2_password");
        binding.tilPassword.placeholderText = Localizer.getLocalizerString("k_4_s1_enter_password_hint");
        binding.tilConfirmPassword.hint = Localizer.getLocalizerString("k_13_s2_confirm_password");
        binding.tilConfirmPassword.placeholderText = Localizer.getLocalizerString("k_14_s2_confirm_password_hint");

        // Spaces are stripped as they are typed: "ab c" becomes "abc" with the cursor at 3 and an
        // error shown. The resulting setText fires this watcher again, but the text no longer has
        // spaces, so it stops there.
        binding.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (text.isNotEmpty() && text.contains(" ")) {
                    binding.tilPassword.editText?.error =
                        Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                    binding.tilPassword.editText?.setText(text.replace(" ", ""))
                    binding.tilPassword.editText?.setSelection(text.replace(" ", "").length)
                }
            }
        })

        // Same space stripping for the confirmation field, so the exact comparison in
        // validateFields never sees spaces.
        binding.tilConfirmPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (text.isNotEmpty() && text.contains(" ")) {
                    binding.tilConfirmPassword.editText?.error =
                        Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                    binding.tilConfirmPassword.editText?.setText(text.replace(" ", ""))
                    binding.tilConfirmPassword.editText?.setSelection(text.replace(" ", "").length)
                }
            }
        })

        // Replaces any existing filters with a length cap from the "max_phone_length" constant,
        // defaulting to "12"; toInt throws if the stored value is not numeric.
        binding.tilMobileNo.editText?.filters = arrayOf(
            InputFilter.LengthFilter(
                controller.getConstantsValueForKeyEmpty(
                    "max_phone_length",
                    "12"
                ).toInt()
            )
        )

        binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")
        countryCodeAdapter = CountryCodeAdapter(requireContext(), R.layout.item_country_code, mutableListOf())
        spCountryCode = binding.tilCountryCode.editText as MaterialAutoCompleteTextView
        // Suggestions appear after a single typed character.
        spCountryCode.threshold = 1
        spCountryCode.setAdapter(countryCodeAdapter)
        spCountryCode.setOnItemClickListener { adapterView, view, i, l ->
            val code = countryCodeAdapter.getItemObject(i);
            setSelectedCountryCode(code)
        }

        // Example: with "US +1" selected (length 5), deleting one character gives "US +" (length
        // 4). The first branch clears the text, which fires the watcher again with "" and reaches
        // the second branch: the selection is reset and the dropdown is reopened.
        spCountryCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString();
                // A typed change to an already selected code clears the field
                if (!str.isNullOrEmpty() && !viewModel.countryCodeText.isNullOrEmpty() && str.isNotEmpty() && viewModel.selectedCountryCode != null && viewModel.countryCodeText!!.length != str.length) {
                    viewModel.countryCodeText = null;
                    spCountryCode.setText("", true)
                } else if (str.isEmpty()) {
                    setSelectedCountryCode(null)
                    // Launched on the lifecycle scope so the dropdown opens after the current
                    // text-change callback has finished.
                    lifecycleScope.launch {
                        spCountryCode.showDropDown()
                    }
                } else {
                    // Reached right after setSelectedCountryCode as well, because it sets
                    // countryCodeText to the same text before calling setText, so the lengths
                    // match and the first branch is skipped.
                    viewModel.countryCodeText = str
                }
            }
        })

        // Tied to the view lifecycle, so the adapter is refilled on each new view and never after
        // the view is destroyed.
        viewModel.countryCodes.observe(viewLifecycleOwner) { countryCodes ->
            countryCodeAdapter.setItems(countryCodes)
        }
        lifecycleScope.launch {
            // With no attached activity the code is null, which clears the selection and shows the
            // phone icon.
            val code = if (this@CompleteProfileFragment.activity != null) UtilsKt.setAutoDetectedCountry(this@CompleteProfileFragment.activity as Context,"") else null
            withContext(Dispatchers.Main) {
                setSelectedCountryCode(code)
            }
        }
        // The date of birth cannot be typed; a click or gaining focus opens the date picker
        // instead.
        binding.tilDateOfBirth.editText?.inputType = InputType.TYPE_NULL
        binding.tilDateOfBirth.editText?.keyListener = null
        binding.tilDateOfBirth.editText?.setOnClickListener { getDate() }
        binding.tilDateOfBirth.editText?.setOnFocusChangeListener { _, isTrue ->
            if (isTrue) {
                getDate()
            }
        }

        val list = controller.getCityNames()
        // With a single city the field is hidden and that city is preselected; with an empty list
        // nothing can be picked and validation stops at the city check.
        if (list.size == 1) {
            binding.tilCity.isVisible = false
            selectedCity = controller.getCityFromName(list[0])
        } else {
            binding.tilCity.isVisible = true
        }
        adapterCities = ArrayAdapter<String>(requireContext(), R.layout.list_item_city, list)
        this.spCurrency = binding.tilCity.editText as AutoCompleteTextView
        this.spCurrency?.setAdapter(adapterCities)
        // Maps the picked name back to a City object; names are used as the lookup key.
        this.spCurrency?.setOnItemClickListener { parent, view, position, id ->
            this.selectedCity = controller.getCityFromName(adapterCities.getItem(position))
        }

        // Element 0 of genderArray acts as the default; processCompleteProfile omits u_gender when
        // the selection equals it.
        adapterGender = ArrayAdapter<String>(requireContext(), R.layout.list_item_city, viewModel.genderArray)
        this.spGender = binding.tilGender.editText as MaterialAutoCompleteTextView
        this.spGender.setAdapter(adapterGender)
        this.spGender.setOnItemClickListener { parent, view, position, id ->
           viewModel.selectedGender = adapterGender.getItem(position)
        }
        // Restores the earlier choice or shows the first entry; false stops the dropdown from
        // filtering or opening, and an empty genderArray would make getItem(0) throw.
        this.spGender.setText(if (viewModel.selectedGender == null) adapterGender.getItem(0) else viewModel.selectedGender, false)
    }

    /**
     * For codeStr "in" and code "91" the text becomes "IN +91"; setText with false does not open
     * the dropdown, and the cursor moves to the end. Passing null clears the view model state and
     * the icon but leaves the field text as it is.
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.selectedCountryCode = countryCode
            viewModel.countryCodeText = String.format("%s +%s", countryCode.codeStr.uppercase(Locale.getDefault()), countryCode.code)
            spCountryCode.setText(viewModel.countryCodeText, false)
            spCountryCode.setSelection(spCountryCode.text.toString().length)
            this.spCountryCode.clearFocus();
            binding.tilCountryCode.setStartIconDrawable(countryCode.iconResId)
        } else {
            viewModel.countryCodeText = null
            viewModel.selectedCountryCode = null
            binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
        }
    }

    /**
     * Credential fields are added only under the same condition as validation, and empty values
     * are left out. The map is then either sent for registration or passed to completeProfile.
     */
    private fun processCompleteProfile(refIdValue: String) {
        val params: HashMap<String, String> = HashMap<String, String>()
        if (!WebService.check("eotpl") && !controller.isUserLoggedIn()) {
            val password = binding.tilPassword.editText?.text.toString()
            // Email is lowercased in the default locale, matching the form that validateFields
            // checks.
            val primaryEmail = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
            // The mobile number goes through the same two Utils normalisations as in
            // validateFields, so the sent value is the one that was checked.
            val primaryMobile = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))
            if (primaryEmail.isNotEmpty()) {
                params["u_email"] = primaryEmail
            }
            if (primaryMobile.isNotEmpty()) {
                params["u_phone"] = primaryMobile
            }
            if (viewModel.selectedCountryCode != null) {
                params["c_code"] = viewModel.selectedCountryCode!!.code
                params["iso_code"] = viewModel.selectedCountryCode!!.codeStr
            }
            if (password.isNotEmpty()) {
                params["u_password"] = password
                // The flag is sent only together with a non-empty password.
                params["is_password_required"] = "1"
            }
        }
        params["u_fname"] = binding.tilFirstName.editText?.text.toString()
        params["u_lname"] = binding.tilLastName.editText?.text.toString()
        val gender = Utils.getGenderValueFromLocalizedText(viewModel.selectedGender)
        // Gender is sent only when a non-empty choice differs from the default first entry.
        if (viewModel.selectedGender != null && viewModel.selectedGender?.isNotEmpty() == true && viewModel.genderArray[0] != viewModel.selectedGender) {
            params["u_gender"] = gender
        }
        if (selectedCity != null) {
            params["city_id"] = selectedCity!!.cityId
        }

        // Device type and token are added only when a saved token exists.
        val token = Controller.getSaveDiceToken()
        if (token != null) {
            params["u_device_type"] = "Android"
            params["u_device_token"] = token
        }
        if (refIdValue.isNotEmpty()) {
            params["ref_id"] = refIdValue
        }

        val bitmap: Bitmap? = filePickerHelper?.pictureBitmap;
        if (bitmap != null) {
            // The picked or downloaded bitmap is sent as a Base64 JPEG string with image_type
            // "jpg".
            val pictData = Utils.getEncoded64ImageStringFromBitmap(bitmap, Bitmap.CompressFormat.JPEG)
            params["user_image"] = pictData;
            params["image_type"] = "jpg";
        }

        // Example value: brand, product and model joined by single spaces.
        params["dev_type"] = "${Build.BRAND} ${Build.PRODUCT} ${Build.MODEL}"
        params[""] = "" + Build.VERSION.SDK_INT;
        params[""] = "2.1.3";
        params["is_return_details"] = "1"

        // If the activity is not a MainActivity, neither call runs and nothing is sent.
        if (!WebService.check("eotpl") && !controller.isUserLoggedIn()) {
            ((activity as? MainActivity))?.let {
                // A phone passed in arguments selects the phone-registration endpoint instead of
                // the standard one.
                val webUrl = if (args.phone == null) {
                    "https://app.ridehail.example/api/v1/userapi/registration?"
                } else {
                    "https://app.ridehail.example/api/v1/userapi/phregistration?"
                }
                // On success the callback navigates home through the current activity, if it is
                // still a MainActivity.
                it.registerUser(params, {
                    (this@CompleteProfileFragment.activity as? MainActivity)?.navigateToHomePage();
                }, webUrl);
            }
        } else {
            (activity as? MainActivity)?.completeProfile(params)
        }
    }

    /**
     * Checks in a fixed order (picture, first name, last name, city, credentials, terms) and stops
     * at the first failure, showing a snackbar and usually focusing the field.
     */
    private fun validateFields(view: View): Boolean {
        val firstName = binding.tilFirstName.editText?.text.toString().trim()
        val lastName = binding.tilLastName.editText?.text.toString().trim()

        val user = controller.loggedUser
        // With no logged user the stored path counts as empty, so a picked or downloaded bitmap is
        // required.
        val imagePathEmpty: Boolean = user?.isProfileImagePathEmpty() ?: true
        val notLoggedViaTwend = !WebService.check("eotpl") && !controller.isUserLoggedIn()

        if (filePickerHelper?.pictureBitmap == null && imagePathEmpty) {
            showSnackBar(view, Localizer.getLocalizerString("k_18_s2_plz_add_profile_picture"))
            return false
        } else if (firstName.isEmpty()) {
            binding.tilFirstName.requestFocus()
            showSnackBar(view, Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"))
            return false
        } else if (lastName.isEmpty()) {
            binding.tilLastName.requestFocus()
            showSnackBar(view, Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"))
            return false
        } else if (selectedCity == null) {
            binding.tilCity.requestFocus()
            this.spCurrency?.showDropDown()
            showSnackBar(view, Localizer.getLocalizerString("k_16_s7_please_select_city"))
            return false
        } else if (notLoggedViaTwend) {
            val password = binding.tilPassword.editText?.text.toString()
            val confirmPassword = binding.tilConfirmPassword.editText?.text.toString()
            val primaryEmail = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
            val primaryMobile = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString()))

            // A country code must be chosen before the number itself is checked.
            if (viewModel.selectedCountryCode == null) {
                showSnackBar(binding.btnContinue, Localizer.getLocalizerString(""))
                return false
            }
            // The normalised number must have a length between the min and max constants (defaults
            // 8 and 12) and contain only digits; for example, "98765" fails because 5 < 8.
            if (primaryMobile.length < controller.getConstantsValueForKeyEmpty("min_phone_length", "8").toInt() || primaryMobile.length > controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt() || !Pattern.compile("\\d+").matcher(primaryMobile).matches()) {
                showSnackBar(binding.btnContinue, Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"))
                binding.tilMobileNo.editText?.requestFocus()
                return false;
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(primaryEmail).matches()) {
                showSnackBar(binding.btnContinue, Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"))
                binding.tilEmail.editText?.requestFocus()
                return false
            } else if (password.trim { it <= ' ' }.length < controller.getConstantsValueForKey("min_password_length").toInt()) {
                showSnackBar(binding.btnContinue, String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), controller.getConstantsValueForKey("min_password_length").toInt()))
                binding.tilPassword.editText?.requestFocus()
                return false
            } else if (confirmPassword.trim { it <= ' ' }.length < controller.getConstantsValueForKey("min_password_length").toInt()) {
                showSnackBar(binding.btnContinue, Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"))
                binding.tilConfirmPassword.editText?.requestFocus()
                return false
            } else if (password != confirmPassword) {
                showSnackBar(binding.btnContinue, Localizer.getLocalizerString("k_25_s2_password_not_match"))
                binding.tilConfirmPassword.editText?.requestFocus()
                return false
            }
        }

        if (WebService.check("")) {
            // Required only when the terms block was shown by initView.
            if (!binding.cbTermsConditions.isChecked) {
                showSnackBar(view, Localizer.getLocalizerString("k_6_s12_please_terms_and_conditions"))
                return false;
            }
        }

        return true
    }

    /**
     * Opens the picker at the date already in the field, parsed as dd/MM/yyyy; if parsing fails
     * the exception is ignored and the picker opens at the current date.
     */
    private fun getDate() {
        val dobStr = binding.tilDateOfBirth.editText?.text.toString()
        val cal: Calendar = Calendar.getInstance(Locale.getDefault())
        var date: Date? = null
        val dateFormatter: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        if (dobStr.isNotEmpty()) {
            try {
                date = dateFormatter.parse(dobStr)
            } catch (e: Exception) {
            }
            if (date != null) {
                cal.setTime(date);
            }
        }

        // The calendar range ends at the current time.
        val constraints = CalendarConstraints.Builder()
            .setOpenAt(cal.timeInMillis)
            .setEnd(Calendar.getInstance().timeInMillis)
            .build();
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(Localizer.getLocalizerString("Select date of birth"))
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setCalendarConstraints(constraints)
            .build();
        datePicker.show(childFragmentManager, "datePicker");
        // Added after show, but it still fires because it is only invoked on confirmation; the
        // chosen millis are written back in the same dd/MM/yyyy format that is parsed above.
        datePicker.addOnPositiveButtonClickListener {
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val actualDate = sdf.format(it)
            binding.tilDateOfBirth.editText?.setText(actualDate)
        }
    }

    /**
     * A camera capture is sent on to cropping only when both a bitmap and its temp file path
     * exist.
     */
    override fun onCameraImageResult() {
        super.onCameraImageResult()
        if (filePickerHelper?.pictureBitmap != null && filePickerHelper?.tempCameraImagePath != null) {
            filePickerHelper?.cropImage(true, null)
        }
    }

    /**
     * After cropping, the preview is loaded from the temp file path.
     */
    override fun onCropImageResult() {
        super.onCropImageResult()
        if (filePickerHelper?.pictureBitmap != null && filePickerHelper?.tempCameraImagePath != null) {
            binding.ivProfileImage.setImageURI(Uri.fromFile(File(filePickerHelper?.tempCameraImagePath!!)), null)
        }
     }

    /**
     * A gallery pick is cropped from its content URI, passing false where the camera path passes
     * true.
     */
    override fun onStorageImageResult(pictureUri: Uri?) {
        super.onStorageImageResult(pictureUri)
        if (filePickerHelper?.pictureBitmap != null && pictureUri != null) {
            filePickerHelper?.cropImage(false, pictureUri)
        }
    }
}
