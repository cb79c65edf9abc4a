package unnamed;

import androidx.work.impl.model.WorkSpec;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A base class for the individual constraint controllers. Each constraint controller is
 * associated with a {@link ConstraintTrackerRegistry}. The controller registers with that tracker
 * while it has matching work specs and passes state changes on to its listener.
 */

public abstract class ConstraintController {
    public final ConstraintTrackerRegistry tracker;

    /**
     * Ids of the matching specs from the most recent setWorkSpecs call only.
     */
    public final ArrayList workSpecIds = new ArrayList<>();

    public Object currentState;

    public WorkConstraintsController listener;

    public ConstraintController(ConstraintTrackerRegistry tracker) {
        this.tracker = tracker;
    }

    public abstract boolean matchesWorkSpec(WorkSpec workSpec);

    /**
     * Subclasses override this method to express whether or not the current state is within the
     * constraints being tracked by the given constraint controller.
     */
    public abstract boolean isConstrainedState(Object o);

    /**
     * Track a set of WorkSpecs.  The most recent set passed in will be the only one tracked.
     *
     * @param workSpecs All the current WorkSpecs that need to be tracked.
     */
    public final void setWorkSpecs(Collection workSpecs) {
        // Cleared first, so specs from earlier calls never linger.
        workSpecIds.clear();
        for (WorkSpec workSpec : (Collection<WorkSpec>) workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                workSpecIds.add(workSpec.id);
            }
        }

        // With no matching specs, this controller leaves the tracker; otherwise it joins.
        if (workSpecIds.isEmpty()) {
            ConstraintTrackerRegistry tracker = this.tracker;
            Object lock;
            lock = tracker.lock;
            synchronized (lock) {
                // The last listener stops the tracking.
                if (tracker.listeners.remove(this) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking();
                }
            }
        } else {
            ConstraintTrackerRegistry tracker = this.tracker;
            synchronized (tracker.lock) {
                // add() returns false when already registered; then no state is read here, and
                // only the final notify runs.
                if (tracker.listeners.add(this)) {
                    // The first listener starts the tracking.
                    if (tracker.listeners.size() == 1) {
                        // The initial state is read before tracking starts, while the tracker lock
                        // is held.
                        tracker.currentState = tracker.getInitialState();
                        Logger logger = Logger.get();
                        int logId = ConstraintTrackerRegistry.LOG_ID;
                        String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState);
                        logger.debug();
                        tracker.startTracking();
                    }
                    // Caches the tracker's state so this controller reports that value until the
                    // next update.
                    Object state = currentState = tracker.currentState;
                    notifyListener(listener, state);
                }
            }
        }
        // Runs on every path; after the empty branch it returns at once, and after a first
        // registration it repeats the notification just sent.
        notifyListener(listener, currentState);
    }

    public final void notifyListener(WorkConstraintsController workListener, Object state) {
        // Check for the case where the work spec list is just being
        // initialized and listeners are null.
        if (workSpecIds.isEmpty() || workListener == null) {
            return;
        }

        // A null state counts as constrained, so every tracked spec is reported as not met.
        if (state == null || isConstrainedState(state)) {
            WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) workListener;
            // The callback runs while the tracker's lock is held.
            synchronized (constraintsTracker.lock) {
                WorkConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(workSpecIds);
                }
            }
        } else {
            WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) workListener;
            synchronized (constraintsTracker.lock) {
                // Reports only ids whose constraints are all met; the list may be empty.
                ArrayList metIds = new ArrayList<>();
                for (String id : (ArrayList<String>) workSpecIds) {
                    if (constraintsTracker.areAllConstraintsMet(id)) {
                        Logger logger = Logger.get();
                        int logId = WorkConstraintsTracker.LOG_ID;
                        String.format("Constraints met for %s", id);
                        logger.debug();
                        metIds.add(id);
                    }
                }
                WorkConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(metIds);
                }
            }
        }
    }
}
