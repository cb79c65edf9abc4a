/*
 * Runs the payment countdown for the QRIS activity and writes the time left into its timer text
 * once a second. When time runs out, the screen switches to an expired state, and the confirmation
 * button leads back to the subscription upgrade screen.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.qris

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.UpgradeSubscriptionActivity
import java.util.concurrent.TimeUnit

class QrisPaymentActivitySetCountDownTimerClosure(
    millisInFuture: Long,
    private val activity: QrisPaymentActivity
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // This gives the seconds within the current minute. For example, 125000 ms is 2 minutes,
        // and 125 - 120 = 5 seconds.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

        activity.tvTimer.text = java.lang.String.format(activity.getString(R.string.text_payment_timer), minutes, seconds)
    }

    override fun onFinish() {
        activity.tvTimer.text = activity.getString(R.string.text_time_ended)
        // The earlier confirmation listener is replaced, so after expiry the button no longer
        // checks the payment.
        activity.btnConfirmation.text = activity.getString(R.string.text_back_change_subscription)
        activity.tvPaymentRules.visibility = View.GONE
        activity.btnConfirmation.setOnClickListener{
            Intent(activity, UpgradeSubscriptionActivity::class.java).apply {
                // With CLEAR_TOP and SINGLE_TOP, an existing upgrade screen is reused and the
                // screens above it are closed, instead of stacking a new copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.also { activity.startActivity(it) }
        }
    }
}
