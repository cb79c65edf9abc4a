package tv.mirada.iris.uiframework.core;

import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import java.util.ArrayList;

import tv.mirada.iris.android.televisa.application.InspireApplication;
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager;

import unnamed.AuthFailureHandler;

/**
 * Runs one-off {@link UpdateAction}s when the installed version code differs from the one last
 * stored under "current.platform.version" in the "iris-update-checker-prefs" preferences.
 */
public class AppUpdateChecker {
    /**
     * Created lazily inside checkForUpdates under the class lock.
     */
    public static AppUpdateChecker instance;
    public final ArrayList<UpdateActionInfo> updateActions;

    public AppUpdateChecker() {
        updateActions = new ArrayList<>();
    }

    /**
     * Interface to implement depending on what each update needs to do.
     */
    public interface UpdateAction {
        void run();
    }

    public static class UpdateActionInfo {
        public final UpdateAction action;
        public final int versionCode;

        public UpdateActionInfo(UpdateAction action) {
            // Every action built this way is tied to version code 200, so it runs only when the
            // range moves from below 200 to 200 or above.
            this.versionCode = 200;
            this.action = action;
        }
    }

    /**
     * Runs the registered actions whose version code lies after the last persisted version and
     * up to the installed one, then persists the installed version code.
     *
     * @param context       Application instance.
     * @param memoryCachedPreferencesManager Preferences manager holding the last persisted
     *                      version code.
     */
    public static void checkForUpdates(tv.mirada.iris.android.televisa.application.InspireApplication context, MemoryCachedPreferencesManager memoryCachedPreferencesManager) {
        // Only the creation is locked; the action list and the version logic that follow are not
        // synchronized.
        synchronized (AppUpdateChecker.class) {
            if (instance == null) {
                instance = new AppUpdateChecker();
            }
        }


        // the action is registered on every device class except STB
        if (!(AppConfig.deviceClass == DeviceClass.STB)) {
            // A new action is appended on every call, so repeated calls pile up duplicate entries
            // in the same list.
            AuthFailureHandler action = new AuthFailureHandler();
            instance.updateActions.add(new UpdateActionInfo(action));
        }


        // -1 means no version stored yet, so on first run every action with versionCode up to the
        // installed one runs.
        int lastVersion = instance.getPersistedPlatformVersion(memoryCachedPreferencesManager);
        int currentVersion = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                // keep only the lower 32 bits of the version code
                currentVersion = (int) (PackageInfoCompat.getLongVersionCode(packageInfo) & 0xffffffffL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int numOfActionsToRun = 0;
        if (lastVersion == -1 || currentVersion != lastVersion) {
            for (UpdateActionInfo action : instance.updateActions) {
                // Half-open range (last, current]: going from 199 to 200 runs the 200 action,
                // while going from 200 to 201 does not.
                if (action.versionCode > lastVersion && action.versionCode <= currentVersion) {
                    numOfActionsToRun++;
                }
            }
        }

        if (numOfActionsToRun > 0) {
            for (UpdateActionInfo action : instance.updateActions) {
                if (action.versionCode > lastVersion && action.versionCode <= currentVersion) {
                    try {
                        // Each action is isolated, so one failing action neither stops the rest
                        // nor prevents the version from being persisted.
                        action.action.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Written even on a downgrade, so a later upgrade measures its range from the lower
        // version.
        if (currentVersion != lastVersion) {
            instance.persistPlatformVersion(currentVersion, memoryCachedPreferencesManager);
        }

    }

    private void persistPlatformVersion(int platformVersion, MemoryCachedPreferencesManager memoryCachedPreferencesManager) {
        memoryCachedPreferencesManager.putInt(platformVersion,"iris-update-checker-prefs", "current.platform.version");
    }

    private int getPersistedPlatformVersion(MemoryCachedPreferencesManager memoryCachedPreferencesManager) {
        return memoryCachedPreferencesManager.getInt(-1,"iris-update-checker-prefs", "current.platform.version");
    }

}
