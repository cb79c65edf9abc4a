/*
 * Runs a layout check task on the main thread whenever an activity's view tree finishes a global
 * layout pass. The activity is held only through a WeakReference, so this listener does not keep
 * it alive. onGlobalLayout delegates to runLayoutCheck, which builds the task and either runs it
 * inline or posts it to a handler bound to the main looper. Both entry points skip work for an
 * object CrashShieldHandler already marks as crashing, and they pass any throwable to it instead
 * of letting it propagate.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final Companion Companion = new Companion(13, 0);
    public static final HashMap cache = new HashMap();
    public final WeakReference activityRef;
    public final Handler handler;
    public final AtomicBoolean posted;

    public ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.handler = new Handler(Looper.getMainLooper());
        this.posted = new AtomicBoolean(false);
    }

    public final void runLayoutCheck() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            LayoutCheckTask task = new LayoutCheckTask(this, 15);
            // Comparing the current thread with the main looper's thread avoids a needless post
            // when the callback already arrives on the UI thread; calls from any other thread get
            // the task queued on handler instead.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                task.run();
            } else {
                this.handler.post(task);
            }
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
        }
    }

    public final void onGlobalLayout() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            runLayoutCheck();
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }
}
