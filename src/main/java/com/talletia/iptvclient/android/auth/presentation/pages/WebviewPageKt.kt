/*
 * Shows a web page inside Compose by wrapping an Android WebView, and sends system back to the
 * previous navigation destination.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController

@Composable
fun WebviewPage(
    modifier: Modifier,
    url: String,
    controller: NavController? = null
) {
    // Back is intercepted even when controller is null, and in that case the press does nothing.
    BackHandler {
        controller?.popBackStack()
    }

    // The factory runs only when the view is first created, so a later url value does not reload
    // the page.
    AndroidView(factory = { context ->
        WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = MyWebViewClient(context)

            loadUrl(url)
        }
    }, modifier = modifier)
}
