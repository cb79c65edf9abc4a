/*
 * Runs the screen where the signed-in user changes their display name and profile photo. onCreate
 * binds the views, reads the name, email and phone extras, builds a ProfileViewModel and
 * subscribes to its LiveData results, then asks for the profile. Each outcome arrives through an
 * observer. A loaded profile fills the header and avatar. A saved edit shows a popup, reloads the
 * profile and sets RESULT_OK. An error code 1017 starts a token refresh, and a successful refresh
 * either reloads or resubmits depending on isGetProfile. A failed refresh logs the user out.
 */
package com.talletia.iptvclient.android.idmnc.ui.profile.editprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.ProfileBadge
import com.talletia.iptvclient.android.idmnc.databinding.ActivityEditProfileBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.profile.editpassword.EditPasswordActivity
import com.talletia.iptvclient.android.idmnc.ui.profilephoto.OnProfilePictureChangeListener
import com.talletia.iptvclient.android.idmnc.ui.profilephoto.ProfilePhotoSheetFragment
import id.cyvobex.network.models.legacy.UserProfile
import id.cyvobex.network.repository.LoyaltyRepository
import id.cyvobex.network.repository.ProfileInsuranceRepository
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.util.regex.Pattern

/**
 * Also serves as the retry listener for scenarioView and as the callback the photo sheet reports
 * to, so both flows come back into this class.
 */
class EditProfileActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener,
    OnProfilePictureChangeListener {

    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var binding: ActivityEditProfileBinding

    /**
     * Assigned only in getIntentData. initialize reads name unguarded, and reads phone or email
     * depending on loginLabel; saveProfile reads phone. The launching intent must therefore carry
     * these extras.
     */
    private lateinit var name: String
    private lateinit var email: String
    private lateinit var phone: String

    private lateinit var etName: EditText
    private lateinit var textViewEmail: TextView
    private lateinit var textViewPhone: TextView
    private lateinit var viewGroupEmail: LinearLayout
    private lateinit var viewGroupPhone: LinearLayout

    private lateinit var buttonSave: Button
    private lateinit var buttonChangePassword: Button

    private lateinit var popupMessageView: PopupMessageView
    private lateinit var progressBarSubmit: ProgressBar

    private lateinit var viewModel: ProfileViewModel

    private lateinit var imageUserAvatar: ImageView
    private lateinit var layoutPhoto: ConstraintLayout
    private lateinit var profileBadge: ProfileBadge
    private lateinit var ivCamera: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvEmailProfile: TextView
    private lateinit var tvPhone: TextView

    private lateinit var progressBar: ProgressBar
    private lateinit var layoutChangePhoto: LinearLayout
    private lateinit var layoutChangeName: LinearLayout

    /**
     * Set by setUserAvatar whenever a profile loads, and handed to the photo sheet so it knows
     * whether a photo currently exists.
     */
    private var isUsingPhotoProfile: Boolean = false
    /**
     * True only while a token refresh was started by a failed profile load. onRefreshTokenSuccess
     * reads it and clears it to choose between reloading and resubmitting.
     */
    private var isGetProfile = false

    /**
     * The same keys are used by newIntent to write the extras and by getIntentData to read them.
     * ARG_SAVE_PROFILE_SUCCESS is the result code set on back navigation.
     */
    val ARG_NAME = "NAME"
    val ARG_EMAIL = "EMAIL"
    val ARG_PHONE_NUMBER = "PHONE_NUMBER"
    val ARG_SAVE_PROFILE_SUCCESS = 100

    /**
     * showPopupMessage removes any pending dismissPopup before posting a new one, so only the
     * newest popup's 3000 ms timer can close the view.
     */
    private val handler = Handler()
    private val POPUP_TIMEOUT = 3000L

    private val dismissPopup = Runnable {
        popupMessageView.dismiss(true)
    }

    /**
     * Builds the intent whose three extras getIntentData reads back under the same keys.
     */
    fun newIntent(context: Context?, name: String?, email: String?, phone: String?): Intent {
        val intent = Intent(context, EditProfileActivity::class.java)
        intent.putExtra(EditProfileActivity().ARG_NAME, name)
        intent.putExtra(EditProfileActivity().ARG_EMAIL, email)
        intent.putExtra(EditProfileActivity().ARG_PHONE_NUMBER, phone)
        return intent
    }

    /**
     * Order matters here. initView must assign the views first, getIntentData must set name before
     * initialize uses it, and initialize must create viewModel before the observers below
     * subscribe to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setupToolbar()
        getIntentData()
        initialize()

        onGetProfileSuccess()
        onGetProfileFailed()
        editProfileSuccess()
        editProfileFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()

        // Logs the screen view with both user ids and fixed "Not Found" values for the last two
        // arguments.
        AnalyticsManager.getInstance(this@EditProfileActivity).logEventScreenViewEditProfile(
            userSession.userId,
            userSession.user.id,
            "Not Found",
            "Not Found"
        )

        // Offline start hides the edit sections and shows the full-screen no-internet view.
        // onRetry then reloads the profile.
        if (!this@EditProfileActivity.isNetworkAvailable()) {
            layoutChangeName.visibility = View.GONE
            layoutChangePhoto.visibility = View.GONE
            progressBar.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        } else {
            // The spinner stays visible until getProfileSuccess or getProfileFailed hides it.
            progressBar.visibility = View.VISIBLE
            scenarioView.visibility = View.GONE
            viewModel.getUserProfile(authSession.token)
        }
    }

    /**
     * The action bar title is turned off and the custom text view shows the title instead. Toolbar
     * navigation goes through onBackPressed, so the result code is set the same way as for system
     * back.
     */
    private fun setupToolbar() {
        val toolbar: Toolbar? = findViewById(R.id.default_toolbar)
        binding.toolbar.tvTitleToolbar.text = getString(R.string.edit_profile)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.defaultToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Each field is assigned only when its extra exists, and the !! requires that an existing
     * extra is not null.
     */
    private fun getIntentData() {
        val intent: Intent = intent

        if (intent.hasExtra(ARG_NAME)) {
            name = intent.getStringExtra(ARG_NAME)!!
        }
        if (intent.hasExtra(ARG_EMAIL)) {
            email = intent.getStringExtra(ARG_EMAIL)!!
        }
        if (intent.hasExtra(ARG_PHONE_NUMBER)) {
            phone = intent.getStringExtra(ARG_PHONE_NUMBER)!!
        }
    }

    /**
     * The repositories and the view model all share this activity's language and the session's
     * device id.
     */
    private fun initialize() {
        val eventAttributes: HashMap<String, Any?> = HashMap()
        eventAttributes["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this)).trackEvent("edit_profile_loaded", eventAttributes)

        val loyaltyRepository = LoyaltyRepository(
            this@EditProfileActivity.getLanguage(),
            authSession.deviceId
        )
        val profileInsuranceRepository = ProfileInsuranceRepository(
            this@EditProfileActivity.getLanguage(),
            authSession.deviceId
        )
        viewModel = ProfileViewModel(
            loyaltyRepository,
            profileInsuranceRepository,
            this@EditProfileActivity,
            this@EditProfileActivity.getLanguage(),
            authSession.deviceId
        )
        scenarioView.setOnRetryClickListener(this@EditProfileActivity)
        nowAnalyticsImpl.trackOpenPage("Page Edit Profile")

        if (name.isNotEmpty())
            etName.setText(name)

        // Assigning this array replaces any filters the layout declared. Because filter returns
        // null, every edit is kept exactly as typed.
        etName.filters = arrayOf<InputFilter>(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? = null
        })
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // For the "otp" login the phone row is shown and email is hidden. For "email" the email
        // row is shown only if the address contains "@". Any other label hides both the password
        // button and the phone row, and leaves the email row as the layout sets it.
        if (authSession.loginLabel == "otp") {
            if (phone.isNotEmpty()) {
                textViewPhone.text = phone
                viewGroupPhone.visibility = View.VISIBLE
            }
            viewGroupEmail.visibility = View.GONE
        } else if (authSession.loginLabel == "email") {
            if (email.isNotEmpty() && email.contains("@")) {
                textViewEmail.text = email
                viewGroupEmail.visibility = View.VISIBLE
            }
            viewGroupPhone.visibility = View.GONE
        } else {
            buttonChangePassword.visibility = View.GONE
            viewGroupPhone.visibility = View.GONE
        }

        buttonSave.setOnClickListener {
            saveProfile()
        }

        onChangePasswordClicked()
        onPhotoProfileClicked()
    }

    private fun initView() {
        scenarioView = binding.scenarioView
        viewGroupPhone = binding.lytPhone
        viewGroupEmail = binding.lytEmail
        textViewEmail = binding.tvEmail
        textViewPhone = binding.tvPhoneNumber
        progressBarSubmit = binding.progressBarSubmit
        buttonSave = binding.btnSave
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true) // Add to ignore Evdezo Digital Touchpoint
        etName = binding.editTextNameEditProfile
        buttonChangePassword = binding.btnChangePassword

        imageUserAvatar = binding.imageUserAvatar
        profileBadge = binding.profileBadge
        ivCamera = binding.ivCamera
        tvName = binding.tvName
        tvEmailProfile = binding.tvEmailProfile
        tvPhone = binding.tvPhone

        layoutPhoto = binding.layoutPhoto
        layoutChangePhoto = binding.lytChangeFoto
        layoutChangeName = binding.lytChangeName
        progressBar = binding.progressBar
    }

    /**
     * A tap on the photo opens the sheet to pick, take or remove the profile photo.
     */
    private fun onPhotoProfileClicked() {
        // The sheet gets this activity as its listener and reports the outcome through
        // onProfilePictureChanged.
        layoutPhoto.setOnClickListener {
            val sheetFragment =
                ProfilePhotoSheetFragment.newInstance(isUsingPhotoProfile, this)
            sheetFragment.show(supportFragmentManager, sheetFragment.tag)
        }
    }

    /**
     * Checks run in order: connectivity, then an empty name, then the pattern, which allows only
     * ASCII letters, digits and spaces. For example, "Ana Maria 2" passes but "Ana-Maria" fails on
     * the hyphen. Each failure shows a popup and sends nothing.
     */
    private fun saveProfile() {
        val trimmedName = etName.text.toString().trim()
        val phoneNumber = phone

        if (!this@EditProfileActivity.isNetworkAvailable())
            showPopupNoInternetConnection()
        else if (trimmedName.isEmpty())
            showPopupMessage(PopupType.ERROR, getString(R.string.kolom_nama_harus_diisi))
        else if (!Pattern.compile("^[a-zA-Z0-9 ]+$").matcher(trimmedName).matches())
            showPopupMessage(
                PopupType.ERROR,
                resources.getString(R.string.text_error_popup_name_not_match)
            )
        else {
            // Save stays hidden behind the spinner until a popup is shown, because
            // showPopupMessage calls dismissProgressbar and restores it.
            progressBarSubmit.visibility = View.VISIBLE
            buttonSave.visibility = View.INVISIBLE
            // An empty phone is sent as "-" rather than as an empty string.
            if (phoneNumber.isEmpty())
                viewModel.submitEditProfile(trimmedName, "-", authSession.token)
            else
                viewModel.submitEditProfile(trimmedName, phoneNumber, authSession.token)
        }
    }

    private fun onChangePasswordClicked() {
        buttonChangePassword.setOnClickListener {
            val intent = Intent(this@EditProfileActivity, EditPasswordActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The emitted value is the popup text. The profile is reloaded so the header reflects the new
     * name.
     */
    private fun editProfileSuccess() {
        viewModel.editSuccess.observe(this) {
            scenarioView.visibility = View.GONE
            showPopupMessage(PopupType.PRIMARY, it)
            requestInfoProfile()
            setResult(Activity.RESULT_OK)
        }
    }

    private fun editProfileFailed() {
        viewModel.editFailed.observe(this) {
            val errorCode = it.code
            // The spinner stays up during the refresh. Since isGetProfile is false,
            // onRefreshTokenSuccess then calls saveProfile again with the current field text.
            if (errorCode == 1017) {
                viewModel.refreshToken()
            } else if (it.code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                dismissProgressbar()
                scenarioView.showFullScreenViewServerBusy()
            } else {
                dismissProgressbar()
                analyticsManager.logEventServerBusy(
                    authSession.token,
                    "api/v/profile/edit",
                    it.code
                )
                showPopupMessage(PopupType.ERROR, it.messageClient)
            }
        }
    }

    override fun onRefreshTokenSuccess() {
        // A successful refresh resubmits the profile, or reloads it when the refresh was started
        // by a failed profile load (showPopupFailedEditProfile).
        viewModel.onRefreshSuccess.observe(this) {
            // Clearing the flag first means a later refresh triggered by a save goes to
            // saveProfile.
            if (isGetProfile) {
                isGetProfile = false
                requestInfoProfile()
            } else {
                saveProfile()
            }
        }
    }

    private fun onRefreshTokenFailed() {
        // Any refresh failure, from either a load or a save, ends the session.
        viewModel.onRefreshFailed.observe(this) {
            userLogout()
        }
    }

    override fun onBackPressed() {
        // The last setResult call wins, so leaving through back or the toolbar reports 100 even
        // after an earlier RESULT_OK.
        setResult(ARG_SAVE_PROFILE_SUCCESS)
        super.onBackPressed()
    }

    private fun showPopupNoInternetConnection() {
        showPopupMessage(
            PopupType.ERROR,
            getString(R.string.sambungan_internet_kamu_bermasalah)
        )
    }

    override fun onRetry() {
        // A visible name section means the profile had loaded, so retry resubmits the edit.
        // Otherwise it hides the error view and requests the profile again.
        if (layoutChangeName.visibility == View.VISIBLE) {
            saveProfile()
        } else {
            scenarioView.visibility = View.GONE
            requestInfoProfile()
        }
    }

    private fun dismissProgressbar() {
        // isShown is true only when the bar and all its ancestors are visible.
        if (progressBarSubmit.isShown) progressBarSubmit.visibility = View.INVISIBLE
        buttonSave.visibility = View.VISIBLE
    }

    private fun showPopupMessage(popupType: PopupType, message: String) {
        // Every popup first restores the Save button, so each error or success path that shows one
        // also ends the submit state.
        dismissProgressbar()
        handler.removeCallbacks(dismissPopup)
        when (popupType) {
            PopupType.PRIMARY -> popupMessageView.showPrimaryMessage(message, true)
            PopupType.ERROR -> popupMessageView.showErrorMessage(message, true)
            else -> popupMessageView.showMessage(message, true)
        }
        handler.postDelayed(dismissPopup, POPUP_TIMEOUT)
    }

    /**
     * Used for retries and after successful edits. When online it reveals both edit sections at
     * once, while the spinner stays until a profile observer hides it.
     */
    private fun requestInfoProfile() {
        if (!this@EditProfileActivity.isNetworkAvailable()) {
            progressBar.visibility = View.VISIBLE
            layoutChangePhoto.visibility = View.GONE
            layoutChangeName.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        } else {
            progressBar.visibility = View.VISIBLE
            layoutChangePhoto.visibility = View.VISIBLE
            layoutChangeName.visibility = View.VISIBLE
            viewModel.getUserProfile(authSession.token)
        }
    }

    /**
     * A successful photo change reloads the profile to show the new avatar and marks the result as
     * RESULT_OK. A failure only shows the message.
     */
    override fun onProfilePictureChanged(isSuccess: Boolean, msg: String) {
        if (isSuccess) {
            requestInfoProfile()
            showPopupMessage(PopupType.PRIMARY, msg)
            setResult(Activity.RESULT_OK)
        } else {
            showPopupMessage(PopupType.ERROR, msg)
        }
    }

    private fun onGetProfileSuccess() {
        // The cast selects the LifecycleOwner overload of observe, so updates stop when the
        // activity is destroyed.
        viewModel.getProfileSuccess.observe(this as LifecycleOwner) {
            progressBar.visibility = View.GONE
            layoutChangeName.visibility = View.VISIBLE
            layoutChangePhoto.visibility = View.VISIBLE
            setViewEditProfile(it)
        }
    }

    /**
     * Fills the header from the loaded profile. The name wins if present. Otherwise an "otp" login
     * falls back to the phone number and any other login falls back to an email containing "@".
     */
    private fun setViewEditProfile(userProfile: UserProfile?) {
        progressBarSubmit.visibility = View.GONE
        imageUserAvatar.visibility = View.VISIBLE
        profileBadge.visibility = View.GONE

        val phoneNumber = userProfile?.phoneNumber
        if (userProfile!!.name.isNullOrEmpty()) {
            if (authSession.loginLabel == "otp") {
                if (phoneNumber != null) {
                    // Numbers of two characters or fewer are skipped, and so are numbers not
                    // starting with "62". In those cases tvName keeps whatever it showed before.
                    if (phoneNumber.isNotEmpty() && phoneNumber.length > 2) {
                        val firstTwoDigits = "" + phoneNumber[0] + phoneNumber[1]
                        // Show the number with a leading 0 instead of the 62 country code
                        if (firstTwoDigits == "62") {
                            val substring = StringBuilder(phoneNumber)
                            // Index 1 is deleted before index 0 so the second delete still targets
                            // the right character. For example, "628123" becomes "8123" and is
                            // displayed as "08123".
                            substring.deleteCharAt(1)
                            substring.deleteCharAt(0)
                            tvName.text = "0${substring}"
                            tvName.visibility = View.VISIBLE
                        }
                    }
                }
            } else if (!userProfile.email.isNullOrEmpty()) {
                if (userProfile.email?.contains("@")!!) {
                    tvName.text = userProfile.email
                    tvName.visibility = View.VISIBLE
                } else {
                    tvName.visibility = View.GONE
                }
            }
        } else {
            tvName.text = userProfile.name
            tvName.visibility = View.VISIBLE
        }

        // The field named for email displays the profile id.
        if (userProfile.id?.isNotEmpty()!!) {
            tvEmailProfile.text = userProfile.id
            tvEmailProfile.visibility = View.VISIBLE
        } else {
            tvEmailProfile.visibility = View.GONE
        }

        setUserAvatar(userProfile)
    }

    /**
     * Uses the avatar URL when present. Otherwise it shows a badge built from the name, or from
     * the email when the name is null or empty.
     */
    private fun setUserAvatar(userProfile: UserProfile?) {
        var userName = userProfile!!.name
        if (userName.isNullOrEmpty()) userName = userProfile.email
        if (!userProfile.avatarUrl.isNullOrEmpty()) {
            isUsingPhotoProfile = true
            imageUserAvatar.visibility = View.VISIBLE
            profileBadge.visibility = View.GONE
            val options = RequestOptions().centerCrop().placeholder(R.drawable.user)
            Glide.with(this)
                .asBitmap()
                .load(userProfile.avatarUrl)
                .apply(options)
                .into(object : BitmapImageViewTarget(imageUserAvatar) {
                    // super first sets the square bitmap. It is then replaced by a circular
                    // drawable made from the same bitmap, so the image appears round.
                    override fun setResource(resource: Bitmap?) {
                        super.setResource(resource)
                        val circularBitmapDrawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(resources, resource)
                        circularBitmapDrawable.isCircular = true
                        imageUserAvatar.setImageDrawable(circularBitmapDrawable)
                    }
                })
        } else {
            isUsingPhotoProfile = false
            profileBadge.visibility = View.VISIBLE
            imageUserAvatar.visibility = View.GONE
            profileBadge.setCharText(userName)
        }
    }

    private fun onGetProfileFailed() {
        // Profile-load failures go through showPopupFailedEditProfile with an empty url for the
        // analytics log.
        viewModel.getProfileFailed.observe(this as LifecycleOwner) {
            progressBar.visibility = View.GONE
            showPopupFailedEditProfile(it.messageClient, "", it.code)
        }
    }

    private fun showPopupFailedEditProfile(message: String, url: String, errorCode: Int) {
        // The flag is set before refreshToken so that a successful refresh reloads the profile
        // instead of resubmitting the edit.
        if (errorCode == 1017) {
            isGetProfile = true
            viewModel.refreshToken()
        } else {
            dismissProgressbar()
            analyticsManager.logEventServerBusy(authSession.token, url, errorCode)
            showPopupMessage(PopupType.ERROR, message)
        }
    }

    /**
     * PRIMARY marks success popups and ERROR marks failures. DEFAULT is not passed anywhere in
     * this class.
     */
    private enum class PopupType {
        DEFAULT, PRIMARY, ERROR
    }
}
