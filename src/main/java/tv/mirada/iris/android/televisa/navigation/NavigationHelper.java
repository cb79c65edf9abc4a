package tv.mirada.iris.android.televisa.navigation;

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.UserService;
import tv.mirada.iris.assembler.Assemblers;

public class NavigationHelper {

    /**
     * Returns null when no service assembler is set, "TVEverywhere" when there is one but no user,
     * and otherwise the signed-in user's provider name.
     */
    public static String getProviderName() {
        String providerName = null;
        if (Assemblers.serviceAssembler != null) {
            providerName = "TVEverywhere";
            UserService userService = AndroidIrisInterface.userService;
            if (userService != null && userService.hasUser()) {
                providerName = AndroidIrisInterface.userService.user.providerName;
            }
        }
        return providerName;
    }
}
