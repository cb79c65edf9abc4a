package unnamed;

import java.util.HashMap;

import tv.mirada.iris.android.androidinterface.model.IrisPlatform;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService;
import tv.mirada.iris.android.androidinterface.service.DynamicConfigurationService;
import tv.mirada.iris.android.androidinterface.service.Service;
import tv.mirada.iris.android.androidinterface.service.UserService;
import tv.mirada.iris.android.utilities.Clock;
import tv.mirada.iris.domain.DrmInfoHelper;
import tv.mirada.iris.domain.parental.ParentalControl;

/**
 * Process-wide registry of the Iris services the screens use: the getters read the services
 * AndroidIrisInterface started.
 */
public final class IrisRuntime {
    private IrisRuntime() {
    }

    // The services as AndroidIrisInterface started them.

    public static UserService getUserService() {
        return AndroidIrisInterface.getUserService();
    }

    /** The download service, or its stand-in when the platform has downloads off. */
    public static Service getDownloadRepository() {
        return AndroidIrisInterface.downloadAndPlayService;
    }

    public static DrmInfoHelper getDrmInfoHelper() {
        return AndroidIrisInterface.drmInfoHelper;
    }

    public static Service getBookmarkRepository() {
        return AndroidIrisInterface.bookmarkService;
    }

    public static BackgroundTasksService getBackgroundTasksService() {
        return AndroidIrisInterface.getBackgroundTasksService();
    }

    public static ParentalControl getParentalControl() {
        return AndroidIrisInterface.getParentalControl();
    }

    public static DynamicConfigurationService getIrisDynamicConfigurationProvider() {
        return AndroidIrisInterface.getIrisDynamicConfigurationProvider();
    }

    public static IrisPlatform getPlatform() {
        return AndroidIrisInterface.getPlatform();
    }

    /** The headers every request to the middleware carries. */
    public static HashMap<String, String> buildHeaders() {
        return AndroidIrisInterface.createRequestHeaders();
    }

    public static Clock getClock() {
        return AndroidIrisInterface.clock;
    }
}
