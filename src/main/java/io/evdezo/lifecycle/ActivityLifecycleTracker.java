/*
 * Tracks the app's live activities as weak references and turns Android activity and memory
 * callbacks into broker events and queued tasks. Creation and resume add an activity to
 * activityRefs if it is absent, and destruction removes it. A flag written into every saved-state
 * bundle marks a recreated activity, so its next resume publishes ACTIVITY_ROTATED instead of
 * ACTIVITY_NEW_ADDED. onTrimMemory sets inBackground, and the next resume, posted to the
 * activity's view, enqueues the foreground tasks. Callbacks that publish cast this to
 * HSLBaseModule.LifecycleCallbacks to reach the module's broker, so at run time the tracker must
 * be that type or they throw ClassCastException.
 */
package io.evdezo.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import io.evdezo.core.base.ActivityResumedTask;
import io.evdezo.core.base.AfterForegroundTask;
import io.evdezo.core.base.HSLBaseModule;
import io.evdezo.core.base.MoveToForegroundTask;
import io.evdezo.core.base.utils.HSLInternalUtils;
import io.evdezo.core.lifecycle.EvdezoActivityLifecycleManager;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.logging.LogUtil;
import io.evdezo.runtime.EvdezoRuntime;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Weak references let destroyed activities be collected, and copy-on-write lets callbacks
     * iterate while entries are added or removed without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<WeakReference<Activity>> activityRefs =
            new CopyOnWriteArrayList<>();
    /**
     * Read-only live view over activityRefs: later adds and removes show through it, but writes
     * through it throw UnsupportedOperationException.
     */
    public final List<WeakReference<Activity>> activityRefsView =
            Collections.unmodifiableList(this.activityRefs);
    /**
     * Set when an activity is created while the list is empty, then passed to MoveToForegroundTask
     * and cleared on the next resume that finds the app in the background.
     */
    public Boolean wasInBackground = false;
    /**
     * Copied from the saved-state flag at creation and cleared by the resume that publishes
     * ACTIVITY_ROTATED.
     */
    public boolean isRotating = false;
    /**
     * Starts true, so the first resume is treated as a move to the foreground.
     */
    public boolean inBackground = true;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        HSLLogger.d(LogUtil.startMessage("onActivityCreated: ").append(activity != null ? activity.getLocalClassName() : "null").toString());
        // A non-null bundle means the activity is being recreated, and the flag set in
        // onActivitySaveInstanceState decides isRotating, defaulting to false when it is missing.
        if (savedInstanceState != null) {
            this.isRotating = savedInstanceState.getBoolean("EvdezoSaveInstanceState", false);
            savedInstanceState.remove("EvdezoSaveInstanceState");
        }
        // Checked before the add below, so it reflects whether any activity was tracked before
        // this one.
        if (this.activityRefs.size() == 0) {
            wasInBackground = true;
        }
        if (activity !=null) {
            try {
                // An identity scan keeps one entry per activity; entries whose activity was
                // collected return null and never match.
                Iterator it = this.activityRefs.iterator();
                boolean isPresent = false;
                while (it.hasNext()) {
                    if (((WeakReference) it.next()).get() == activity) {
                        isPresent = true;
                        break;
                    }
                }
                if (!isPresent) {
                    this.activityRefs.add(new WeakReference(activity));
                }
            } catch (Throwable th2) {
                HSLLogger.d("Exception in adding Activity to ActivityList");
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        HSLLogger.d(LogUtil.startMessage("onActivityDestroyed: ").append(activity != null ? activity.getLocalClassName() : "null").toString());
        String activityClasssName = activity.getLocalClassName();
        // Removes only the first entry whose referent is this activity and stops; entries for
        // activities that were already collected stay in the list.
        CopyOnWriteArrayList<WeakReference<Activity>> copy = this.activityRefs;
        int len = copy.size();
        int idx = 0;
        while (idx < len) {
            if (copy.get(idx).get() == activity) {
                copy.remove(idx);
                break;
            }
            idx++;
        }
        ((HSLBaseModule.LifecycleCallbacks) this).this$0.getLinkedMessageBroker().publishBlockingEvent("ACTIVITY_OLD_ADDED",activityClasssName);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        HSLLogger.d(LogUtil.startMessage("onActivityPaused: ").append(activity != null ? activity.getLocalClassName() : "null").toString());
        // Uses the simple class name, unlike the local class name used by the other events.
        String pausedActivityName = activity.getClass().getSimpleName();
        HSLBaseModule.LifecycleCallbacks module = (HSLBaseModule.LifecycleCallbacks) this;
        HSLLogger.d("HSLBaseModule: onActivityPaused ".concat(pausedActivityName));
        // The lifecycle manager is told about the pause before the event is published.
        EvdezoActivityLifecycleManager.getInstance().onPause();
        module.this$0.getLinkedMessageBroker().publishBlockingEvent("ACTIVITY_PAUSED",pausedActivityName);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        HSLLogger.d(LogUtil.startMessage("onActivityResumed: ").append(activity != null ? activity.getLocalClassName() : "null").toString());
        if (activity !=null) {
            try {
                // Same add-if-absent step as creation, so an activity first seen at resume is
                // still tracked; this loop does not break early.
                boolean refIsPresent = false;
                for (WeakReference it : this.activityRefs) {
                    if (it.get() == activity) {
                        refIsPresent = true;
                    }
                }
                if (!refIsPresent) {
                    this.activityRefs.add(new WeakReference(activity));
                }
            } catch (Throwable th2) {
                HSLLogger.d("Exception in adding Activity to ActivityList");
            }
        }
        ((ViewGroup)activity.getWindow().getDecorView().getRootView()).post(new Runnable() {
            public void run() {
                onActivityResumedInternal(activity);
            }
        });
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        HSLLogger.d(LogUtil.startMessage("onActivitySaveInstanceState: ").append(activity != null ? activity.getLocalClassName() : "null").toString());
        // Marks every saved bundle, so onActivityCreated for the recreated activity sets
        // isRotating.
        outState.putBoolean("EvdezoSaveInstanceState", true);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        HSLLogger.d(LogUtil.startMessage("onActivityStarted: ").append(activity != null ? activity.getLocalClassName() : "null").toString());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        HSLLogger.d(LogUtil.startMessage("onActivityStopped: ").append(activity != null ? activity.getLocalClassName() : "null").toString());


    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int level) {
        // Only UI-hidden and complete trim levels count as a move to the background; other levels
        // are ignored, and errors are logged, not thrown.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_COMPLETE) {
            try {
                this.inBackground = true;
                HSLBaseModule.LifecycleCallbacks module = (HSLBaseModule.LifecycleCallbacks) this;
                module.this$0.getLinkedMessageBroker().publishBlockingEvent(
                        "APPLICATION_DID_MOVE_TO_BACKGROUND",null);
                HSLLogger.i("App did move to background");
                // Stores the time of this move so it can be read later through HSLInternalUtils.
                HSLInternalUtils.setLastBackgroundTs(module.this$0.moduleModel.app.getApplicationContext());
            } catch (Throwable t) {
                HSLLogger.printStackTraceMin(t, "Error in onTrimMemory");
            }
        }
    }

    /**
     * Order matters: the resumed task is queued first, then the foreground tasks when inBackground
     * is true, then one event. On a first launch the list was empty, so wasInBackground is true
     * and MoveToForegroundTask gets true. After a rotation, isRotating is true, so
     * ACTIVITY_ROTATED is published and the return skips the non-blocking ACTIVITY_NEW_ADDED.
     */
    private void onActivityResumedInternal(Activity activity) {
        if (activity == null) {
            HSLLogger.d("onActivityResumedInternal: Activity is null");
            return;
        }
        String activityClassName = activity.getLocalClassName();
        HSLBaseModule.LifecycleCallbacks module = (HSLBaseModule.LifecycleCallbacks) this;
        EvdezoRuntime.taskRunner.enqueue(new ActivityResumedTask(module, activityClassName));
        HSLLogger.d("onActivityResumedInternal: isInBackground = " + this.inBackground);
        if (this.inBackground) {
            EvdezoRuntime.taskRunner.enqueue(new MoveToForegroundTask(module, this.wasInBackground));
            EvdezoRuntime.taskRunner.enqueue(new AfterForegroundTask(module));
            this.wasInBackground = false;
        }
        HSLLogger.d(LogUtil.startMessage("onActivityResumedInternal: isRotate = ").append(this.isRotating).toString());
        if (this.isRotating) {
            module.this$0.getLinkedMessageBroker().publishBlockingEvent("ACTIVITY_ROTATED",null);
            this.isRotating = false;
            return;
        }
        module.this$0.getLinkedMessageBroker().publishEvent("ACTIVITY_NEW_ADDED",activity.getLocalClassName());
    }
}
