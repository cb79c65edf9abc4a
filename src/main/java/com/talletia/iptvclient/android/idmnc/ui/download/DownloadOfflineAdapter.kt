/*
 * A RecyclerView adapter that lists downloaded items from an ArrayList owned by the caller. Each
 * row loads the item's image with Glide, centre-cropped, with a banner placeholder, and shows the
 * title, the duration text and a mobile-device icon. A tap on the row reports the model and its
 * position to the listener. The adapter never calls a notify method itself, so whoever changes the
 * list must notify it.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import com.talletia.iptvclient.android.idmnc.databinding.ItemListDownloadBinding

class DownloadOfflineAdapter(
    private val items: ArrayList<DownloadModel>,
    private val listener: DownloadListListener
) :
    RecyclerView.Adapter<DownloadOfflineAdapter.DownloadListHolder>() {

    inner class DownloadListHolder(private val binding: ItemListDownloadBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: DownloadModel,
            index: Int,
            listener: DownloadListListener
        ) {
            binding.apply {
                // Binding a new request into the same ImageView replaces the earlier Glide
                // request, so a recycled row does not show the previous item's image.
                Glide.with(itemView.context)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.ic_placeholder_banner)
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_placeholder_banner)
                    )
                    .into(binding.ivDownload)

                tvTitle.text = item.title
                tvDescription.text = item.duration
                ivDevice.setBackgroundResource(R.drawable.ic_mobile_device)
                // The index is the position at bind time, so it matches items only while the list
                // is unchanged or the row has been bound again.
                lytDownload.setOnClickListener {
                    listener.onItemClick(item, index)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadListHolder {
        val itemView =
            DownloadListHolder(
                ItemListDownloadBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        return itemView
    }

    override fun onBindViewHolder(holder: DownloadListHolder, position: Int) {
        // The adapter position is passed as the index that the click later reports.
        holder.bind(items[position], position, listener)
    }

    override fun getItemCount(): Int = items.size

    interface DownloadListListener {
        fun onItemClick(downloadModel: DownloadModel, pos: Int)
    }
}
