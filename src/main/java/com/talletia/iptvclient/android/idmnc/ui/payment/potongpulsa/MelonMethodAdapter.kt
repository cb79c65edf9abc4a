/*
 * Shows each string in the list as a payment logo, which Glide loads as an image source into the
 * logo view of a row inflated from the item binding.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talletia.iptvclient.android.idmnc.databinding.ItemMelonPaymentMethodBinding

class MelonMethodAdapter(private val melonData: List<String>?) :
    RecyclerView.Adapter<MelonMethodAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMelonPaymentMethodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = melonData?.get(position)
        if (data != null) {
            holder.bind(data)
        }
    }

    override fun getItemCount(): Int {
        // The list must be non-null by the time the adapter is asked for its size, or the !!
        // throws.
        return melonData!!.size
    }

    class ViewHolder(val binding: ItemMelonPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(melonData: String) {
            // Glide binds the request to this view, so starting a new load on a recycled row
            // replaces that row's earlier request.
            Glide.with(binding.root.context).load(melonData).into(binding.ivPaymentLogo)
        }
    }
}
