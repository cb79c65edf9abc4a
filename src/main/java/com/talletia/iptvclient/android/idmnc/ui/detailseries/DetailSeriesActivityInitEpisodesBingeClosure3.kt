/*
 * Scroll listener that asks for the next page of episodes when the list is scrolled rightward to
 * its end. It reads and writes paging state held on DetailSeriesActivity. The isEndPaging flag
 * blocks repeat requests, and this listener sets it but never clears it. The request uses the
 * selected season and the number of the last loaded episode.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DetailSeriesActivityInitEpisodesBingeClosure3 internal constructor(
    private val layoutManager: LinearLayoutManager,
    private val activity: DetailSeriesActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dx > 0) {
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

            //load the next episodes once the end of the list is reached
            if (!activity.isEndPaging) {
                // Example: 3 visible items starting at position 7 in a list of 10 gives 10 >= 10,
                // so the end counts as reached.
                if (visibleItemCount + firstVisiblePosition >= totalItemCount) {
                    // Set before the request so later scroll events do not send a duplicate
                    // request; if no episode number is found, it stays set with nothing sent.
                    activity.isEndPaging = true
                    val episodeNumber =
                        activity.seasons?.get(activity.selectedSeasonIndex)?.episodes?.last()?.episode

                    if (episodeNumber != null) {
                        // The season sent is the zero-based selected index plus one, passed with
                        // the last loaded episode's number.
                        activity.presenterSeries.getEpisodes(
                            activity.series?.id,
                            activity.selectedSeasonIndex + 1,
                            episodeNumber
                        )
                    }
                }
            }
        }
    }
}
