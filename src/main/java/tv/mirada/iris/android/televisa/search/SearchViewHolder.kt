/*
 * Holds one search result row and updates its live progress and time views. Every child view is
 * looked up once in the constructor, and each `!!` throws if the inflated layout lacks that id.
 * updateLiveProgress fills the progress bar and start and end times for a live delivery and
 * reports whether it did so. openExtendedInfo either launches app content through the presenter or
 * broadcasts a local extended-info intent, choosing the intent from the recording, delivery or
 * bare content and from the holder's filter.
 */
package tv.mirada.iris.android.televisa.search

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidcomponents.utility.RecordingNamingHelper
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.LiveContentDelivery
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.service.ContentService
import tv.mirada.iris.android.shared.util.TimeUtil
import tv.mirada.iris.presenters.LaunchContentContract
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract

class SearchViewHolder(@JvmField val adapter: SearchRecyclerViewAdapter, itemView: View, private val presenter: LaunchContentContract.Presenter) :
        RecyclerView.ViewHolder(itemView) {

    @JvmField val contentView: View = itemView.findViewById<View>(R.id.contentView)!!
    @JvmField val noResultsView: View = itemView.findViewById<View>(R.id.noResultsView)!!
    @JvmField val loadingLayout: View = itemView.findViewById<View>(R.id.search_view_loading_layout)!!
    @JvmField val contentLoadingCell: View = itemView.findViewById<View>(R.id.content_view_loading_cell)!!
    @JvmField val errorLoadingCell: View = itemView.findViewById<View>(R.id.error_loading_content_cell)!!
    @JvmField val errorCodeView: TextView = itemView.findViewById<TextView>(R.id.searchview_item_errorcode)!!
    @JvmField val notAvailableText: TextView = itemView.findViewById<TextView>(R.id.textViewNotAvailable)!!
    @JvmField val titleView: TextView = itemView.findViewById<TextView>(R.id.textViewTitle)!!
    @JvmField val subtitleView: TextView = itemView.findViewById<TextView>(R.id.textViewSubtitle)!!
    @JvmField val logoView: ImageView = itemView.findViewById<ImageView>(R.id.cachedImageViewLogo)!!

    @JvmField val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)!!
    @JvmField val startTimeView: TextView = itemView.findViewById<TextView>(R.id.textViewStartTime)!!
    @JvmField val endTimeView: TextView = itemView.findViewById<TextView>(R.id.textViewEndTime)!!
    @JvmField val futureEventDateView: TextView = itemView.findViewById<TextView>(R.id.extendedInfoFutureEventDateTextView)!!
    /**
     * The feature color is applied once with SRC_IN, so the icon keeps its shape and takes that
     * color for the life of the holder.
     */
    @JvmField val startOverIcon: ImageView = itemView.findViewById<ImageView>(R.id.startOverIcon)!!.apply {
        setColorFilter(ContextCompat.getColor(itemView.context, R.color.feature), PorterDuff.Mode.SRC_IN)
    }

    /**
     * When the delivery is not live, no view is touched and false is returned, leaving the caller
     * to decide what to show in these views.
     */
    fun updateLiveProgress(lcd: LiveContentDelivery): Boolean {
        if (lcd.isLive) {
            progressBar.progress = lcd.getProgress()
            progressBar.visibility = View.VISIBLE
            startTimeView.visibility = View.VISIBLE
            endTimeView.visibility = View.VISIBLE
            startTimeView.text = TimeUtil.formatDate(lcd.getStart())
            endTimeView.text = TimeUtil.formatDate(lcd.getEnd())
            return true
        }
        return false
    }

    /**
     * Requires contentHolder.content to be non-null; delivery must also be non-null when the
     * content is to be launched directly.
     */
    fun openExtendedInfo(view: View, delivery: ContentDelivery?, recording: Recording?, contentHolder: SearchRecyclerViewAdapter.ContentHolder) {
        val content = contentHolder.content!!
        // Direct launch uses the delivery's app details and skips the extended-info broadcast
        // entirely.
        if (content.launchContent) {
            presenter.launchContent(delivery!!.appDetails, null)
        } else {
            // The BROADCAST scope is passed only when the holder's filter is BROADCAST; with any
            // other filter the scope is null or a delivery intent is used.
            val scope = ExtendedInfoContract.Scope.BROADCAST
            val filter = ContentService.SearchFilter.BROADCAST
            // Precedence is recording, then delivery, then the bare content, so a recording wins
            // even when a delivery is also given; its genre must be non-null.
            if (recording != null) {
                val intent = if (contentHolder.filter === filter) {
                    val title = RecordingNamingHelper.getRecordingName(itemView.context, recording)
                    ExtendedInfoContract.createExtendedInfoIntent(recording.genre!!, recording.streamUrl, title, scope)
                } else {
                    val title = RecordingNamingHelper.getRecordingName(itemView.context, recording)
                    ExtendedInfoContract.createExtendedInfoIntent(recording.genre!!, recording.streamUrl, title, null)
                }
                LocalBroadcastManager.getInstance(view.context).sendBroadcast(intent)
            } else if (delivery != null) {
                // For example, under the VOD filter a delivery yields createDeliveryIntent with
                // the whole delivery, while under BROADCAST it yields an extended-info intent
                // built from the content and delivery ids.
                val intent = if (contentHolder.filter === filter) {
                    val title = DeliveryHelper.getContentTitleDetails(delivery.content, itemView.context)
                    ExtendedInfoContract.createExtendedInfoIntent(delivery.content.contentId, delivery.deliveryId, title, scope)
                } else {
                    val title = DeliveryHelper.getContentTitleDetails(delivery.content, itemView.context)
                    ExtendedInfoContract.createDeliveryIntent(delivery, title)
                }
                // LocalBroadcastManager delivers only within this process, to receivers registered
                // through it.
                LocalBroadcastManager.getInstance(view.context).sendBroadcast(intent)
            } else {
                // With neither a recording nor a delivery, the intent carries only the content id
                // and a null delivery id.
                val intent = if (contentHolder.filter === filter) {
                    val title = DeliveryHelper.getContentTitleDetails(content, itemView.context)
                    ExtendedInfoContract.createExtendedInfoIntent(content.contentId, null, title, scope)
                } else {
                    val title = DeliveryHelper.getContentTitleDetails(content, itemView.context)
                    ExtendedInfoContract.createExtendedInfoIntent(content.contentId, null, title, null)
                }
                LocalBroadcastManager.getInstance(view.context).sendBroadcast(intent)
            }
        }
    }
}
