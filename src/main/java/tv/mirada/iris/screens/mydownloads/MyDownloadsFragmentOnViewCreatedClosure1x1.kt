/*
 * Handles taps on cells of the my-downloads grid, reading and changing state only through the
 * fragment's presenter. A plain click turns on edit mode and marks the cell selected. A long click
 * toggles selection while in edit mode. Otherwise it asks the presenter's download manager for the
 * item's status and picks one action: a cancel confirmation, opening the player, a one-off popup,
 * or a delete confirmation. The popups receive presenter closures bound to the cell position, so
 * the presenter acts later on the user's choice.
 */
package tv.mirada.iris.screens.mydownloads

class MyDownloadsFragmentOnViewCreatedClosure1x1(val fragment: MyDownloadsFragment) : MyDownloadsAdapter.OnCellClickListener {

    override fun onItemClick(itemPosition: Int) {
        fragment.presenter.setEditMode(true)
        fragment.presenter.setCellSelected(itemPosition, true)
    }

    override fun onItemLongClick(itemPosition: Int) {
        // Cell positions are offset by one leading row
        val downloadRowData = fragment.presenter.downloads[itemPosition - 1]
        // Membership in selectedDownloads decides whether the cell is cleared or set;
        // setCellSelected always gets the cell position, not the list index.
        if (fragment.presenter.editMode) {
            if (downloadRowData in fragment.presenter.selectedDownloads) {
                fragment.presenter.setCellSelected(itemPosition, false)
            } else {
                fragment.presenter.setCellSelected(itemPosition, true)
            }
        } else {
            val downloadId = downloadRowData.downloadId
            val isExpired = fragment.presenter.downloadManager.isExpired(downloadId)
            val isPaused = fragment.presenter.downloadManager.isPaused(downloadId)
            val isDownloaded = fragment.presenter.downloadManager.isDownloaded(downloadId)
            // This is true when the item is downloadable or not expired, and false only for an
            // expired item that is not downloadable.
            val isEntitlementExpired = fragment.presenter.downloadManager.isDownloadable(downloadRowData) || !isExpired
            val isFailed = fragment.presenter.downloadManager.isFailed(downloadId)
            val isCompleted = fragment.presenter.downloadManager.isCompleted(downloadId)
            // Downloaded, completed or failed items count as started and go to the cancel popup
            // before expiry or removal is checked.
            val isStarted = isDownloaded || isCompleted || isFailed
            val isRemoved = fragment.presenter.downloadManager.isRemoved(downloadId)
            val downloadTitle = downloadRowData.title
            // Prefers composedTitle, then a non-empty episodeTitle; with composedTitle null and
            // episodeTitle "", the result is null and the popups fall back to title.
            val composedTitle = downloadRowData.composedTitle ?: downloadRowData.episodeTitle.takeIf { it.isNotEmpty() }

            if (isStarted) {
                fragment.presenter.view?.showCancelDownloadConfirmationPopup(
                    composedTitle ?: downloadTitle,
                    MyDownloadsPresenterOnCellClickedClosure(fragment.presenter, itemPosition),
                    MyDownloadsContractViewShowCancelDownloadConfirmationPopupClosure,
                )
            } else if (isPaused && isExpired && !isEntitlementExpired && !isRemoved) {
                // Reached only for a paused, not removed item that is expired and not
                // downloadable.
                fragment.presenter.wireframe.navigateToPlayer(downloadRowData.contentDelivery, downloadRowData.contentId)
            } else if (!isRemoved && isExpired) {
                // Expired, not removed items that are not downloadable and not paused fall through
                // here without any action.
                if (isEntitlementExpired) {
                    fragment.presenter.view?.showOneOffPopup(
                        MyDownloadsPresenterOnCellClickedClosure3(fragment.presenter, itemPosition)
                    )
                }
            } else {
                // Removed items, and unexpired items that were never started, end up here.
                fragment.presenter.view?.showDeleteDownloadConfirmationPopup(
                    composedTitle ?: downloadTitle,
                    MyDownloadsPresenterOnCellClickedClosure2(fragment.presenter, itemPosition),
                    MyDownloadsContractViewShowDeleteDownloadConfirmationPopupClosure,
                )
            }
        }
    }
}
