/*
 * Reports, on the main thread, which tracked views show enough of their area. The pre-draw
 * listener on the decor view and each addView call go through scheduleVisibilityCheck, which posts
 * one delayed visibilityCheck; checkScheduled stops further posts until that runnable runs and
 * clears it. The runnable sorts every tracked view with isVisible and hands both lists to the
 * listener. destroy unhooks the pre-draw listener and drops any pending check.
 */
package com.talletia.iptvclient.android.idmnc.helpers;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells which of the tracked views are on screen. Each time the activity draws, a check is
 * scheduled (at most one per 100 ms); a view counts as visible when at least its minimum
 * percentage of area shows. The listener gets the visible and the invisible views.
 */
public class VisibilityTracker {
    private static final long VISIBILITY_CHECK_DELAY_MILLIS = 100;

    public interface VisibilityTrackerListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    /**
     * Weak keys let a view that nothing else references leave the map by itself; the value is that
     * view's minimum percentage.
     */
    private final Map<View, Integer> trackedViews = new WeakHashMap<>();
    /**
     * The main looper runs the checks and listener calls on the UI thread, where view geometry is
     * read.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reused by each isVisible call instead of a new Rect per view; all uses run on the main
     * thread.
     */
    private final Rect clipRect = new Rect();
    private final WeakReference<ViewTreeObserver> weakViewTreeObserver;
    private final ViewTreeObserver.OnPreDrawListener onPreDrawListener;
    private VisibilityTrackerListener listener;
    private boolean checkScheduled;

    private final Runnable visibilityCheck = new Runnable() {
        @Override
        public void run() {
            // Cleared first, so any draw after this run schedules a fresh check.
            checkScheduled = false;
            List<View> visible = new ArrayList<>();
            List<View> invisible = new ArrayList<>();
            for (Map.Entry<View, Integer> entry : trackedViews.entrySet()) {
                if (isVisible(entry.getKey(), entry.getValue())) visible.add(entry.getKey());
                else invisible.add(entry.getKey());
            }
            if (listener != null) listener.onVisibilityChanged(visible, invisible);
        }
    };

    public VisibilityTracker(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        weakViewTreeObserver = new WeakReference<>(observer);
        // Returning true lets the draw go ahead; the listener only schedules a check.
        onPreDrawListener = () -> {
            scheduleVisibilityCheck();
            return true;
        };
        // A dead observer takes no listeners; checks then run only when addView schedules them.
        if (observer.isAlive()) observer.addOnPreDrawListener(onPreDrawListener);
    }

    public void setVisibilityTrackerListener(VisibilityTrackerListener listener) {
        this.listener = listener;
    }

    /** Tracks the view; it counts as visible once minPercentageViewed of it shows (0: any part). */
    public void addView(View view, int minPercentageViewed) {
        trackedViews.put(view, minPercentageViewed);
        scheduleVisibilityCheck();
    }

    public void removeView(View view) {
        trackedViews.remove(view);
    }

    public void clear() {
        trackedViews.clear();
        // Drops a pending check so the listener is not called for the emptied map, and resets the
        // flag so the next draw can schedule again.
        handler.removeCallbacks(visibilityCheck);
        checkScheduled = false;
    }

    public void destroy() {
        clear();
        ViewTreeObserver observer = weakViewTreeObserver.get();
        // Removed from the observer it was added to, and only while that observer is still alive.
        if (observer != null && observer.isAlive()) observer.removeOnPreDrawListener(onPreDrawListener);
        listener = null;
    }

    private void scheduleVisibilityCheck() {
        if (checkScheduled) return;
        checkScheduled = true;
        handler.postDelayed(visibilityCheck, VISIBILITY_CHECK_DELAY_MILLIS);
    }

    private boolean isVisible(View view, int minPercentageViewed) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null) return false;
        if (!view.getGlobalVisibleRect(clipRect)) return false;
        // Long products keep large areas from overflowing int.
        long visibleArea = (long) clipRect.height() * clipRect.width();
        long totalArea = (long) view.getHeight() * view.getWidth();
        if (totalArea <= 0) return false;
        // Example: a 200x100 view (20000 px) with 150x100 showing (15000 px) and a minimum of 50
        // gives 1500000 >= 1000000, so it is visible. With 0 the first test always holds and
        // visibleArea > 0 decides.
        return 100 * visibleArea >= (long) minPercentageViewed * totalArea && visibleArea > 0;
    }
}
