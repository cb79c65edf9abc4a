/*
 * Listens for user service notifications and, on type 400, unregisters itself from the shared user
 * service so that no further notifications reach it.
 */
package tv.mirada.iris.domain.user;

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import tv.mirada.iris.android.androidinterface.service.ServiceNotification;
import tv.mirada.iris.android.androidinterface.service.UserService;

public class LogoutUseCase implements ServiceListener
{
    public UserService userService;

    public interface Listener {
    }

    @Override
    public final void onServiceNotification(final ServiceNotification notification) {
        // Every other type is ignored, and the listener stays registered.
        if (notification.type == 400) {
            AndroidIrisInterface.userService.unregisterServiceListener(this);
        }
    }
}
