package tv.mirada.iris.android.cast;

import android.content.Context;

import com.google.android.gms.internal.cast.zzeq;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.Handler2;
import unnamed.SessionProvider;
import unnamed.ObjectsUtil;
import unnamed.ServiceLocator;
import unnamed.NotificationOptionsBuilder;
import unnamed.NotificationOptions;
import unnamed.LaunchOptions;
import unnamed.MediaOptions;
import unnamed.CastOptionsBuilder;
import unnamed.PageState;
import unnamed.CastOptions;

public class CastOptionsProvider {
    private static final long SKIP_STEP_MS = 10000L;

    private LaunchOptions buildLaunchOptions(final Context context) {

        final Locale systemLocal = Locale.forLanguageTag(context.getString(R.string.locale));
        final Handler2 handler = new Handler2(29);

        final LaunchOptions launchOptions = (LaunchOptions) handler.instance;
        launchOptions.language = ObjectsUtil.fromLocale(systemLocal);
        launchOptions.autoResume = true;
        return (LaunchOptions) launchOptions;
    }

    private MediaOptions buildMediaOptions() {
        final PageState builder = new PageState(4);
        builder.notificationOptions = buildNotificationOptions();
        builder.expandedControllerActivityClassName = ExpandedControlsActivity.class.getName();
        return builder.build();
    }

    private NotificationOptions buildNotificationOptions() {
        final List<String> buttonActions = Arrays.asList(
                "com.google.android.gms.cast.framework.action.REWIND",
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING"
        );
        final int[] compatButtonActionsIndices = {1, 2};

        final NotificationOptionsBuilder builder = new NotificationOptionsBuilder();
        if (buttonActions == null) {
            throw new IllegalArgumentException("When setting actions to null, you must also set compatActionIndices to null.");
        }
        int size = buttonActions.size();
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
        builder.actions = new ArrayList<>(buttonActions);
        builder.compatActionIndices = Arrays.copyOf(compatButtonActionsIndices, compatButtonActionsIndices.length);

        builder.skipStepMs = SKIP_STEP_MS;
        builder.targetActivityClassName = ExpandedControlsActivity.class.getName();
        return builder.build();
    }

    public List<SessionProvider> getAdditionalSessionProviders(final Context context) {
        return null;
    }

    public CastOptions getCastOptions(final Context context) {
        String appId = ServiceLocator.getAppPreferences().getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "cast_app_id", null);
        if (appId == null || appId.trim().length() == 0) {
            appId = context.getString(R.string.cast_app_id);
        }
        final CastOptionsBuilder builder = new CastOptionsBuilder();
        builder.appId = appId;
        builder.launchOptions = buildLaunchOptions(context);
        zzeq zze = zzeq.zzb(buildMediaOptions());
        MediaOptions mediaOptions;
        if (zze != null) {
            mediaOptions = (MediaOptions) zze.zza();
        } else {
            PageState defaultBuilder = new PageState(4);
            mediaOptions = defaultBuilder.build();
        }
        String receiverAppId = builder.appId;
        ArrayList sessionProviders = builder.sessionProviders;
        LaunchOptions launchOptions = builder.launchOptions;
        boolean resumeSession = builder.resumeSession;
        boolean enableReconnect = builder.enableReconnect;
        double volumeDelta = builder.volumeDelta;
        ArrayList additionalSessionProviders = builder.additionalSessionProviders;

        return new CastOptions(receiverAppId, sessionProviders, false,
                launchOptions, resumeSession, mediaOptions,
                enableReconnect, volumeDelta, false, false,
                false, additionalSessionProviders,
                true, 0, false
        );
    }
}
