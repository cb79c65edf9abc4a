/*
 * Lists transactions, each showing its status text, order date and an icon chosen from its
 * status_code. Taps on a row pass that transaction to the listener given to the constructor. The
 * list is fixed at construction.
 */
package com.talletia.iptvclient.android.idmnc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemListPaymentHistoryBinding
import id.cyvobex.network.api.response.Transaction

class NewPaymentHistoryAdapter (private val transactionList: List<Transaction>,
                                private val listener: (Transaction) -> Unit,
) : RecyclerView.Adapter<NewPaymentHistoryAdapter.TransactionListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionListViewHolder {
        val binding = ItemListPaymentHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionListViewHolder(binding)
    }

    inner class TransactionListViewHolder(private val binding: ItemListPaymentHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Transaction, listener: (Transaction) -> Unit) {
            // Clears the icon first, so a recycled row does not keep the previous transaction's
            // icon when the code matches no branch.
            binding.ivStatusPay.setImageDrawable(null)
            // The text and date are set for every code, and the branches below set the same values
            // again.
            binding.tvStatus.text = item.status
            binding.tvDateTitle.text = item.orderDate
            // Code 20 gets the success icon.
            if (item.status_code == 20) {
                binding.ivStatusPay.setImageResource(R.drawable.ic_payment_success_new)
                binding.tvStatus.text = item.status
                binding.tvDateTitle.text = item.orderDate
            }

            // For any other code the icon stays cleared, and the status and date
            // shown are the current transaction's own.
            if (item.status_code == 0) {
                // Codes 0 and 10 both get the waiting icon; for example, a code of 10 skips the 0
                // branch and takes this icon.
                binding.ivStatusPay.setImageResource(R.drawable.ic_payment_wait_new)
                binding.tvStatus.text = item.status
                binding.tvDateTitle.text = item.orderDate
            } else if (item.status_code == 10) {
                binding.ivStatusPay.setImageResource(R.drawable.ic_payment_wait_new)
                binding.tvStatus.text = item.status
                binding.tvDateTitle.text = item.orderDate
            }

            // Codes 30, 40 and 50 all get the failed icon, so a code of 40 shows the same icon as
            // 30.
            if (item.status_code == 30) {
                binding.ivStatusPay.setImageResource(R.drawable.ic_payment_failed_new)
                binding.tvStatus.text = item.status
                binding.tvDateTitle.text = item.orderDate
            } else if (item.status_code == 40) {
                binding.ivStatusPay.setImageResource(R.drawable.ic_payment_failed_new)
                binding.tvStatus.text = item.status
                binding.tvDateTitle.text = item.orderDate
            } else if (item.status_code == 50) {
                binding.ivStatusPay.setImageResource(R.drawable.ic_payment_failed_new)
                binding.tvStatus.text = item.status
                binding.tvDateTitle.text = item.orderDate
            }
            // The whole row is clickable, and the listener is set again on each bind so it holds
            // the current item.
            itemView.setOnClickListener {
                listener(item)
            }
        }
    }



    override fun getItemCount(): Int {
        return transactionList.size
    }

    override fun onBindViewHolder(holder: TransactionListViewHolder, position: Int) {
        holder.bind(transactionList[position], listener)
    }

}
