/*
 * Counts down once per second and writes the fragment's counter into countdownText as HH:MM:SS,
 * then shows the live-now string when the timer finishes.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.os.CountDownTimer
import android.util.Log

import com.talletia.iptvclient.android.idmnc.R

class HomepageFragmentStartCountdownClosure internal constructor(
    millisInFuture: Long,
    private val fragment: HomepageFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        Log.d("MILLIS", "${fragment.counter}")
        // The text comes from fragment.counter, not millisUntilFinished. For a counter of 3725,
        // hours 3725/3600=1, minutes (3725%3600)/60=2 and seconds 3725%60=5 give 01:02:05.
        fragment.countdownText.text =
        "${(fragment.counter / 3600).toString().padStart(2, '0')}:" +
                "${((fragment.counter % 3600) / 60).toString().padStart(2, '0')}:" +
                "${(fragment.counter % 60).toString().padStart(2, '0')}"

        // The counter is decremented after each display, so it has to start at the number of
        // seconds to show first.
        fragment.counter--
    }

    override fun onFinish() {
        fragment.countdownText.text = fragment.getString(R.string.live_now)
    }
}
