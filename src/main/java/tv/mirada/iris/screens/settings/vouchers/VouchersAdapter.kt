/*
 * Fills voucher rows with a title built from the discount and description, plus a subtitle for the
 * voucher's state, and passes row clicks to the callback. The subtitle is picked in order: a
 * redemption time gives a used text, and an invalid voucher gives an expiry text. A valid voucher
 * shows its remaining time, or nothing when it has no expiration or no time is left.
 */
package tv.mirada.iris.screens.settings.vouchers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import java.util.concurrent.TimeUnit

import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.televisa.databinding.VouchersListItemBinding
import tv.mirada.iris.uiframework.utils.VoucherTimeHelper

class VouchersAdapter(private val listener: Callback) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Assigning this property does not notify the adapter by itself, and null counts as zero
     * items.
     */
    var vouchers: MutableList<Voucher>? = null

    interface Callback {

        fun onVoucherClicked(voucher: Voucher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(R.layout.vouchers_list_item, parent, false)
        val binding = VouchersListItemBinding.bind(rootView)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With no list, the row is left unbound and gets no click listener.
        val voucher = vouchers?.let { it[position] } ?: return
        val context = holder.titleView.context
        holder.titleView.text = context.getString(
            R.string.lbl_voucher_detail_title,
            voucher.discount,
            voucher.description
        )
        holder.subtitleView.text =
            voucher.redemptionTime?.let { redemptionTime ->
                // if Redemption Time is set, the voucher is used
                VoucherTimeHelper.formatUsedDate(
                    context,
                    redemptionTime,
                    voucher.contentTitleRedeemed
                )
            } ?: run { // if Redemption Time is not set, the voucher is either Available or Expired
                val isValid = voucher.isValid
                val expirationTime = voucher.expirationTime
                // Available Vouchers:
                if (isValid) {
                    // if expirationTime is null, no text is displayed
                    val timeLeft = if (expirationTime != null) {
                        val currentTime = System.currentTimeMillis()
                        val endTime = expirationTime.time
                        (endTime - currentTime) / 1000
                    } else 0L

                    // A missing expiry, or a timeLeft of zero or below (an expiry already past),
                    // gives an empty subtitle.
                    if (expirationTime != null && timeLeft > 0) {
                        val minutes = TimeUnit.MINUTES
                        val hours = TimeUnit.HOURS
                        val days = TimeUnit.DAYS

                        // Splits timeLeft into days, hours, minutes and seconds. For example,
                        // 200000 s gives 2 days, 7 hours, 33 minutes and 20 seconds.
                        val remainingSeconds = (timeLeft % minutes.toSeconds(1)).toInt()
                        val remainingMinutes = (timeLeft % hours.toSeconds(1) / minutes.toSeconds(1)).toInt()

                        val remainingHours = (timeLeft % days.toSeconds(1) / hours.toSeconds(1)).toInt()
                        val remainingDays = (timeLeft / days.toSeconds(1)).toInt()

                        // rounded to the nearest hour and day
                        val roundedHours = remainingHours + if (remainingMinutes >= 30) 1 else 0
                        // Days round up only from 12 hours, so 2 days 7 hours stays 2, while 2
                        // days 13 hours becomes 3.
                        val roundedDays = remainingDays + if (remainingHours >= 12) 1 else 0

                        val quantity: Int
                        val label = when {
                            // From 2 days 30 minutes upward the label is whole days, so 200000 s
                            // shows 2 plus the short day label.
                            timeLeft >= days.toSeconds(2) + minutes.toSeconds(30) -> {
                                quantity = roundedDays
                                "$roundedDays${context.getString(R.string.label_day_short)}"
                            }
                            // From 3 hours up to that bound the label counts hours with the days
                            // included. For example, 1 day 10 hours 45 minutes gives 24 + 11 = 35.
                            timeLeft >= hours.toSeconds(3) -> {
                                quantity = remainingDays * 24 + roundedHours
                                "$quantity${context.getString(R.string.label_hours_abbreviation)}"
                            }
                            // Between 1 and 3 hours, a whole hour shows as hours only. Otherwise
                            // both hours and minutes show, as in 1 hour 20 minutes, and quantity
                            // is 0 for the plural choice.
                            timeLeft >= hours.toSeconds(1) -> {
                                if (remainingMinutes == 0) {
                                    quantity = remainingHours
                                    "$remainingHours${context.getString(R.string.label_hour_short)}"
                                } else {
                                    quantity = 0
                                    "$remainingHours${context.getString(R.string.label_hour_short)} $remainingMinutes${context.getString(R.string.label_minute_short)}"
                                }
                            }
                            else -> {
                                // Below one hour, any leftover second rounds the minutes up: 10
                                // minutes 5 seconds shows 11, and 59 minutes 30 seconds shows 60.
                                val increaseBy = if (remainingSeconds > 0) 1 else 0
                                quantity = remainingMinutes + increaseBy
                                "$quantity${context.getString(R.string.label_minute_short)}"
                            }
                        }

                        // quantity picks the plural form, and the label text then fills its format
                        // placeholder.
                        context.resources.getQuantityString(R.plurals.label_voucher_remaining_time, quantity).format(
                            label
                        )
                    } else {
                        ""
                    }
                } else {
                    // expired Vouchers:
                    VoucherTimeHelper.formatExpiryDate(context, expirationTime)
                }
            }
        // The listener is set again on every bind, so a recycled row reports the voucher it now
        // shows.
        holder.itemView.setOnClickListener { listener.onVoucherClicked(voucher) }
    }

    override fun getItemCount(): Int = vouchers?.size ?: 0
}
