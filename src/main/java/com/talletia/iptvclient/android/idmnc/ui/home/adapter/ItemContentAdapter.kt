/*
 * Shows a list of rows that all share one layout per adapter instance. The typeView fixed at
 * construction picks the layout and holder in onCreateViewHolder and the model cast in
 * onBindViewHolder, and the viewType argument is not used. Contents are held as Any, so every item
 * must be the model type that typeView expects. The add, remove and replace methods change the
 * list and then send the matching RecyclerView notification for the affected range.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentNormalHorizontalBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentPresentationBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemListTvChannelBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemListUpcomingChannelBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemListUpcomingVodBinding
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.ItemDefaultHolder
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.ItemPresentationHolder
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.ItemTVChannelHolder
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.ItemUpcomingChannelHolder
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.ItemUpcomingVodHolder

import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.recommendation.PopularChannel

class ItemContentAdapter constructor(
    private val typeView: Int,
    private val isGridEnabled: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val contents: MutableList<Any> = mutableListOf()
    /**
     * Must be set through setOnContentClickListener before the first bind, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ContentListener

    // typeView: 0 normal horizontal, 5 presentation, 11 TV channel, 12 upcoming VOD, 13 upcoming channel
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (typeView) {
            0 -> {
                ItemDefaultHolder(
                    binding = ItemGenericContentNormalHorizontalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            5 -> {
                ItemPresentationHolder(
                    binding = ItemGenericContentPresentationBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            11 -> {
                ItemTVChannelHolder(
                    binding = ItemListTvChannelBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            12 -> {
                ItemUpcomingVodHolder(
                    binding = ItemListUpcomingVodBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            13 -> {
                ItemUpcomingChannelHolder(
                    binding = ItemListUpcomingChannelBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Any other typeView, such as 7, gets the same normal horizontal layout as 0.
                ItemDefaultHolder(
                    binding = ItemGenericContentNormalHorizontalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    /**
     * Both this method and onCreateViewHolder switch on the same fixed typeView, so the holder
     * cast always matches what was created. The item cast depends on what callers stored: with
     * typeView 11, every item must be a PopularChannel.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(contents[position]) {
            when (typeView) {
                0 -> {
                    (holder as ItemDefaultHolder).bindView(this as HomepagePoster, listener)
                }

                5 -> {
                    (holder as ItemPresentationHolder).bindView(this as Presentation, listener)
                }

                11 -> {
                    (holder as ItemTVChannelHolder).bindView(this as PopularChannel, listener)
                }
                12 -> {
                    (holder as ItemUpcomingVodHolder).bindView(this as UpcomingVodItem, listener)
                }
                13 -> {
                    (holder as ItemUpcomingChannelHolder).bindView(this as UpcomingChannelItem, listener)
                }
                else -> {
                    (holder as ItemDefaultHolder).bindView(this as HomepagePoster, listener)
                }
            }
        }
    }

    override fun getItemCount(): Int = contents.size

    fun setOnContentClickListener(listener: ContentListener) {
        this.listener = listener
    }

    /**
     * Appends rather than replaces. With 4 items present and 3 added, start is 4 and the inserted
     * range covers positions 4 to 6.
     */
    fun setContents(newContents: List<Any>) {
        val start = contents.size
        contents.addAll(newContents)
        notifyItemRangeInserted(start, newContents.count())
    }

    /**
     * The default position appends at the end. A position above the current size makes the list
     * insertion throw before any notification is sent.
     */
    fun addContentAtPosition(content: Any, position: Int = contents.size) {
        contents.add(position, content)
        notifyItemInserted(position)
    }

    fun removeContents() {
        // The size is taken before clearing because the removal notification needs the count of
        // rows that were there.
        val size = contents.size
        contents.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun removeContentAtPosition(position: Int) {
        // Later rows shift down by one, and notifyItemRemoved lets RecyclerView animate that
        // shift.
        contents.removeAt(position)
        notifyItemRemoved(position)
    }

    fun replaceContents(newContents: List<Poster>) {
        // Sends two notifications: the old range is removed first, then the new items are inserted
        // from position 0, since setContents starts at the now-empty size.
        removeContents()
        setContents(newContents)
    }

    /**
     * Without a position, the last content is replaced.
     */
    fun replaceContentAtPosition(content: Poster, position: Int = contents.lastIndex) {
        // Removes and then reinserts at the same index, which leaves the item count unchanged. The
        // default index is lastIndex, which is -1 on an empty list, so removeAt throws there. The
        // list must hold at least one item.
        removeContentAtPosition(position)
        addContentAtPosition(content, position)
    }
}
