/*
 * Lists payment methods from a fixed list given at construction as radio buttons, and reports a
 * chosen method to the listener. Each bind sets the button's end icon and label from the method's
 * code, hides the row when the code has no match, and installs a checked-change listener. The
 * holder is an inner class, so every row shares the adapter's lastCheckedRB field, and checking
 * one button unchecks the previously checked one to keep one selection across rows.
 */
package com.talletia.iptvclient.android.idmnc.adapters.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemPaymentMethodBinding
import id.cyvobex.network.api.response.DataPaymentMethod

class PaymentMethodAdapter(
    private val paymentMethod:List<DataPaymentMethod>,
    private val listener:(DataPaymentMethod)->Unit
) : RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodHolder>(){
    // Last checked button, unchecked when another one is selected
    private var lastCheckedRB: CompoundButton? = null

    /**
     * Must stay inner so bind can read and write lastCheckedRB on the adapter.
     */
    inner  class PaymentMethodHolder(
        private val binding: ItemPaymentMethodBinding
    ):RecyclerView.ViewHolder(binding.root){
        fun bind(item: DataPaymentMethod, listener:(DataPaymentMethod)->Unit){

            binding.rb.apply {
                // On the first check lastCheckedRB is null and nothing is unchecked. When button B
                // is checked while A was last, setting A to false fires A's own listener, so the
                // callback runs for A's item before it runs for B's; lastCheckedRB ends on B.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (lastCheckedRB != null) {
                        lastCheckedRB?.isChecked = !isChecked
                    }
                    buttonView.isChecked = isChecked
                    lastCheckedRB = buttonView

                    listener.invoke(item)
                }
            }

            // Codes are matched exactly, case included; a code with no branch hides the row, which
            // still counts in getItemCount.
            when(item.code){

                "e-payment" -> {
                    setIcon(R.drawable.ic_credit_card, item.name)
                }
                "other payment" -> {
                    setIcon(R.drawable.ic_money_dollar, item.name)
                }

                "google pay" -> {
                    setIcon(R.drawable.ic_google_pay, item.name)
                }

                "shopeepay" -> {
                    setIcon(R.drawable.ic_shopee_pay, item.name)
                }

                "shopee" -> {
                    setIcon(R.drawable.ic_new_shopee,item.name)
                }

                "MNC Bank" -> {
                    setIcon(R.drawable.mnc_bank,item.name)
                }

                "OVO" -> {
                    setIcon(R.drawable.ovo,item.name)
                }
                "SPIN" -> {
                    setIcon(R.drawable.motionpay,item.name)
                }
                "jdid" -> {
                    setIcon(R.drawable.jd_id, item.name)
                }
                "Gopay" -> {
                    setIcon(R.drawable.ic_gopay, item.name)
                }

                "potong pulsa" -> {
                    setIcon(R.drawable.ic_telco, item.name)
                }
                "tokopedia" -> {
                    setIcon(R.drawable.tokopedia, item.name)
                }

                "Alfamart" -> {
                    setIcon(R.drawable.alfamart, item.name)
                }

                else -> {
                    itemView.visibility = View.GONE
                }
            }
        }

        /**
         * The icon goes in the end slot, to the right of the text in left-to-right layouts, sized
         * to its intrinsic bounds; the zeros leave the other three sides without a drawable.
         */
        private fun setIcon(drawable:Int,text:String?){
            binding.rb.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,drawable,0)
            binding.rb.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodHolder {
        val binding = ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return PaymentMethodHolder(binding)
    }

    /**
     * Counts every method, including rows hidden for an unmatched code.
     */
    override fun getItemCount(): Int = paymentMethod.size

    override fun onBindViewHolder(holder: PaymentMethodHolder, position: Int) {
        holder.bind(paymentMethod[position],listener)
    }
}
