/*
 * Declares the contract of the downloads screen: a View that renders cells, popups, statistics and
 * formatted values, a Wireframe for navigation, a Clock giving time in milliseconds, and the cell
 * model shared with the adapter. Popups receive their actions as lambdas, so the view only has to
 * invoke the one matching the user's choice. Presenter declares no members.
 */
package tv.mirada.iris.screens.mydownloads

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import java.util.Date

interface MyDownloadsContract
{
    // A fun interface, so any lambda returning milliseconds can serve as the clock.
    fun interface Clock
    {
        fun getTimeMillis(): Long
    }

    interface Presenter
    {

    }

    interface View
    {
        val cancelLabel: String
        val deleteLabel: String
        fun getMiradaLifecycle(): MiradaLifecycle
        fun getScreenTitle(): String

        fun showMessage(message: CharSequence)

        // The remaining time arrives already split into days, hours and minutes.
        fun showTimeLeft(prefix: CharSequence, days: Long, hours: Long, minutes: Long)

        fun showDownloadsScreen()

        fun setEditToolbarVisible(isVisible: Boolean)

        fun showEmptyState()

        fun showDeleteDownloadConfirmationPopup(title: String, onDelete: () -> Unit, onNothing: () -> Unit)

        fun showCancelDownloadConfirmationPopup(title: String, onDelete: () -> Unit, onNothing: () -> Unit)

        fun showSubscribePopup(onSubscribe: () -> Unit, onOneOff: () -> Unit)

        fun showOneOffPopup(onRent: () -> Unit)

        fun showBulkDeleteDownloadConfirmationPopup(onDelete: () -> Unit, onNothing: () -> Unit)

        fun setVisibleState(visibleState: Boolean)

        // Replaces one cell by its index in the cell array, whereas setCells supplies the whole
        // array.
        fun updateCell(position: Int, cellViewInfo: CellViewInfo)

        fun hideLoading()

        fun setBusy(busy: Boolean)

        fun setCells(cells: Array<CellViewInfo>)

        fun setToolbarVisible(isVisible: Boolean)

        fun setContentVisible(isVisible: Boolean)

        fun showItems(selectedDowloadItems: List<Any>)

        fun showErrorPopup(onRetry: () -> Unit)

        fun setButtonsVisible(actionVisible: Boolean, startDeleteVisible: Boolean)

        fun formatBytes(value: Long): String

        fun formatDate(date: Date): String

        fun formatCount(count: Int): String

        fun showDownloadStats(presentOnDevice: Long, numberOfDownloads: Long, usedSpace: Long)

        fun setProgressWidth(actionProgress: Float)
    }

    interface Wireframe
    {
        fun navigateToPlayer(contentDelivery: ContentDelivery, title: String)

        fun navigateToSubscription(pack: OperatorPackage?)
    }

    companion object
    {
        // Its ordinals are the adapter's view types, so HEADER must stay first: onCreateViewHolder
        // maps 0 to a header.
        enum class CellViewType {
            HEADER,
            CELL
        }

        // Header rows use only type and quantity. logo and background are file paths decoded by
        // the adapter, and background also keys its image cache. downloadProgress is assigned
        // straight to a progress bar.
        data class CellViewInfo(
            val type: CellViewType = CellViewType.CELL,
            val quantity: Int = 0,
            val mainTitle: CharSequence = "",
            val parentTitle: CharSequence = "",
            val status1: CharSequence = "",
            val status2: CharSequence = "",
            val showErrorIcon: Boolean = false,
            val showExpiredIcon: Boolean = false,
            val showSelectedIcon: Boolean = false,
            val showDownloadProgressBar: Boolean = false,
            val downloadProgress: Int = 0,
            val logo: String? = null,
            val background: String? = null
        )
    }
}
