/*
 * Counts down the resend wait on the OTP screen in one-second ticks. Each tick writes the
 * remaining time into the fragment's timer label and keeps the resend label greyed out and not
 * clickable. When the count ends, it hides the timer and makes the resend label white and
 * clickable again.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.registerotp

import android.os.CountDownTimer
import android.view.View

import androidx.core.content.ContextCompat

import com.talletia.iptvclient.android.idmnc.R

import java.util.concurrent.TimeUnit

class PhoneOtpRegisterFragmentInitTimerClosure(
    millis: Long,
    private val lang: String,
    private val formatMinutesEn: String,
    private val formatSecondEn: String,
    private val formatMinutesId: String,
    private val formatSecondId: String,
    private val fragment: PhoneOtpRegisterFragment
) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // Seconds left within the current minute: e.g. 125000 ms gives 2 minutes and 125 - 120 = 5
        // seconds.
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

        // Only "en" selects the English formats, and any other lang falls to the Id ones. The
        // minutes-and-seconds format is used when at least one whole minute is left; otherwise the
        // seconds-only format is used.
        val newTimerText =
            when {
                lang == "en" && minutes.toInt() != 0 -> String.format(
                    formatMinutesEn,
                    minutes,
                    seconds
                )
                lang == "en" -> String.format(
                    formatSecondEn,
                    seconds
                )
                minutes.toInt() != 0 -> String.format(
                    formatMinutesId,
                    minutes,
                    seconds
                )
                else -> String.format(
                    formatSecondId,
                    seconds
                )
            }
            fragment.tvTimer.text = newTimerText

        fragment.tvResendCode.setTextColor(
            ContextCompat.getColor(
                fragment.mContext,
                R.color.textViewDetails
            )
        )

        // Set on every tick, and onFinish is the only place in this class that turns these back
        // on.
        fragment.tvResendCode.isClickable = false
        fragment.tvResendCode.isFocusable = false
    }

    override fun onFinish() {
        fragment.tvTimer.visibility = View.INVISIBLE
        fragment.tvResendCode.setTextColor(
            ContextCompat.getColor(
                fragment.mContext,
                R.color.white
            )
        )

        fragment.tvResendCode.isClickable = true
        fragment.tvResendCode.isFocusable = true
    }
}
