/*
 * Shows search results as posters in a paged list, where one trailing null marks the loading row.
 * addData strips any loading row, appends the page and then a fresh null, so after each page the
 * list ends with the loader. removeProgressView strips the loader when no page follows.
 * getItemViewType maps a null entry to the progress layout. onBindViewHolder binds only real
 * posters, and each poster reports taps to the listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderContentSearchBinding
import id.cyvobex.network.models.legacy.Poster

/**
 * The posters found by a search, page after page. A null entry at the end stands for the loading
 * row of the next page (view type 0, which takes the whole grid row).
 */
class SearchResultAdapter(private val listener: OnContentClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable entries let the loading row sit in the same list as the posters, so list indices
     * match adapter positions.
     */
    private val data: MutableList<Poster?> = ArrayList()

    override fun getItemViewType(position: Int): Int =
        if (data[position] == null) VIEW_TYPE_PROGRESS else VIEW_TYPE_NORMAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_NORMAL) {
            ResultHolder(ItemHolderContentSearchBinding.inflate(inflater, parent, false))
        } else {
            ProgressHolder(inflater.inflate(R.layout.layout_recycler_adapter_loading, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val poster = data[position]
        // Progress rows have nothing to bind. The null check also keeps a poster row from binding
        // a null entry.
        if (holder is ResultHolder && poster != null) holder.bindView(poster)
    }

    override fun getItemCount(): Int = data.size

    /** Appends a page of results, then the loading row for the next page. */
    fun addData(contents: List<Poster>) {
        // The previous page's loading row is removed first; otherwise a null would be left in the
        // middle of the results.
        removeProgressView()
        val start = data.size
        data.addAll(contents)
        data.add(null)
        // start is taken after the old loader is removed. Example: 10 posters plus a loader become
        // 10 entries; a page of 5 plus the new loader gives 16, and rows 10 to 15 are reported as
        // inserted.
        notifyItemRangeInserted(start, data.size - start)
    }

    /** Drops the loading row. */
    @SuppressLint("NotifyDataSetChanged")
    fun removeProgressView() {
        // removeAll returns true only if a null was found, so a call with no loading row causes no
        // redraw.
        if (data.removeAll { it == null }) notifyDataSetChanged()
    }

    inner class ResultHolder(private val binding: ItemHolderContentSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: Poster) {
            binding.posterView.setPosterView(item, false, false, false, false)
            binding.posterView.setOnClickListener { listener.onContentClicked(item) }
        }
    }

    /**
     * Holds only the inflated loading layout, which needs no binding.
     */
    class ProgressHolder(view: View) : RecyclerView.ViewHolder(view)

    fun interface OnContentClickListener {
        fun onContentClicked(poster: Poster)
    }

    companion object {
        private const val VIEW_TYPE_PROGRESS = 0
        private const val VIEW_TYPE_NORMAL = 1
    }
}
