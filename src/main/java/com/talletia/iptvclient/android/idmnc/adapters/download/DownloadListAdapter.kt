/*
 * Shows a RecyclerView list of downloads that combines server records (DataDownloadList, with a
 * status per device) with local ExoPlayer download state from DownloadTracker, looked up by the
 * key "<contentCoreId>_<userId>". Binding branches on content type: movies, and series rows when
 * isDetailPage is true, go through setupMoviesView; other series rows show a poster and an episode
 * count. While a local download is in progress, a main-thread Handler for that position re-runs
 * stateDownloading every second, and each rebind clears that Handler first. Selection lives in
 * selectedItem; the selection methods and the tracker callbacks all rebind every row.
 */
package com.talletia.iptvclient.android.idmnc.adapters.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.scheduler.Requirements
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemListDownloadBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import id.cyvobex.network.api.response.DataDownloadList

/**
 * Positions in item are the keys used by selectedItem, isDownloadingInOthers and handlers. userId
 * forms the local download key, and isDetailPage decides how series rows are drawn.
 */
class DownloadListAdapter(
    private val context: Context,
    private val downloadTracker: DownloadTracker,
    private val item: List<DataDownloadList>,
    private val listener: DownloadListListener,
    private val userId: String,
    private val isDetailPage: Boolean
) : RecyclerView.Adapter<DownloadListAdapter.DownloadListHolder>(),
    DownloadTracker.Listener {

    /**
     * Values compared against contentType in bind. A row with any other type only gets the
     * long-click listener.
     */
    private val CONTENT_SERIES = "series"
    private val CONTENT_VOD = "vod"
    private var isToggleSelected = false
    /**
     * Maps a position to whether it is selected; missing keys read as false. Any entry, even a
     * false one, switches rows into checkbox mode (see toggleCheckedIcon).
     */
    private val selectedItem = SparseBooleanArray()
    /**
     * Position last passed to toggleSelection. It goes back to -1 once that row rebinds through
     * toggleCheckedIcon.
     */
    private var currentSelectedId = -1
    /**
     * Per position, true when a device with another name reports status 1 for this item. Written
     * on every movie-style bind.
     */
    private val isDownloadingInOthers = SparseBooleanArray()
    /**
     * Prefix for the progress label, e.g. prefix + " 42%".
     */
    private var txtProcessDownload: String = context.getString(R.string.text_download_process)
    private var holders: MutableList<DownloadListHolder> = mutableListOf()
    private var firstInit = true
    /**
     * One main-looper Handler per adapter position, indexed by position. It carries the repeating
     * progress refresh for that row.
     */
    private var handlers: MutableList<Handler> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DownloadListHolder {
        // Registers the adapter for tracker callbacks each time a holder is created.
        downloadTracker.addListener(this)
        return DownloadListHolder(
            ItemListDownloadBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return item.size
    }

    override fun onBindViewHolder(holder: DownloadListHolder, position: Int) {
        // Appends on every bind, so a recycled holder is added again.
        holders.add(holder)
        holder.bind(item[position], position, listener)
    }

    /**
     * Counts only true entries in 0 until item.size. After setAllDeselected the map has item.size
     * entries, but this returns 0.
     */
    fun getSelectedItemCount(): Int {
        var count = 0
        for (i in 0 until item.size) {
            if (selectedItem[i]) {
                count += 1
            }
        }
        return count
    }

    fun getTotalItem(): Int {
        return item.size
    }

    /**
     * A selected row with a non-null episode list is expanded into its episodes. For example, one
     * selected series row with 3 episodes plus one selected movie gives 4 items.
     */
    fun getSelectedItems(): List<DataDownloadList> {
        val items: MutableList<DataDownloadList> = mutableListOf()
        for (i in 0 until item.size) {
            if (item[i].episode != null) {
                if (selectedItem[i]) {
                    for (nestedItem in item[i].episode!!) {
                        items.add(nestedItem)
                    }
                }
            } else {
                if (selectedItem[i]) {
                    items.add(item[i])
                }
            }
        }

        return items
    }

    fun getItem(pos: Int): DataDownloadList {
        return item[pos]
    }

    inner class DownloadListHolder(
        private val binding: ItemListDownloadBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: DataDownloadList,
            index: Int,
            listener: DownloadListListener
        ) {

            // Handlers are created on demand so that handlers[index] exists for every position
            // bound, whatever order positions are first bound in.
            while (handlers.size <= index) {
                handlers.add(Handler(Looper.getMainLooper()))
            }

            // Cancels any refresh still queued from the item previously bound at this position, so
            // a recycled view stops polling the old item's download.
            handlers[index].removeCallbacksAndMessages(null)
            // Runs before the content setup, which may hide ivDevice again (for example while
            // downloading).
            toggleCheckedIcon(binding, index)

            if (item.contentType == CONTENT_VOD) {
                setupMoviesView(
                    binding = binding,
                    item = item,
                    index = index,
                    handlers[index],
                    listener = listener
                )
            } else if (item.contentType == CONTENT_SERIES) {
                // On the detail page a series row is drawn like a movie, with its own local
                // download lookup.
                if (isDetailPage) {
                    setupMoviesView(
                        binding = binding,
                        item = item,
                        index = index,
                        handlers[index],
                        listener = listener
                    )
                } else {
                    // Summary rows for a series show no progress ring and no dim layer.
                    binding.progressCircularDownload.visibility = View.GONE
                    binding.lytDim.visibility = View.GONE

                    Glide.with(context)
                        .load(item.seriesPosterImage)
                        .apply(
                            RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.ic_placeholder_banner)
                        )
                        .into(binding.ivDownload)

                    binding.tvTitle.text = item.seriesTitle
                    binding.tvExpired.text = ""
                    binding.ivDevice.setBackgroundResource(R.drawable.ic_arrow_right)


                    if (item.episode != null) {
                        binding.tvDescription.visibility
                        // For example, 4 episodes gives "4 " followed by the episode label string.
                        binding.tvDescription.text =
                            item.episode!!.size.toString()+" "+ context.getString(R.string.text_download_episode)

                    }

                    // Series summary rows report through onSeriesClicked, not onItemClick.
                    binding.lytDownload.setOnClickListener {
                        listener.onSeriesClicked(item, index)
                    }
                }
            }

            // Returning true consumes the long press, so no click is delivered after it.
            binding.lytDownload.setOnLongClickListener {
                listener.onItemLongClicked(item, index)
                true
            }
        }
    }

    /**
     * Flips the selection at pos. Deselecting the only entry calls setAllDeselected instead of
     * deleting it, so the map then holds item.size false entries and checkboxes stay visible. When
     * more entries exist, the key is removed.
     */
    fun toggleSelection(pos: Int) {
        firstInit = false
        isToggleSelected = true
        currentSelectedId = pos
        //box selectedItem ini untuk menandai kita akon ganti sbg apa
        if (selectedItem[pos, false]) {
            if (selectedItem.size() == 1) {
                setAllDeselected()
            } else {
                selectedItem.delete(pos)
            }
        } else {
            selectedItem.put(pos, true)
        }
        notifyItemsChanged()
    }

    fun setAllSelected() {
        selectedItem.clear()
        for (i in 0 until item.size) {
            selectedItem.put(i, true)
        }
        notifyItemsChanged()
    }

    /**
     * Unlike clearSelections, this fills every position with false, so selectedItem.size() stays
     * above 0 and rows keep showing unchecked boxes.
     */
    fun setAllDeselected() {
        selectedItem.clear()
        for (i in 0 until item.size) {
            selectedItem.put(i, false)
        }
        notifyItemsChanged()
    }

    /**
     * Empties the map, so toggleCheckedIcon hides the checkboxes and shows the device icon again.
     */
    fun clearSelections() {
        selectedItem.clear()
        notifyItemsChanged()
    }

    /**
     * Notifies each position separately; every visible row rebinds and so restarts its refresh
     * logic.
     */
    private fun notifyItemsChanged() {
        for (i in 0 until item.size) {
            notifyItemChanged(i)
        }
    }

    /**
     * Requires item.devices to be non-null, and for a local record also description, because both
     * are force-unwrapped.
     */
    private fun setupMoviesView(
        binding: ItemListDownloadBinding,
        item: DataDownloadList,
        index: Int,
        handler: Handler,
        listener: DownloadListListener,
    ) {

        val downloadingOtherDevices: MutableList<Boolean> = mutableListOf()
        val deviceDownloadInfo: MutableList<String> = mutableListOf()

        for ((_, values) in item.devices!!) {
            // Status 1 counts as downloading; every other value is shown as downloaded.
            val status = if (values.status == 1) {
                context.getString(R.string.text_download_downloading)
            } else {
                context.getString(R.string.text_download_downloaded)
            }

            val info = values.deviceName + " (" + status + ")"
            // Collected lines are joined with newlines into tvDevices, one per device.
            deviceDownloadInfo.add(info)

            // mencari yang sedang mendownload movie di device lain
            if (values.deviceName != DownloadUtil.getDeviceName()) {
                // Devices are compared by name, so a device sharing the local device name is not
                // counted as another device.
                if (values.status == 1) {
                    downloadingOtherDevices.add(true)
                }
            }
        }


        // jika movie ini sedang didownload di device lain
        if (downloadingOtherDevices.isNotEmpty()) {
            isDownloadingInOthers.put(index, true)
        } else {
            isDownloadingInOthers.put(index, false)
        }
        // jika movie ini exist di db local
        val detail = downloadTracker.getDownload("${item.contentCoreId}_$userId")
        // For example, contentCoreId 57 and userId "u1" look up "57_u1". A null result means no
        // local record.
        if (detail != null) {
            binding.tvExpired.visibility = View.VISIBLE
            // percentDownloaded is truncated, e.g. 42.9 becomes 42.
            binding.progressCircularDownload.progress  = detail.percentDownloaded.toInt()
            // jika movie ini sedang didownload
            when (detail.state) {
                // A finished download needs no polling, so any queued refresh is dropped.
                Download.STATE_COMPLETED -> {
                    handler.removeCallbacksAndMessages(null)
                    binding.lytOverlay.visibility = View.GONE
                    if (item.seriesSeason.isNullOrEmpty()) {
                        binding.tvExpired.text = ""
                    } else {
                        binding.tvExpired.visibility = View.VISIBLE
                        binding.tvExpired.setTextColor(ContextCompat.getColor(context, R.color.white))
                        binding.tvExpired.text = item.seriesSeason
                    }


                    // Keeps the text before the first '|' and appends the size. For example, "2h |
                    // old" becomes "2h | " plus the size. Without a '|', " | size" is appended.
                    if (item.description!!.contains('|')) {
                        // Size here comes from the tracker by contentCoreId alone, not from
                        // bytesDownloaded.
                        binding.tvDescription.text = "${item.description!!.substringBefore('|')}| ${downloadTracker.getVideoSize(item.contentCoreId.toString())}"
                    } else {
                        binding.tvDescription.text = "${item.description!!}" + " | " + downloadTracker.getVideoSize(item.contentCoreId.toString())
                    }
                    binding.ivDevice.setBackgroundResource(R.drawable.ic_mobile_device)
                    binding.lytOverlay.visibility = View.GONE
                    binding.progressCircularDownload.visibility = View.GONE
                }

                // Starts the once-a-second refresh loop for this row.
                Download.STATE_DOWNLOADING -> {
                    binding.ivDevice.visibility = View.GONE
                    stateDownloading(binding, item, index, handler)
                }

                // Queued rows show the paused ring background with the ring at 0, while the label
                // still shows the stored percent.
                Download.STATE_QUEUED -> {
                    handler.removeCallbacksAndMessages(null)
                    binding.ivDevice.visibility = View.GONE
                    binding.lytOverlay.visibility = View.VISIBLE
                    binding.progressCircularDownload.visibility = View.VISIBLE
                    binding.progressCircularDownload.progress = 0

                    if (item.description!!.contains('|')) {
                        binding.tvDescription.text = "${item.description!!.substringBefore('|')}| ${DownloadUtil.formatFileSize(detail.bytesDownloaded)}"
                    } else {
                        binding.tvDescription.text = "${item.description!!}" + " | " + DownloadUtil.formatFileSize(detail.bytesDownloaded)
                    }
                    binding.progressCircularDownload.setBackgroundResource(R.drawable.ic_bg_progress_paused)
                    binding.tvExpired.setTextColor(ContextCompat.getColor(context, R.color.blue_tier_8))
                    binding.tvExpired.text = txtProcessDownload +" "+ detail.percentDownloaded.toInt().toString()+"%"
                }

                else -> {
                    // Any other state cancels the refresh loop without changing the views.
                    handler.removeCallbacksAndMessages(null)
                }
            }

        } else {
            // No local record: the description is shown as is, with a not-available label.
            binding.tvDescription.text = item.description
            binding.lytOverlay.visibility = View.GONE
            binding.ivDevice.visibility = View.GONE
            binding.tvExpired.visibility = View.VISIBLE
            binding.tvExpired.text = context.getString(R.string.text_download_not_available)
            binding.progressCircularDownload.visibility = View.GONE
            binding.tvExpired.setTextColor(ContextCompat.getColor(context, R.color.text_expired_download))
        }
        Glide.with(context)
            .load(item.posterImage)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder_banner)
            )
            .into(binding.ivDownload)

        binding.tvDevices.text = deviceDownloadInfo.joinToString("\n")
        binding.tvTitle.text = item.title
        // The download is looked up again at click time, so the listener gets the current state,
        // which may be null.
        binding.lytDownload.setOnClickListener {
            listener.onItemClick(
                item, downloadTracker.getDownload("${item.contentCoreId}_$userId"), index
            )
        }
    }

    /**
     * Re-reads the tracker each time and redraws the row. It reposts itself after 1000 ms only
     * while the state is still STATE_DOWNLOADING; a missing record or any other state ends the
     * loop. The final state is then drawn when onDownloadsChanged rebinds the row.
     */
    private fun stateDownloading(
        binding: ItemListDownloadBinding,
        item: DataDownloadList,
        pos: Int,
        handler: Handler
    ) {
        val detail = downloadTracker.getDownload("${item.contentCoreId}_$userId")
        if (detail != null) {
            if (detail.state == Download.STATE_DOWNLOADING) {
                binding.lytOverlay.visibility = View.VISIBLE

                if (item.description!!.contains('|')) {
                    binding.tvDescription.text = "${item.description!!.substringBefore('|')}| ${DownloadUtil.formatFileSize(detail.bytesDownloaded)}"
                } else {
                    binding.tvDescription.text = "${item.description!!}" + " | " + DownloadUtil.formatFileSize(detail.bytesDownloaded)
                }
                binding.progressCircularDownload.setBackgroundResource(R.drawable.ic_bg_progress_downloading)
                binding.progressCircularDownload.visibility = View.VISIBLE
                binding.progressCircularDownload.progress  = detail.percentDownloaded.toInt()
                binding.tvExpired.setTextColor(ContextCompat.getColor(context, R.color.blue_tier_8))
                binding.tvExpired.text = "$txtProcessDownload ${detail.percentDownloaded.toInt()}% "

                // Removing before posting keeps at most one pending refresh per handler.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    stateDownloading(binding, item, pos, handler)
                }, 1000)

            } else {
                handler.removeCallbacksAndMessages(null)
            }
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Checkbox mode depends on whether selectedItem has any entries at all, not on whether any is
     * true.
     */
    private fun toggleCheckedIcon(
        binding: ItemListDownloadBinding,
        position: Int
    ) {
        if (selectedItem.size() > 0) {
            binding.ivCheckbox.visibility = View.VISIBLE
            binding.ivDevice.visibility = View.GONE
            binding.ivCheckbox.setBackgroundResource(
                R.drawable.ic_unchecked_box
            )
        } else {
            binding.ivCheckbox.visibility = View.GONE
            binding.ivDevice.visibility = View.VISIBLE
        }
        if (selectedItem[position, false]) {
            binding.ivCheckbox.setBackgroundResource(
                R.drawable.ic_checked_box
            )
            // Both branches reset currentSelectedId once the last-toggled row has been redrawn.
            if (currentSelectedId == position) resetCurrentIndex()
        } else {
            binding.ivCheckbox.setBackgroundResource(
                R.drawable.ic_unchecked_box
            )
            if (currentSelectedId == position) resetCurrentIndex()
        }
    }

    private fun resetCurrentIndex() {
        currentSelectedId = -1
    }

    /**
     * Any download change rebinds all rows, which also clears and, if needed, restarts each row's
     * refresh loop.
     */
    override fun onDownloadsChanged(download: Download) {
        notifyItemsChanged()
    }

    override fun onDownloadRemoved(download: Download) {
        notifyItemsChanged()
    }

    /**
     * These tracker events leave the list unchanged.
     */
    override fun onRequirementStateChanged(requirements: Requirements) {

    }

    override fun onTrackSelected(videoDuration: String, videoSize: String, index: Int) {

    }

    override fun onSelectionTrackDismissed() {

    }

    override fun onStorageFull() {

    }

    /**
     * Implemented by the host screen. onItemClick receives the local Download, or null when none
     * exists.
     */
    interface DownloadListListener {
        fun onItemClick(
            downloadModel: DataDownloadList, download: Download?, pos: Int
        )

        fun onItemLongClicked(downloadModel: DataDownloadList, pos: Int)

        fun onSeriesClicked(downloadModel: DataDownloadList, pos: Int)
    }
}
