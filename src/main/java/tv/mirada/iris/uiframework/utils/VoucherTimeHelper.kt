/*
 * Builds localized voucher labels from optional dates, formatting a date as a two-digit day and
 * abbreviated month name in the default locale, for example "05 Mar". A null date yields the
 * not-available label instead.
 */
package tv.mirada.iris.uiframework.utils

import android.content.Context
import com.talletia.iptvclient.android.idmnc.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object VoucherTimeHelper {

    fun formatExpiryDate(context: Context, date: Date?): String {
        val dateString = date?.let {
            val format = SimpleDateFormat("dd' 'MMM", Locale.getDefault())
            context.resources.getString(R.string.lbl_vouchers_expired, format.format(it))
        }

        return dateString
            ?: context.resources.getString(R.string.lbl_voucher_detail_not_available)
    }

    fun formatUsedDate(context: Context, date: Date?, promotionName: String?): String {
        return if (date != null) {
            val dateFormat = SimpleDateFormat("dd' 'MMM", Locale.getDefault())
            // A missing promotion name falls back to the same not-available label used for a
            // missing date.
            val del: String = promotionName
                ?: context.resources.getString(R.string.lbl_voucher_detail_not_available)
            context.resources.getString(R.string.lbl_vouchers_used, dateFormat.format(date), del)
        } else {
            context.resources.getString(R.string.lbl_voucher_detail_not_available)
        }
    }
}
