/*
 * Shows a list of Preference items as cards, each with a label in the chosen language and an icon
 * loaded through Glide. The card turns blue when the item is selected and grey when it is not.
 * setData replaces the whole list. selectData flips the selection flag stored on the Preference
 * itself and redraws every row. A tap on a row sends the item and its current position to
 * itemClick, and selectData accepts that same position.
 */
package com.talletia.iptvclient.android.idmnc.adapters.userpref

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderPrefNormalBinding
import id.cyvobex.network.models.nextgen.preference.Preference

class UserPrefListAdapter(
    var context: Context,
    private val lang: String,
    private val itemClick: (Preference, Int) -> Unit
) :
    RecyclerView.Adapter<UserPrefListAdapter.NormalPrefHolder>() {
    /**
     * setData refills this list rather than assigning a new one. Holders read from it only by
     * position during binding.
     */
    var items = mutableListOf<Preference>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalPrefHolder {
        val binding = ItemHolderPrefNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NormalPrefHolder(binding, lang, itemClick)
    }

    override fun onBindViewHolder(holder: NormalPrefHolder, position: Int) {
        holder.bindView(context, items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The given list is copied, so later changes to the caller's list do not reach the adapter
     * until setData is called again.
     */
    fun setData(items: List<Preference>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun selectData(position: Int) {
        // Elvis binds tighter than comparison, so this reads position < size. With 3 items,
        // positions 0 to 2 toggle. Position 3 and RecyclerView.NO_POSITION (-1) are ignored.
        if (position > -1 && position < items?.size ?: 0) {
            items[position].isSelectedByUser = !items[position].isSelectedByUser
            notifyDataSetChanged()
        }
    }

    class NormalPrefHolder(
        val binding: ItemHolderPrefNormalBinding,
        val lang: String,
        val itemClick: (Preference, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The Glide target from the last bind is kept so a reused holder can cancel that earlier
         * load before starting a new one.
         */
        private var iconTarget: CustomTarget<Drawable>? = null

        fun bindView(context: Context, item: Preference) {
            // adapterPosition is read when the tap happens, not when the row is bound, so it
            // matches the row's current place in the list.
            itemView.setOnClickListener {
                itemClick(item, adapterPosition)
            }

            // Only "id" picks labelID. Any other language code falls back to labelEN.
            binding.tvTitlePref.text = if (lang == "id") item.labelID else item.labelEN
            val options: RequestOptions = RequestOptions()
                .placeholder(R.drawable.ic_placeholder_banner)
            // Clearing the old target first stops an earlier, slower load from putting its icon
            // onto this reused row.
            Glide.with(itemView.context).clear(iconTarget)
            iconTarget = Glide.with(itemView.context)
                .load(item.icon)
                .apply(options)
                .centerCrop()
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        binding.ivPref.setImageDrawable(resource)
                    }

                    // The placeholder shows while the load runs and again when the load is
                    // cleared.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        binding.ivPref.setImageDrawable(placeholder)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        binding.ivPref.setImageDrawable(placeholder)
                    }

                })

            // Both branches set a colour because holders are reused. Without the else branch, a
            // recycled card would keep the blue of an earlier selected item.
            if (item.isSelectedByUser) {
                binding.crPref.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.blue_tier_6
                    )
                )
            } else {
                binding.crPref.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.grey_et_search
                    )
                )
            }
        }

    }
}
