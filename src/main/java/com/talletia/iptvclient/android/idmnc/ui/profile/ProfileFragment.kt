/*
 * Shows the signed-in user's profile screen and sends each menu tap to another activity, logging
 * an analytics event for the taps it tracks. onViewCreated binds the views, builds
 * ProfileViewModel, attaches the click listeners and the LiveData observers, and then asks for the
 * profile if the network is up; if not, it shows a full-page no-internet view. A loaded profile
 * fills the name, id and avatar or initials badge. A failure with code 1017 asks the view model to
 * refresh the token, and that refresh either requests the profile again or logs the user out.
 * Popups share one handler and one dismiss Runnable, so each new popup cancels the pending timeout
 * of the previous one.
 */
package com.talletia.iptvclient.android.idmnc.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.ProfileBadge
import com.talletia.iptvclient.android.idmnc.databinding.FragmentProfileBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import com.talletia.iptvclient.android.idmnc.ui.profile.editprofile.EditProfileActivity
import com.talletia.iptvclient.android.idmnc.ui.profile.editprofile.ProfileViewModel
import com.talletia.iptvclient.android.idmnc.ui.profilephoto.OnProfilePictureChangeListener
import com.talletia.iptvclient.android.idmnc.ui.profilephoto.ProfilePhotoSheetFragment
import com.talletia.iptvclient.android.idmnc.ui.qrcode.QrCodeActivity
import com.talletia.iptvclient.android.idmnc.ui.settings.SettingActivity
import com.talletia.iptvclient.android.idmnc.ui.support.SupportActivity
import id.cyvobex.network.models.legacy.UserProfile
import id.cyvobex.network.repository.LoyaltyRepository
import id.cyvobex.network.repository.ProfileInsuranceRepository

