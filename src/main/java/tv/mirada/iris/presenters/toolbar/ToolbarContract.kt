package tv.mirada.iris.presenters.toolbar

import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsSection

/**
 * Toolbar pieces: the view shows the logo, back, menu and title and centres them, and the presenter
 * decides which.
 */
interface ToolbarContract {

    interface View {
        fun setBackVisible(visible: Boolean)
        fun setLogoVisible(visible: Boolean)
        fun setMenuVisible(visible: Boolean)
        fun setCentered(centered: Boolean)
        fun setComponentType(componentType: ElementsMenuComponent.Type?)
        fun setSidebarMode(sidebarMode: Boolean)
        fun setEnabled(enable: Boolean)
        fun setTitle(title: String?)
    }

    /**
     * setSection may be called again per page; start and stop pair the listener registrations.
     */
    interface Presenter {
        fun setSection(
            sectionType: ElementsSection.Type?, searchAllowed: Boolean,
            homeAllowed: Boolean,
            isSubPage: Boolean,
            titleOverride: String?
        )

        fun start()
        fun stop()
    }
}
