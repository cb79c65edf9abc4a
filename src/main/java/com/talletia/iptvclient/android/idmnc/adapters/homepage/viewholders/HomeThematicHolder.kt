/*
 * Shows a themed homepage row: a background image, a header image and a horizontal list of posters
 * that loads more as the user scrolls to its end. bindView loads both images with Glide, builds a
 * new adapter from the row's contents and installs a scroll listener. When the last item shows,
 * the listener asks the homepage listener for the next page, passing this holder as the
 * OnUpdateChange callback, and onNotifyChange appends what comes back. The shared hasFetchData
 * flag keeps a second request from going out before a non-empty page has been appended.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView
import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageThematicBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.homepage.Homepages

class HomeThematicHolder(view: ItemHomepageThematicBinding, val listener: HomepageAdapter.OnHomepageClickEventListener): RecyclerView.ViewHolder(view.root), GenericContentAdapter.OnUpdateChange{

    private lateinit var contentAdapter : GenericContentAdapter
    val binding = view
    /**
     * Set true when a page is requested and cleared only when a non-empty page is appended, so
     * after an empty page no further requests are made.
     */
    var hasFetchData = false

    // Appends a fetched page; an empty page ends paging for longer lists.
    override fun onNotifyChange(newlyAddedData: Array<Poster?>?, parentPosition: Int) {
        // A null array and a zero-length array are both treated as an empty page.
        val isEmpty = if (newlyAddedData == null || newlyAddedData.isEmpty()) true else false
        if (!isEmpty){
            hasFetchData = false
            // newlyAddedData cannot be null here, because the isEmpty check above returned false.
            contentAdapter.addData(newlyAddedData!!)
        } else {
            // Paging is only marked finished once the list holds more than 6 items; with 5 items
            // an empty page changes nothing.
            if (contentAdapter.itemCount > 6){
                contentAdapter.setIsFinishPaging(true)
            }
        }

    }

    init {
        view.rvHomepageContent.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            val itemDecorator = ContentItemDecoration(itemView.context)
            addItemDecoration(itemDecorator)
            isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: Homepages, position: Int){
        setupImageAsset(item)
        setupContents(item, item.homepage?.title, position)
    }

    private fun setupImageAsset(item: Homepages) {

        val userRequestOptions = RequestOptions().centerInside()
        val userRequestOptions2 = RequestOptions().centerCrop()

        // A CustomTarget is used because the image becomes the layout's background rather than
        // filling an ImageView; onLoadCleared leaves the old background in place.
        Glide.with(itemView.context).load(item.homepage?.imageUrl).apply(userRequestOptions2).into(object : CustomTarget<Drawable?>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable?>?
            ) {
                binding.layoutItemHomepage.background = resource
            }

        })

        Glide.with(itemView.context).load(item.homepage?.imageUrlText).apply(userRequestOptions).into(binding.imgThematicHeader)

        // The click listener is set again on each bind so that it reports the homepage of the row
        // currently bound.
        binding.imageSeeMore.setOnClickListener {
            listener.onSeeMoreClickedListener(item.homepage)
        }


    }

    private fun setupContents(item: Homepages, title: String?, position: Int) {
        contentAdapter = GenericContentAdapter(ItemTypeView.THEMATIC, false)
        contentAdapter.setOnContentClickListener(object : GenericContentAdapter.OnContentClickListener {
            override fun onContentClicked(itemPoster: Poster, isSeeAll: Boolean, view: View, position: Int?) {
                listener.onChildItemClickedListener(itemPoster, item.homepage, isSeeAll, view, title)
            }
        })

        binding.rvHomepageContent.adapter = contentAdapter
        // A non-null but empty contents list still shows the header; only null hides it.
        if (item.contents !=  null){
            contentAdapter.replaceData(item.contents!!.subList(0, item.contents!!.size))
            binding.layoutHeader.visibility = View.VISIBLE
            binding.imageSeeMore.visibility = View.GONE
        } else {
            binding.imageSeeMore.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }

         // This is the LinearLayoutManager set in init; it is captured once for the listener
         // below.
         val layoutManager = binding.rvHomepageContent.layoutManager as  LinearLayoutManager
        // Removes the listener from an earlier bind; otherwise a recycled holder would keep
        // requesting pages for its old item and position.
        binding.rvHomepageContent.clearOnScrollListeners()
        // Requests the next page once the last item becomes visible.
        binding.rvHomepageContent.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                // With 10 items, index 9 being visible triggers a request; an empty list yields -1
                // on both sides but is stopped by the size check below.
                if (lastVisibleItemPosition == itemCount - 1){
                    // Only rows whose initial contents hold more than 6 items ever page; the bound
                    // item's list is checked, not the adapter's growing count.
                    if (item.contents != null && item.contents!!.isNotEmpty() && item.contents!!.size > 6){
                        if (!hasFetchData){
                            hasFetchData = true
                            // The row position and this holder go along with the request so the
                            // fetched page can be appended through onNotifyChange.
                            listener.onLastScrolledRv(item.homepage!!.apiUrl, position, this@HomeThematicHolder)
                        }
                    }
                }

            }

        })

    }

}
