/*
 * Sets FLAG_SECURE on a window, which blocks screenshots of its content.
 */
package com.talletia.iptvclient.android.idmnc.helpers.window

import android.view.Window
import android.view.WindowManager

fun Window.secureViewFromScreenshot() {
    setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
}
