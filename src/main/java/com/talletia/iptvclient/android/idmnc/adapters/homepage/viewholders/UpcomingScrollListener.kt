/*
 * Requests the next page of an upcoming row once the list is scrolled to its last item. The
 * request fires only when the holder has none pending and the row's contents hold more than six
 * entries. It sets hasFetchData first, then calls onLastScrolledRv with the row's API URL,
 * position and holder. The holder later receives the results through onNotifyChange.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.cyvobex.network.models.legacy.homepage.Homepages

class UpcomingScrollListener(private val layoutManager: LinearLayoutManager, private val holder: HomeUpcomingVodViewHolder, private val item: Homepages, private val position: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
            //last item / fetch data
            if (!holder.hasFetchData) {
                if (item.contents != null && item.contents!!.isNotEmpty()) {
                    if (item.contents!!.size > 6) {
                        holder.hasFetchData = true
                        holder.listener.onLastScrolledRv(item.homepage!!.apiUrl, position, holder)
                    }
                }
            }
        }
    }
}
