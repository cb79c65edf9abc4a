/*
 * Works as a function object that takes one order's transaction detail and uses its status code to
 * decide whether to prompt for payment, open the failed screen or open the success screen.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.qris

import android.content.Intent
import android.widget.Toast
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymentqris.DetailPaymentFailedActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymentqris.DetailPaymentSuccessActivity
import id.cyvobex.network.models.nextgen.payment.DetailTransaction

class QrisPaymentActivityOnClickBtnConfirmationClosure1x1(
    private val activity: QrisPaymentActivity,
    private val orderId: String
) : (DetailTransaction) -> Unit {
    override fun invoke(result: DetailTransaction) {
        when (result.statusCode) {
            // For codes 0 and 10 the payment is still open, so a toast asks the user to pay and no
            // screen is started.
            0, 10 -> {
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.text_make_payment),
                    Toast.LENGTH_SHORT
                ).show()
            }
            30, 40, 50 -> {
                // Codes 30, 40 and 50 open the failed screen with the product's fields, so it can
                // show what was being bought.
                Intent(activity, DetailPaymentFailedActivity::class.java).apply {
                    putExtra("title", activity.title)
                    putExtra("description", activity.description)
                    putExtra("price", activity.price)
                    putExtra("productId", activity.productId)
                    putExtra("orderId", orderId)
                }.also { activity.startActivity(it) }
            }
            else -> {
                Intent(activity, DetailPaymentSuccessActivity::class.java).apply {
                    putExtra("orderId", orderId)
                }.also { activity.startActivity(it) }
            }
        }
    }
}
