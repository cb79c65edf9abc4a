/*
 * A WebViewClient that reloads each requested URL in the WebView it came from and returns true, so
 * the request counts as handled here.
 */
package com.talletia.iptvclient.android.idmnc.ui.main

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class MainActivityInitializeClosure1x1 : WebViewClient() {
    // Keeps every navigation inside the same WebView
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.loadUrl(request?.url.toString())
        return true
    }
}
