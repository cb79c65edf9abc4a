package tv.mirada.iris.screens.mydownloads

import android.view.View

/**
 * The buttons of the downloads screen; which tells the button: 0 the storage element (opens the
 * storage sheet), 1 the selection count of the edit toolbar (bulk actions menu), 2 leaves edit
 * mode, 3 deletes the selected downloads after a confirmation, 4 the subscribe button (the
 * packages to buy when impulse subscription is on, otherwise how to get downloads).
 */
class MyDownloadsClickListener(
    private val fragment: MyDownloadsFragment,
    private val which: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val presenter = fragment.presenter
        when (which) {
            0 -> {
                val (total, available, consumed) = presenter.computeStorageUsage()
                fragment.showStorageDetails(fragment.getStorageLabel(), total, available, consumed)
            }
            1 -> fragment.showBulkActionsMenu(MyDownloadsPresenterOnEditModeSelectedClickedClosure(presenter))
            2 -> presenter.setEditMode(false)
            3 -> fragment.showBulkDeleteDownloadConfirmationPopup(
                MyDownloadsPresenterOnEditModeDeleteButtonClickedClosure(presenter),
                MyDownloadsContractViewShowBulkDeleteDownloadConfirmationPopupClosure
            )
            else -> if (presenter.userFeatures.isImpulseSubscriptionEnabled()) {
                MyDownloadsPresenterOnSubscribeClickedClosure(presenter).invoke()
            } else {
                fragment.showDiscoverHowPopup()
            }
        }
    }
}
