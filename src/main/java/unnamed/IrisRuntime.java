package unnamed;

import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.domain.DrmInfoHelper;

/**
 * Process-wide registry of the Iris services the screens use; the fields are assigned when the
 * application starts the services.
 */
public final class IrisRuntime {
    public static UserService userService;
    public static Service downloadRepository;
    public static DrmInfoHelper drmInfoHelper;
    public static Service bookmarkRepository;
    public static BackgroundTasksService backgroundTasksService;

    private IrisRuntime() {
    }
}
