package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class MyWebViewClient(
    private val context: Context
) : WebViewClient() {

    /**
     * Returning true means the link went to another app and the WebView does not load it; false
     * leaves loading to the WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request becomes the string "null", which matches no scheme below and so falls
        // through to the WebView.
        val url = request?.url.toString()

        // Handle email links (mailto:)
        if (url.startsWith("mailto:")) {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse(url)
            }
            // If no app can handle SENDTO, the link is dropped.
            try { context.startActivity(intent) } catch (e: ActivityNotFoundException) { }
            return true
        }

        // Handle WhatsApp links (containing https://wa.me/ or starting with whatsapp:)
        if (url.contains("https://wa.me/") || url.startsWith("whatsapp:")) {
            val uri = Uri.parse(url)
            // For wa.me/123?text=hi the first path segment is 123, giving phone=123&text=hi. The
            // text is re-encoded before insertion.
            val phoneNumber = uri.pathSegments.getOrNull(0) // Extract phone number
            val message = uri.getQueryParameter("text") // Extract message if available
            val appUri = Uri.parse(
                "https://api.whatsapp.com/send?" +
                        "phone=${phoneNumber.orEmpty()}" +
                        "&text=${Uri.encode(message.orEmpty())}"
            )
            // Rewrites both wa.me and whatsapp: links to one api.whatsapp.com send URL for
            // whichever app opens it.
            val intent = Intent(Intent.ACTION_VIEW, appUri)
            try { context.startActivity(intent) } catch (e: ActivityNotFoundException) { }
            return true
        }

        // Handle phone links (tel:)
        if (url.startsWith("tel:")) {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse(url)
            }
            try { context.startActivity(intent) } catch (e: ActivityNotFoundException) { }
            return true
        }

        // Load other URLs in WebView
        return false
    }
}
