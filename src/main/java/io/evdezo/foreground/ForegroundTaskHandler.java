/*
 * Keeps the task handler's paused state in line with whether the app is active. The constructor
 * syncs it once, and scheduling resumes a paused handler when the app is active.
 */
package io.evdezo.foreground;

import android.content.Context;

import io.evdezo.core.base.task.HSLTaskHandler;
import io.evdezo.appstate.AppStateUtils;

public final class ForegroundTaskHandler extends HSLTaskHandler {

    public final Context context;

    public ForegroundTaskHandler(Context applicationContext) {
        this.context = applicationContext;
        updateResumeState();
    }

    public final void updateResumeState() {
        if (AppStateUtils.isActive(context)) {
            resume();
        } else {
            pause();
        }
    }

    @Override
    public final void schedule(Runnable runnable) {
        // This only ever resumes; scheduling while the app is inactive leaves the handler as it
        // is, so pausing happens only through updateResumeState.
        if (AppStateUtils.isActive(context) && isPaused()) {
            resume();
        }
        super.schedule(runnable);
    }
}
