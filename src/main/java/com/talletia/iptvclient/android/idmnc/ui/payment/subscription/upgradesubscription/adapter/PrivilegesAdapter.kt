/*
 * Shows privileges in a RecyclerView, one row per Priviliges entry with an icon loaded by Glide
 * and its description text. The list is a public mutable field that is read on each bind and count
 * call, and the adapter never notifies itself of changes.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talletia.iptvclient.android.idmnc.databinding.ItemPrivilegesListBinding

import id.cyvobex.network.models.nextgen.productsubscription.Priviliges

import java.util.ArrayList

class PrivilegesAdapter : RecyclerView.Adapter<PrivilegesAdapter.ViewHolder>() {

    /**
     * A caller that replaces or edits this list must call a notify method itself, or the rows keep
     * showing the old items.
     */
    var priviligeList = ArrayList<Priviliges>()

    class ViewHolder(val binding: ItemPrivilegesListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Priviliges) {
            with(binding) {
                // Glide's into() replaces any earlier request on this image view, so a recycled
                // row shows only the newest icon.
                Glide.with(root.context).load(item.icon).into(ivPrivileges)
                tvPrivilegesDetail.text = item.desc
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemPrivilegesListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(priviligeList[position])
    }

    override fun getItemCount(): Int {
        return priviligeList.size
    }
}
