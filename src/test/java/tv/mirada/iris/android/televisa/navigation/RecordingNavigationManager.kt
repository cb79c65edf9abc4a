/*
 * Stands in for NavigationManager in tests, and opens or shows nothing. Every navigation method
 * only appends a Call to calls. The navigation context is plain state: setNavigationContext
 * replaces it and getNavigationContext returns it. A test can check the order, names and arguments
 * of the calls, and which context was active at each one.
 */
package tv.mirada.iris.android.televisa.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.televisa.navigation.NavigationManager.NavigationContext

/** Test navigation manager: records each call by name with its arguments and the navigation context at that moment. */
class RecordingNavigationManager : NavigationManager {
    /**
     * name is the method's name as a string literal, and args holds the arguments in parameter
     * order, nulls included.
     */
    data class Call(val name: String, val args: List<Any?>, val context: NavigationContext)

    /**
     * Starts as NavigationContext.DEFAULT. Each later call records whatever value this holds at
     * that moment, so a context change affects only the calls after it.
     */
    var context = NavigationContext.DEFAULT
    /**
     * Nothing here clears this list, so it keeps every call for the life of the instance.
     */
    val calls = ArrayList<Call>()
    /**
     * The vararg arrives as an array. toList turns it into a List, so the data class compares
     * Calls by their elements and not by array identity. For example, Call("showHome",
     * listOf(true), DEFAULT) equals another Call built the same way.
     */
    private fun record(name: String, vararg args: Any?) { calls.add(Call(name, args.toList(), context)) }

    override fun getNavigationContext() = context
    override fun setNavigationContext(navigationContext: NavigationContext) { context = navigationContext }
    /**
     * This is the only method that returns a value, and it always returns true, so callers go on
     * as if the URL opened.
     */
    override fun openExternalUrl(url: String, startupArgs: NotificationOrigin?): Boolean { record("openExternalUrl", url, startupArgs); return true }
    override fun openDeepLink(deeplink: DeepLinkData, startupArgs: NotificationOrigin?) = record("openDeepLink", deeplink, startupArgs)
    override fun showElementsPage(pageUuid: String?, eventUuid: String?, extid: NotificationOrigin?, showPage: Boolean, exinfo: Boolean, replaceContent: Boolean) =
        record("showElementsPage", pageUuid, eventUuid, extid, showPage, exinfo, replaceContent)
    override fun showExtendedInfo(bundle: Bundle, startupArgs: NotificationOrigin?, isFavorite: Boolean?) = record("showExtendedInfo", bundle, startupArgs, isFavorite)
    override fun showProfileSelection(args: Bundle) = record("showProfileSelection", args)
    override fun showWhenReady(sectionKey: String?, extid: NotificationOrigin?, showPage: Boolean) = record("showWhenReady", sectionKey, extid, showPage)
    override fun showGuide(bundle: Bundle?, trigger: Boolean, startupArgs: NotificationOrigin?) = record("showGuide", bundle, trigger, startupArgs)
    override fun showSubscription(trigger: Boolean, startupArgs: NotificationOrigin?) = record("showSubscription", trigger, startupArgs)
    override fun showSearch(trigger: Boolean, startupArgs: NotificationOrigin?) = record("showSearch", trigger, startupArgs)
    override fun showOperatorPackage(bundle: Bundle?, startupArgs: NotificationOrigin?) = record("showOperatorPackage", bundle, startupArgs)
    override fun showRentals(trigger: Boolean, startupArgs: NotificationOrigin?) = record("showRentals", trigger, startupArgs)
    override fun showOnBoarding(bundle: Bundle) = record("showOnBoarding", bundle)
    override fun showMyDownloads(startupArgs: NotificationOrigin?) = record("showMyDownloads", startupArgs)
    /**
     * A method with no parameters, such as this one or popBackStack, records an empty args list.
     */
    override fun showDownloads() = record("showDownloads")
    /**
     * The snake_case parameter names follow the interface, and record only uses the values by
     * position.
     */
    override fun showSettings(trigger: Boolean, direct_key: Boolean, trigger_key: Boolean) = record("showSettings", trigger, direct_key, trigger_key)
    override fun showNotifications(startupArgs: NotificationOrigin?, notificationId: String?, trigger: Boolean) = record("showNotifications", startupArgs, notificationId, trigger)
    override fun showDevices(trigger: Boolean, startupArgs: NotificationOrigin?) = record("showDevices", trigger, startupArgs)
    override fun showMyContent(bundle: Bundle?, trigger: Boolean, startupArgs: NotificationOrigin?) = record("showMyContent", bundle, trigger, startupArgs)
    override fun showLivePlayer(bundle: Bundle?, trigger: Boolean, startupArgs: NotificationOrigin?) = record("showLivePlayer", bundle, trigger, startupArgs)
    override fun showHome(target: Boolean) = record("showHome", target)
    override fun popBackStack() = record("popBackStack")
    override fun openExtendedInfo(bundle: Bundle) = record("openExtendedInfo", bundle)
    override fun showFragment(fragment: Fragment) = record("showFragment", fragment)
    override fun replaceScreen(fragment: Fragment, addToBackStack: Boolean, eventState: NavigationEvent?) = record("replaceScreen", fragment, addToBackStack, eventState)
    override fun postShowScreen(bundle: Bundle) = record("postShowScreen", bundle)
    override fun showRemotePlayer(trigger: Boolean, direct_key: Boolean, trigger_key: Boolean) = record("showRemotePlayer", trigger, direct_key, trigger_key)
    override fun openWebPage(url: String, name: String?) = record("openWebPage", url, name)
}
