/*
 * Shows a WebView for a URL passed in fragment arguments. newInstance packs title, url and isQuiz;
 * onViewCreated reads them, checks connectivity, and either loads the page with JavaScript enabled
 * or hides the content behind a full-screen no-internet view whose retry repeats the check. The
 * quiz flag and the media-center title hide the toolbar and choose the analytics page name.
 */
package com.talletia.iptvclient.android.idmnc.ui.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.databinding.ActivityWebViewBinding
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable

class WebViewFragment : BaseFragment() {
    private var _binding: ActivityWebViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var title: String? = null
    private var url: String? = null
    private var isQuiz: Boolean? = false

    companion object {
        fun newInstance(title: String, url: String, isQuiz: Boolean) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("url", url)
                putBoolean("isQuiz", isQuiz)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ActivityWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onGetTokenVisitor() {
        TODO("Not yet implemented")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initialize must run first: it fills title, url and isQuiz, read below, and makes the
        // first connection check before setupNegativeView attaches the retry listener.
        initialize()
        setupNegativeView()


        // isQuiz is null only when the fragment has no arguments, and then this assertion throws.
        if (isQuiz!!) {
            binding.defaultToolbar.defaultToolbar.visibility = View.GONE

            nowAnalyticsImpl.trackOpenPage("Page Quiz")
        } else {
            nowAnalyticsImpl.trackOpenPage("Page Media Center")
        }

        if (title == getString(R.string.title_media_center)) {
            binding.defaultToolbar.defaultToolbar.visibility = View.GONE
        }
    }

    private fun initialize() {
        title = arguments?.getString("title")
        url = arguments?.getString("url")
        isQuiz = arguments?.getBoolean("isQuiz", false)
        // Forces the top margin to zero whatever the layout defines.
        val params = binding.webview.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = 0
        binding.webview.layoutParams = params
        checkConnection()
    }

    private fun checkConnection() {
        if (mActivity.isNetworkAvailable()) {
            binding.scenarioView.clearNegativeScenario()
            openLink()
        } else {
            binding.apply {
                defaultToolbar.defaultToolbar.visibility = View.GONE
                webview.visibility = View.GONE
                pbWebview.visibility = View.GONE
                scenarioView.showFullScreenViewNoInternet()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun openLink() {
        binding.webview.visibility = View.VISIBLE
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.settings?.javaScriptEnabled = true
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        url?.let { binding.webview.loadUrl(it) }
        // The progress bar is hidden right after loadUrl is called, not when the page finishes
        // loading.
        binding.pbWebview.visibility = View.GONE
        binding.scenarioView.clearNegativeScenario()
    }

    private fun setupNegativeView() {
        binding.scenarioView.setContentLayout(binding.webview)
        binding.scenarioView.setOnRetryClickListener {
            checkConnection()
        }
    }

    override fun onRefreshTokenSuccess() {
        // Nothing To Do
    }

}
