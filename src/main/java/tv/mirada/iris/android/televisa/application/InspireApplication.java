package tv.mirada.iris.android.televisa.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.Arrays;

import tv.iris.logger.Logger;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.database.IrisDatabase;
import tv.mirada.iris.uiframework.core.AppConfig;
import tv.mirada.iris.uiframework.core.image.ImageDownloader;

/**
 * The Iris application. The app runs one Application class, CyvoBexApplication, which extends this
 * one, so the Iris code that casts its context to InspireApplication and the legacy code that casts
 * it to CyvoBexApplication both hold in the one process.
 */
public class InspireApplication extends Application {

    /** Read by callers to make sure this class is loaded before they touch the process state. */
    public static int stable;

    /** Handler of the main thread, used for the work the application posts (session updates). */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        // The Iris registry, the log store and the profiles database are set up first, before
        // any screen or service asks for them.
        Assemblers.init(this);
        // The preferences cache answers its readers once the groups they read are loaded from disk.
        Assemblers.preferencesManager().preload(Arrays.asList("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                "iris-client-prefs", "dnpSharedPreferences", "savedBackgroundNotifications",
                "tv.mirada.preference.tag.SSL_CERTIFICATE_DISABLER"));
        // The application-wide configuration the Iris screens and settings read.
        AppConfig.context = this;
        AppConfig.preferencesManager = Assemblers.preferencesManager();
        // The image sizes every Iris image request picks its URL by.
        ImageDownloader.imageSizes = Assemblers.getImageSizesConfiguration().getValue();
        Logger.init(this, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        AndroidIrisInterface.irisDatabase = IrisDatabase.getInstance(this);
    }
}
