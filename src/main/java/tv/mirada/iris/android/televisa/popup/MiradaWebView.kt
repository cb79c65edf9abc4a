/*
 * Wraps a WebView that has JavaScript and DOM storage turned on and routes its browser events to
 * up to five optional listeners. Each listener is a nullable function held in a field, and the
 * setters replace it; null switches that event off. The chrome client forwards progress, and the
 * view client forwards navigation decisions, page starts and page finishes, plus errors that
 * belong to the main page.
 */
package tv.mirada.iris.android.televisa.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view of [MiradaWebViewFragment]: it reports the load progress (0 to 100), each URL
 * before it starts loading, each navigation (a listener that answers true keeps the page from
 * loading it), each page that finished loading, and a failed load of the main page.
 */
class MiradaWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var progressListener: ((Int) -> Unit)? = null
    private var resultListener: ((String) -> Unit)? = null
    private var errorListener: (() -> Unit)? = null
    private var beforeURLUpdatedListener: ((String?) -> Boolean)? = null
    private var urlUpdatedListener: ((String) -> Boolean)? = null

    /**
     * The settings and both clients are set once here, so every instance reports through the
     * listener fields without any further setup.
     */
    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressListener?.invoke(newProgress)
            }
        }
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // With no listener set, false is returned, so the WebView loads the URL itself;
                // only a listener returning true stops the load.
                return urlUpdatedListener?.invoke(request.url.toString()) ?: false
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // The Boolean this listener returns is ignored, so it cannot cancel a page that
                // has already started.
                beforeURLUpdatedListener?.invoke(url)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // A page finishing with a null URL is not reported to the result listener.
                if (url != null) {
                    resultListener?.invoke(url)
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of images, scripts and other subresources are dropped; only a failed
                // main page reaches the error listener.
                if (request.isForMainFrame) {
                    errorListener?.invoke()
                }
            }
        }
    }

    /**
     * Passing null removes the listener; the setters below work the same way.
     */
    fun setProgressListener(listener: ((Int) -> Unit)?) {
        progressListener = listener
    }

    fun setResultListener(listener: ((String) -> Unit)?) {
        resultListener = listener
    }

    fun setErrorListener(listener: (() -> Unit)?) {
        errorListener = listener
    }

    fun setBeforeURLUpdatedListener(listener: ((String?) -> Boolean)?) {
        beforeURLUpdatedListener = listener
    }

    fun setUrlUpdatedListener(listener: ((String) -> Boolean)?) {
        urlUpdatedListener = listener
    }
}
