package tv.mirada.iris.android.televisa.navigation;

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.UserService;

public class NavigationHelper {

    /**
     * Returns null before the Iris services are set up, "TVEverywhere" when they are but no user is
     * signed in, and otherwise the name of the platform the user signed in on.
     */
    public static String getProviderName() {
        String providerName = null;
        if (AndroidIrisInterface.userService != null) {
            providerName = "TVEverywhere";
            UserService userService = AndroidIrisInterface.userService;
            if (userService != null && userService.hasUser()) {
                providerName = AndroidIrisInterface.getPlatform().getName();
            }
        }
        return providerName;
    }
}
