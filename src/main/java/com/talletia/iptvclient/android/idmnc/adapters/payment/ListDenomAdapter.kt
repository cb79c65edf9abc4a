/*
 * Shows each product as a row with its formatted price and description. A tap on the row's choose
 * button passes that product to the listener given to the constructor.
 */
package com.talletia.iptvclient.android.idmnc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemNewListDenomBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import id.cyvobex.network.api.response.DataProductList

/**
 * The product list is fixed when the adapter is built, and no method here replaces it.
 */
class ListDenomAdapter(private val productList: List<DataProductList>, private val listener: (DataProductList) -> Unit
) : RecyclerView.Adapter<ListDenomAdapter.ListDenomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListDenomViewHolder {
        val binding = ItemNewListDenomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListDenomViewHolder(binding)
    }

    inner class ListDenomViewHolder(private val binding: ItemNewListDenomBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DataProductList, listener: (DataProductList) -> Unit) {
            // The price is formatted by toCurrency using the language that getLanguage reads from
            // the view's context.
            binding.tvPrice.text = item.price.toCurrency(itemView.context.getLanguage())
            binding.tvDesc.text = item.description
            // Only the button reacts to taps, not the rest of the row.
            binding.btnChoose.setOnClickListener {
                listener(item)
            }
        }
    }



    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: ListDenomViewHolder, position: Int) {
        holder.bind(productList[position], listener)
    }

}
