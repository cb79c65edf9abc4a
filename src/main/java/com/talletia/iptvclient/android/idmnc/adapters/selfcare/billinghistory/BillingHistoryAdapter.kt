/*
 * Lists billing history entries with the billed amount shown as currency. Each row is titled by
 * its payment month or, when there is no payment date, by the entry's name. RecyclerView inflates
 * rows in onCreateViewHolder and fills them in onBindViewHolder from billingList, a non-null list
 * here. Taps go to the listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.selfcare.billinghistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemBillingHistoryListBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.helpers.toDate
import id.cyvobex.network.api.response.BillingHistorySelfcareItem
import java.text.SimpleDateFormat

class BillingHistoryAdapter(
    private val billingList: List<BillingHistorySelfcareItem>,
    private val listener:(BillingHistorySelfcareItem) -> (Unit)
) : RecyclerView.Adapter<BillingHistoryAdapter.BillingHistoryListViewHolder>() {


    inner class BillingHistoryListViewHolder(private val binding: ItemBillingHistoryListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BillingHistorySelfcareItem, listener: (BillingHistorySelfcareItem) -> Unit) {
            binding.apply {
                if (!item.paymentDate.isNullOrEmpty()){
                    // The date string is read as year-month-day and re-formatted as the full month
                    // name followed by the four-digit year, so entries from the same month get the
                    // same title.
                    val dateMonth = item.paymentDate.toString().toDate("yyyy-MM-dd")
                    val yearMont = SimpleDateFormat("MMMM yyyy").format(dateMonth)
                    tvMonthTitle.text = yearMont
                }else {
                    tvMonthTitle.text = item.name
                }
                // Cleared to empty text when billing is null or empty, so a recycled row does not
                // keep the previous row's amount. Otherwise the amount string becomes an Int,
                // formatted using the language that getLanguage returns for the row's context.
                tvPrice.text = if (!item.billing.isNullOrEmpty()){
                    item.billing!!.toInt().toCurrency(itemView.context.getLanguage())
                }else {
                    ""
                }
            }

            itemView.setOnClickListener {
                listener(item)
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillingHistoryListViewHolder {
        val binding =
            ItemBillingHistoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BillingHistoryListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BillingHistoryListViewHolder, position: Int) =
        holder.bind(billingList[position], listener)

    override fun getItemCount() = billingList.size

}
