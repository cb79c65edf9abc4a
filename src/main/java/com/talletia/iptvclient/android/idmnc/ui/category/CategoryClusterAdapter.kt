/*
 * Turns an ordered list of clusters into vertical rows. Each row owns a horizontal RecyclerView
 * with its own inner ContentAdapter, and the map supplies that row's items by cluster key. Clicks
 * from both levels go to the one OnClusterClickListener. An item click also passes along the
 * cluster its row belongs to, so the receiver knows where it came from.
 */
package com.talletia.iptvclient.android.idmnc.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.databinding.ItemGenericContentCategoriesBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderCategoryHomepageBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories

/**
 * Clusters of a category page (the category tabs of home and sport, and the category detail
 * screen): one row per cluster, in the given order, titled with the cluster and holding its
 * contents side by side, with a see-more control.
 */
class CategoryClusterAdapter(
    private val context: Context,
    private val clusters: List<DataClusterCategories>,
    private val content: Map<DataClusterCategories, List<DataContentCategories>>,
    private val listener: OnClusterClickListener
) : RecyclerView.Adapter<CategoryClusterAdapter.ClusterHolder>() {

    /**
     * Implemented by CategoryListFragment and DetailCategoryActivity, which route content by type
     * and open see-more.
     */
    interface OnClusterClickListener {
        fun onContentClicked(content: DataContentCategories, cluster: DataClusterCategories)

        fun onSeeMoreClicked(cluster: DataClusterCategories)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClusterHolder =
        ClusterHolder(ItemHolderCategoryHomepageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ClusterHolder, position: Int) {
        holder.bind(clusters[position])
    }

    override fun getItemCount(): Int = clusters.size

    inner class ClusterHolder(private val binding: ItemHolderCategoryHomepageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Layout manager, decoration and nested scrolling are set once per holder rather than per
         * bind. A recycled row therefore never stacks a second decoration.
         */
        init {
            binding.recyclerContentList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerContentList.addItemDecoration(ContentItemDecoration(context))
            binding.recyclerContentList.isNestedScrollingEnabled = false
        }

        fun bind(cluster: DataClusterCategories) {
            binding.textSubCategoryVod.text = cluster.title
            binding.imgTextThematic.visibility = View.GONE
            binding.contentProgressBar.visibility = View.GONE
            // The lookup uses the map's key equality, and a cluster with no entry gets an empty
            // row. Every bind installs a new ContentAdapter, so a recycled row never shows another
            // cluster's items.
            binding.recyclerContentList.adapter = ContentAdapter(cluster, content[cluster] ?: listOf())
            binding.imageSeeMore.setOnClickListener { listener.onSeeMoreClicked(cluster) }
        }
    }

    /**
     * An inner class, so its holders reach the outer listener directly.
     */
    private inner class ContentAdapter(
        private val cluster: DataClusterCategories,
        private val contents: List<DataContentCategories>
    ) : RecyclerView.Adapter<ContentAdapter.ContentHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentHolder =
            ContentHolder(ItemGenericContentCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ContentHolder, position: Int) {
            holder.bind(contents[position])
        }

        override fun getItemCount(): Int = contents.size

        inner class ContentHolder(private val binding: ItemGenericContentCategoriesBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: DataContentCategories) {
                // A null img passes a null URL to setPosterView.
                binding.posterView.setPosterView(item.img?.bigPosterUrl)
                binding.tvTitleCategory.text = item.title
                // The cluster captured by this adapter travels with the item, letting the receiver
                // record its title.
                binding.root.setOnClickListener { listener.onContentClicked(item, cluster) }
            }
        }
    }
}
