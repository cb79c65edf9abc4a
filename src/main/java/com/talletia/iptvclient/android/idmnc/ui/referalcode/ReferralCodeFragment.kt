/*
 * Shows the signed-in user's referral code with its rules text and an invite button that shares
 * the code. onViewCreated caches view references, builds a presenter from the session token and
 * app language, then asks for the profile only when the network is up. The presenter answers
 * through the callbacks here: progress toggles the content scenario between loading and normal,
 * success fills the code and arms the share button, and errors switch to a failure state. The
 * scenario view reports back through onStateChanged to hide or show the scroll view, and both its
 * retry button and a token refresh re-run getData.
 */
package com.talletia.iptvclient.android.idmnc.ui.referalcode

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.ContentScenarioListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.ContentScenarioState
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.ContentScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.FragmentReferalCodeBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.share.ShareUtils

import id.cyvobex.network.models.legacy.UserProfile

class ReferralCodeFragment : BaseFragment(), ReferalCodeContract.View, ContentScenarioListener {
    private var _binding: FragmentReferalCodeBinding? = null
    /**
     * Non-null access that throws if used before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: ReferalCodeContract.Presenter

    private lateinit var contentScenario: ContentScenarioView
    private lateinit var scrollViewRc: ScrollView
    private lateinit var tvRulesRc: TextView
    private lateinit var tvCodeRef: TextView
    private lateinit var btnInviteFriend: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentReferalCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter belongs to this view, so its request is cancelled with it.
        presenter.onDestroy()
        // Drops the binding so the fragment no longer holds the destroyed view hierarchy through
        // it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView must fill the lateinit view fields before initialize sets the
        // scenario listener and getData writes contentScenario.state.
        initView()
        initialize()
        setupTermCondition()
    }

    private fun initView() {
        contentScenario = binding.contentScenario
        tvRulesRc = binding.tvRulesRc
        tvCodeRef = binding.tvCodeRef
        btnInviteFriend = binding.btnInviteFriend
        scrollViewRc = binding.scrollViewRc
    }

    private fun initialize() {
        val token = authSession.token
        val language = mContext.getLanguage()
        presenter = ReferalCodePresenter(token, this, language)
        setPresenter(presenter)
        contentScenario.listener = this
        getData()
    }

    private fun setupTermCondition() {
        // The two-argument Html.fromHtml, here with flags 0 (legacy mode), exists only from API
        // 24; older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvRulesRc.text =
                Html.fromHtml(getString(R.string.text_rules_referal_code), 0)
        } else {
            tvRulesRc.text = Html.fromHtml(getString(R.string.text_rules_referal_code))
        }

    }

    override fun getData() {
        // Without a network no request is made; the no-network state is shown and the user can
        // retry from the scenario view.
        val isNetworkOn = mActivity.isNetworkAvailable()
        if (isNetworkOn) {
            presenter.fetchProfile()
        } else {
            contentScenario.state = ContentScenarioState.ERROR_NO_NETWORK
        }
    }

    override fun onProgress(isOnProgress: Boolean) {
        contentScenario.state = if (isOnProgress) ContentScenarioState.LOADING else ContentScenarioState.NORMAL
    }

    override fun onSuccess(profile: UserProfile) {
        tvCodeRef.text = profile.referalCode
        // The listener is set anew on each success, so the button shares the code from the latest
        // profile; until the first success no listener is set here.
        btnInviteFriend.setOnClickListener {
            ShareUtils.createShareReferalCode(mActivity, profile.referalCode)
        }
    }

    override fun onStateChanged(state: ContentScenarioState, isContentVisible: Boolean) {
        scrollViewRc.visibility = if (isContentVisible) View.VISIBLE else View.GONE
    }

    override fun onRetryClicked() {
        getData()
    }

    override fun onError() {
        contentScenario.state = ContentScenarioState.ERROR_DATA_FAILED
    }

    override fun onFailed(code: Int) {
        // Like onError, any failure code leads to the same data-failed state.
        contentScenario.state = ContentScenarioState.ERROR_DATA_FAILED
    }

    override fun onRefreshTokenSuccess() {
        getData()
    }
}
