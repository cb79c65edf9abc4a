/*
 * Lists subscription packages in a RecyclerView and reports the package chosen with a row's
 * continue button. Each bind fills the row's badge, period, price, notes and button label from one
 * ProductContents. It then packs that item and the adapter-wide generalDesc into a
 * DataProductList, which is handed to the OnPackageClickListener supplied at construction.
 * productContents and generalDesc are public fields that the caller sets. The adapter never calls
 * notify on its own, so the caller must refresh the rows after changing either one.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.talletia.iptvclient.android.idmnc.databinding.ItemProductNewlistBinding
import com.talletia.iptvclient.android.idmnc.utils.PriceUtils

import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.models.nextgen.productsubscription.ProductContents

import java.util.ArrayList

class UpgradePackageAdapter(private val listener: OnPackageClickListener) :
    RecyclerView.Adapter<UpgradePackageAdapter.ViewHolder>() {

    var productContents = ArrayList<ProductContents>()
    /**
     * Every row gets the same text through bind, and it is copied into each DataProductList, so a
     * change reaches only rows bound after it.
     */
    var generalDesc: String = ""

    class ViewHolder(val binding: ItemProductNewlistBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ProductContents, generalDesc: String, listener: OnPackageClickListener) {
            // A null top_badge clears the recycled image, so a reused row never shows the previous
            // item's badge.
            when {
                item.top_badge != null -> {
                    // An empty badge string clears the image without starting a Picasso load.
                    if (item.top_badge!!.isEmpty()) {
                        binding.ivPackageTypeItem.setImageResource(0)
                    } else {
                        Picasso.get().load(item.top_badge).centerCrop().fit()
                            .into(binding.ivPackageTypeItem)
                    }
                }
                else -> {
                    // Cancelling first means a slow load started for this view's previous item
                    // cannot finish later and overwrite the cleared image.
                    Picasso.get().cancelRequest(binding.ivPackageTypeItem)
                    binding.ivPackageTypeItem.setImageResource(0)
                }
            }
            binding.tvPeriodLabelItem.text = item.periodLabel
            // A null price falls back to 0, as in the DataProductList below.
            binding.tvPriceItem.text = PriceUtils.convertIntToPrice(item.price ?: 0)
            binding.tvItemNotes.text = item.notes
            binding.btnContinue.text = item.buttonLabel

            // Built once per bind and captured by the click listener, so a click always reports
            // the item bound most recently. A null package id becomes an empty string.
            val list = DataProductList(
                item.id ?: 0,
                item.packageContents?.id?.toString() ?: "",
                item.packageContents?.name ?: "",
                item.sku ?: "",
                item.packageContents?.desc ?: "",
                "",
                item.price ?: 0,
                item.periode ?: 0,
                0,
                "",
                "",
                generalDesc,
                item.packageContents?.label ?: ""
            )

            // The click listener is replaced on every bind, so a recycled button never reports an
            // earlier item.
            binding.btnContinue.setOnClickListener {
                listener.onPackageClick(list)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemProductNewlistBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding always reads the current list and description, so the rows reflect whatever the
        // caller last assigned.
        holder.bind(productContents[position], generalDesc, listener)
    }

    override fun getItemCount(): Int {
        return productContents.size
    }

    interface OnPackageClickListener {
        fun onPackageClick(dataProductList: DataProductList)
    }
}
