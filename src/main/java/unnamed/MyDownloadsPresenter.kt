/*
 * Drives the downloads screen: it reads the download list, storage figures and per-item state from
 * downloadManager and pushes them into a MyDownloadsFragment that is held only through a weak
 * reference, so each UI step is skipped once the view is gone. Adapter row 0 is a header, so list
 * index i is row i + 1, and indexOfDownload and toAdapterPosition convert from download id to list
 * index to row. initialize must run first: it picks between the list and the subscription screen,
 * registers the presenter as a download event listener, loads the list and subscribes the
 * observers. Selection lives in selectedDownloads and is pruned on every reload.
 */
package unnamed

import tv.mirada.iris.screens.mydownloads.MyDownloadsAdapter
import tv.mirada.iris.screens.mydownloads.MyDownloadsFragment
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import android.text.format.Formatter
import android.view.View
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class MyDownloadsPresenter(
    view: MyDownloadsView,
    val fragmentHolder: FragmentHolder,
    val subscriptionManager: AsyncExecutor,
    val downloadManager: AccessChecker2,
    val remoteConfig: FeatureFlags,
    val connectivityMonitor: ServiceDataSource,
    val preferences: ConnectivityPreferences,
) : StringEventListener {

    val viewRef = WeakReference(view)
    val view: MyDownloadsView?
        get() = viewRef.get()

    var editMode: Boolean = false

    var downloads = listOf<DownloadInfo>()
    /**
     * Keeps selection order, compares entries by DownloadInfo equality, and is pruned by
     * refreshList of items no longer downloaded.
     */
    val selectedDownloads = LinkedHashSet<DownloadInfo>()
    /**
     * Seconds left before each download expires, keyed by download id; a missing key means no
     * expiry date is shown and the item never counts as expired.
     */
    val remainingSeconds = HashMap<String, Long>()

    val downloadsObserver = DownloadsObserver(this, view, 1)
    val pendingObserver = DownloadsObserver(this, view, 0)
    val networkCallback = NetworkCallback(this, 4)

    // ==== DOWNLOAD EVENT LISTENER ================================================================

    override fun onSelected(downloadId: String) = refreshItem(downloadId)

    override fun onCancelled(downloadId: String) = refreshItem(downloadId)

    override fun onOpened(downloadId: String) = refreshItem(downloadId)

    /**
     * Errors and dismissals reload the whole list, while the three callbacks above rebuild only
     * the row of the given id, which must be in the loaded list.
     */
    override fun onError(downloadId: String) = refreshList()

    override fun onDismissed(downloadId: String) = refreshList()

    // ==== PUBLIC API =============================================================================

    fun initialize() {
        // Reads false unless the remote config is ready and DNP_ENABLED is true.
        val isDownloadsEnabled = remoteConfig.isReady() && remoteConfig.getBoolean("DNP_ENABLED", false)
        (view as MyDownloadsFragment?)?.run {
            binding.swipeRefresh.visibility = if (isDownloadsEnabled) View.VISIBLE else View.INVISIBLE
        }
        (view as MyDownloadsFragment?)?.run {
            if (!remoteConfig.isSubscribed()) {
                binding.discoverButton.text = getString(R.string.dnp_section_discover_how_buttontitle)
            }
            // Always the opposite of the list's visibility, so exactly one of the two is shown.
            binding.impulsiveSubscriptionScreen.visibility = if (isDownloadsEnabled) View.INVISIBLE else View.VISIBLE
        }
        downloadManager.addListener(this)
        updateStorageBar()
        refreshList()
        (subscriptionManager as BaseAsyncExecutor).run {
            subscribe(0, downloadsObserver)
            subscribe(0, pendingObserver)
            subscribe(0, networkCallback)
        }
    }

    fun setItemSelected(position: Int, selected: Boolean) {
        // position is an adapter row, so row 3 maps to downloads[2] because row 0 is the header.
        val downloadInfo = downloads[position - 1]
        if (selected) selectedDownloads.add(downloadInfo) else selectedDownloads.remove(downloadInfo)
        val itemState = buildItemState(downloadInfo).copy(isSelected = selected)
        (view as MyDownloadsFragment?)?.run {
            updateItem(position, itemState)
            binding.title.text = formatSelectedCount(selectedDownloads.size)
        }
    }

    fun setEditMode(visible: Boolean) {
        editMode = visible
        (view as MyDownloadsFragment?)?.run { binding.editToolbar.setVisibilityFor(visible) }
        (view as MyDownloadsFragment?)?.run {
            // The normal toolbar and tab container are the inverse of the edit toolbar: entering
            // edit mode hides every part below.
            val toolbarVisibility = !visible
            with(binding.toolbar.binding) {
                toolbarBackground.setVisibilityFor(toolbarVisibility)
                toolbarArea.setVisibilityFor(toolbarVisibility)
                menuButton.setVisibilityFor(toolbarVisibility)
                backButton.setVisibilityFor(toolbarVisibility)
                appLogo.setVisibilityFor(toolbarVisibility)
                toolbarTitle.setVisibilityFor(toolbarVisibility)
                buttonsView.setVisibilityFor(toolbarVisibility)
            }
            // updateVisibility runs only after the parts are shown again, never when hiding them.
            if (toolbarVisibility) binding.toolbar.updateVisibility()
        }
        (view as MyDownloadsFragment?)?.run { binding.myContentTabContainer.setVisibilityFor(!visible) }
        if (!visible) {
            // Iterates a copy because setItemSelected removes from selectedDownloads, which would
            // otherwise be modified during its own iteration.
            selectedDownloads.toSet().forEach { setItemSelected(it.downloadId.indexOfDownload().toAdapterPosition(), false) }
        }
    }

    fun onOperatorPackageResult(operatorPackage: OperatorPackage) {
        if (operatorPackage.upgradeAvailable) {
            (fragmentHolder.ref.get() as Fragment?)?.run {
                OperatorPackageFragment.from(requireContext()).send(GuideConstants.createIntent(operatorPackage))
            }
        } else {
            (view as MyDownloadsFragment?)?.showUpgradeDialog()
        }
    }

    fun refreshList() {
        downloads = downloadManager.getDownloads()
        // Selections of downloads that disappeared are dropped, so the selected count in the title
        // matches the new list.
        selectedDownloads.removeAll { !downloads.contains(it) }
        (view as MyDownloadsFragment?)?.run {
            // The first row is the header holding the number of downloads
            val items = arrayOfNulls<CellViewInfo>(downloads.size + 1)
            // Type 1 marks the header; with 3 downloads the array has 4 slots, rows 1 to 3 being
            // downloads[0] to downloads[2].
            items[0] = CellViewInfo(type = 1, quantity = downloads.size)
            downloads.forEachIndexed { index, downloadInfo ->
                items[index + 1] = buildItemState(downloadInfo)
            }
            val adapter = binding.list.adapter as MyDownloadsAdapter
            // The cast holds because every slot, header included, has been filled above.
            @Suppress("UNCHECKED_CAST")
            adapter.items = items as Array<CellViewInfo>
            // A full rebind is used since the list length may have changed.
            adapter.notifyDataSetChanged()
            binding.title.text = formatSelectedCount(selectedDownloads.size)
        }
    }

    fun refreshItem(downloadId: String) {
        updateStorageBar()
        val index = downloadId.indexOfDownload()
        // Throws NoSuchElementException from indexOfDownload if the id is not in the last loaded
        // list.
        val itemState = buildItemState(downloads[index])
        (view as MyDownloadsFragment?)?.run { updateItem(index.toAdapterPosition(), itemState) }
    }

    /**
     * Combines downloadManager's state for one download with selection and expiry data into its
     * row model; texts stay empty when no view is attached.
     */
    fun buildItemState(k: DownloadInfo): CellViewInfo {
        val isAvailable = downloadManager.isAvailable(k.downloadId)
        val showErrorIcon = downloadManager.hasFailed(k) || !isAvailable
        val hasDescription = k.episodeTitle.isNotEmpty()
        val isDownloading = downloadManager.isDownloading(k.downloadId)
        val isPaused = downloadManager.isPaused(k.downloadId)
        val isRemoving = downloadManager.isRemoving(k.downloadId)
        val isWaiting = downloadManager.isWaiting(k.downloadId)
        val isQueued = downloadManager.isQueued(k.downloadId)
        // Paused and queued items also show the bar, so they get the in-progress label instead of
        // a size.
        val showDownloadProgressBar = isDownloading || isQueued || isPaused
        val downloadProgress = downloadManager.getProgress(k.downloadId).toInt()
        val size = downloadManager.getSize(k.downloadId)
        val remaining = remainingSeconds[k.downloadId]
        val isClear = k.status == ContentSource.CLEAR.toString()
        // CLEAR content never expires; otherwise zero or negative seconds left means expired.
        val isExpired = !isClear && remaining != null && remaining <= 0
        val expirationDate = remaining?.let {
            // Current time is truncated to whole seconds before adding: 1,000,500 ms and 60 s left
            // give Date(1,060,000 ms).
            Date(TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(preferences.getCurrentTime()) + it))
        }
        val showExpiredIcon = !showDownloadProgressBar && isAvailable && isExpired
        val isSelected = selectedDownloads.contains(k)
        return CellViewInfo(
            mainTitle = if (hasDescription) k.episodeTitle else k.title,
            parentTitle = if (hasDescription) k.title else "",
            status1 = when {
                // Checked in order, so a failed download shows the error label even while
                // downloading; items not in progress show their size.
                view == null -> ""
                showErrorIcon -> (view as MyDownloadsFragment).context?.resources?.getString(R.string.label_error).orEmpty()
                showDownloadProgressBar.not() -> when {
                    // Removing or waiting items show "--", and a negative size shows "?" instead
                    // of a formatted size.
                    isRemoving || isWaiting -> "--"
                    size < 0 -> "?"
                    else -> Formatter.formatShortFileSize((view as MyDownloadsFragment).context, size)
                }
                else -> (view as MyDownloadsFragment).context?.resources?.getString(R.string.dnp_label_download_in_progress).orEmpty()
            },
            status2 = if (view != null && !showErrorIcon && !showDownloadProgressBar && expirationDate != null && !isClear) {
                // Reached only for finished, error-free, non-CLEAR items with a known expiry; the
                // tablet flag goes to formatDate as its third argument.
                val fragment: Fragment = view as MyDownloadsFragment
                if (isTablet()) {
                    ProfileMapper.formatDate(expirationDate, fragment.requireContext(), true)
                } else {
                    ProfileMapper.formatDate(expirationDate, fragment.requireContext(), false)
                }
            } else {
                ""
            },
            showErrorIcon = showErrorIcon,
            showExpiredIcon = showExpiredIcon,
            isSelected = isSelected,
            showDownloadProgressBar = showDownloadProgressBar,
            downloadProgress = downloadProgress,
            logo = k.logoPath,
            background = k.backgroundPath,
        )
    }

    fun updateStorageBar() {
        val (total, used) = downloadManager.getStorage()
        // With total 200 and used 50, free is 150 and the bar shows 75.0 percent; the update is
        // posted to the UI thread.
        val free = total - used
        (view as MyDownloadsFragment?)?.let { fragment ->
            val percent = (free * 100).toFloat() / total
            fragment.runOnUi { fragment.showStorage(percent) }
        }
    }

    fun getStorageUsage(): Triple<Long, Long, Long> {
        val (total, used) = downloadManager.getStorage()
        // Throws IllegalStateException unless used lies within 0..total.
        check(used in 0..total)
        // Sums downloadManager's size for every loaded download.
        val downloadsSize = downloads.fold(0L) { acc, downloadInfo -> acc + downloadManager.getSize(downloadInfo.downloadId) }
        // The downloads' sizes must also fit in the free space, otherwise IllegalStateException is
        // thrown.
        check(downloadsSize in 0..(total - used))
        return Triple(total, used, downloadsSize)
    }

    // Adapter position 0 is the header row
    fun Int.toAdapterPosition(): Int {
        // Throws IllegalArgumentException for an index outside the loaded list, e.g. 3 when only 3
        // downloads exist.
        require(this in 0 until downloads.size)
        return this + 1
    }

    /**
     * Returns the first matching index, so duplicates resolve to the earliest; throws
     * NoSuchElementException when no download has this id.
     */
    fun String.indexOfDownload() = downloads.withIndex().filter { it.value.downloadId == this }.map { it.index }.first()

    companion object {

        @JvmStatic
        fun refreshStorageBar(presenter: MyDownloadsPresenter) {
            presenter.run {
                // Storage is read on the calling thread and only the bar update is posted to the
                // UI thread.
                val (total, used, downloadsSize) = getStorageUsage()
                (view as MyDownloadsFragment?)?.let { fragment ->
                    fragment.runOnUi { fragment.showStorageBar(total, used, downloadsSize) }
                }
            }
        }

        @JvmStatic
        fun removeSelected(presenter: MyDownloadsPresenter) {
            presenter.run {
                (view as MyDownloadsFragment?)?.showLoading(true)
                // Ids are captured before execute so the callbacks see the selection as it was
                // when removal began.
                val downloadIds = ArrayList<String>(selectedDownloads.size)
                selectedDownloads.forEach {
                    // One DeleteRequest analytics event is posted for each selected download.
                    AnalyticsHub.getInstance().post(DeleteRequest(it.content, false, 12))
                    downloadIds.add(it.downloadId)
                }
                (subscriptionManager as BaseAsyncExecutor).execute(
                    { refreshStorageBar(presenter) },
                    { _: Throwable ->
                        (view as MyDownloadsFragment?)?.showRemoveContentError(downloadIds.size)
                        (view as MyDownloadsFragment?)?.showLoading(false)
                    },
                    {
                        // Rows are removed from highest to lowest, so removing row 5 first leaves
                        // row 2 at its place.
                        downloadIds.map { it.indexOfDownload().toAdapterPosition() }.sortedDescending().forEach {
                            (view as MyDownloadsFragment?)?.removeItem(it)
                        }
                        (view as MyDownloadsFragment?)?.showLoading(false)
                        // Storage figures are read again after the rows are gone, then loading is
                        // hidden above.
                        refreshStorageBar(presenter)
                    },
                )
            }
        }
    }
}
