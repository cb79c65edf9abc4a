/*
 * Starts a SceneTransition on a scene root at the next pre-draw pass, or drops it if the root is
 * detached first. Both callbacks unregister this object as the root's pre-draw and attach-state
 * listener, so it acts at most once. onPreDraw adds the transition to the root's running
 * transitions and pauses those already running there. It then captures values, pairs start and end
 * values by the transition's match order, cancels conflicting animators on the same window, and
 * creates and runs the new animators. The shared state lives in TransitionRegistry's pending roots
 * and running-transition map and in SceneTransition's running-animator map.
 */
package unnamed;

import androidx.transition.TransitionValuesMaps;
import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final SceneTransition transition;
    public final ViewGroup sceneRoot;

    public TransitionPreDrawListener(ViewGroup sceneRoot, SceneTransition transition) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
    }

    @Override
    public final boolean onPreDraw() {
        ViewGroup sceneRoot = this.sceneRoot;
        // Unregistering first makes this a one-shot listener; every path returns true, so the
        // frame still draws.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        // Only a root that is still pending goes on; if the root was already removed, for example
        // by onViewDetachedFromWindow, the transition is skipped.
        if (!TransitionRegistry.pendingSceneRoots.remove(sceneRoot)) {
            return true;
        }
        IndexedArrayMap runningTransitions = TransitionRegistry.getRunningTransitions();
        ArrayList pending = (ArrayList) runningTransitions.get(sceneRoot);
        // copied snapshots the transitions already running on this root before the new one is
        // added, so only those earlier ones are paused below.
        ArrayList copied = null;
        if (pending == null) {
            pending = new ArrayList();
            runningTransitions.put(sceneRoot, pending);
        } else if (pending.size() > 0) {
            copied = new ArrayList(pending);
        }
        SceneTransition transition = this.transition;
        pending.add(transition);
        transition.addListener(new RunningTransitionRemover(this, runningTransitions, 1));
        transition.captureValues(sceneRoot, false);
        if (copied != null) {
            for (SceneTransition running : (ArrayList<SceneTransition>) copied) {
                running.pause(sceneRoot);
            }
        }
        // New lists are made on each run, and the two lists grow in step, so index i in both
        // describes the same view, with null where one side has no values.
        transition.startValuesList = new ArrayList();
        transition.endValuesList = new ArrayList();
        TransitionValuesMaps startValues = transition.startValues;
        TransitionValuesMaps endValues = transition.endValues;
        // Working copies of the view-to-values maps: each matched pair is removed from them, so a
        // view is paired at most once, and the leftovers are handled after the loop.
        IndexedArrayMap startCopy = new IndexedArrayMap((IndexedArrayMap) startValues.viewValues);
        IndexedArrayMap endCopy = new IndexedArrayMap((IndexedArrayMap) endValues.viewValues);
        int index = 0;
        // pair start and end values following the transition's match order
        while (true) {
            int[] types = transition.matchOrder;
            if (index >= types.length) {
                break;
            }
            // Match types 1 to 4 choose the pairing key, and any other value is skipped; with
            // matchOrder {1, 2}, for example, a view present in both captures pairs in step 1, and
            // a replaced view that keeps the same name pairs in step 2.
            int type = types[index];
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            // Type 4 pairs the views stored under the same long item id in the
                            // start and end captures.
                            LongKeyedViews startIds = (LongKeyedViews) startValues.itemIdValues;
                            LongKeyedViews endIds = (LongKeyedViews) endValues.itemIdValues;
                            int count = startIds.size();
                            for (int j = 0; j < count; j++) {
                                View view = (View) startIds.valueAt(j);
                                if (view != null && transition.isValidTarget(view)) {
                                    View endView = (View) endIds.get(startIds.keyAt(j));
                                    if (endView != null && transition.isValidTarget(endView)) {
                                        CapturedValues startInfo = (CapturedValues) startCopy.get(view);
                                        CapturedValues endInfo = (CapturedValues) endCopy.get(endView);
                                        // Both values must still be in the copies, so a view
                                        // already paired by an earlier match type is skipped; the
                                        // type 3 and type 2 branches apply the same rule.
                                        if (startInfo != null && endInfo != null) {
                                            transition.startValuesList.add(startInfo);
                                            transition.endValuesList.add(endInfo);
                                            startCopy.remove(view);
                                            endCopy.remove(endView);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Type 3 pairs the views registered under the same int id.
                        SparseArray startArray = (SparseArray) startValues.idValues;
                        SparseArray endArray = (SparseArray) endValues.idValues;
                        int size = startArray.size();
                        for (int j = 0; j < size; j++) {
                            View view = (View) startArray.valueAt(j);
                            if (view != null && transition.isValidTarget(view)) {
                                View endView = (View) endArray.get(startArray.keyAt(j));
                                if (endView != null && transition.isValidTarget(endView)) {
                                    CapturedValues startInfo = (CapturedValues) startCopy.get(view);
                                    CapturedValues endInfo = (CapturedValues) endCopy.get(endView);
                                    if (startInfo != null && endInfo != null) {
                                        transition.startValuesList.add(startInfo);
                                        transition.endValuesList.add(endInfo);
                                        startCopy.remove(view);
                                        endCopy.remove(endView);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Type 2 pairs the views registered under the same name key.
                    BaseArrayMap startMap = (IndexedArrayMap) startValues.nameValues;
                    IndexedArrayMap endMap = (IndexedArrayMap) endValues.nameValues;
                    int count = startMap.size;
                    for (int j = 0; j < count; j++) {
                        View view = (View) startMap.valueAt(j);
                        if (view != null && transition.isValidTarget(view)) {
                            View endView = (View) endMap.get(startMap.keyAt(j));
                            if (endView != null && transition.isValidTarget(endView)) {
                                CapturedValues startInfo = (CapturedValues) startCopy.get(view);
                                CapturedValues endInfo = (CapturedValues) endCopy.get(endView);
                                if (startInfo != null && endInfo != null) {
                                    transition.startValuesList.add(startInfo);
                                    transition.endValuesList.add(endInfo);
                                    startCopy.remove(view);
                                    endCopy.remove(endView);
                                }
                            }
                        }
                    }
                }
            } else {
                // Type 1 pairs a view with itself, and walking backwards keeps the lower indices
                // valid after removeAt.
                int count = startCopy.size;
                while (--count >= 0) {
                    View view = (View) startCopy.keyAt(count);
                    if (view != null && transition.isValidTarget(view)) {
                        // The end entry is removed before its view is checked, so if isValidTarget
                        // fails, that end value is dropped and not reported later as end-only.
                        CapturedValues endInfo = (CapturedValues) endCopy.remove(view);
                        if (endInfo != null && transition.isValidTarget(endInfo.view)) {
                            CapturedValues startInfo = (CapturedValues) startCopy.removeAt(count);
                            transition.startValuesList.add(startInfo);
                            transition.endValuesList.add(endInfo);
                        }
                    }
                }
            }
            index++;
        }
        // Unmatched start values become entries with a null end; a removed view, for example,
        // yields (start, null).
        for (int i2 = 0; i2 < startCopy.size; i2++) {
            CapturedValues startInfo = (CapturedValues) startCopy.valueAt(i2);
            if (transition.isValidTarget(startInfo.view)) {
                transition.startValuesList.add(startInfo);
                transition.endValuesList.add(null);
            }
        }
        // Unmatched end values become entries with a null start, as for a newly added view.
        for (int i2 = 0; i2 < endCopy.size; i2++) {
            CapturedValues endInfo = (CapturedValues) endCopy.valueAt(i2);
            if (transition.isValidTarget(endInfo.view)) {
                transition.endValuesList.add(endInfo);
                transition.startValuesList.add(null);
            }
        }
        // The running animators are walked from the end, so removing an entry does not shift
        // entries not yet visited.
        IndexedArrayMap animators = SceneTransition.getRunningAnimators();
        int animatorCount = animators.size;
        ViewHelperImpl impl = ViewHelper.IMPL;
        ViewGroup group = sceneRoot;
        // Only animators whose view is on the same window as the scene root are checked for
        // conflicts.
        WindowIdHolder windowId = new WindowIdHolder(group);
        for (int i2 = animatorCount - 1; i2 >= 0; i2--) {
            Animator animator = (Animator) animators.keyAt(i2);
            if (animator != null) {
                RunningAnimationInfo info = (RunningAnimationInfo) animators.get(animator);
                if (info != null) {
                    View view = info.view;
                    if (view != null && windowId.equals(info.windowId)) {
                        CapturedValues startInfo = transition.getTransitionValues(view, true);
                        CapturedValues endInfo = transition.getMatchedTransitionValues(view, true);
                        // Falls back to the raw end capture when the view was neither in the start
                        // values nor matched.
                        if (startInfo == null && endInfo == null) {
                            endInfo = (CapturedValues) ((IndexedArrayMap) transition.endValues.viewValues).get(view);
                        }
                        // An animator conflicts when there are new values for its view and its own
                        // transition reports that a change is required from its recorded values to
                        // the new end values. A conflicting animator that has not started is
                        // dropped from the map, and one that is started or running is cancelled.
                        if ((startInfo == null && endInfo == null || !info.transition.isTransitionRequired(info.values, endInfo) ? 0 : 1) != 0) {
                            if (!animator.isRunning() && !animator.isStarted()) {
                                animators.remove(animator);
                            } else {
                                animator.cancel();
                            }
                        }
                    }
                }
            }
        }
        // Animators are built from the full captures and the paired lists, which are complete at
        // this point, and runAnimators then starts them.
        transition.createAnimators(group, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);
        transition.runAnimators();
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // On detach, the root leaves the pending set, every transition already running on it is
        // paused, and this transition's captured values are cleared with clearValues(true).
        ViewGroup sceneRoot = this.sceneRoot;
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        TransitionRegistry.pendingSceneRoots.remove(sceneRoot);
        ArrayList list = (ArrayList) TransitionRegistry.getRunningTransitions().get(sceneRoot);
        if (list != null && list.size() > 0) {
            for (SceneTransition running : (ArrayList<SceneTransition>) list) {
                running.pause(sceneRoot);
            }
        }
        this.transition.clearValues(true);
    }
}
