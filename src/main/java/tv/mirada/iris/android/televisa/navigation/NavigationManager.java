/*
 * Declares the navigation operations a screen container offers: opening URLs and deep links,
 * showing named screens, replacing or adding fragments, and popping the back stack. It also holds
 * a navigation context, read through getNavigationContext and set through setNavigationContext,
 * that stays until changed. Many show methods take a NotificationOrigin along with boolean flags
 * that the implementation interprets.
 */
package tv.mirada.iris.android.televisa.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin;
import tv.mirada.iris.android.androidinterface.model.DeepLinkData;

/**
 * The navigation the wireframes and assemblers ask of the application screen container, as
 * ApplicationNavigationManager does it. Assemblers hands out the one the running
 * ApplicationActivity registers.
 */
public interface NavigationManager {

    /** Where the navigation is started from; an ad banner builds "cd-...-ad" trigger arguments. */
    enum NavigationContext {
        /**
         * Only two contexts exist; DEFAULT and AD_BANNER are all an implementation has to handle.
         */
        DEFAULT, AD_BANNER
    }

    /**
     * Returns whatever setNavigationContext last stored, so a caller that sets AD_BANNER must set
     * DEFAULT again itself.
     */
    NavigationContext getNavigationContext();

    void setNavigationContext(NavigationContext navigationContext);

    /**
     * Apart from getNavigationContext, this is the only method that returns a value, a boxed
     * Boolean.
     */
    Boolean openExternalUrl(String url, NotificationOrigin startupArgs);

    void openDeepLink(DeepLinkData deeplink, NotificationOrigin startupArgs);

    void showElementsPage(String pageUuid, String eventUuid, NotificationOrigin extid, boolean showPage, boolean exinfo, boolean replaceContent);

    void showExtendedInfo(Bundle bundle, NotificationOrigin startupArgs, Boolean isFavorite);

    void showProfileSelection(Bundle args);

    void showWhenReady(String sectionKey, NotificationOrigin extid, boolean showPage);

    void showGuide(Bundle bundle, boolean trigger, NotificationOrigin startupArgs);

    void showSubscription(boolean trigger, NotificationOrigin startupArgs);

    void showSearch(boolean trigger, NotificationOrigin startupArgs);

    void showOperatorPackage(Bundle bundle, NotificationOrigin startupArgs);

    void showRentals(boolean trigger, NotificationOrigin startupArgs);

    void showOnBoarding(Bundle bundle);

    void showMyDownloads(NotificationOrigin startupArgs);

    void showDownloads();

    void showSettings(boolean trigger, boolean direct_key, boolean trigger_key);

    void showNotifications(NotificationOrigin startupArgs, String notificationId, boolean trigger);

    void showDevices(boolean trigger, NotificationOrigin startupArgs);

    void showMyContent(Bundle bundle, boolean trigger, NotificationOrigin startupArgs);

    void showLivePlayer(Bundle bundle, boolean trigger, NotificationOrigin startupArgs);

    void showHome(boolean target);

    void popBackStack();

    void openExtendedInfo(Bundle bundle);

    void showFragment(Fragment fragment);

    /**
     * addToBackStack decides whether popBackStack can later return to the screen being replaced.
     */
    void replaceScreen(Fragment fragment, boolean addToBackStack, NavigationEvent eventState);

    void postShowScreen(Bundle bundle);

    void showRemotePlayer(boolean trigger, boolean direct_key, boolean trigger_key);

    void openWebPage(String url, String name);
}
