@file:JvmName("ActivityExtensionsKt")

package com.talletia.iptvclient.android.idmnc.helpers

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import java.util.Timer
import java.util.TimerTask

fun Activity.hideKeyboard() {
    val inputMethodManager =
        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        // A new View has no window token, so this case passes null and may not close a keyboard
        // opened by another window.
        view = View(this)
    }
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.hidePopup(scenarioView: NegativeScenarioView) {

    // After three seconds the popup is hidden; TimerTask runs on a background thread, so the view
    // call is posted to the UI thread.
    val timer = Timer()
    timer.schedule(
        object : TimerTask() {
            override fun run() {
                timer.cancel()
                this@hidePopup.runOnUiThread(java.lang.Runnable {
                    scenarioView.hidePopupMessage()

                })

            }
        }, 3000
    )
}
