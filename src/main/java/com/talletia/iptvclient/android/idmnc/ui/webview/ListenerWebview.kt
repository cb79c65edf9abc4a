/*
 * Callbacks the web bridge uses to hand a login URL to its host.
 */
package com.talletia.iptvclient.android.idmnc.ui.webview

interface ListenerWebview {
    fun updateUrlWebview(url: String)
    fun isLoginWebview()
}
