/*
 * Settings source backed by a persistent store that runs its sync work on the given executor, and
 * only while the user is unlocked. fetchSettings returns an already completed task holding an
 * empty string when locked, or otherwise runs SyncTask kind 0. flushPending runs SyncTask kind 1
 * only when there are pending keys and the user is unlocked, and returns nothing either way.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class SettingsSyncer implements SettingsSource, PendingFlusher {
    public final Context context;
    public final ValueProvider dataStore;
    public final Set pendingKeys;
    public final ValueProvider provider;
    public final Executor executor;

    public SettingsSyncer(Context context, String storageName, Set pendingKeys, ValueProvider provider, Executor executor) {
        // The persistent store is created at construction from the context and storage name.
        PersistentStore preferences = new PersistentStore(context, storageName);
        this.dataStore = preferences;
        this.pendingKeys = pendingKeys;
        this.executor = executor;
        this.provider = provider;
        this.context = context;
    }

    public final TaskResult fetchSettings() {
        if (!UserState.isUnlocked(this.context)) {
            // While locked, callers get an empty string without touching the executor.
            return AppUtils.completedTask("");
        }
        return AppUtils.runAsync(new SyncTask(this, 0), this.executor);
    }

    public final void flushPending() {
        // With no pending keys, nothing is scheduled, and the completed task is discarded.
        if (this.pendingKeys.size() <= 0) {
            AppUtils.completedTask((Object)null);
            return;
        }
        if (!UserState.isUnlocked(this.context)) {
            AppUtils.completedTask((Object)null);
            return;
        }
        // The sync task's result is not returned to the caller.
        AppUtils.runAsync(new SyncTask(this, 1), this.executor);
    }
}
