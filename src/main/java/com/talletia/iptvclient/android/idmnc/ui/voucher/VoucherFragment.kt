/*
 * Runs the voucher redeem screen: a tap on the button checks the trimmed code, logs analytics and
 * asks VoucherViewModel to redeem it, swapping the button for a progress bar. The view model's two
 * LiveData streams report the outcome, and both observers show a popup and bring the button back.
 * All popups go through showPopupMessage, which shares one main-thread handler and one dismiss
 * Runnable, so only one timed dismissal is ever pending. The views are looked up in initView,
 * which must run before the click listener or any observer touches them.
 */
package com.talletia.iptvclient.android.idmnc.ui.voucher

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityVoucherBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.hideKeyboard
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.text.TextUtils

class VoucherFragment : BaseFragment() {

    private var _binding: ActivityVoucherBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: VoucherViewModel
    private lateinit var btnNext: Button
    private lateinit var editTextPromo: EditText
    private lateinit var progressBar: ProgressBar
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var activityPromo: RelativeLayout

    /**
     * Popups close themselves 5000 ms (5 seconds) after the last one shown.
     */
    private val POPUP_TIMEOUT: Long = 5000
    private enum class PopupType { DEFAULT, PRIMARY, ERROR }

    // One handler for all popups, so a pending dismissal can be cancelled
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityVoucherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nowAnalyticsImpl.trackOpenPage("Page Voucher")

        val language = mContext.getLanguage()
        // A new view model is built each time the view is created, with the session token, the
        // device language and the device id.
        viewModel = VoucherViewModel(mContext, authSession.token, language, authSession.deviceId)

        initView()
        onBtnNextClicked()

        // Observers are registered after initView, because their callbacks use the popup, progress
        // bar and button fields.
        addPromoSuccess()
        addPromoFailed()
        // AllCaps turns typed letters into capitals, so "abc12" is sent as "ABC12"; the TextUtils
        // filter is applied as well.
        editTextPromo.filters = arrayOf(InputFilter.AllCaps(), TextUtils.emojiFilter())
    }

    private fun initView() {
        popupMessageView = binding.popupMessageView
        // Tagged with R.id.evdezo_ignore_view set to true.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        activityPromo = binding.activityPromo
        btnNext = binding.buttonLanjutkan
        editTextPromo = binding.editTextPromo
        progressBar = binding.progressBar
    }

    private val dismissPopup = Runnable {
        popupMessageView.dismiss(true)
    }

    private fun onBtnNextClicked() {
        btnNext.setOnClickListener {
            // Hides any popup still showing before this attempt's outcome is shown.
            popupMessageView.dismiss(false)
            // Trimming makes a code of only spaces count as empty.
            val promoCode = editTextPromo.text.toString().trim()

            val bundle = Bundle()
            bundle.putString("user_id", userSession.userId)
            bundle.putString("customer_id", "-")
            bundle.putString("type","-")
            bundle.putString("genre", "-")
            bundle.putString("subcategory", "-")
            analyticsManager.logEventClickRedeemVoucher(
                "my account",
                "click_redeem_voucher",
                promoCode,
                bundle,
                 "click voucher package"
            )

            // The empty check runs before the network check, so an empty code gives the "must be
            // filled" error even when offline. The progress bar replaces the button only when a
            // request is actually sent, and only a LiveData result brings the button back.
            when {
                promoCode.isEmpty() -> {
                    showPopupMessage(PopupType.ERROR, getString(R.string.promo_warning_harus_diisi))
                }
                !mContext.isNetworkAvailable() -> {
                    showPopupMessage(PopupType.ERROR, getString(R.string.oops_kamu_sedang_offline))
                }
                else -> {
                    viewModel.getRedeemPromoCode(promoCode)
                    showProgress()
                }
            }
            (mActivity as Activity).hideKeyboard()
        }
    }

    private fun addPromoSuccess() {
        // Observes with the view's lifecycle as owner, so the observer lives as long as this
        // fragment's view.
        viewModel.onAddPromoSuccess.observe(viewLifecycleOwner, Observer { message ->
            showPopupMessage(PopupType.PRIMARY, message)
            showButton()
        })
    }

    private fun addPromoFailed() {
        viewModel.onAddPromoFailed.observe(viewLifecycleOwner, Observer {
            // Every entry in the code-to-message map produces its own analytics event and popup;
            // the view model posts one entry per result.
            it.forEach { stringValue ->
                addPromoFailed(stringValue.value, stringValue.key)
            }
        })
    }

    private fun addPromoFailed(errorMessage: String, errorCode: Int) {
        // Every failure is logged with its error code against the add-promo-code endpoint.
        analyticsManager.logEventServerBusy(authSession.token, "api/v/promo/add-promo-code", errorCode)
        // An empty server message, for example an HTTP error with no reason phrase, falls back to
        // the generic server-busy text.
        val message =
            if (errorMessage == "")
                mContext.getString(R.string.msg_err_server_busy)
            else
                errorMessage
        showPopupMessage(PopupType.ERROR, message)
        showButton()
    }

    private fun syncFail() {
        showPopupMessage(PopupType.ERROR, getString(R.string.msg_err_server_busy))
        showButton()
    }

    override fun onRefreshTokenSuccess() {
        // Sends again whatever is in the field now, after only a network check; the empty-code
        // check from the click path is not repeated here.
        val promoCode = editTextPromo.text.toString().trim()

        when {
            !mContext.isNetworkAvailable() ->
                showPopupMessage(PopupType.ERROR, getString(R.string.oops_kamu_sedang_offline))
            else -> {
                viewModel.getRedeemPromoCode(promoCode)
                showProgress()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Users without a connected pay-TV account are logged with "-" as their customer id.
        val customerId = if(authSession.isPayTvConnected) authSession.customerId else "-"
        AnalyticsManager.getInstance().logEventClickPackageMenu(
            "my account",
            "click " + context?.getString(R.string.voucher),
            context?.getString(R.string.voucher) + ";" + authSession.userType,
            userSession.userId,
            customerId,
            "click " + context?.getString(R.string.voucher),
            context?.getString(R.string.voucher)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the request when the fragment is destroyed; the view model ignores the failure
        // callback of a cancelled call, so no error popup follows.
        viewModel.cancelAllRequest()
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
        btnNext.visibility = View.GONE
    }

    private fun showButton() {
        progressBar.visibility = View.GONE
        btnNext.visibility = View.VISIBLE
    }

    private fun showPopupMessage(popupType: PopupType, message: String) {
        // Drops any pending dismissal so each popup gets the full timeout. For example, a popup at
        // 0 s followed by another at 3 s closes at 8 s, not at 5 s.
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
            else -> {
                popupMessageView.showMessage(message, true)
            }
        }
        handler.postDelayed(dismissPopup, POPUP_TIMEOUT)
    }

}
