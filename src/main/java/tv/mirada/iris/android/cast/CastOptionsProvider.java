/*
 * Supplies the cast framework with its options: the receiver application id, launch options with
 * the app's locale, and media options whose notification and expanded controller both open the
 * expanded controls activity. The receiver id comes from stored preferences when one is set, and
 * otherwise from the string resource. No additional session providers are offered.
 */
package tv.mirada.iris.android.cast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tv.mirada.iris.assembler.Assemblers;

public class CastOptionsProvider implements OptionsProvider {
    /**
     * The step used by the notification's REWIND button: 10000 ms, which is ten seconds.
     */
    private static final long SKIP_STEP_MS = 10000L;
    // Named by its class name so that the options need not load the activity class.
    private static final String EXPANDED_CONTROLS_ACTIVITY = "tv.mirada.iris.android.cast.ExpandedControlsActivity";

    private LaunchOptions buildLaunchOptions(final Context context) {

        // The locale resource is read as a BCP 47 tag such as en-GB; an ill-formed tag gives an
        // undetermined locale rather than an error.
        final Locale systemLocal = Locale.forLanguageTag(context.getString(R.string.locale));
        final LaunchOptions.Builder launchOptions = new LaunchOptions.Builder();
        launchOptions.setLocale(systemLocal);
        // A receiver application that is already running is joined, not relaunched.
        launchOptions.setRelaunchIfRunning(false);
        return launchOptions.build();
    }

    private CastMediaOptions buildMediaOptions() {
        final CastMediaOptions.Builder builder = new CastMediaOptions.Builder();
        builder.setNotificationOptions(buildNotificationOptions());
        // The expanded controller uses the same activity that a tap on the notification opens.
        builder.setExpandedControllerActivityClassName(EXPANDED_CONTROLS_ACTIVITY);
        return builder.build();
    }

    private NotificationOptions buildNotificationOptions() {
        final List<String> buttonActions = Arrays.asList(
                "com.google.android.gms.cast.framework.action.REWIND",
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING"
        );
        // Indices into buttonActions for the compact notification view: 1 and 2 pick
        // TOGGLE_PLAYBACK and STOP_CASTING, leaving REWIND out of the compact view.
        final int[] compatButtonActionsIndices = {1, 2};

        final NotificationOptions.Builder builder = new NotificationOptions.Builder();
        if (buttonActions == null) {
            throw new IllegalArgumentException("When setting actions to null, you must also set compatActionIndices to null.");
        }
        int size = buttonActions.size();
        // Here 2 compact indices are checked against 3 actions, and each index lies within [0, 2],
        // so neither check throws.
        if (compatButtonActionsIndices.length > size) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.",
                    Integer.valueOf(compatButtonActionsIndices.length), Integer.valueOf(size)));
        }
        for (final int index : compatButtonActionsIndices) {
            if (index < 0 || index >= size) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Index %d in compatActionIndices out of range: [0, %d]", Integer.valueOf(index),
                        Integer.valueOf(size - 1)));
            }
        }
        // Both the action list and the index array are passed as fresh copies.
        builder.setActions(new ArrayList<>(buttonActions), Arrays.copyOf(compatButtonActionsIndices, compatButtonActionsIndices.length));

        builder.setSkipStepMs(SKIP_STEP_MS);
        // Tapping the notification opens the expanded controls activity.
        builder.setTargetActivityClassName(EXPANDED_CONTROLS_ACTIVITY);
        return builder.build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(final Context context) {
        // Null here means only the default cast session provider is used.
        return null;
    }

    @Override
    public CastOptions getCastOptions(final Context context) {
        // The app-wide preferences manager (ServiceLocator.getContextPreferences() hands out the same one);
        // its getString takes a non-null default, and an empty id falls back below like a missing one.
        String appId = Assemblers.preferencesManager().getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "cast_app_id", "");
        // An id made only of whitespace also falls back to the resource.
        if (appId == null || appId.trim().length() == 0) {
            appId = context.getString(R.string.cast_app_id);
        }
        final CastOptions.Builder builder = new CastOptions.Builder();
        builder.setReceiverApplicationId(appId);
        builder.setLaunchOptions(buildLaunchOptions(context));
        builder.setCastMediaOptions(buildMediaOptions());
        return builder.build();
    }
}
