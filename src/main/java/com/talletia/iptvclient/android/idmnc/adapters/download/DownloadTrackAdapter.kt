/*
 * Shows a list of download qualities as rows, each with a radio button, a label and a description,
 * and reports the picked row to the caller. The adapter holds the data and a single last-checked
 * button reference. Each holder's bind makes a row click check its button. The check listener then
 * flips the previous button and passes the item's own index to the callback.
 */
package com.talletia.iptvclient.android.idmnc.adapters.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemTrackDownloadBinding
import id.cyvobex.network.models.nextgen.DownloadQuality

/**
 * The data list must be non-null once the adapter is used, because the item count and binding
 * dereference it with !!. The listener receives DownloadQuality.index, not the adapter position.
 */
class DownloadTrackAdapter(
    private val context: Context,
    private val data: List<DownloadQuality>?,
    private val listener: (idx: Int) -> Unit
) :
    RecyclerView.Adapter<DownloadTrackAdapter.DownloadTrackHolder>() {

    /**
     * Shared by every holder because it lives on the adapter, so a check change in one row can
     * reach the button of another row. It stays null until the first check change.
     */
    private var lastCheckedRB: CompoundButton? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DownloadTrackHolder {
        return DownloadTrackHolder(
            ItemTrackDownloadBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = data!!.size

    override fun onBindViewHolder(
        holder: DownloadTrackHolder,
        position: Int
    ) {
        holder.bind(data!![position], listener)
    }

    inner class DownloadTrackHolder(private val binding: ItemTrackDownloadBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(data: DownloadQuality, listener: (idx: Int) -> Unit) {
            val colorStates = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(Color.DKGRAY, Color.rgb(242, 81, 112))
            )

            // Tapping anywhere on the row checks its radio button, which in turn runs the check
            // listener below.
            itemView.setOnClickListener {
                binding.rb.isChecked = true
            }

            // Only one radio button stays checked across all rows
            binding.rb.setOnCheckedChangeListener { button, isChecked ->
                if (lastCheckedRB != null) lastCheckedRB!!.isChecked = !isChecked
                button.isChecked = isChecked
                // Remembers this button so the next check change in any row can flip it.
                lastCheckedRB = button as CompoundButton

                listener(data.index)
            }

            // Each known quality string picks its own label and description. Any other value, null
            // included, falls to the last branch with the low-quality description. 480p and 360p
            // share the low-quality description but keep separate labels.
            when (data.quality) {
                "1080p" -> {
                    binding.tvSize.text = context.resources.getString(R.string.quality_1080p)
                    binding.tvSizeDesc.text = context.resources.getString(R.string.higher_quality)
                }
                "720p" -> {
                    binding.tvSize.text = context.resources.getString(R.string.quality_720p)
                    binding.tvSizeDesc.text = context.resources.getString(R.string.standard_quality)
                }
                "480p" -> {
                    binding.tvSize.text = context.resources.getString(R.string.quality_480p)
                    binding.tvSizeDesc.text = context.resources.getString(R.string.low_quality)
                }
                "360p" -> {
                    binding.tvSize.text = context.resources.getString(R.string.quality_360p)
                    binding.tvSizeDesc.text = context.resources.getString(R.string.low_quality)
                }
                else -> {
                    binding.tvSize.text = context.resources.getString(R.string.quality_114p)
                    binding.tvSizeDesc.text = context.resources.getString(R.string.low_quality)
                }
            }
        }
    }
}
