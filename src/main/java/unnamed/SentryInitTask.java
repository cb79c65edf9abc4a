/*
 * Callable whose result is chosen by taskId. The cases can return the cache directory, the local
 * host address, null, a new empty list, a value from the Sentry util helper, or a user-defaults
 * request.
 */
package unnamed;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SentryInitTask implements Callable {
    public final int taskId;

    public SentryInitTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.taskId) {
            case 0: {
                Context applicationContext = ApplicationHolder.applicationContext;
                // If applicationContext has not been set yet, c50.W1 is called and the task ends
                // with an exception.
                if (applicationContext != null) {
                    return applicationContext.getCacheDir();
                }
                c50.W1("applicationContext");
                throw null;
            }
            case 1: {
                io.sentry.z serializerRegistry = io.sentry.z.i;
                // An UnknownHostException from getLocalHost propagates out of call, which declares
                // Exception.
                return InetAddress.getLocalHost();
            }
            // Ids 2 and 3 both return null.
            case 2:
            case 3:
                return null;
            case 4:
                return new ArrayList();
            case 5:
                return io.sentry.android.core.internal.util.b.b.a();
            case 6: {
                UserService userService = AppRuntime.userService;
                String hardwareId = AppRuntime.hardwareId;
                userService.getClass();
                // Passes the hardware id twice, with two null arguments and 28; id 6 and every id
                // above it make the same request.
                return UserService.fetchUserDefaults$default(userService, hardwareId, hardwareId, null, null, 28);
            }
            default: {
                UserService userService = AppRuntime.userService;
                String hardwareId = AppRuntime.hardwareId;
                userService.getClass();
                return UserService.fetchUserDefaults$default(userService, hardwareId, hardwareId, null, null, 28);
            }
        }
    }
}
