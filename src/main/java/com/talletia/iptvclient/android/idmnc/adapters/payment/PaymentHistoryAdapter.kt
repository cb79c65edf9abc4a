/*
 * Shows payment transactions in a RecyclerView, one row per Transaction, with its order date and
 * time, product name and a status text colored by status code. The adapter owns a mutable list
 * that setData replaces and addData appends to, each followed by a full refresh. onBindViewHolder
 * hands the adapter's language string and the item at that position to the holder, which formats
 * the row and routes a row tap to the click callback given at construction.
 */
package com.talletia.iptvclient.android.idmnc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemPaymentHistoryBinding
import com.talletia.iptvclient.android.idmnc.helpers.toDate
import com.talletia.iptvclient.android.idmnc.helpers.toString
import com.talletia.iptvclient.android.idmnc.helpers.toTime
import id.cyvobex.network.api.response.Transaction

class PaymentHistoryAdapter (
    private val lang:String,
    private val itemClick:(Transaction)->Unit
):RecyclerView.Adapter<PaymentHistoryAdapter.PaymentHistoryViewHolder>() {
    private val items:MutableList<Transaction> = mutableListOf()

    class PaymentHistoryViewHolder (
        private val binding: ItemPaymentHistoryBinding,
        val itemClick: (Transaction) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(lang:String, item: Transaction){

            // Codes 0 and 10 give yellow, 30, 40 and 50 give red, and any other code gives blue;
            // the result is a color resource id that the next line resolves against the row's
            // context.
            val color = when(item.status_code){
                0 -> { R.color.yellow_tier_1}
                10 -> {R.color.yellow_tier_1}
                30 -> {R.color.red_tier_2}
                40 -> {R.color.red_tier_2}
                50 -> {R.color.red_tier_2}
                else -> {R.color.blue_tier_6}
            }
            binding.tvPricePkg.setTextColor(ContextCompat.getColor(itemView.context, color))

            // The listener is set again on each bind, so a recycled row reports the transaction it
            // shows now rather than an earlier one.
            itemView.setOnClickListener { itemClick.invoke(item) }

            // A date that fails to parse leaves the row with an empty date instead of stopping the
            // bind. A null orderDate is not parsed and gives an empty date.
            val timeTxt = try {
                val txtTime = item.orderDate?.toDate("yyyy-MM-dd HH:mm")
                // The shown text joins the date part and the time part with ", ", both formatted
                // for lang.
                if (txtTime == null) "" else txtTime.toString(lang)+", "+txtTime.toTime(lang)
            }catch (e:Exception){
                e.printStackTrace()
                ""
            }

            binding.tvDatePayment.text = timeTxt
            binding.tvPkgNamePayment.text = item.productName
            binding.tvPricePkg.text = item.status

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentHistoryViewHolder {
        val binding = ItemPaymentHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentHistoryViewHolder(binding,itemClick)
    }

    override fun onBindViewHolder(holder: PaymentHistoryViewHolder, position: Int) {
        holder.bindView(lang,items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Clears before adding, so an empty list empties the view; every row is then redrawn.
     */
    fun setData(items: List<Transaction>){
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Appends without checking for duplicates, so a transaction passed twice is shown twice.
     */
    fun addData(items: List<Transaction>){
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
