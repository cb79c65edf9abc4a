/*
 * Drives the "my account" screen. It binds the layout and builds two view models. In onViewCreated
 * it registers LiveData observers and click listeners. It fetches the user type once when the view
 * is created, and requests profile, insurance, certificate and quiz data on every onResume.
 * Responses come back through the observers, which switch between a logged-in layout, a visitor
 * layout and a full-screen no-internet view, and fill in the package period, avatar, referral and
 * quiz campaign sections. When a token has expired, the handler calls viewModel.refreshToken, and
 * the isUserType flag set just before decides what gets reloaded once the refresh succeeds.
 */
package com.talletia.iptvclient.android.idmnc.ui.more

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.refersheet.ReferSheetFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.syncsubscriptiondialog.SyncSubscriptionDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.AuthToolbarBinding
import com.talletia.iptvclient.android.idmnc.databinding.FragmentMoreBinding
import com.talletia.iptvclient.android.idmnc.databinding.MoreToolbarBinding
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.hideKeyboard
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.ebook.EbookFragment
import com.talletia.iptvclient.android.idmnc.ui.home.content.HomeContentViewModel
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.RestoredPurchaseEvents
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.mylist.MyListActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.UpgradeSubscriptionActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import com.talletia.iptvclient.android.idmnc.ui.profile.editprofile.EditProfileActivity
import com.talletia.iptvclient.android.idmnc.ui.profile.editprofile.ProfileViewModel
import com.talletia.iptvclient.android.idmnc.ui.qrcode.QrCodeActivity
import com.talletia.iptvclient.android.idmnc.ui.settings.SettingActivity
import com.talletia.iptvclient.android.idmnc.ui.support.SupportActivity
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity
import com.talletia.iptvclient.android.idmnc.utils.DateUtils
import dagger.hilt.android.AndroidEntryPoint
import id.cyvobex.network.models.legacy.UserProfile
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.repository.LoyaltyRepository
import id.cyvobex.network.repository.ProfileInsuranceRepository
import id.cyvobex.network.repository.UserTypeRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference

/**
 * Implements the retry callback of NegativeScenarioView, the pull-to-refresh callback and the
 * refer sheet share listener; showBottomSheet passes this fragment to ReferSheetFragment as that
 * listener.
 */
