/*
 * Sets FLAG_SECURE on a window so its content is excluded from screenshots and non-secure
 * displays.
 */
package com.talletia.iptvclient.android.idmnc.helpers.window;

import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {

    public static void secureViewFromScreenshot(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }
}
