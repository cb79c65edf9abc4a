package tv.mirada.iris.android.televisa.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;

import com.google.firebase.FirebaseApp;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.PhoneUtils;
import id.cyvobex.network.utils.ServerSettings;

import tv.iris.logger.Logger;
import tv.mirada.iris.android.UIPublisherImpl;
import tv.mirada.iris.android.androidinterface.service.CallbackAdapter;
import tv.mirada.iris.android.androidinterface.service.CompatibilityRepository;
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource;
import tv.mirada.iris.assembler.AppConfigAssembler;
import tv.mirada.iris.assembler.ApplicationSettingsAssembler;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.screens.home.ElementsDefaultHomeProviderImpl;
import tv.mirada.iris.uiframework.firebase.FakePushNotificationsInitializer;
import tv.mirada.iris.uiframework.utils.ResourcesJsonParentalRatingsListProvider;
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
        // Firebase starts from the app values in the resources and the component registrars the
        // manifest names (the crash keys every screen change writes need it). On a device
        // FirebaseInitProvider has started it already and this returns that app; a host that
        // creates manifest providers only after the Application (Robolectric) starts it here.
        FirebaseApp.initializeApp(this);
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
        startIrisServices();
    }

    /**
     * Hands AndroidIrisInterface the inputs its services are built on, then builds them. The
     * platform is the middleware at the address of the setting cyvobex.server.url, or the server
     * last chosen on the servers settings page ("name;url"), whose name is kept as the current one.
     */
    private void startIrisServices() {
        String serverUrl = System.getProperty(ServerSettings.SERVER_URL_PROPERTY, "");
        String savedServer = AppConfig.preferencesManager.getString(
                "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "pref_server_list", "");
        AppConfig.platforms = new ArrayList<>();
        for (String server : new String[]{serverUrl.isEmpty() ? "" : "commercial;" + serverUrl, savedServer}) {
            if (server != null && server.contains(";")) {
                AppConfig.platforms.add(AppConfig.createPlatform(ApplicationSettingsAssembler.INSTANCE.buildPlatformConfiguration(this),
                        AppConfig.getAppVersionString(this), server, getResources().openRawResource(R.raw.conn_certificates)));
            }
        }
        // With no middleware address the Iris services stay unbuilt.
        if (AppConfig.platforms.isEmpty()) return;
        AppConfig.parentalRatingsProvider = new ResourcesJsonParentalRatingsListProvider();
        AppConfig.parentalRatingsProvider.init(getString(R.string.parental_ratings),
                getResources().getStringArray(R.array.parental_rating_descriptions));
        AndroidIrisInterface.application = this;
        AndroidIrisInterface.platform = AppConfig.getCurrentPlatform();
        AndroidIrisInterface.clock = Assemblers.getSystemCurrentTime();
        AndroidIrisInterface.uiPublisher = new UIPublisherImpl();
        AndroidIrisInterface.hardwareDeviceId = PhoneUtils.getPhoneIMEI(this);
        AndroidIrisInterface.deviceClass = AppConfig.deviceClass.name();
        AndroidIrisInterface.deviceInfoProvider = new AppConfigAssembler().getDeviceInfoProvider();
        AndroidIrisInterface.preferencesManager = Assemblers.preferencesManager();
        AndroidIrisInterface.irisConfiguration = ApplicationSettingsAssembler.INSTANCE.buildDynamicConfiguration(this);
        AndroidIrisInterface.elementsDefaultHomeProvider = new ElementsDefaultHomeProviderImpl(this);
        AndroidIrisInterface.parentalRatingListProvider = AppConfig.parentalRatingsProvider;
        AndroidIrisInterface.networkMonitor = Assemblers.getNetworkMonitor();
        AndroidIrisInterface.compatibilityDeviceType = CompatibilityRepository.CompatibilityDeviceType.HANDHELD;
        AndroidIrisInterface.isProfilesEnabled = Assemblers.profilesPreferences().isProfilesEnabled();
        // The app's logins (the welcome screen's auth pages, the email verification link) hand Iris
        // the token of an external login, which only the OAuth2 login exchanges (/oauth2/token).
        AndroidIrisInterface.isOAuth2LoginEnabled = true;
        // The extended info screen builds its wishlist use cases on the wishlist service, which
        // initialiseServices builds only when this is on.
        AndroidIrisInterface.isWishlistEnabled = true;
        // No push configuration ships with the app, so its notifications come from no push source.
        AndroidIrisInterface.asyncDataSource = new FakePushNotificationsInitializer();
        AndroidIrisInterface.channelDataSource = new SdpChannelDataSource(SdpChannelDataSource.OperatorServiceListType.CONNECTED_TV,
                Executors.newSingleThreadExecutor(), new CallbackAdapter(5), ArrayList::new);
        AndroidIrisInterface.initialiseServices(new ArrayList<>());
    }
}
