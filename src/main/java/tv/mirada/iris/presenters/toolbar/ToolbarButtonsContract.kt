/*
 * Declares the toolbar buttons contract: the wireframe navigates to devices, settings,
 * notifications and downloads, the view toggles buttons, and the presenter is empty.
 */
package tv.mirada.iris.presenters.toolbar

interface ToolbarButtonsContract {
    interface Wireframe {
        fun navigateToDevices()
        fun navigateToSettings()
        fun navigateToNotifications()
        fun navigateToDownloads()
    }

    interface View {
        fun setDevicesButtonVisible(visible: Boolean)
        fun isToolbarVisible(): Boolean
        fun setBackButtonVisible(visible: Boolean)
        fun resetButtons()
        fun showFeatureButtons()
        fun setMenuButtonVisible(visibility: Boolean)
    }

    interface Presenter
}
