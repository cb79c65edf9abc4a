/*
 * Shows a list of interest topics the user can pick from, posts the chosen interest ids through
 * the presenter, and switches to a thank-you layout once the post succeeds. onCreate binds the
 * views and builds the presenter, then wires the adapter, the flex layout and the retry handling,
 * starts the first fetch and sets up the submit button. The presenter answers through onProgress,
 * onDataSetFetchSuccess, onDataSetPostSuccess, onFailed and onError. retryErrorCode is shared
 * state: a value of 500 makes the retry button refetch and lets back navigation leave without the
 * confirmation dialog.
 */
package com.talletia.iptvclient.android.idmnc.ui.userpref

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.userpref.UserPrefListAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityUserPrefBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecoration
import id.cyvobex.network.models.nextgen.preference.Preference
import id.cyvobex.network.models.nextgen.preference.UserPreference
import java.lang.ref.WeakReference

class UserPrefActivity : BaseAppCompatActivity(), UserPrefContract.View {

    private lateinit var binding: ActivityUserPrefBinding
    /**
     * Keeps the list exactly as the presenter delivered it, possibly null and in its original
     * order; only the adapter receives the sorted copy.
     */
    private var mData: List<Preference>? = null
    private var itemDecoration: GridSpacingItemDecoration? = null

    private lateinit var contentLayout: ConstraintLayout
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var layoutError: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var rvPref: RecyclerView
    private lateinit var txtNoData: TextView
    private lateinit var btnBackToSetting: Button
    private lateinit var btnSubmitPref: Button
    private lateinit var ivSuccessSubmit: ImageView
    private lateinit var tvThanksSubmite: TextView
    private lateinit var layoutThanks: LinearLayout
    private lateinit var btnOkPref: Button
    private lateinit var tvFavoriteTopic: TextView
    private lateinit var tvUserPrefTitle: TextView

    private lateinit var listAdapter: UserPrefListAdapter
    private lateinit var presenter: UserPrefContract.Presenter
    /**
     * Set by onDataSetFetchSuccess; when true, onBackPressed closes the screen without the
     * confirmation dialog.
     */
    private var isUserAlreadyFillPreference: Boolean = false
    /**
     * getData, onFailed and onError set this to 500, and an offline submit sets it to 2. Only the
     * value 500 is tested, in the retry listener and in onBackPressed.
     */
    private var retryErrorCode = 0

    companion object {
        const val USER_PREF_CODE = 255
    }

    override fun onRefreshTokenSuccess() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserPrefBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: initView fills the lateinit view fields that every later step reads.
        // initialize must run before setupView, because getData calls presenter.fetchAllPref, and
        // reading the unset lateinit presenter would throw.
        initView()

