/*
 * Click listener wrapping the one already on a view. It forwards each click to the listener taken
 * from the first view. Then, if both views are still reachable and the first view's hash maps to a
 * path, it records a JSON click event with the view info and screen name on a background executor.
 * Every step is wrapped by CrashShieldHandler, which skips work once this object is marked
 * crashing and receives thrown errors.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ViewClickLogger implements View.OnClickListener {
    public static final HashSet loggedKeys;

    public final View.OnClickListener originalListener;
    /**
     * Weak references keep the logger from holding the views alive; hostViewRef holds the second
     * constructor argument and rootViewRef the first.
     */
    public final WeakReference hostViewRef;
    public final WeakReference rootViewRef;
    public final String screenName;

    public ViewClickLogger(View view, View view2, String screenName) {
        View.OnClickListener existingOnClickListener = ClickListenerUtils.getExistingOnClickListener(view);
        this.originalListener = existingOnClickListener;
        this.hostViewRef = new WeakReference(view2);
        this.rootViewRef = new WeakReference(view);
        // The screen name is lowercased and then passed through StringUtils2.replace with
        // "activity" and an empty replacement.
        String lowerCase = screenName.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
        this.screenName = StringUtils2.replace(lowerCase, "activity", "");
    }

    @Override
    public void onClick(View view) {
        if (CrashShieldHandler.isObjectCrashing(this))
            return;
        try {
            if (CrashShieldHandler.isObjectCrashing(this))
                return;
            try {
                Intrinsics.checkNotNullParameter(view, "view");
                // The original listener runs first, so the view's own behavior happens before any
                // logging work.
                View.OnClickListener existing = originalListener;
                if (existing != null) {
                    existing.onClick(view);
                }

                this.sendEvent();
            } catch (Throwable t) {
                CrashShieldHandler.handleThrowable(t, this);
            }

        } catch (Throwable t) {
            CrashShieldHandler.handleThrowable(t, this);

        }
    }

    public final void sendEvent() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        } else {
            View view;
            View rootView;
            String viewHash;
            try {
                view = (View)this.hostViewRef.get();
                rootView = (View)this.rootViewRef.get();
                // If either view was collected, nothing is logged.
                if (view != null && rootView != null) {
                    try {
                        String viewMap = ViewHierarchy.computeViewHash(rootView);
                        String pathFused = ViewMatcher.matchView(rootView, viewMap);
                        if (pathFused == null) {
                            return;
                        }

                        // Stops when ClickHashes.isSameHash holds for the matched path and the
                        // hash.
                        if (ClickHashes.isSameHash(pathFused, viewMap)) {
                            return;
                        }

                        JSONObject clickData = new JSONObject();
                        clickData.put("view", ViewHierarchy.buildViewInfo(view, rootView));
                        clickData.put("screenname", this.screenName);
                        viewHash = viewMap;
                        // Re-checked just before scheduling the EventTask.
                        if (CrashShieldHandler.isObjectCrashing(this)) {
                            return;
                        }

                        JSONObject processedClick = clickData;
                        String processedHash = pathFused;
                        Executor interactionExecutor = ThreadPools.getExecutor();
                        interactionExecutor.execute(new EventTask(processedClick, viewHash, this, processedHash));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }

                return;
            } catch (Throwable t) {
                CrashShieldHandler.handleThrowable(t, this);
                return;
            }
        }
    }



    static {
        new ClickHashes(13, 0);
        loggedKeys = new HashSet();
    }
}
