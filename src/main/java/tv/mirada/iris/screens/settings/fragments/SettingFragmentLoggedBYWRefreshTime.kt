/*
 * Plain fragment with no layout of its own that implements ServiceListener but takes no action on
 * any notification it receives.
 */
package tv.mirada.iris.screens.settings.fragments

import androidx.fragment.app.Fragment

import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification

class SettingFragmentLoggedBYWRefreshTime : Fragment(), ServiceListener {
    // Notifications are ignored.
    override fun onServiceNotification(notification: ServiceNotification) {}

}
