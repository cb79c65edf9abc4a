package tv.mirada.iris.uiframework.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talletia.iptvclient.android.idmnc.R;

import java.io.InputStream;
import java.util.ArrayList;

import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration;
import tv.mirada.iris.android.androidinterface.model.IrisPlatform;
import tv.mirada.iris.android.utilities.PreferencesManager;
import tv.mirada.iris.uiframework.utils.ResourcesJsonParentalRatingsListProvider;


/**
 * Application-wide configuration: the configured platforms, the device class, the preferences
 * manager and related helpers.
 */
public class AppConfig {

    /**
     * Types of channel networks.
     */
    public enum ChannelNetworkType {
        SDP_NETWORK,
        TIF_NETWORK,
        HYBRID_NETWORK
    }

    /**
     * Static state shared by the whole process; every field starts null until set from elsewhere.
     */
    public static String platformLabel = null;
    public static String platformEndpoint = null;
    public static String platformRegion = null;
    public static String platformId = null;
    /**
     * List of <code>IrisPlatform</code> objects configured for this Application.
     */
    public static ArrayList<IrisPlatform> platforms = null;

    /**
     * Needed by isPictureInPictureAllowed, which dereferences it without a null check.
     */
    public static Context context = null;
    public static String appName = null;

    public static PreferencesManager preferencesManager;

    public static ResourcesJsonParentalRatingsListProvider parentalRatingsProvider = null;

    public static DeviceClass deviceClass = DeviceClass.MOBILE;

    /**
     * Final list reference; the contents are not synchronized, so adding and iterating from
     * different threads needs outside coordination.
     */
    public static final ArrayList<PIPListener> listeners = new ArrayList<PIPListener>();

    /**
     * Fixed at SDP_NETWORK; the other network types are never selected here.
     */
    public static final ChannelNetworkType channelNetworkType = ChannelNetworkType.SDP_NETWORK;

    /** Listen for events related to Picture-In-Picture mode */
    public interface PIPListener {
        void onPipEntered();
        void onPipExited();
    }

    public interface AppDelegate {

    }

    /**
     * Builds a platform from a ";"-separated string: name;endpoint[;region[;button]].
     * The region defaults to the endpoint when it is missing.
     */
    public static IrisPlatform createPlatform(IrisDefaultConfiguration defaultConfiguration, String platformId, String platformString, InputStream irisXmlInputStream) {
        String[] tokens = platformString.split(";");
        String platformName = tokens[0];
        String mainEndpoint = tokens[1];
        String mainRegion = tokens.length > 2 ? tokens[2] : mainEndpoint;
        String button1 = tokens.length > 3 ? tokens[3] : null;

        return new IrisPlatform(platformName, defaultConfiguration, mainEndpoint, mainRegion, button1, platformId, irisXmlInputStream);
    }

    /**
     * Clears the client preferences, keeping only the current platform name.
     */
    public static void clearPreferences(){
        // Read before clear() so the platform name survives the wipe; reversing the order would
        // lose it.
        String currentPlatformName = preferencesManager.getString("iris-client-prefs", "current.platform.name", "");
        preferencesManager.clearGroup("iris-client-prefs");
        if(!currentPlatformName.isEmpty()){
            // retain last used platform
            preferencesManager.putString("iris-client-prefs", "current.platform.name", currentPlatformName);
        }
        // Flush once after both the clear and the re-put so they are written together.
        preferencesManager.flush();
    }

    /**
     * Returns the version string built with R.string.iris_app_version_string_format from the
     * application version name and the version code.
     *
     * @param context Current context.
     * @return String of the version, or an empty string if the package is not found.
     */
    public static String getAppVersionString(Context context) {
        String version = "";
        try {
            // A missing package leaves the result as "" instead of throwing.
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            String app_name = context.getString(R.string.iris_application_version_name);
            version = context.getString(R.string.iris_app_version_string_format, app_name, String.valueOf(versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns the current platform from the list of platforms in {@link AppConfig#platforms}.
     *
     * @return The current platform or the default.
     */
    public static IrisPlatform getCurrentPlatform() {
        // Uses the first platform's name as the default, so platforms must be non-null and
        // non-empty, or get(0) throws before the lookup starts.
        String currentPlatformConfigurationName = AppConfig.preferencesManager.getString(
                "iris-client-prefs",
                "current.platform.name",
                AppConfig.platforms.get(0).getName());

        // The first platform whose name matches wins, so with duplicate names later entries are
        // never returned.
        for (IrisPlatform platform : AppConfig.platforms.toArray(new IrisPlatform[]{})) {
            if (platform.getName().equals(currentPlatformConfigurationName)) {
                return platform;
            }
        }
        // the saved platform is not configured, fall back to the first one
        return AppConfig.platforms.toArray(new IrisPlatform[]{})[0];
    }

    /**
     * Returns whether Picture-In-Picture mode is allowed. The system app-ops must allow it and
     * {@link CapabilityDecisions} must have it enabled.
     *
     * @return True if Picture-In-Picture mode is allowed, false otherwise.
     */
    public static boolean isPictureInPictureAllowed() {
        // Requires AppConfig.context to be set; a null context throws NullPointerException.
        AppOpsManager appOpsManager = (AppOpsManager) AppConfig.context.getSystemService(Context.APP_OPS_SERVICE);
        int mode;

        if (appOpsManager != null) {
            // From API 29 the check goes through unsafeCheckOpNoThrow; older releases use checkOpNoThrow
            // with the op string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mode = appOpsManager.unsafeCheckOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), context.getPackageName());
            } else
                mode = appOpsManager.checkOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), context.getPackageName());
        } else
            mode = AppOpsManager.MODE_ERRORED;
        // Any mode other than MODE_ALLOWED, including MODE_ERRORED when the service is missing,
        // counts as not allowed.
        boolean allowed = mode == AppOpsManager.MODE_ALLOWED;
        return allowed && CapabilityDecisions.getDefault().getPictureInPictureEnabled();
    }
}
