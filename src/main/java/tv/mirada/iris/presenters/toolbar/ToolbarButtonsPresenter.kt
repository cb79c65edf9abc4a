/*
 * Decides which toolbar buttons show, based on the menu type, constructor flags and the device
 * list. start sets the devices and back buttons once, refreshes the menu button, registers for
 * service notifications and, when hospitality is enabled, shows the feature buttons. stop
 * unregisters. After that, device and elements notifications refresh only the menu button. The
 * view is held weakly, so each view call is skipped once the view is gone.
 */
package tv.mirada.iris.presenters.toolbar

import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.domain.GetDeviceListUseCase
import tv.mirada.iris.domain.GetElementsMenuUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase

class ToolbarButtonsPresenter(view: ToolbarButtonsContract.View,
                              val wireframe: ToolbarButtonsContract.Wireframe?,
                              private val serviceListenerUseCase: SingleServiceListenerRegistrationUseCase,
                              private val getDeviceListUseCase: GetDeviceListUseCase,
                              private val devicesAllowed: Boolean,
                              private val hideDevices: Boolean,
                              private val getElementsMenuUseCase: GetElementsMenuUseCase,
                              private val userFeaturesUseCase: UserFeaturesUseCase,
                              private val sidebarEnabled: Boolean
) : ToolbarButtonsContract.Presenter, ServiceNotificationListener {

    private val viewRef = WeakReference(view)

    override fun onNotification(serviceName: String, type: String) {
        when (type) {
            // Both device and elements-menu changes can alter the menu button's visibility, so
            // both lead to the same refresh. Other types are ignored.
            NotificationTypes.Devices.deviceService, NotificationTypes.Elements.elementsService3 -> {
                updateDevicesButton()
            }
        }
    }

    private fun hasNonNpvrDevices(): Boolean {
        // True only when the device service and its device list are present and at least one
        // device is not an NPVR. A missing service or list, or a list of only NPVR devices, gives
        // false.
        return (AndroidIrisInterface.deviceService as DeviceRepository?)?.getDeviceList()?.devices?.filter { it !is NPVR }.isNullOrEmpty().not()
    }

    fun start() {
        val menu = getElementsMenuUseCase.getMenu()
        val isSidebar = menu?.type == ElementsMenuComponent.Type.SIDEBAR
        viewRef.get()?.run {
            // The devices button also needs a visible toolbar. Neither button shows when devices
            // are hidden or the menu is a sidebar, whatever sidebarEnabled is.
            setDevicesButtonVisible(isToolbarVisible() && !hideDevices && !isSidebar)
            setBackButtonVisible(!hideDevices && !isSidebar)
        }
        updateDevicesButton()
        serviceListenerUseCase.register(this)

        if (userFeaturesUseCase.isHospitalityEnabled()) {
            viewRef.get()?.showFeatureButtons()
        }
    }

    fun stop() {
        serviceListenerUseCase.unregister(this)
    }

    fun updateDevicesButton() {
        val component = getElementsMenuUseCase.getMenu()
        // Unlike start, a sidebar menu hides the button only when sidebarEnabled is true. For
        // example, a sidebar menu with sidebarEnabled false leaves the button visible when devices
        // are allowed and present.
        val isSidebar: Boolean = component?.type == ElementsMenuComponent.Type.SIDEBAR && sidebarEnabled
        val visible = !hideDevices && devicesAllowed && hasNonNpvrDevices()
        viewRef.get()?.setMenuButtonVisible(visible && !isSidebar)
    }
}