@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment(), NegativeScenarioView.OnRetryClickListener,
    SwipeRefreshLayout.OnRefreshListener, ReferSheetFragment.OnReferSheetShareListener {

    /**
     * Nullable backing field for the view binding. onCreateView sets it and onDestroyView clears
     * it, so the fragment does not hold the destroyed view hierarchy between those calls.
     */
    private var _binding: FragmentMoreBinding? = null
    /**
     * Valid only while _binding is set, between onCreateView and onDestroyView. Access outside that
     * window throws.
     */
    private val binding get() = _binding!!

    /**
     * Built directly in initialize with its repositories, not obtained from a ViewModel provider,
     * so every onViewCreated creates a new instance. It serves profile, insurance, certificate,
     * promo redemption and token refresh requests.
     */
    private lateinit var viewModel: ProfileViewModel
    /**
     * Also built directly in initialize; serves the user type and quiz homepage requests and their
     * success and failure LiveData.
     */
    private lateinit var userTypeViewModel: UserTypeViewModel

    /**
     * The view fields from here down are assigned from binding in initView, which has to run
     * before any other setup step in onViewCreated touches them.
     */
    private lateinit var defaultToolbar: MoreToolbarBinding
    private lateinit var authToolbar: AuthToolbarBinding
    private lateinit var layoutEbook: LinearLayout
    private lateinit var layoutPackage: LinearLayout
    private lateinit var layoutPayTv: LinearLayout
    private lateinit var layoutSyncSubscription: LinearLayout
    private lateinit var layoutMyList: LinearLayout
    private lateinit var layoutSetting: LinearLayout
    private lateinit var layoutMore: LinearLayout
    private lateinit var btnBuyPackage: Button
    private lateinit var tvPackagePeriod: TextView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvVersion: TextView
    private lateinit var etReferralCode: EditText
    private lateinit var btnRedeemReferralCode: Button
    private lateinit var btnReferFriend: Button
    private lateinit var ivPromo: ImageView
    private lateinit var layoutPackageInfo: View
    private lateinit var linearListMenu: LinearLayout
    private lateinit var cardViewCampaign: CardView
    private lateinit var btnPlayCampaign: Button
    private lateinit var linearReferralCode: View
    private lateinit var linearEtPromo: LinearLayout
    private lateinit var tvPromo: TextView
    private lateinit var cardViewPromo: CardView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private var userPeriod = ""
    /**
     * Chooses the reload after a token refresh: true makes onRefreshTokenSuccess call
     * getUserTypeData, false makes it call getData. A user type success or failure and a quiz
     * failure set it to true; an expired-token profile failure sets it to false.
     */
    private var isUserType = false
    private var isFromQuizTts = false

    /**
     * Scoped to this fragment through viewModels(); the sync click starts restoredPurchase on it
     * and onObserveSyncSubscription reacts to the events it emits.
     */
    val homeViewModel by viewModels<HomeContentViewModel>()

    /**
     * Assigned in onDataQuizSuccess. The play and gift buttons, setVisibleTTS, setBtnGift and
     * setQuizTTS all read it, so they rely on a quiz response having arrived.
     */
    private lateinit var quizHomepage: QuizHomepage

    /* for authenticated */
    private var nameUser: String? = ""
    /**
     * setProfileName fills these from the latest profile response. The avatar fallback and the
     * edit-profile intent read them.
     */
    private var emailUser: String? = ""
    /**
     * Holds the profile's phoneNumber, as assigned in setProfileName.
     */
    private var emailPhone: String? = ""
    private var urlImageUser: String? = ""
    /**
     * The profile's referalCode; showBottomSheet asserts it is non-null when building the refer
     * sheet.
     */
    private var referralCode: String? = ""

    /**
     * Referral template from configuration, chosen by language in getReferralMessage.
     * setProfileName substitutes the user's code into it to produce refDesc.
     */
    private var referralMessage: String? = ""
    private var referralCodeNew = ""
    /**
     * Finished referral text handed to the refer sheet; it stays empty until a profile response
     * has passed through setProfileName.
     */
    private var refDesc = ""

    /**
     * Set by setAvatarProfile: true when the profile has an avatar URL and the image is shown,
     * false when profileBadge shows the name instead.
     */
    private var isUsingPhotoProfile = false

    /* end (for authenticated) */
    private var quizUrl: String? = ""
    private var quizTtsUrl: String = ""
    private var nonPremiumUrl = ""
    private var giftUrl = ""

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. showPopupMessage schedules dismissPopup on it.
     */
    private val handler = Handler()

    /**
     * Milliseconds a popup from showPopupMessage stays up before dismissPopup runs, counted from
     * the most recent message.
     */
    private val POPUP_TIMEOUT = 3000L

    /**
     * When true, setDescImageQuiz wraps the quiz description in bold tags before parsing it as
     * HTML.
     */
    private var isBold = false

    /**
     * Selects which PopupMessageView method showPopupMessage calls: showPrimaryMessage,
     * showErrorMessage or showMessage.
     */
    private enum class PopupType {
        DEFAULT, PRIMARY, ERROR
    }

    /**
     * Looked up from the host activity's CLIPBOARD_SERVICE in onViewCreated.
     */
    private var myClipboard: ClipboardManager? = null

    /**
     * PayTV customer id when authSession reports a connected PayTV account, otherwise "-".
     * Computed once in initialize and sent with the QR code and buy-package analytics events.
     */
    private var customerId: String = "-"

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters. initView fills the view fields and initialize builds the view models and
     * listeners, and every later call uses those views or registers observers on those view
     * models. All observers are bound to viewLifecycleOwner, so each new view registers a fresh
     * set. Only here is the user type fetched without a prior expired token, since onResume calls
     * getData alone.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initialize()
        setupToolbar()
        initToolbar()
        onActionEbookClicked()
        onActionPackageClicked()
        onActionPayTvClicked()
        onActionMyListClicked()
        onActionSettingClicked()
        onActionMoreClicked()
        onObserveSyncSubscription()
        onActionSyncSubsciptionClicked()
        onSetAppVersion()
        getUserTypeData()

        // auth
        onGetProfileSuccess()
        onGetProfileFailed()
        onGetUserTypeSuccess()
        onGetUserTypeFailed()
        onGetDataQuizSuccess()
        onGetDataQuizFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()

        // LiveData delivers to an observer only once the view lifecycle is started, which happens
        // after onViewCreated returns. So referralMessage is set before any profile response can
        // reach setProfileName.
        getReferralMessage()
        onBtnRedeemClicked()

        setWordingReferral()
        // getImageQuiz must come before setImageQuiz, because setImageQuiz loads the banner URL
        // that getImageQuiz stores in imageQuizUrl.
        getImageQuiz()
        setImageQuiz()
        setDescImageQuiz()

        // success failed add promo
        addPromoSuccess()
        addPromoFailed()

        // Applies the configuration visibility right away; onShowLayout and onShowLayoutVisitor
        // apply it again after each response.
        setVisibleQuiz()
        setVisibleReferralCode()


        onButtonPlayCampaigClicked()

        // Logs the screen view once per view creation, not on every resume.
        AnalyticsManager.getInstance(mContext).logEventScreenViewMore(
            userSession.userId,
            userSession.user.id,
            "Not Found",
            "Not Found"
        )

        myClipboard =
            mActivity.getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager

        // On phones, the toolbar name width is capped at the display width minus 470 pixels. For
        // example, a display 1080 pixels wide leaves 610 pixels for the name.
        if (!isTablet) {
            val displayMetrics = DisplayMetrics()
            this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            binding.defaultToolbar.tvName.maxWidth = displayMetrics.widthPixels - 470
        }

    }

    /**
     * Drops the binding; any access through binding after this throws until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reloads on every resume, so returning from edit profile, package, quiz or sync screens shows
     * fresh data. The user type is not refetched here.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * When online, it clears any negative scenario and fires four requests whose results reach the
     * observers registered in onViewCreated. When offline, it hides the progress bar, stops the
     * refresh spinner, hides the main layout and referral section, and shows the full-screen
     * no-internet view.
     */
    private fun getData() {
        if (mContext.isNetworkAvailable()) {
            scenarioView.clearNegativeScenario()
            viewModel.getUserProfile(authSession.token)
            viewModel.getProfileInsurance(userSession.userId)
            viewModel.getCertificateInsurance(userSession.userId)
            userTypeViewModel.getQuizData(authSession.token, userSession.userId);

        } else {
            progressBar.visibility = View.GONE
            swipeRefresh.isRefreshing = false
            onGoneLayout()
            linearReferralCode.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        }

    }

    /**
     * Requests only the user type, whose result goes to onGetUserTypeSuccess or
     * onGetUserTypeFailed. onRefreshTokenSuccess also calls it when isUserType is true. The
     * offline branch matches getData's.
     */
    private fun getUserTypeData() {
        if (mContext.isNetworkAvailable()) {
            userTypeViewModel.getUserType(authSession.token)
        } else {
            progressBar.visibility = View.GONE
            swipeRefresh.isRefreshing = false
            onGoneLayout()
            linearReferralCode.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    /**
     * Copies binding children into fields. This must run before initialize, which attaches
     * listeners to swipeRefresh, btnReferFriend and the auth toolbar's sign-in button.
     */
    private fun initView() {
        defaultToolbar = binding.defaultToolbar
        authToolbar = binding.authToolbar
        layoutEbook = binding.linearActionEbook
        layoutPackage = binding.linearActionPackage
        layoutPayTv = binding.linearActionPaytv
        layoutMyList = binding.linearActionMylist
        layoutSetting = binding.linearActionSetting
        layoutMore = binding.linearActionMore
        layoutSyncSubscription = binding.linearActionSyncSubscription
        btnBuyPackage = binding.btnBuyPackage
        tvPackagePeriod = binding.tvPackagePeriode
        popupMessageView = binding.popupMessageView
        // Tagged so the evdezo_ignore_view id marks this popup view.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        scenarioView = binding.scenarioView
        progressBar = binding.progressBar
        tvVersion = binding.tvVersion
        etReferralCode = binding.etReferralCode
        btnRedeemReferralCode = binding.btnRedeemReferral
        ivPromo = binding.ivPromo

        // package info
        layoutPackageInfo = binding.lytInfoPackage
        linearListMenu = binding.linearListMenu

        linearEtPromo = binding.linearEtPromo

        // text promo
        tvPromo = binding.tvPromo
        cardViewPromo = binding.cardViewPromo

        // swipe layout
        swipeRefresh = binding.swipeRefresh

        // get references referral code
        linearReferralCode = binding.linearReferral

        // card view campaign
        cardViewCampaign = binding.cardViewCampaign
        btnPlayCampaign = binding.btnPlayCampaign

        // btn refer friend
        btnReferFriend = binding.btnReferFriend
    }

    /**
     * Tracks the screen load with Smartech and builds both view models from repositories created
     * with the current language and device id. It then attaches the retry, pull-to-refresh,
     * refer-friend and sign-in listeners, and finally fixes customerId for later analytics.
     */
    private fun initialize() {
        // track impression more
        val bundle = HashMap<String, Any?>()
        bundle["user_id"] = userSession.userId

        Smartech.getInstance(WeakReference(context)).trackEvent("more_loaded", bundle)

        val factory = LoyaltyRepository(mContext.getLanguage(), authSession.deviceId)
        val factoryPusat = ProfileInsuranceRepository(mContext.getLanguage(), authSession.deviceId)
        viewModel = ProfileViewModel(
            factory,
            factoryPusat,
            mContext,
            mContext.getLanguage(),
            authSession.deviceId
        )

        val factoryType = UserTypeRepository(mContext.getLanguage(), authSession.deviceId)
        userTypeViewModel = UserTypeViewModel(factoryType, mContext)
        /* for negative scenario */
        binding.scenarioView.setOnRetryClickListener(this)
        swipeRefresh.setOnRefreshListener(this)
        val pageName = "Page Edit Profile"
        nowAnalyticsImpl.trackOpenPage(pageName)

        btnReferFriend.setOnClickListener {
            showBottomSheet()
        }

        authToolbar.btnSignIn.setOnClickListener {
            startActivity(Intent(mActivity, IntroductionAuthActivity::class.java))
        }

        customerId = if (authSession.isPayTvConnected) {
            authSession.customerId
        } else {
            "-"
        }
    }

    /**
     * Casts the host to AppCompatActivity, so the fragment needs such a host. The default toolbar
     * becomes the support action bar, with home, up and title display all turned off.
     */
    private fun setupToolbar() {
        (mActivity as AppCompatActivity).setSupportActionBar(binding.defaultToolbar.defaultToolbar)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

    }

    /**
     * The user info area opens the edit-profile screen with the cached name, email and phone. The
     * QR icon sends visitors to sign-in and everyone else to QrCodeActivity.
     */
    private fun initToolbar() {
        defaultToolbar.lytInfo.visibility = View.VISIBLE
        defaultToolbar.tvUserInfo.setOnClickListener {
            // Recomputed at click time, shadowing the customerId field, so this event reflects the
            // PayTV state at the moment of the tap.
            val customerId =
                if (authSession.isPayTvConnected) authSession.customerId else "-"
            analyticsManager.logEventClickProfile(
                "my account", "click profile", authSession.userType,
                userSession.userId, customerId, emailPhone, emailUser, "click profile"
            )
            // Started for a result with ARG_SAVE_PROFILE_SUCCESS as the request code. When the
            // user comes back, onResume refetches the profile either way.
            startActivityForResult(
                EditProfileActivity().newIntent(
                    context,
                    nameUser,
                    emailUser,
                    emailPhone
                ),
                EditProfileActivity().ARG_SAVE_PROFILE_SUCCESS
            )
        }

        defaultToolbar.ivEnd.visibility = View.VISIBLE
        defaultToolbar.ivEnd.setBackgroundResource(R.drawable.ic_qrcode)
        defaultToolbar.ivEnd.setOnClickListener {
            if (authSession.isVisitorUser) {
                startActivity(Intent(mActivity, IntroductionAuthActivity::class.java))
            } else {
                // Uses the customerId field fixed in initialize, unlike the profile click above,
                // which recomputes it.
                analyticsHelper.logEventClickQrCode(
                    "click qr code",
                    "my account",
                    "-",
                    userSession.userId,
                    customerId,
                    "click qr code"
                )
                startActivity(Intent(mActivity, QrCodeActivity::class.java))
            }
        }

    }

    private fun setAvatarProfile() {
        val name = if (!nameUser.isNullOrEmpty()) nameUser else emailUser
        val image = urlImageUser

        if (!image.isNullOrEmpty()) {
            isUsingPhotoProfile = true
            defaultToolbar.ivStart.visibility = View.VISIBLE
            defaultToolbar.profileBadge.visibility = View.GONE
            val requestOption = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_avatar)

            // Loaded as a bitmap so the overridden setResource can turn it into a circular
            // drawable; ic_avatar shows while loading, and the image is center-cropped.
            Glide.with(this)
                .asBitmap()
                .load(image)
                .apply(requestOption)
                .into(object : BitmapImageViewTarget(defaultToolbar.ivStart) {
                    // super.setResource first places the square bitmap, then a circular
                    // RoundedBitmapDrawable built from the same bitmap replaces it.
                    override fun setResource(resource: Bitmap?) {
                        super.setResource(resource)
                        val circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(resources, resource)
                        circularBitmapDrawable.isCircular = true
                        defaultToolbar.ivStart.setImageDrawable(circularBitmapDrawable)
                    }
                })
        } else {
            isUsingPhotoProfile = false
            defaultToolbar.ivStart.visibility = View.GONE
            defaultToolbar.profileBadge.visibility = View.VISIBLE
            defaultToolbar.profileBadge.setCharText(name)

        }
    }

    private fun onGetUserTypeSuccess() {
        // These two lines run once, when the observer is registered in onViewCreated, not on each
        // response.
        scenarioView.visibility = View.GONE
        progressBar.visibility = View.GONE
        // Observers are bound to the fragment view's lifecycle, so they stop when the view is
        // destroyed.
        userTypeViewModel.getUserTypeSuccess.observe(viewLifecycleOwner) { data ->
            progressBar.visibility = View.GONE
            tvPackagePeriod.visibility = View.VISIBLE
            isUserType = true
            // A premium user gets the full layout and an expiry line. The button text is set later
            // by the insurance observers registered below, so until they fire the button keeps
            // whatever text it had.
            if (data.premium) {
                onShowLayout()

                // Only the language code "en" uses the English date converter; any other code uses
                // the Indonesian one. The converted date fills the text_expired_date format
                // string.
                tvPackagePeriod.text = (if (mActivity.getLanguage() == "en") {
                    String.format(
                        getString(R.string.text_expired_date),
                        DateUtils.convertDatePremiumEnglish(data.premiumValidUntil.toString())

                    )
                } else {
                    String.format(
                        getString(R.string.text_expired_date),
                        DateUtils.convertDatePremiumIndonesia(data.premiumValidUntil.toString())
                    )
                })

                // The insurance observers are registered only for premium users with an expiry
                // date, and they decide between the certificate button and the buy-package button.
                // The Netcore event always uses the Indonesian date form, whatever the app
                // language.
                if (data.premiumValidUntil != null && !data.premiumValidUntil.isNullOrEmpty()) {
                    onGetECertificateSuccess()
                    onGetECertificateFailed()
                    analyticsHelper.trackingNetcore.logEventCustomSubsPremiumNetcore(
                        userTypes = data.labelUserType.toString(),
                        navigationBar = "more",
                        validUntil = DateUtils.convertDatePremiumIndonesia(data.premiumValidUntil.toString())
                    )
                }
            } else {
                // A non-premium user sees the server's wordingPeriod text as it is, and the button
                // opens the upgrade flow.
                tvPackagePeriod.text = data.wordingPeriod
                btnBuyPackage.text = getString(R.string.txt_buy_package)
                onBtnBuyPackageClicked()
            }
        }
    }

    /**
     * Runs on every premium user type response, so it removes earlier observers before adding one;
     * otherwise each refresh would add another observer and the handler would run once per earlier
     * response. removeObservers with viewLifecycleOwner drops every observer this owner added to
     * that LiveData.
     */
    private fun onGetECertificateSuccess() {
        viewModel.getProfileInsuranceSuccess.removeObservers(viewLifecycleOwner)
        viewModel.getProfileInsuranceSuccess.observe(viewLifecycleOwner) {
            // Only a successful response that carries insurance switches the button to the
            // certificate label. A failed response, or one without insurance, falls back to the
            // buy-package text and listener.
            if (it.success == true) {
                if (it.data?.insurance != null) {
                    btnBuyPackage.text = getString(R.string.text_certificate)

                    viewModel.getCertificateInsuranceSuccess.removeObservers(viewLifecycleOwner)
                    // Same remove-then-observe pattern for the certificate result, which is
                    // handled by MoreFragmentOnGetECertificateSuccessClosure1x1, built with this
                    // fragment.
                    viewModel.getCertificateInsuranceSuccess.observe(
                        viewLifecycleOwner,
                        Observer(MoreFragmentOnGetECertificateSuccessClosure1x1(this))
                    )

                } else {
                    btnBuyPackage.text = getString(R.string.txt_buy_package)
                    onBtnBuyPackageClicked()
                }
            } else {
                btnBuyPackage.text = getString(R.string.txt_buy_package)
                onBtnBuyPackageClicked()
            }

        }
    }


    /**
     * Remove-then-observe again. Any insurance failure sets the buy-package text and listener,
     * whatever the error.
     */
    private fun onGetECertificateFailed() {
        viewModel.getProfileInsuranceFailed.removeObservers(viewLifecycleOwner)
        viewModel.getProfileInsuranceFailed.observe(viewLifecycleOwner) {
            btnBuyPackage.text = getString(R.string.txt_buy_package)
            onBtnBuyPackageClicked()
        }
    }

    /**
     * Forwards the client message and the code of each user type failure.
     */
    private fun onGetUserTypeFailed() {
        userTypeViewModel.getUserTypeFailed.observe(viewLifecycleOwner) {
            showPopupFailedGetUserType(
                it.messageClient, it.code
            )
        }
    }

    /**
     * An expired token starts a refresh and sets isUserType, so only the user type is fetched
     * again afterwards. Any other code still shows the layout with the period line hidden. Code
     * 30006 additionally opens NoPacketDialog with the message and the code as a string.
     */
    private fun showPopupFailedGetUserType(message: String, errorCode: Int) {
        if (IntegerUtil.isExpiredToken(errorCode)) {
            isUserType = true
            viewModel.refreshToken()
        } else {
            if (errorCode == 30006) {
                NoPacketDialog.newInstance(message, errorCode.toString())
                    .show(childFragmentManager, null)
            }
            // INVISIBLE rather than GONE keeps the period line's space, so the package block does
            // not shift.
            tvPackagePeriod.visibility = View.INVISIBLE
            onShowLayout()
        }
    }

    private fun onGetProfileSuccess() {
        // As in onGetUserTypeSuccess, these hide the views once at registration time.
        progressBar.visibility = View.GONE
        scenarioView.visibility = View.GONE
        viewModel.getProfileSuccess.observe(viewLifecycleOwner) {
            progressBar.visibility = View.GONE
            setProfileName(it)
            // Visitors get the sign-in toolbar and no package info; other users get the full
            // logged-in layout.
            if (authSession.isVisitorUser) {
                onShowLayoutVisitor()
            } else {
                onShowLayout()
            }
            // showReferralCode makes the section visible, then setVisibleReferralCode hides it
            // again if the configuration's referralStatus is false. With no stored configuration,
            // it stays visible.
            showReferralCode()
            setVisibleReferralCode()
        }
    }

    /**
     * Shows the name, or the email when the name is null or empty. It then caches the profile
     * fields for the avatar, the edit-profile intent and the refer sheet, and refreshes the avatar
     * from them.
     */
    private fun setProfileName(data: UserProfile) {

        if (data.name.isNullOrEmpty()) {
            defaultToolbar.tvName.text = data.email
        } else {
            defaultToolbar.tvName.text = data.name
        }

        nameUser = data.name
        emailUser = data.email
        emailPhone = data.phoneNumber
        urlImageUser = data.avatarUrl
        referralCode = data.referalCode

        setAvatarProfile()

        // Replaces every {REFERRAL_CODE} in the template, ignoring case. With the template "Use
        // {referral_code} now" and the code ABC, refDesc becomes "Use ABC now". The non-null
        // assertion needs referralMessage to be set; it starts as an empty string.
        refDesc = referralMessage!!.replace("{REFERRAL_CODE}", data.referalCode, true)

    }

    /**
     * Passes an empty url, which showFailedGetProfile hands on to logEventServerBusy.
     */
    private fun onGetProfileFailed() {
        viewModel.getProfileFailed.observe(viewLifecycleOwner) {
            showFailedGetProfile(
                it.messageClient, "", it.code
            )
        }
    }

    /**
     * The invalid-token and expired-token checks are separate ifs. An invalid token opens the
     * introduction screen with FROM_MORE_FRAGMENT set and finishes the host, and execution still
     * continues to the expired check. An expired token starts a refresh with isUserType false, so
     * getData reruns. Any other code logs a server-busy event and shows the layout.
     */
    private fun showFailedGetProfile(message: String, url: String, errorCode: Int) {
        swipeRefresh.isRefreshing = false
        if (IntegerUtil.isInvalidToken(errorCode)) {
            val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
            intent.putExtra("FROM_MORE_FRAGMENT", true)
            startActivity(intent)
            mActivity.finish()
        }

        if (IntegerUtil.isExpiredToken(errorCode)) {
            isUserType = false
            viewModel.refreshToken()
        } else {
            dismissProgressbar()

            analyticsManager.logEventServerBusy(authSession.token, url, errorCode)

            setVisibleReferralCode()
            onShowLayout()
        }
    }

    /**
     * Hides the bar only when isShown is true, meaning the bar and all its ancestors are visible
     * and attached.
     */
    private fun dismissProgressbar() {
        if (progressBar.isShown) {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Cancels any pending dismissal before showing, then schedules a new one, so the timer
     * restarts with every message. For example, messages at 0 ms and at 2000 ms lead to a single
     * dismissal at 5000 ms.
     */
    private fun showPopupMessage(popupType: PopupType, message: String) {
        dismissProgressbar()
        handler.removeCallbacks(dismissPopup)
        when (popupType) {
            PopupType.PRIMARY -> {
                popupMessageView.showPrimaryMessage(message, true)
            }
            PopupType.ERROR -> {
                popupMessageView.showErrorMessage(message, true)
            }
            PopupType.DEFAULT -> {
                popupMessageView.showMessage(message, true)
            }
            else -> popupMessageView.showMessage(message, true)
        }

        handler.postDelayed(dismissPopup, POPUP_TIMEOUT)
    }

    /**
     * The same Runnable instance is both posted and removed, which is what lets removeCallbacks in
     * showPopupMessage cancel an earlier scheduled dismissal.
     */
    private val dismissPopup = Runnable {
        popupMessageView.dismiss(false)
    }

    /**
     * setOnClickListener replaces the button's single listener. onBtnECertificate swaps in the
     * certificate action, so whichever of the two ran last decides what a tap does.
     */
    private fun onBtnBuyPackageClicked() {
        btnBuyPackage.setOnClickListener {
            analyticsHelper.logEventClickBuyPackage(
                "click buy package",
                "my account",
                "-",
                userSession.userId,
                customerId,
                "click buy package"
            )
            val intent = Intent(mActivity, UpgradeSubscriptionActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Replaces the buy-package listener; a tap opens WebViewActivity with the given url and the
     * title "certificate".
     */
    fun onBtnECertificate(url: String) {
        btnBuyPackage.setOnClickListener {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", "certificate")
            startActivity(intent)
        }
    }

    /**
     * Casts the host to MainActivity to show EbookFragment, so a logged-in tap needs that host.
     * Visitors go to sign-in instead.
     */
    private fun onActionEbookClicked() {
        layoutEbook.setOnClickListener {
            if (authSession.isVisitorUser) {
                startActivity(Intent(mActivity, IntroductionAuthActivity::class.java))
            } else {
                (mActivity as MainActivity).showFragment(EbookFragment())
            }
        }
    }

    /**
     * Unlike the other actions, a visitor here goes to UpgradeSubscriptionActivity rather than
     * sign-in. Logged-in users open PackageActivity with IS_MORE_FRAGMENT set to true.
     */
    private fun onActionPackageClicked() {
        layoutPackage.setOnClickListener {
            val customerId =
                if (authSession.isPayTvConnected) authSession.customerId else "-"
            analyticsManager.logEventClickPackage(
                "my account", "click package", authSession.userType,
                userSession.userId, customerId, "click package"
            )

            if (authSession.isVisitorUser) {
                startActivity(Intent(mActivity, UpgradeSubscriptionActivity::class.java))
            } else {
                startActivity(
                    Intent(
                        mActivity,
                        PackageActivity::class.java
                    ).putExtra("IS_MORE_FRAGMENT", true)
                )
            }
        }
    }

    /**
     * Logs a connect click and a subscribe event whose bundle has "-" for customer id, type, genre
     * and subcategory. Then visitors go to sign-in and logged-in users go to PayTvActivity.
     */
    private fun onActionPayTvClicked() {
        layoutPayTv.setOnClickListener {
            analyticsManager.logEventConnectClick(
                userSession.userId
            )

            /* Action Click Analytic */
            val bundle = Bundle()
            bundle.putString("user_id", userSession.userId)
            bundle.putString("customer_id", "-")
            bundle.putString("type", "-")
            bundle.putString("genre", "-")
            bundle.putString("subcategory", "-")


            analyticsManager.logEventClickTvSubscribe(
                "my account",
                "click_tv_subscribe",
                "-",
                bundle,
                "click account tv langganan"
            )

            /* End Analytic */

            if (authSession.isVisitorUser) {
                startActivity(Intent(mActivity, IntroductionAuthActivity::class.java))
            } else {
                startActivity(Intent(mActivity, PayTvActivity::class.java))
            }
        }
    }

    /**
     * Logs the my-list click with the same dash-filled bundle layout. Visitors go to sign-in;
     * logged-in users open MyListActivity.
     */
    private fun onActionMyListClicked() {
        layoutMyList.setOnClickListener {
            /* Action Click Analytic */
            val bundle = Bundle()
            bundle.putString("user_id", userSession.userId)
            bundle.putString("customer_id", "-")
            bundle.putString("type", "-")
            bundle.putString("genre", "-")
            bundle.putString("subcategory", "-")


            analyticsManager.logEventClickMylist(
                "my account",
                "click_mylist",
                "-",
                bundle,
                "click account setting"
            )

            /* End Analytic */

            if (authSession.isVisitorUser) {
                startActivity(Intent(mActivity, IntroductionAuthActivity::class.java))
            } else {
                startActivity(Intent(mActivity, MyListActivity::class.java))
            }
        }
    }

    /**
     * Same pattern for settings: analytics with a dash-filled bundle, then sign-in for visitors
     * and SettingActivity for everyone else.
     */
    private fun onActionSettingClicked() {
        layoutSetting.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("user_id", userSession.userId)
            bundle.putString("customer_id", "-")
            bundle.putString("type", "-")
            bundle.putString("genre", "-")
            bundle.putString("subcategory", "-")


            analyticsManager.logEventClickSetting(
                "my account",
                "click_setting",
                "-",
                bundle,
                "click account setting"
            )

            if (authSession.isVisitorUser) {
                startActivity(Intent(mActivity, IntroductionAuthActivity::class.java))
            } else {
                startActivity(Intent(mActivity, SettingActivity::class.java))
            }
        }
    }

    /**
     * Open to visitors too, with no sign-in gate.
     */
    private fun onActionMoreClicked() {
        layoutMore.setOnClickListener {
            // The user id joined with itself by a semicolon, so user 42 is logged as "42;42".
            val userIds = userSession.userId + ";" + userSession.userId
            analyticsManager.logEventClickMore(
                "my account",
                "click more",
                "-",
                userIds,
                "click more"
            )

            startActivity(Intent(mActivity, SupportActivity::class.java))
        }
    }

    /**
     * Both outcomes hide the progress bar and log the pending order id and sku read from
     * userSession. Success shows the server's title and description, then clears the pending
     * purchase; this comes after the log, which reads it. Failure keeps the pending purchase, so a
     * later sync can retry it, and shows the server-error dialog. Any other event is ignored.
     */
    private fun onObserveSyncSubscription() {
        homeViewModel.restoredPurchase.observe(viewLifecycleOwner) {
            when (it) {
                is RestoredPurchaseEvents.Success -> {
                    progressBar.gone()
                    analyticsHelper.logEventClickSyncSubscription(
                        eventAction = "restore purchase click",
                        eventCategory = "my account",
                        eventLabel = "${userSession.gpayPending.orderId} ; ${userSession.gpayPending.sku} ; true",
                        userId = userSession.userId,
                        trxId = userSession.gpayPending.orderId,
                        sku = userSession.gpayPending.sku,
                        isSuccess = true,
                        screenName = "more"
                    )
                    val data = it as RestoredPurchaseEvents.Success
                    showDialogSyncSubsctiption(data.data.title, data.data.description)
                    userSession.clearGpayPending()
                }

                is RestoredPurchaseEvents.Failure -> {
                    progressBar.gone()
                    analyticsHelper.logEventClickSyncSubscription(
                        eventAction = "restore purchase click",
                        eventCategory = "my account",
                        eventLabel = "${userSession.gpayPending.orderId} ; ${userSession.gpayPending.sku} ; false",
                        userId = userSession.userId,
                        trxId = userSession.gpayPending.orderId,
                        sku = userSession.gpayPending.sku,
                        isSuccess = false,
                        screenName = "more"
                    )
                    showDialogSyncSubsctiption(
                        getString(R.string.label_title_server_error),
                        getString(R.string.label_message_server_error)
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Visitors go to sign-in. For a logged-in user who is online, a restore runs only when a
     * pending purchase exists with a non-empty order id and the current user's id. Otherwise the
     * progress bar is hidden again and the pending-package dialog is shown.
     */
    private fun onActionSyncSubsciptionClicked() {
        layoutSyncSubscription.setOnClickListener {
            when (authSession.isVisitorUser) {
                true -> startActivity(Intent(mActivity, IntroductionAuthActivity::class.java))

                else -> {
                    val context = context
                    // Reads context once into a local, since context is null while the fragment is
                    // detached.
                    if (context != null && context.isNetworkAvailable()) {
                        progressBar.visibility = View.VISIBLE
                        if (userSession?.gpayPending != null &&
                            !userSession.gpayPending.orderId.isNullOrEmpty() &&
                            userSession.userId == userSession.gpayPending.userId
                        ) {
                            homeViewModel.restoredPurchase(
                                userSession.gpayPending,
                                mContext.getLanguage()
                            )
                        } else {
                            progressBar.gone()
                            showDialogSyncSubsctiption(
                                getString(R.string.label_title_pending_package),
                                getString(R.string.label_message_pending_package)
                            )
                        }
                    } else {
                        // The offline error goes straight to popupMessageView, so the timed
                        // dismissal that showPopupMessage schedules is not set up here.
                        popupMessageView.showErrorMessage(
                            getString(R.string.msg_error_desc_no_internet)
                        )
                    }
                }
            }
        }
    }

    /**
     * isCancelable false blocks dismissal by back press or outside touch. The negative button,
     * labelled text_close, gets a closure built with this dialog. The dialog is shown on
     * parentFragmentManager.
     */
    private fun showDialogSyncSubsctiption(title: String, description: String) {
        val syncSubscriptionDialog = SyncSubscriptionDialog()
        syncSubscriptionDialog.apply {
            isCancelable = false
            setTitle(title)
            setMessage(description)
            setNegativeButtonListener(
                this@MoreFragment.getString(R.string.text_close),
                MoreFragmentShowDialogSyncSubsctiptionClosure(syncSubscriptionDialog)
            )
        }.show(parentFragmentManager)
    }

    /**
     * Builds the version label from the text_version string followed by a fixed suffix.
     */
    private fun onSetAppVersion() {
        tvVersion.text = resources.getString(R.string.text_version) + " : 6.33.3 (60166)"
    }

    /**
     * Obeserver refresh token
     */
    override fun onRefreshTokenSuccess() {
        // isUserType picks the reload: true refetches only the user type, false reruns getData
        // with its four requests.
        viewModel.onRefreshSuccess.observe(viewLifecycleOwner) {
            if (isUserType) {
                getUserTypeData()
            } else {
                getData()
            }
        }
    }

    /**
     * Any token refresh failure ends the session through userLogout.
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(viewLifecycleOwner) {
            userLogout()
        }
    }

    /**
     * When offline, it matches getData's offline branch. When online, it sends the user type
     * request plus the same four requests as getData. The spinner stops when onShowLayout,
     * onShowLayoutVisitor or showFailedGetProfile runs.
     */
    override fun onRefresh() {
        if (!mContext.isNetworkAvailable()) {
            progressBar.visibility = View.GONE
            swipeRefresh.isRefreshing = false
            onGoneLayout()
            linearReferralCode.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        }

        // if retry success hide scenario
        else {
            scenarioView.clearNegativeScenario()

            userTypeViewModel.getUserType(authSession.token)
            viewModel.getUserProfile(authSession.token)
            viewModel.getProfileInsurance(userSession.userId)
            viewModel.getCertificateInsurance(userSession.userId)
            userTypeViewModel.getQuizData(authSession.token, userSession.userId)
        }
    }

    /**
     * Negative Scenario View for authenticated
     */
    override fun onRetry() {
        // When offline, it shows a timed error popup instead of the full-screen view that getData
        // would show. When online, it shows the progress bar, hides the scenario view and reloads
        // both the user type and the data.
        if (!mContext.isNetworkAvailable()) {
            showPopupNoInternetConnection()
        } else {
            scenarioView.clearNegativeScenario()
            progressBar.visibility = View.VISIBLE
            scenarioView.visibility = View.GONE
            getUserTypeData()
            getData()

        }
    }

    /**
     * Routes the scenario view's no-internet callback to the same timed error popup.
     */
    override fun onShowPopupNoInternetConnection() {
        showPopupNoInternetConnection()
    }

    /**
     * Uses showPopupMessage, so the popup is dismissed after POPUP_TIMEOUT.
     */
    private fun showPopupNoInternetConnection() {
        val message = getString(R.string.sambungan_internet_kamu_bermasalah)
        showPopupMessage(PopupType.ERROR, message)
    }

    /**
     * Without a stored configuration, the current visibility is left as it is. Otherwise
     * referralStatus shows or hides the referral section and the promo input together.
     */
    private fun setVisibleReferralCode() {
        val configurationPreference = ConfigurationPreference(mContext)

        if (configurationPreference.getConfiguration() != null) {
            val isVisibleReferral = configurationPreference.getConfiguration()!!.referralStatus

            if (isVisibleReferral) {
                linearReferralCode.visibility = View.VISIBLE
                linearEtPromo.visibility = View.VISIBLE
            } else {
                linearReferralCode.visibility = View.GONE
                linearEtPromo.visibility = View.GONE
            }
        }
    }

    /**
     * vplusQuizStatus decides whether the promo card shows; no configuration leaves it unchanged.
     * onShowLayout sets the card visible right before calling this, so this call has the final
     * say.
     */
    private fun setVisibleQuiz() {
        val configurationPreference = ConfigurationPreference(mContext)

        if (configurationPreference.getConfiguration() != null) {
            val isVisibleReferral = configurationPreference.getConfiguration()!!.vplusQuizStatus

            if (isVisibleReferral) {
                cardViewPromo.visibility = View.VISIBLE
            } else {
                cardViewPromo.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the configuration banner URL until quiz data arrives; setQuizTTS then overwrites it
     * with the quiz image URL.
     */
    private var imageQuizUrl: String? = ""

    private fun getImageQuiz() {
        val configurationPreference = ConfigurationPreference(mContext)

        if (configurationPreference.getConfiguration() != null) {
            imageQuizUrl = configurationPreference.getConfiguration()!!.vplusQuizBanner
        }
    }

    /**
     * Reads imageQuizUrl once, at view creation; the later overwrite in setQuizTTS does not reload
     * ivPromo. The CustomTarget sets the drawable by hand, and onLoadCleared leaves the current
     * image in place.
     */
    private fun setImageQuiz() {
        Glide.with(this)
            .load(imageQuizUrl)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    ivPromo.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // this is called when imageView is cleared on lifecycle
                    // call.
                }
            });

        ivPromo.setOnClickListener {
            onIvPromoClicked()
        }
    }

    /**
     * Re-reads the quiz URL from configuration at tap time, so the latest stored configuration is
     * used. Without a configuration, the previous value is sent, which starts as an empty string.
     * Offline taps get the timed error popup.
     */
    private fun onIvPromoClicked() {
        val configurationPreference = ConfigurationPreference(mContext)

        if (configurationPreference.getConfiguration() != null) {
            quizUrl = configurationPreference.getConfiguration()!!.vplusQuizUrl
        }


        if (mContext.isNetworkAvailable()) {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("url", quizUrl)
            intent.putExtra("title", "QUIZ")
            startActivity(intent)
        } else {
            showPopupNoInternetConnection()
        }
    }

    /**
     * Takes the English description only for language "en". When isBold is true, the text becomes
     * "<b>" + description + "</b>", with prefix holding the closing tag. Html.fromHtml then also
     * interprets any markup already in the description.
     */
    private fun setDescImageQuiz() {
        val configurationPreference = ConfigurationPreference(mContext)

        var boldTag = ""
        var prefix = ""

        if (isBold) {
            boldTag = "<b>"
            prefix = "</b>"
        }

        if (configurationPreference.getConfiguration() != null) {

            if (mContext.getLanguage() == "en") {
                tvPromo.text = Html.fromHtml(
                    boldTag + configurationPreference.getConfiguration()!!.vplusQuizDescriptionEn + prefix
                )
            } else {
                tvPromo.text = Html.fromHtml(
                    boldTag + configurationPreference.getConfiguration()!!.vplusQuizDescription + prefix
                )
            }
        }
    }

    /**
     * Takes the English template only for language "en". Without a configuration, referralMessage
     * keeps its initial empty string.
     */
    private fun getReferralMessage() {
        val configurationPreference = ConfigurationPreference(mContext)

        if (configurationPreference.getConfiguration() != null) {
            referralMessage = if (mContext.getLanguage() == "en") {
                configurationPreference.getConfiguration()!!.referralCodeMessageEn
            } else {
                configurationPreference.getConfiguration()!!.referralCodeMessage
            }
        }
    }

    /**
     * Checks run in order. An empty or whitespace-only entry shows an error. Next, an offline
     * device shows the offline error. Only then is the redeem request sent, with the progress bar
     * shown until addPromoSuccess or addPromoFailed hides it. The keyboard is hidden in every
     * case.
     */
    private fun onBtnRedeemClicked() {
        btnRedeemReferralCode.setOnClickListener {
            popupMessageView.dismiss(false)
            // Trimmed, so "  ABC " is both sent and logged as "ABC".
            val promo = etReferralCode.text.toString().trim()
            if (promo.isEmpty()) {
                val message = getString(R.string.promo_warning_harus_diisi)
                showPopupMessage(PopupType.ERROR, message)
            } else {
                if (!mContext.isNetworkAvailable()) {
                    showPopupMessage(PopupType.ERROR, getString(R.string.oops_kamu_sedang_offline))
                } else {
                    viewModel.getRedeemPromoCode(promo, authSession.token)
                    progressBar.visibility = View.VISIBLE
                    analyticsHelper.logEventClickRedeemReferal(
                        eventAction = "click redeem referal",
                        eventCategory = "referral code",
                        eventLabel = promo,
                        userId = userSession.userId,
                        screenName = "click redeem $promo"
                    )
                }
            }

            mActivity.hideKeyboard()
        }

    }

    /**
     * Used by the offline branches. It hides both toolbars, package info, the menu, the promo card
     * and image, the version and the campaign card, leaving room for the full-screen no-internet
     * view.
     */
    private fun onGoneLayout() {
        defaultToolbar.defaultToolbar.visibility = View.GONE
        authToolbar.authToolbar.visibility = View.GONE
        layoutPackageInfo.visibility = View.GONE
        linearListMenu.visibility = View.GONE
        cardViewPromo.visibility = View.GONE
        tvVersion.visibility = View.GONE
        ivPromo.visibility = View.GONE
        cardViewCampaign.visibility = View.GONE
    }

    /**
     * Shows the logged-in toolbar and main sections and stops the refresh spinner. The campaign
     * card is not touched; the quiz observers control it.
     */
    private fun onShowLayout() {
        defaultToolbar.defaultToolbar.visibility = View.VISIBLE
        authToolbar.authToolbar.visibility = View.GONE
        layoutPackageInfo.visibility = View.VISIBLE
        linearListMenu.visibility = View.VISIBLE
        cardViewPromo.visibility = View.VISIBLE
        tvVersion.visibility = View.VISIBLE
        ivPromo.visibility = View.VISIBLE
        swipeRefresh.isRefreshing = false

        // case when user login
        setVisibleQuiz()
    }

    /**
     * Swaps to the sign-in toolbar and hides package info. The menu, version and promo image keep
     * whatever visibility they had before.
     */
    private fun onShowLayoutVisitor() {
        authToolbar.authToolbar.visibility = View.VISIBLE
        defaultToolbar.defaultToolbar.visibility = View.GONE
        layoutPackageInfo.visibility = View.GONE
        swipeRefresh.isRefreshing = false

        // case when user not yet login
        setVisibleQuiz()
    }

    private fun goneReferralCode() {
        linearReferralCode.visibility = View.GONE
        linearEtPromo.visibility = View.GONE
    }

    /**
     * Shows both views unconditionally; setVisibleReferralCode applies the configuration
     * afterwards.
     */
    private fun showReferralCode() {
        linearReferralCode.visibility = View.VISIBLE
        linearEtPromo.visibility = View.VISIBLE
    }

    private fun onGetDataQuizSuccess() {
        userTypeViewModel.getQuizSuccees.observe(viewLifecycleOwner) {
            onDataQuizSuccess(it)
        }
    }

    /**
     * Shows the campaign card and stores the data. setQuizTTS fills the image and text.
     * setVisibleTTS then hides the card again if the quiz is inactive, so it has the final say
     * over visibility. setBtnGift chooses between the gift button and the description.
     */
    private fun onDataQuizSuccess(data: QuizHomepage) {
        cardViewCampaign.visibility = View.VISIBLE
        quizHomepage = data

        setQuizTTS()
        setVisibleTTS()
        setBtnGift()
    }


    /**
     * Hides the campaign card on any quiz failure, after onGetDataFailed may have started a token
     * refresh.
     */
    private fun onGetDataQuizFailed() {
        userTypeViewModel.getQuizFailed.observe(viewLifecycleOwner) {
            onGetDataFailed(it.messageClient, it.code)
            cardViewCampaign.visibility = View.GONE
        }
    }

    /**
     * An expired token starts a refresh with isUserType true, so the success handler refetches the
     * user type rather than the quiz. Any other error is only written to the log.
     */
    private fun onGetDataFailed(message: String?, errorCode: Int) {
        if (IntegerUtil.isExpiredToken(errorCode)) {
            isUserType = true
            viewModel.refreshToken()
        } else {
            Log.e("error", message.toString())
        }
    }

    private fun setVisibleTTS() {
        // An active quiz keeps the card and logs an impression each time quiz data arrives; an
        // inactive one hides the card.
        if (quizHomepage.isActive!!) {

            /* Action Click Analytic */
            val bundle = Bundle()
            bundle.putString("user_id", userSession.userId)
            bundle.putString("customer_id", "-")

            analyticsManager.logEventImpressionQuizMore(
                "kuis",
                "impression_more",
                "-",
                bundle,
            )
            /* End Analytic */

            cardViewCampaign.visibility = View.VISIBLE
        } else {
            cardViewCampaign.visibility = View.GONE
        }
    }

    /**
     * Language "en" takes wordingEn and any other takes wordingId. A missing wordingReferral, or a
     * missing wording inside it, gives empty text.
     */
    private fun setWordingReferral() {
        val configurationPreference = ConfigurationPreference(mContext)

        if (configurationPreference.getConfiguration() != null) {

            if (mContext.getLanguage() == "en") {
                binding.tvRefCodeDesc.text =
                    configurationPreference.getConfiguration()!!.wordingReferral?.wordingEn ?: ""
            } else {
                binding.tvRefCodeDesc.text =
                    configurationPreference.getConfiguration()!!.wordingReferral?.wordingId ?: ""
            }
        }
    }

    private fun setBtnGift() {
        // Only an active quiz with a gift shows the gift button; every other case shows the
        // description. INVISIBLE keeps each view's space, so the card does not resize when they
        // swap.
        if (quizHomepage.isActive!!) {
            if (quizHomepage.isHasGift!!) {
                binding.tvCampaignDesc.visibility = View.INVISIBLE
                binding.btnGift.visibility = View.VISIBLE
            } else {
                binding.tvCampaignDesc.visibility = View.VISIBLE
                binding.btnGift.visibility = View.INVISIBLE
            }
        } else {
            binding.tvCampaignDesc.visibility = View.VISIBLE
            binding.btnGift.visibility = View.INVISIBLE
        }
    }

    private var quizTtsDesc: String? = ""
    private var quizTtsDescEn: String? = ""

    /**
     * Replaces imageQuizUrl with the quiz image and loads it into the campaign image, with a
     * banner placeholder and a cross-fade. The description follows the same "en" rule used
     * elsewhere.
     */
    private fun setQuizTTS() {
        imageQuizUrl = quizHomepage.imageUrl
        quizTtsDesc = quizHomepage.description
        quizTtsDescEn = quizHomepage.descriptionEn

        val requestOptions = RequestOptions()
            .placeholder(R.drawable.ic_placeholder_banner)

        Glide.with(this)
            .load(imageQuizUrl)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.ivCampaign);

        if (mContext.getLanguage() == "en") {
            binding.tvCampaignDesc.text = quizTtsDescEn
        } else {
            binding.tvCampaignDesc.text = quizTtsDesc
        }
    }

    private fun onButtonPlayCampaigClicked() {
        // The non-premium URL is used only when the user has no chance and has not played. Any
        // other combination, such as no chance but already played, uses hasChanceUrl. Both paths
        // log the same event and open WebViewActivity with the quiz title, isFromTts set, and the
        // session token appended as a query parameter.
        btnPlayCampaign.setOnClickListener {

            if (mContext.isNetworkAvailable()) {
                if (!quizHomepage.isHasChance!! && !quizHomepage.hasPlayed!!) {

                    /* Action Click Analytic */
                    val bundle = Bundle()
                    bundle.putString("user_id", userSession.userId)
                    bundle.putString("customer_id", "-")

                    analyticsManager.logEventPlayQuizMore(
                        "kuis",
                        "click_mainkan_more",
                        "-",
                        bundle,
                    )
                    /* End Analytic */
                    val intent = Intent(mContext, WebViewActivity::class.java)
                    intent.putExtra(
                        "url",
                        quizHomepage.nonPremiumUrl + "?accessToken=YOUR_ACCESS_TOKEN&token=${authSession.token}"
                    )
                    intent.putExtra("title", getString(R.string.title_quiz_tts))
                    intent.putExtra("isFromTts", true)
                    startActivity(intent)
                } else {

                    /* Action Click Analytic */
                    val bundle = Bundle()
                    bundle.putString("user_id", userSession.userId)
                    bundle.putString("customer_id", "-")

                    analyticsManager.logEventPlayQuizMore(
                        "kuis",
                        "click_mainkan_more",
                        "-",
                        bundle,
                    )
                    /* End Analytic */
                    val url =
                        quizHomepage.hasChanceUrl + "?accessToken=YOUR_ACCESS_TOKEN&token=${authSession.token}"
                    val intent = Intent(mContext, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", getString(R.string.title_quiz_tts))
                    intent.putExtra("isFromTts", true)
                    startActivity(intent)


                }
            } else {
                showPopupNoInternetConnection()
            }

        }

        // The gift button opens hasGiftUrl the same way, with the token query string, but logs no
        // analytics event.
        binding.btnGift.setOnClickListener {

            if (mContext.isNetworkAvailable()) {
                val url =
                    quizHomepage.hasGiftUrl + "?accessToken=YOUR_ACCESS_TOKEN&token=${authSession.token}"
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", getString(R.string.title_quiz_tts))
                intent.putExtra("isFromTts", true)
                startActivity(intent)
            } else {
                showPopupNoInternetConnection()
            }
        }
    }

    private fun addPromoSuccess() {
        // Shows the server's message as a primary popup, hides the progress bar and logs a success
        // event labelled with the code field's content.
        viewModel.onAddPromoSuccess.observe(viewLifecycleOwner) { promo ->
            showPopupMessage(PopupType.PRIMARY, promo)
            progressBar.visibility = View.GONE
            // The code is read when a promo succeeds.
            val promoCode = etReferralCode.text.toString().trim()
            analyticsHelper.logEventClickSuccessRefer(
                eventAction = "click success refer friend",
                eventCategory = "referral code",
                eventLabel = promoCode,
                userId = userSession.userId,
                screenName = "click success $promoCode"
            )
        }
    }


    private fun addPromoFailed() {
        // Each emitted collection is unpacked into code and message pairs, and every pair gets its
        // own error popup. Because each popup restarts the dismissal timer, the popup goes away
        // 3000 ms after the last pair is shown.
        viewModel.onAddPromoFailed.observe(viewLifecycleOwner) {
            it.forEach { (code, message) ->
                addPromoFailed(message, code)
            }
        }
    }

    /**
     * Logs a server-busy event for the promo endpoint on every failure. An empty message is
     * replaced by msg_err_server_busy before the error popup is shown.
     */
    private fun addPromoFailed(errorMessage: String, errorCode: Int) {
        val popUpMessage: String
        analyticsManager.logEventServerBusy(
            authSession.token,
            "api/v/promo/add-promo-code",
            errorCode
        )
        if (errorMessage == "") {
            popUpMessage = mContext.getString(R.string.msg_err_server_busy)
        } else {
            popUpMessage = errorMessage
        }
        showPopupMessage(PopupType.ERROR, popUpMessage)
        progressBar.visibility = View.GONE
    }

    /**
     * Passes refDesc, the context, this fragment as share listener and the referral code. The
     * assertion requires referralCode to be non-null; it starts as an empty string and later takes
     * the profile's value. The sheet is cancellable and shown on parentFragmentManager.
     */
    private fun showBottomSheet() {
        // Instantiate a new instance of our bottom sheet
        val modalBottomSheet = ReferSheetFragment(refDesc, mContext, this, referralCode!!)
        modalBottomSheet.isCancelable = true
        modalBottomSheet.show(parentFragmentManager, null)
    }

}
