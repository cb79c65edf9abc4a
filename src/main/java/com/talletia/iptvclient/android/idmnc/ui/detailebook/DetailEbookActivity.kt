/*
 * Shows the detail screen for one ebook whose id arrives as an intent extra, loading its data
 * through DetailEbookViewModel and rendering poster, blurred backdrop and an HTML description with
 * clickable links. onCreate binds views, builds the view model, reads the id, starts the request
 * and then subscribes to the view model's success and failure LiveData. Success stores the
 * response in detailEbook and renders it, while failure swaps the content for the error view.
 * Retry and token refresh both rerun getData. The read button opens a dialog whose confirm
 * callback opens the ebook's deeplink in a custom tab.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailebook

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.PosterViewGroup
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailEbookBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.openCustomTab
import com.talletia.iptvclient.android.idmnc.ui.detailebook.dialog.EbookDialog
import com.talletia.iptvclient.android.idmnc.ui.detailebook.dialog.OnConfirmClickedEbook
import com.talletia.iptvclient.android.idmnc.ui.detailebook.viewmodel.DetailEbookViewModel

import id.cyvobex.network.api.response.EbookDetail
import id.cyvobex.network.repository.EbookRepository

import java.lang.ref.WeakReference

class DetailEbookActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener,
    OnConfirmClickedEbook {
    companion object {
        const val EBOOK_ID = "ebook_id"
    }

    /**
     * Holds the id from the intent extra and is empty until getIntentData runs; getData sends it
     * with the token.
     */
    private var booksId: String = ""
    private lateinit var viewModel: DetailEbookViewModel
    private lateinit var imgPoster: PosterViewGroup
    private lateinit var imgPosterBackground: ImageView
    /**
     * Assigned only when the success LiveData delivers, so setView and onEbookClicked read it only
     * after a successful load.
     */
    private lateinit var detailEbook: EbookDetail
    private lateinit var descriptionHtml: TextView
    private lateinit var binding: ActivityDetailEbookBinding
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var layoutContent: ConstraintLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var btnRead : Button


    /**
     * The order of these calls matters: views must be bound before initialize wires listeners, and
     * the view model must exist before getData and the observers use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailEbookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initialize()
        initToolbar()
        getIntentData()
        getData()
        onSuccess()
        onFailed()
    }

    private fun initView() {
        imgPoster = binding.posterContent
        imgPosterBackground = binding.imagePosterBlur
        btnRead=binding.btnRead
        descriptionHtml = binding.tvDescription
        scenarioView = binding.scenarioView
        layoutContent = binding.lytContent
        progressBar = binding.progressView
    }

    private fun initialize() {
        val parameter: HashMap<String, Any> = HashMap()
        // The analytics event carries the current user id under the user_id key.
        parameter["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this))
            .trackEvent("detail_ebook_loaded", parameter)
        // The repository is built from the current locale language and the device id, so responses
        // follow the app language.
        val repository = EbookRepository(LocaleHelper.getLanguage(this), authSession.deviceId)
        viewModel = DetailEbookViewModel(
            repository,
            this
        )
        scenarioView.setOnRetryClickListener(this)
        btnRead.setOnClickListener {
            // The dialog gets this activity, which implements OnConfirmClickedEbook, so its
            // confirm action comes back to onEbookClicked.
            EbookDialog(this).show(supportFragmentManager,null)
        }
    }


    private fun initToolbar() {
        binding.transparentToolbar.lytToolbarShare.visibility = View.GONE
        binding.transparentToolbar.toolbarHomeAsUp.setOnClickListener {
            onBackPressed()
        }
    }

    private fun getIntentData() {
        booksId = intent.getStringExtra(EBOOK_ID).toString()
    }


    /**
     * Without a network the request is skipped and the full-screen busy view is shown; with one,
     * the spinner appears and any earlier error view is cleared.
     */
    private fun getData() {
        val isInternetAvailable = NetUtils.isNetworkAvailable(this)
        if (isInternetAvailable) {
            setProgressBar(true)
            setScenarioView(false)
            // The token is read fresh on each call, so a rerun after token refresh sends the new
            // value.
            val token = authSession.token
            viewModel.getEbookDetail(token, booksId)
        } else {
            setContentVisibility(false)
            setProgressBar(false)
            setScenarioView(true)
            scenarioView.showFullScreenViewServerBusy()
        }
    }

    private fun onSuccess() {
        viewModel.onDetailEbookSuccess.observe(this) { response ->
            detailEbook = response
            setView()
        }
    }

    /**
     * On failure the spinner and content are hidden and the error view is shown, whose retry calls
     * onRetry.
     */
    private fun onFailed() {
        viewModel.onDetailEbookFailed.observe(this) {
            setProgressBar(false)
            setContentVisibility(false)
            setScenarioView(true)
        }
    }

    private fun setView() {
        imgPoster.setPosterView(detailEbook.image)
        Glide.with(this)
            .load(detailEbook.image)
            .into(imgPosterBackground)
        // FROM_HTML_MODE_COMPACT requires API 24; older devices fall back to the single-argument
        // fromHtml.
        val htmlAsSpanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(detailEbook.descriptionHtml, Html.FROM_HTML_MODE_COMPACT)
        } else
            Html.fromHtml(detailEbook.descriptionHtml)
        val descriptionText = SpannableString(htmlAsSpanned)
        // Linkify.addLinks removes existing URLSpans from the text it edits, so it runs on a copy
        // to keep the links from the HTML anchors.
        val linkified = SpannableString(htmlAsSpanned)
        Linkify.addLinks(linkified, Linkify.ALL)
        // Detected links are copied over only where no HTML link already covers that range. For
        // example, an anchor text that looks like a web address keeps its own href, and a bare
        // phone number elsewhere gains a tel link.
        for (span in linkified.getSpans(0, linkified.length, URLSpan::class.java)) {
            val start = linkified.getSpanStart(span)
            val end = linkified.getSpanEnd(span)
            if (descriptionText.getSpans(start, end, URLSpan::class.java).isEmpty()) {
                descriptionText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        descriptionHtml.text = descriptionText
        // LinkMovementMethod makes the URLSpans respond to taps.
        descriptionHtml.movementMethod = LinkMovementMethod.getInstance()
        setProgressBar(false)
        setContentVisibility(true)
    }

    private fun setProgressBar(isLoading: Boolean) {
        if (isLoading)
            progressBar.visibility = View.VISIBLE
        else
            progressBar.visibility = View.GONE
    }

    /**
     * Passing false also clears the scenario view's message so a later error starts fresh.
     */
    private fun setScenarioView(isError: Boolean) {
        if (isError) {
            scenarioView.showFullScreenViewServerBusy()
            scenarioView.visibility = View.VISIBLE
        } else {
            scenarioView.visibility = View.GONE
            scenarioView.clearNegativeScenario()
        }
    }

    private fun setContentVisibility(isVisible: Boolean) {
        if (isVisible)
            layoutContent.visibility = View.VISIBLE
        else
            layoutContent.visibility = View.GONE
    }

    /**
     * Called after the base activity refreshes the session token; the request is rerun with the
     * new token.
     */
    override fun onRefreshTokenSuccess() {
        getData()
    }

    override fun onRetry() {
        getData()
    }

    override fun onEbookClicked() {
        // Only open the reader when the ebook has a deeplink
        detailEbook.deeplink?.let { deeplink ->
            openCustomTab(deeplink)
        }
    }
}