        initialize()
        setupView()
        setupToolbar()
    }

    private fun initView() {
        btnBackToSetting = binding.btnBackToSetting
        btnSubmitPref = binding.btnSubmitPref
        contentLayout = binding.contentLayout
        layoutError = binding.layoutError
        progressBar = binding.progressBar
        rvPref = binding.rvPref
        scenarioView = binding.scenarioView
        txtNoData = binding.txtNoData
        ivSuccessSubmit = binding.ivSuccessSubmit
        tvThanksSubmite = binding.tvThanksSubmit
        btnOkPref = binding.btnOkPref
        tvFavoriteTopic = binding.tvFavoriteTopic
        tvUserPrefTitle = binding.tvTitleUserPref
        popupMessageView = binding.popupMessageView
        // Tags the popup view with evdezo_ignore_view set to true.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)

        layoutThanks = binding.layoutThanks
    }

    private fun setupView() {
        setupAdapter()
        setupList()
        setupNegativeView()
        getData()
        setupButtonSubmit()
    }

    private fun setupToolbar() {
        val mToolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.txt_favorite_topic)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Toolbar navigation goes through onBackPressed, so the same leave-or-confirm rule applies
        // to it.
        mToolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initialize() {
        val eventAttributes = HashMap<String, Any>()
        eventAttributes["user_id"] = userSession.userId

        // Records a "userpref_loaded" event carrying the user id. The activity is passed inside a
        // WeakReference, so the tracker's handle does not keep it reachable.
        Smartech.getInstance(WeakReference(this)).trackEvent("userpref_loaded", eventAttributes)

        presenter = UserPrefPresenter(
            authSession.token,
            this,
            lang = getLanguage(),
            userSession = userSession
        )
    }

    private fun setupAdapter() {
        // A click only forwards the position to selectData. The selection is read back later
        // through each item's isSelectedByUser flag in getSelectedPref.
        listAdapter = UserPrefListAdapter(this, getLanguage(),
            itemClick = { _, position ->
                listAdapter.selectData(position)
            })
        rvPref.adapter = listAdapter
    }

    private fun setupList() {
        // Items are laid out along rows and packed toward the start edge, instead of in a fixed
        // grid.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        rvPref.layoutManager = layoutManager
    }

    private fun setupNegativeView() {
        scenarioView.setContentLayout(contentLayout)
        // With a network and retryErrorCode 500, retry fetches the list again. With a network and
        // any other code, such as 2 after an offline submit, it only clears the full-screen view,
        // so the user must press submit again. Without a network it shows the no-internet popup
        // and keeps the current view.
        scenarioView.setOnRetryClickListener {
            if (isNetworkAvailable()) {
                if (retryErrorCode == 500) {
                    getData()
                    return@setOnRetryClickListener
                } else if (isNetworkAvailable()) {
                    scenarioView.clearFullScreenView()
                }
            } else {
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.msg_error_desc_no_internet),
                    true
                )
            }
        }
    }

    /**
     * Wraps the user id and the selected interest ids into a UserPreference for the presenter.
     * Offline, it sets retryErrorCode to 2 instead, so retry will not trigger a refetch.
     */
    private fun sendPref(selectedList: List<String>) {
        if (isNetworkAvailable()) {
            presenter.postUserSelectedPref(
                authSession.token,
                UserPreference(
                    userId = userSession.userId,
                    interestIds = selectedList
                )
            )
        } else {
            retryErrorCode = 2
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    private fun setupButtonSubmit() {
        btnSubmitPref.setOnClickListener {
            val listPref = getSelectedPref()
            if (listPref.isNotEmpty()) {
                sendPref(listPref)

                // The analytics event is logged whether or not sendPref actually posted. Ids are
                // joined with a trailing dash, so ["a","b"] becomes "a-b-".
                val selectedPref = StringBuilder()
                listPref.forEach {
                    selectedPref.append(it).append("-")
                }

                analyticsManager.logEventSetting(
                    ParamValue.USER_PREF,
                    selectedPref.toString()
                )
            } else {
                // Nothing selected: ask the user to complete the preference instead of submitting
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.title_complete_preference),
                    true
                )
            }

        }
    }

    /**
     * Keeps the adapter's item order, which is the sorted order given in onDataSetFetchSuccess.
     */
    private fun getSelectedPref(): List<String> =
        listAdapter.items.filter { it.isSelectedByUser }.map { it.interestId }

    /**
     * Part of the view contract, so the presenter can also trigger a reload. When online it clears
     * any full-screen error before fetching. When offline it marks retryErrorCode 500, so the
     * retry button refetches.
     */
    override fun getData() {
        if (isNetworkAvailable()) {
            scenarioView.clearFullScreenView()
            presenter.fetchAllPref(authSession.token)
        } else {
            retryErrorCode = 500
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    override fun onDataSetFetchSuccess(data: List<Preference>?, isUserAlreadyFillPreference: Boolean) {
        mData = data
        this.isUserAlreadyFillPreference = isUserAlreadyFillPreference
        // A null list changes neither the adapter nor the no-data text. An empty list shows the
        // no-data text and leaves the adapter's previous items in place.
        data?.let { _data ->
            if (data.isNotEmpty()) {
                txtNoData.visibility = View.GONE
                // Only this sorted copy reaches the adapter; mData keeps the unsorted original.
                listAdapter.setData(_data.sortedWith(UserPrefActivityOnDataSetFetchSuccessLambdaInlinedSortedByClosure6x1<Preference>()))
            } else {
                txtNoData.visibility = View.VISIBLE
            }
        }
    }

    override fun onDataSetPostSuccess(isSuccesSendData: Boolean) {
        if (isSuccesSendData) {
            tvFavoriteTopic.visibility = View.GONE
            tvUserPrefTitle.visibility = View.GONE
            rvPref.visibility = View.GONE
            btnSubmitPref.visibility = View.GONE
            layoutThanks.visibility = View.VISIBLE

            // The OK button gets its handler only after a successful post, and it returns
            // RESULT_OK to the caller. A failed post returns RESULT_CANCELED and closes the screen
            // at once, without a message.
            btnOkPref.setOnClickListener {
                setResult(RESULT_OK)
                finish()
            }

        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onBackPressed() {
        // Leaving is allowed directly when preferences were already filled or after a 500-type
        // failure, so a broken load does not hold the user on this screen. Otherwise a one-button
        // dialog asks them to complete the preference. Its action is
        // UserPrefActivityOnBackPressedClosure.
        if (isUserAlreadyFillPreference || retryErrorCode == 500) {
            super.onBackPressed()
        } else {
            val dialog = ConfirmationDialog(this, R.style.DialogThemeForCustomBackground)
            dialog.setInformationConfirmation(resources.getString(R.string.title_complete_preference))
            dialog.setConfirmationOneButtonPrimary(
                resources.getString(R.string.dialog_ok), UserPrefActivityOnBackPressedClosure()
            )
            dialog.show()
        }
    }

    override fun onProgress(isOnProgress: Boolean) {
        // Each progress change hides the no-data text and clears any negative scenario. When
        // loading ends the list is shown even if empty; only onDataSetFetchSuccess brings the
        // no-data text back.
        txtNoData.visibility = View.GONE
        scenarioView.clearNegativeScenario()
        if (isOnProgress) {
            rvPref.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            rvPref.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

    override fun onFailed(code: Int) {
        // Codes of 3 or less, including zero and negatives, only show an "Error : code" popup and
        // leave retryErrorCode unchanged. Anything larger, for example 401, sets retryErrorCode to
        // 500 and shows the full-screen server-busy view.
        if (code <= 3) {
            scenarioView.showNegativePopupMessage("Error : $code")
        } else {
            retryErrorCode = 500
            scenarioView.showFullScreenViewServerBusy()
        }
    }

    override fun onError() {
        // The error layout's back button calls onBackPressed, which exits directly because
        // retryErrorCode is now 500.
        retryErrorCode = 500
        showErrorLayout()
    }

    private fun showErrorLayout() {
        contentLayout.visibility = View.GONE
        layoutError.visibility = View.VISIBLE
        btnBackToSetting.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the presenter the view is gone after the activity's own teardown.
        presenter.onDestroy()
    }
}
