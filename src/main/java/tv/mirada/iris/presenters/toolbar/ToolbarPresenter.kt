/*
 * Sets the toolbar's logo, back and menu buttons, title, centring, sidebar mode and enabled state
 * from the current section and the elements menu. start registers for network changes and service
 * notifications and then sets enabled from connectivity; stop removes both listeners. setSection
 * recomputes every view setting, while network changes only toggle enabled and elements
 * notifications only update the component type. The view is held weakly, so calls are dropped once
 * it is gone.
 */
package tv.mirada.iris.presenters.toolbar

import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.domain.GetElementsMenuUseCase
import tv.mirada.iris.domain.GetElementsSectionUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.network.NetworkMonitor

class ToolbarPresenter(
    view: ToolbarContract.View,
    private val sectionUseCase: GetElementsSectionUseCase,
    private val menuUseCase: GetElementsMenuUseCase,
    private val networkMonitor: NetworkMonitor,
    private val serviceListenerUseCase: SingleServiceListenerRegistrationUseCase,
    private val sidebarActive: Boolean
) : ToolbarContract.Presenter, ServiceNotificationListener, NetworkMonitor.Listener {

    private val viewRef = WeakReference(view)

    override fun onNotification(serviceName: String, type: String) {
        when {
            // Only elements notifications from the service this use case registers with are
            // handled.
            serviceName == serviceListenerUseCase.serviceName && type == NotificationTypes.Elements.elementsService3 -> {
                val componentType = menuUseCase.getMenu()?.type
                getView()?.setComponentType(componentType)
            }
        }
    }

    override fun setSection(
        sectionType: ElementsSection.Type?,
        searchAllowed: Boolean,
        homeAllowed: Boolean,
        isSubPage: Boolean,
        titleOverride: String?
    ) {
        // LIVE counts as home only while the sidebar is active.
        val isHome = sectionType == ElementsSection.Type.HOME ||
                (sectionType == ElementsSection.Type.LIVE && sidebarActive)
        // True when the menu is a sidebar but sidebarActive is false. A null menu gives false.
        val isCMAN = menuUseCase.getMenu()?.type == ElementsMenuComponent.Type.SIDEBAR && !sidebarActive
        val title = sectionType?.let { sectionUseCase.findSection(it)?.title }
        getView()?.run { setLogoVisible(isHome && !isSubPage) }

        // Back shows on sub-pages, when search is not allowed, or outside both CMAN and home.
        getView()?.setBackVisible(isSubPage || !searchAllowed || (!isCMAN && !isHome))
        // The menu shows only in CMAN mode and only when search is allowed.
        getView()?.setMenuVisible(searchAllowed && isCMAN)
        getView()?.setEnabled(networkMonitor.isConnected())
        getView()?.setSidebarMode(isCMAN)
        // A non-null override wins. Otherwise the section title is used, which is null when
        // sectionType is null or no section is found.
        getView()?.setTitle(titleOverride ?: title)
        // Centred in CMAN mode or when home is not allowed. For example, a HOME section outside
        // CMAN with homeAllowed true is not centred.
        getView()?.setCentered(isCMAN || homeAllowed.not())
    }

    private fun getView(): ToolbarContract.View? {
        return viewRef.get()
    }

    override fun onNetworkChanged() {
        getView()?.setEnabled(networkMonitor.isConnected())
    }

    override fun start() {
        networkMonitor.addListener(this)
        serviceListenerUseCase.register(this)
        getView()?.setEnabled(networkMonitor.isConnected())
    }

    override fun stop() {
        networkMonitor.removeListener(this)
        serviceListenerUseCase.unregister(this)
    }
}