class ProfileFragment : BaseFragment(), NegativeScenarioView.OnRetryClickListener,
    OnProfilePictureChangeListener {
    /**
     * Holds the binding only between onCreateView and onDestroyView, so the binding getter throws
     * if it is read outside that window.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!
    /**
     * Set by setUserAvatar and passed to the photo sheet, so the sheet knows whether the user
     * currently has an uploaded photo.
     */
    private var isUsingPhotoProfile = false
    /**
     * Assigned in initialize; every observer registration reads it, so initialize must run before
     * those calls in onViewCreated.
     */
    private lateinit var
            viewModel: ProfileViewModel

    /**
     * These references are filled from the current binding in initView and are read by the
     * listeners and observers below.
     */
    private lateinit var imgQrCOde: ImageView
    private lateinit var layoutPayTv: LinearLayout
    private lateinit var layoutProfile: LinearLayout
    private lateinit var layoutMyPackage: LinearLayout
    private lateinit var layoutSetting: LinearLayout
    private lateinit var layoutSupport: LinearLayout
    private lateinit var progressBarEditProfile: ProgressBar
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var viewGroupEditProfile: LinearLayout
    private lateinit var profileBadge: ProfileBadge
    private lateinit var imageUserAvatar: ImageView
    private lateinit var tvVersion: TextView
    private lateinit var tvEmail: AppCompatTextView
    private lateinit var textUserNameEditProfile: AppCompatTextView
    private lateinit var tvPhone: AppCompatTextView
    private lateinit var scenarioView: NegativeScenarioView


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * it runs dismissPopup there.
     */
    private val handler = Handler()
    /**
     * Delay in milliseconds before a shown popup is dismissed.
     */
    private val POPUP_TIMEOUT = 3000L // 3 secs
    /**
     * A single Runnable instance is kept so that removeCallbacks in showPopupMessage can cancel
     * the dismissal that is already queued.
     */
    private val dismissPopup = Runnable {
        popupMessageView.dismiss(false)
    }
    /**
     * Selects which PopupMessageView style showPopupMessage uses.
     */
    private enum class PopupType {
        DEFAULT,
        PRIMARY,
        ERROR
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The order matters: initView fills the lateinit views and initialize creates viewModel, and
     * every later call needs both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initialize()
        setAppVersion()
        onPhotoProfileClicked()
        onQrCodeClicked()
        onLayoutPayTvClicked()
        onLayoutMyPackageClicked()
        onLayoutSettingClicked()
        onLayoutSupportClicked()
        onGetProfileSuccess()
        onGetProfileFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()

        val isConnectedInternet = mContext.isNetworkAvailable()
        if (!isConnectedInternet) {
            imageUserAvatar.visibility = View.GONE
            profileBadge.visibility = View.GONE
            progressBarEditProfile.visibility = View.GONE
            viewGroupEditProfile.visibility = View.GONE
            this.showFullPageInternetConnection()
        } else {
            progressBarEditProfile.visibility = View.VISIBLE
            // The content group stays hidden until the profile observer makes it visible, so only
            // the spinner shows while loading.
            viewGroupEditProfile.visibility = View.GONE
            val token = authSession.token
            this.viewModel.getUserProfile(token)
        }
    }

    private fun initView() {
        // The popup view is tagged so evdezo ignores it.
        popupMessageView = binding.popupMessageView.apply {
            setTag(R.id.evdezo_ignore_view, true)
        }

        scenarioView = binding.scenarioView
        imageUserAvatar = binding.imageUserAvatar
        profileBadge = binding.profileBadge
        viewGroupEditProfile = binding.viewGroupEditProfile
        textUserNameEditProfile = binding.tvName
        progressBarEditProfile = binding.progressBarEditProfile
        imgQrCOde = binding.imageIconBarcode
        layoutMyPackage = binding.linearActionPackage
        layoutPayTv = binding.linearActionPaytv
        layoutProfile = binding.linearActionProfile
        layoutSupport = binding.linearActionSupport
        layoutSetting = binding.linearActionSetting
        tvEmail = binding.tvEmail
        tvPhone = binding.tvPhone
        tvVersion = binding.tvVersion
    }


    /**
     * Both repositories and the view model get the same language and device id, and this fragment
     * handles retry taps on the scenario view.
     */
    private fun initialize() {
        val edProfileRepo = LoyaltyRepository(mContext.getLanguage(), authSession.deviceId)
        val edProfileInsuranceRepo = ProfileInsuranceRepository(mContext.getLanguage(),authSession.deviceId)
        viewModel = ProfileViewModel(edProfileRepo,edProfileInsuranceRepo, mContext, mContext.getLanguage(),authSession.deviceId)
        binding.scenarioView.setOnRetryClickListener(this)
        nowAnalyticsImpl.trackOpenPage("Page Edit Profile")
    }

    private fun setAppVersion() {
        tvVersion.text = resources.getString(R.string.text_version) + " : 6.33.3"
    }

    /**
     * The sheet gets this fragment as its listener, and its upload result comes back through
     * onProfilePictureChanged.
     */
    private fun onPhotoProfileClicked() {
        binding.layoutPhoto.setOnClickListener {
            val photoSheetFragment =
                ProfilePhotoSheetFragment.newInstance(
                    isUsingPhotoProfile,
                    this
                )
            photoSheetFragment.show(mActivity.supportFragmentManager, photoSheetFragment.tag)
        }
    }

    private fun onQrCodeClicked() {
        imgQrCOde.setOnClickListener {

            startActivity(
                Intent(
                    mActivity, QrCodeActivity::class.java
                )
            )
        }
    }

    private fun onLayoutPayTvClicked() {
        layoutPayTv.setOnClickListener {
            // Pay TV taps log a connect-click event and then a subscribe event before opening
            // PayTvActivity.
            val category_name = "my account"
            val type_name = "click_tv_subscribe"
            val loyalty_flow_name = "-"
            // Fields with no value here are sent as "-".
            var ptvBundle = Bundle()
            ptvBundle.putString("user_id",userSession.userId)
            ptvBundle.putString("customer_id", "-")
            ptvBundle.putString("type", "-")
            ptvBundle.putString("genre", "-")
            ptvBundle.putString("subcategory", "-")

            analyticsManager.logEventConnectClick(userSession.userId)
            analyticsManager.logEventClickTvSubscribe(category_name, type_name, loyalty_flow_name,ptvBundle, "click account tv langganan")
            startActivity(
                Intent(
                    mActivity, PayTvActivity::class.java
                )
            )
        }
    }

    private fun onLayoutMyPackageClicked() {
        layoutMyPackage.setOnClickListener {
            val category_name = "my account"
            val type_name = "click"
            val loyalty_flow_name = "click"
            // The real customer id is sent only when pay TV is connected; otherwise "-" is sent.
            val customer_id =
                if (authSession.isPayTvConnected()) authSession.customerId else "-"
            analyticsManager.logEventClickPackage(category_name, type_name, authSession.userType, userSession.userId, customer_id, loyalty_flow_name)
            startActivity(
                Intent(
                    mActivity, PackageActivity::class.java
                )
            )
        }
    }

    private fun onLayoutSettingClicked() {
        layoutSetting.setOnClickListener {
            val category_name = "my account"
            val type_name = "click_setting"
            val loyalty_flow_name = "-"
            var ptvBundle = Bundle()
            ptvBundle.putString("user_id",userSession.userId)
            ptvBundle.putString("customer_id", "-")
            ptvBundle.putString("type", "-")
            ptvBundle.putString("genre", "-")
            ptvBundle.putString("subcategory", "-")
            analyticsManager.logEventClickSetting(category_name, type_name, loyalty_flow_name,ptvBundle, category_name)
            startActivity(
                Intent(
                    mActivity, SettingActivity::class.java
                )
            )
        }
    }

    private fun onLayoutSupportClicked() {
        layoutSupport.setOnClickListener {
            val category_name = "my account"
            val type_name = "click_help"
            val loyalty_flow_name = "-"
            var ptvBundle = Bundle()
            ptvBundle.putString("user_id",userSession.userId)
            ptvBundle.putString("customer_id", "-")
            ptvBundle.putString("type", "-")
            ptvBundle.putString("genre", "-")
            ptvBundle.putString("subcategory", "-")
            analyticsManager.logEventClickHelp(category_name, type_name, loyalty_flow_name,ptvBundle, "click account help")
            startActivity(
                Intent(
                    mActivity, SupportActivity::class.java
                )
            )
        }
    }

    /**
     * Does the same as the online branch of onViewCreated, except that it leaves
     * viewGroupEditProfile visible, so old content stays on screen under the spinner.
     */
    private fun requestInfoProfile() {
        val isConnectedInternet = mContext.isNetworkAvailable()
        if (!isConnectedInternet) {
            imageUserAvatar.visibility = View.GONE
            profileBadge.visibility = View.GONE
            progressBarEditProfile.visibility = View.GONE
            viewGroupEditProfile.visibility = View.GONE
            this.showFullPageInternetConnection()
        } else {
            progressBarEditProfile.visibility = View.VISIBLE
            val token = authSession.token
            this.viewModel.getUserProfile(token)
        }
    }


    /**
     * On success it reloads the profile so the new avatar appears, shows a primary popup and marks
     * the host activity's result as OK; on failure it only shows an error popup.
     */
    override fun onProfilePictureChanged(isSuccess: Boolean, msg: String) {
        if (isSuccess) {
            requestInfoProfile()
            showPopupMessage(PopupType.PRIMARY, msg)
            activity?.let {
                it.setResult(Activity.RESULT_OK)
            }
        } else {
            showPopupMessage(PopupType.ERROR, msg)
        }
    }


    private fun onGetProfileSuccess() {
        // The observer is bound to the view's lifecycle, so it is removed when the view is destroyed.
        viewModel.getProfileSuccess.observe(viewLifecycleOwner, { userProfile -> setViewEditProfile(userProfile) })

    }

    /**
     * Hides the spinner, avatar and badge, shows the content group, then picks the text for the
     * name line. A non-empty name is used as is. With an empty name, otp logins show the phone
     * number, and the email is shown only if it contains "@".
     */
    private fun setViewEditProfile( userProfile: UserProfile?) {
        progressBarEditProfile.visibility = View.GONE
        imageUserAvatar.visibility = View.GONE
        profileBadge.visibility = View.GONE
        viewGroupEditProfile.visibility = View.VISIBLE
        // This is a var because the otp branch rewrites it. The click listener below captures it,
        // so analytics and EditProfileActivity get the rewritten value.
        var phoneNumber = userProfile?.phoneNumber
        if (userProfile!!.name.isNullOrEmpty()) {
            if (authSession.loginLabel == "otp") {
                // Only numbers of three or more characters that start with "62" are rewritten; any
                // other number leaves the name text unchanged.
                if (phoneNumber != null && phoneNumber.length > 0 && phoneNumber.length > 2) {
                    val number = phoneNumber[0].toString() + phoneNumber[1].toString()
                    if (number == "62") {
                        // Index 1 is deleted before index 0 so the first delete does not shift the
                        // second. For example, "6281234" becomes "81234", is kept in phoneNumber,
                        // and is displayed as "081234".
                        val phoneClone = StringBuilder(userProfile.phoneNumber)
                        phoneClone.deleteCharAt(1)
                        phoneClone.deleteCharAt(0)
                        phoneNumber = phoneClone.toString()
                        textUserNameEditProfile.text = "0$phoneNumber"
                        textUserNameEditProfile.visibility = View.VISIBLE
                    }
                }
            } else {
                // An empty email leaves the name text and its visibility as they were before.
                if (userProfile.email!!.length > 0) {
                    if (userProfile.email.toString().contains("@")) {
                        textUserNameEditProfile.text = userProfile.email.toString()
                        textUserNameEditProfile.visibility = View.VISIBLE
                    } else {
                        textUserNameEditProfile.visibility = View.GONE
                    }
                }
            }
        } else {
            textUserNameEditProfile.text = userProfile.name.toString()
            textUserNameEditProfile.visibility = View.VISIBLE
        }

        // tvEmail shows the profile id, and it is hidden when the id is empty.
        if(userProfile.id!!.length > 0){
            tvEmail.text = userProfile.id!!
            tvEmail.visibility = View.VISIBLE
        } else {
            tvEmail.visibility = View.GONE
        }

        // The listener is set again on every load, so each tap uses the latest userProfile and
        // phoneNumber.
        layoutProfile.setOnClickListener {
            val category_name = "my account"
            val type_name = "click profile"
            val loyalty_flow_name = "click profile"
            val customer_id =
                if (authSession.isPayTvConnected()) authSession.customerId else "-"
            analyticsManager.logEventClickProfile(category_name, type_name, authSession.userType, userSession.userId, customer_id, phoneNumber, userProfile.email, loyalty_flow_name)
            // EditProfileActivity is constructed here only to call newIntent and to read
            // ARG_SAVE_PROFILE_SUCCESS as the request code.
            startActivityForResult(
                EditProfileActivity().newIntent(context, userProfile.name, userProfile.email, phoneNumber),
                EditProfileActivity().ARG_SAVE_PROFILE_SUCCESS
            )
        }

        setUserAvatar(userProfile)
    }


    private fun setUserAvatar(userProfile: UserProfile?) {
        // A null or empty name falls back to the email for the badge initials.
        val stringName = if (!userProfile!!.name.isNullOrEmpty()) userProfile.name else userProfile.email
        val avatarUrl = userProfile.avatarUrl
        // A null or empty avatarUrl shows the initials badge instead of the photo.
        if (!avatarUrl.isNullOrEmpty()) {
            // Setting the flag here keeps the photo sheet in step with what is shown on screen.
            isUsingPhotoProfile = true
            imageUserAvatar.visibility = View.VISIBLE
            profileBadge.visibility = View.GONE
            val requestOptions =
                RequestOptions().centerCrop().placeholder(R.drawable.user)
            // Glide.with(this) ties the request to the fragment's lifecycle. The image is loaded
            // as a Bitmap so it can be wrapped in a circular drawable.
            Glide.with(this).asBitmap().load(avatarUrl).apply(requestOptions)
                .into(object : BitmapImageViewTarget(imageUserAvatar) {
                    // The super call first sets the square bitmap, and then it is replaced by a
                    // circular RoundedBitmapDrawable built from the same bitmap.
                    override fun setResource(resource: Bitmap?) {
                        super.setResource(resource)
                        val circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(resources, resource)
                        circularBitmapDrawable.isCircular = true
                        imageUserAvatar.setImageDrawable(circularBitmapDrawable)
                    }
                })
        } else {
            isUsingPhotoProfile = false
            profileBadge.visibility = View.VISIBLE
            // The badge gets the name, or the email when the name is empty.
            profileBadge.setCharText(stringName)
        }
    }

    /**
     * Clears the spinner and content, then shows the no-internet state, whose retry button calls
     * onRetry.
     */
    private fun showFullPageInternetConnection() {
        dismissProgressbar()

        viewGroupEditProfile.visibility = View.GONE
        scenarioView.showFullScreenViewNoInternet()

    }

    // Get profile failed
    private fun onGetProfileFailed() {
        // Failure statuses are passed on with an empty url, which is then sent to the server-busy
        // analytics event.
        viewModel.getProfileFailed.observe(viewLifecycleOwner, { status ->
            this.showPopupFailedEditProfile(status.getMessageClient(), "", status.getCode())
        })

    }

    /**
     * Code 1017 starts a token refresh and keeps the spinner running, because the refresh
     * observers decide what happens next. Any other code logs a server-busy event and shows the
     * message as an error popup.
     */
    private fun showPopupFailedEditProfile(message: String,url: String, errorCode:Int) {
        if (errorCode == 1017) {
            viewModel.refreshToken()
        } else {
            dismissProgressbar()

            analyticsManager.logEventServerBusy(
                authSession.token,
                url,
                errorCode
            )

            showPopupMessage(PopupType.ERROR, message)
        }
    }


    //Request Data Again
    override fun onRetry() {
        // The scenario view is hidden first; requestInfoProfile shows it again if the device is
        // still offline.
        scenarioView.visibility = View.GONE
        requestInfoProfile()
    }

    private fun dismissProgressbar() {
        // isShown is false when any ancestor is hidden or the bar is detached, and in that case
        // the bar's own visibility is left unchanged.
        if (progressBarEditProfile.isShown) {
            progressBarEditProfile.visibility = View.GONE
        }
    }

    /**
     * Every popup also clears the spinner, since popups follow the end of a request.
     */
    private fun showPopupMessage(popupType: PopupType, message: String) {
        dismissProgressbar()
        // The pending dismissal is cancelled first, so each message gets the full timeout. For
        // example, a second popup at 2 s stays up until 5 s instead of closing at 3 s.
        handler.removeCallbacks(dismissPopup)
        when (popupType) {
            PopupType.PRIMARY -> popupMessageView.showPrimaryMessage(
                message,
                true
            )
            PopupType.ERROR -> popupMessageView.showErrorMessage(
                message,
                true
            )
            PopupType.DEFAULT -> popupMessageView.showMessage(message, true)
        }
        handler.postDelayed(dismissPopup, POPUP_TIMEOUT)
    }

    /**
     * Reloads without showing the spinner, so the current content stays put until the success
     * observer replaces it.
     */
    private fun getDataWithoutProgress() {
        val isConnectedInternet = mContext.isNetworkAvailable()
        if (!isConnectedInternet) {
            imageUserAvatar.visibility = View.GONE
            profileBadge.visibility = View.GONE
            progressBarEditProfile.visibility = View.GONE
            viewGroupEditProfile.visibility = View.GONE
            this.showFullPageInternetConnection()
        } else {
            scenarioView.visibility = View.GONE

            val token = authSession.token
            this.viewModel.getUserProfile(token)
        }
    }

     override fun onRefreshTokenSuccess() {
        // After a successful refresh the profile is requested again with the spinner, using the
        // token then held by authSession.
        viewModel.onRefreshSuccess.observe(viewLifecycleOwner, Observer{requestInfoProfile()} )
    }

    private fun onRefreshTokenFailed() {
        // A failed refresh logs the user out through the base fragment.
        viewModel.onRefreshFailed.observe(viewLifecycleOwner, Observer{userLogout()} )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is compared with ARG_SAVE_PROFILE_SUCCESS; on a match the profile
        // reloads without the spinner.
        if(resultCode==EditProfileActivity().ARG_SAVE_PROFILE_SUCCESS){
            getDataWithoutProgress()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When a hide/show transaction brings the fragment back into view, it reloads the profile
        // quietly.
        if (!hidden) {
            getDataWithoutProgress()
        }
    }

}
