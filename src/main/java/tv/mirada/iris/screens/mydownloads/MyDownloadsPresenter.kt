/*
 * Presenter for the downloads screen. It keeps a snapshot of the download manager's list, turns
 * each entry into a CellViewInfo for a view it holds only weakly, and refreshes rows from listener
 * callbacks and from three polling tasks that reschedule themselves. start() must run first: it
 * registers the listener, loads the list and schedules the tasks, and cancelAllTasks() stops them.
 * View position 0 is a header cell, so list index i is shown at position i + 1. In edit mode,
 * selected entries are tracked in a set that each full reload trims to the current list.
 */
package tv.mirada.iris.screens.mydownloads

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.DownloadManagerInterface
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.service.BackgroundTask
import tv.mirada.iris.domain.ObtainSubscribableUpgradesUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase

import unnamed.DeleteAction
import unnamed.PresenterAction

/**
 * Listener callbacks reach this class only after start() has added it to downloadManager.
 */
class MyDownloadsPresenter (
    view: MyDownloadsContract.View,
    val wireframe: MyDownloadsContract.Wireframe,
    val executor: MiradaExecutor,
    val downloadManager: DownloadManagerInterface,
    val userFeatures: UserFeaturesUseCase,
    val subscribableUpgrades: ObtainSubscribableUpgradesUseCase,
    val clock: MyDownloadsContract.Clock) : MyDownloadsContract.Presenter, DownloadManagerInterface.Listener {

    /**
     * Only setEditMode changes this flag, and selectAll fails its check while it is false.
     */
    var editMode = false
        private set
    /**
     * Because the view is held weakly, every view call goes through the nullable view getter and
     * is skipped once the view is gone.
     */
    private val viewRef = WeakReference<MyDownloadsContract.View>(view)
            /**
             * Only refreshAllCells replaces this snapshot, and the index-based methods all read
             * this list.
             */
            var downloads = emptyList<DownloadInfo>()
    /**
     * Keeps insertion order and ignores duplicates; membership uses DownloadInfo equality, the
     * same test refreshAllCells uses to trim it.
     */
    val selectedDownloads = LinkedHashSet<DownloadInfo>()
    /**
     * Collections.synchronizedMap serialises each single get and put made by the task and by
     * buildCellViewInfo. A missing key reads as null, which hides the expiration date.
     */
    private val expirations = Collections.synchronizedMap(HashMap<String, Long?>())

    val view: MyDownloadsContract.View?
        get() = viewRef.get()

    /**
     * For each download, stores the value from getDownloadedBytes under its id, then rebuilds that
     * row and pushes it to the view.
     */
    val expirationsTask = object: BackgroundTask() {
        override fun run() {
            // Here this is the task object, not the presenter, so the lock only keeps runs of this
            // task from overlapping.
            synchronized(this) {
                downloads.forEachIndexed {
                    index, download ->
                    val downloadId = download.downloadId
                    try {
                        expirations[downloadId] = downloadManager.getDownloadedBytes(downloadId)
                    }
                    catch (e: Exception){
                        e.message
                        e.cause.toString()
                        // If the call throws, the stored value is 0, and buildCellViewInfo treats
                        // that as expired for non-clear downloads.
                        expirations[downloadId] = 0
                    }

                    expirations[downloadId].toString()

                    val cellViewInfo = buildCellViewInfo(download)
                    this@MyDownloadsPresenter.view?.updateCell(toViewPosition(index), cellViewInfo)
                }

                // Reschedules itself with a delay of 60; the chain continues until cancelAllTasks
                // cancels it.
                executor.scheduleTask(60, this)
            }
        }
    }

    /**
     * Every 1 unit, rebuilds the rows for which isDownloaded returns true.
     */
    val downloadProgressTask = object: BackgroundTask() {
        override fun run(){
            synchronized(this){
                var anyInProgress = false
                val isDownloading = {download: DownloadInfo ->
                    downloadManager.isDownloaded(download.downloadId)
                }

                // Progress is polled, so every cell with an active download is refreshed on each run
                downloads.forEachIndexed {
                        index, download ->
                    if (isDownloading(download)) {
                        anyInProgress = true
                        val downloadProgress = downloadManager.getDownloadProgress(download.downloadId)
                        val cellViewInfo = buildCellViewInfo(download)
                        this@MyDownloadsPresenter.view?.updateCell(toViewPosition(index), cellViewInfo)
                    }
                }
                // Reschedules even when no row was refreshed.
                executor.scheduleTask(1, this)
            }
        }
    }

    /**
     * Every 2 units, refreshes the progress bar and the storage statistics.
     */
    val storageTask = object: BackgroundTask() {
        override fun run() {
            synchronized(this) {
                updateStorageProgress()

                // If a check in computeStorageUsage throws, run exits before scheduleTask, so this
                // run does not queue the next one.
                val (total, available, consumed) = computeStorageUsage()

                this@MyDownloadsPresenter.view?.showDownloadStats(total, available, consumed)

                executor.scheduleTask(2, this)
            }
        }
    }

    /**
     * Combines manager state, the expirations map and the selection into one row's display data.
     * Both the tasks and the refresh methods call it.
     */
    fun buildCellViewInfo(download: DownloadInfo): MyDownloadsContract.Companion.CellViewInfo {
        val view = this.view
        val downloadId = download.downloadId

        val isPermanent = downloadManager.isExpired(downloadId)
        // Error row when the entry is downloadable, or when isExpired returns false for it.
        val errorIcon = downloadManager.isDownloadable(download) || !isPermanent
        val isEpisode = !download.episodeTitle.isEmpty()
        val isQueued = downloadManager.isQueued(downloadId)
        val isPending = downloadManager.isPending(downloadId)
        // Any one of downloaded, completed or failed counts as completed.
        val completed =  downloadManager.isDownloaded(downloadId) ||
                downloadManager.isCompleted(downloadId) || downloadManager.isFailed(downloadId)

        // The progress value is truncated toward zero by toInt.
        val progress = downloadManager.getDownloadProgress(downloadId).toInt()
        val size = downloadManager.getDownloadSize(downloadId)

        // Null until expirationsTask has run for this id.
        val expirationDate = expirations[downloadId]

        val isClear = download.drm == Playable.DRM.CLEAR.toString()
        // isClear download never expires
        val expirationIcon =
                if (isClear || expirationDate == null) false else expirationDate <= 0
        // Current time is cut to whole seconds before the offset is added: a clock of 10,500 ms
        // with an offset of 30 gives 10 + 30 = 40 s, a Date of 40,000 ms.
        val expirationStringDate =
                if(expirationDate == null) null else Date(TimeUnit.SECONDS.toMillis(
                        TimeUnit.MILLISECONDS.toSeconds(clock.getTimeMillis()) + expirationDate))

        // For episodes, the episode title is the main title and the show title is the parent.
        // Otherwise the parent title is empty.
        val (mainTitle, parentTitle) =
                if (isEpisode) Pair(download.episodeTitle, download.title)
                else Pair(download.title, "")

        // The expired icon needs all three: not completed, isExpired true, and an expiration value
        // of zero or less.
        val isPermanentExpired = !completed && isPermanent && expirationIcon
        val isSelected = selectedDownloads.contains(download)

        // Checked in priority order: error shows the delete label, completed shows the screen
        // title, queued or pending shows "--", a size of 0 or more is formatted, and a negative
        // size shows "?".
        val status1 =
            if (view == null) ""
            else if (errorIcon) view.deleteLabel
            else if (completed) view.getScreenTitle()
            else if (isQueued || isPending) "--"
            else if (size >= 0) view.formatBytes(size)
            else "?"

        // Shown only for non-error, non-completed, non-clear rows that have an expiration value.
        val status2 =
            if(view != null && !errorIcon && !completed && expirationStringDate != null && !isClear)
                view.formatDate(expirationStringDate)
            else
                ""

        val snapshotPath = download.snapshotPath
        val logoPath = download.logoPath

        // type and quantity are not passed, so the constructor defaults apply.
        return MyDownloadsContract.Companion.CellViewInfo(mainTitle = mainTitle,
            parentTitle = parentTitle,
            status1 = status1,
            status2 = status2,
            showErrorIcon = errorIcon,
            showExpiredIcon = isPermanentExpired,
            showSelectedIcon = isSelected,
            showDownloadProgressBar = completed,
            downloadProgress = progress,
            logo = logoPath,
            background = snapshotPath)
    }

    /**
     * Sums the download sizes, counting negative sizes as 0, and caps the sum at the used space.
     * For example, total 100 and available 40 leave 60 used; sizes 30, -1 and 50 sum to 80, capped
     * to 60.
     */
    fun computeStorageUsage(): Triple<Long, Long, Long> {
        val (total, available) = downloadManager.getStorageSpace()

        // Throws IllegalStateException if the manager reports available outside 0..total.
        check (0 <= available && available <= total)

        val consumed = downloads.fold(0L) {
                acc, download -> acc + downloadManager.getDownloadSize(download.downloadId).coerceAtLeast(0)
        }.coerceAtMost(total - available)

        // Given the first check, this follows from the non-negative sum and the cap.
        check (0 <= consumed && consumed <= total - available)

        return Triple(total, available, consumed)
    }

    //////////////////////////////////////////////////
    // DownloadManagerInterface.Listener
    override fun onDownloadComplete(downloadId: String) {
        // Completed, failed and paused events rebuild only the affected row.
        refreshCell(downloadId)
    }

    override fun onDownloadFailed(downloadId: String) {
        refreshCell(downloadId)
    }

    override fun onDownloadPaused(downloadId: String) {
        refreshCell(downloadId)
    }

    override fun onDownloadResumed(downloadId: String) {
        // Resumed and removed events reload the whole list, which may change its length and
        // indices.
        refreshAllCells()
    }

    override fun onDownloadRemoved(downloadId: String) {
        refreshAllCells()
    }

    //////////////////////////////////////////////////

    fun selectAll() {
        // Throws IllegalStateException when not in edit mode.
        check(editMode)
        // Each row goes through setCellSelected, so the view receives one updateCell and one
        // showMessage per row.
        downloads.forEachIndexed {
            index, _ -> setCellSelected(toViewPosition(index), true)
        }
    }

    /**
     * position is a view position: position 0 (the header) would read index -1 and throw.
     */
    fun setCellSelected(position: Int, selected: Boolean) {
        val download = downloads[position - 1]
        if (selected) {
            selectedDownloads.add(download)
        } else {
            selectedDownloads.remove(download)
        }

        val cellViewInfo = buildCellViewInfo(download)

        // Copy of the cell info with the selected flag set explicitly
        val cellViewInfoNew = MyDownloadsContract.Companion.CellViewInfo(type = cellViewInfo.type,
                quantity = cellViewInfo.quantity, mainTitle = cellViewInfo.mainTitle,
                parentTitle = cellViewInfo.parentTitle,  status1 = cellViewInfo.status1,
                status2 = cellViewInfo.status2, showErrorIcon = cellViewInfo.showErrorIcon,
                showExpiredIcon = cellViewInfo.showExpiredIcon, showSelectedIcon = selected,
                showDownloadProgressBar = cellViewInfo.showDownloadProgressBar,
                downloadProgress = cellViewInfo.downloadProgress, logo = cellViewInfo.logo,
                background = cellViewInfo.background)

        view?.also { view1 ->
            view1.updateCell(position, cellViewInfoNew)
            // The message shows the selection count after this change.
            view1.showMessage(view1.formatCount(selectedDownloads.size))
        }
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        view?.setEditToolbarVisible(editMode)

        view?.setToolbarVisible(!editMode)
        view?.setVisibleState(!editMode)

        if (!editMode) {
            // Iterates over a copy because setCellSelected removes from selectedDownloads;
            // iterating the live set while removing would throw ConcurrentModificationException.
            selectedDownloads.toSet().forEach {
                // Throws NoSuchElementException if the id is no longer in downloads.
                setCellSelected(toViewPosition(indexOfDownload(it.downloadId)), false)
            }
        }
    }

    fun start() {
        // Both feature flags default to false, so content shows only when both are present and
        // true.
        val showDnP = userFeatures.hasFeature("DNP_AVAILABLE", false) &&
                userFeatures.hasFeature("DNP_ENABLED", false)

        view?.setContentVisible(showDnP)
        view?.setButtonsVisible(!showDnP, userFeatures.isImpulseSubscriptionEnabled())

        // The listener is registered before the first load, so events from then on trigger
        // refreshes.
        downloadManager.addListener(this)

        updateStorageProgress()

        refreshAllCells()

        // Each task starts with no delay and then reschedules itself.
        executor.scheduleTask(0, expirationsTask)
        executor.scheduleTask(0, downloadProgressTask)
        executor.scheduleTask(0, storageTask)
    }

    /**
     * Stops the three polling tasks that start() scheduled; start() schedules them again.
     */
    fun cancelAllTasks() {
        expirationsTask.cancelFuture(false)
        downloadProgressTask.cancelFuture(false)
        storageTask.cancelFuture(false)
    }

    /**
     * The ids are copied into a new list now, so later changes to the selection do not alter the
     * request.
     */
    internal fun deleteSelectedDownloads(){
        view?.setBusy(true)
        val downloadsIdsToDelete = selectedDownloads.map{it.downloadId}

        executor.executeRequest(PresenterAction(this, 1),
            DeleteAction(this, downloadsIdsToDelete),
            DeleteAction(this, downloadsIdsToDelete))
    }

    /**
     * Adds the header offset, so index 0 maps to position 1; an out-of-range index throws
     * IllegalArgumentException.
     */
    fun toViewPosition(index: Int): Int {
        require (index >= 0 && index < downloads.size)
        return index + 1
    }

    fun indexOfDownload(downloadId: String): Int {
        // Returns the first match, or throws NoSuchElementException when the id is absent;
        // refreshCell checks for the id before calling.
        return downloads.withIndex().filter{it.value.downloadId == downloadId}.map{it.index}.first()
    }

    /**
     * Reloads the list and sends the view n + 1 cells, with a header at 0 that carries the count.
     * For example, 3 downloads give 4 cells, and cell 2 shows downloads[1].
     */
    fun refreshAllCells() {
        downloads = downloadManager.getDownloads()

        // Drops selections whose download is no longer in the new list.
        selectedDownloads.removeAll{download -> !downloads.contains(download)}

        view?.also{ view1 ->
            val cellViewInfos = Array(downloads.size + 1) { index ->
                if (index == 0) {
                    MyDownloadsContract.Companion.CellViewInfo(MyDownloadsContract.Companion.CellViewType.HEADER, downloads.size)
                } else {
                    buildCellViewInfo(downloads[index - 1])
                }
            }
            view1.setCells(cellViewInfos)
            view1.showMessage(view1.formatCount(selectedDownloads.size))
        }
    }

    fun refreshCell(downloadId: String) {
        // The storage bar is updated on every single-row refresh as well.
        updateStorageProgress()

        // Uses the current list; an id that is not in it reloads the whole list instead.
        if (downloads.none { it.downloadId == downloadId }) {
            refreshAllCells()
            return
        }
        val index = indexOfDownload(downloadId)
        val download = downloads[index]
        val cellViewInfo = buildCellViewInfo(download)

        view?.updateCell(toViewPosition(index), cellViewInfo)
    }

    /**
     * Sets the bar to the used percentage: total 200 and available 50 leave 150 used, and 150 ×
     * 100 / 200 = 75.0. The multiplication is done on Long before the conversion to Float.
     */
    fun updateStorageProgress() {
        val (total, available) = downloadManager.getStorageSpace()
        val consumed = total - available
        view?.also { view1 -> view1.setProgressWidth( (consumed * 100).toFloat() / total.toFloat()) }
    }

    companion object
}
