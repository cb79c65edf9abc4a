/*
 * Holds a fixed set of constraint controllers and answers, under one lock, whether a work spec id
 * is currently blocked. replaceTrackedWork detaches every controller, hands each the new work
 * specs, and then reattaches this tracker, notifying each controller with its current value. reset
 * clears every controller's matching ids and removes the controller from its listener registry.
 * The registry stops tracking when its last listener is removed.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

// Tracks Constraints for all the Work.
public final class WorkConstraintsTracker implements WorkConstraintsController {
	public static final int RESERVED;
	public final ConstraintsCallback mCallback;
	/**
	 * Checked in array order by canScheduleWork, which stops at the first controller that blocks
	 * the id.
	 */
	public final ConstraintController[] mConstraintControllers;
	public final Object mLock;

	static {
		RESERVED = 0;
		CompanionHelper.tagWithPrefix("WorkConstraintsTracker");
	}

	public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor,
								  ConstraintsCallback callback) {
		// Application Context
		Context appContext = context.getApplicationContext();
		mCallback = callback;
		mConstraintControllers = new ConstraintController[]{
				new KindConstraintController(appContext, taskExecutor, 0),
				new KindConstraintController(appContext, taskExecutor, 1),
				new KindConstraintController(appContext, taskExecutor, 4),
				new KindConstraintController(appContext, taskExecutor, 2),
				new KindConstraintController(appContext, taskExecutor, 3),
				new SecondaryConstraintController(appContext, taskExecutor),
				new TertiaryConstraintController(appContext, taskExecutor)
		};
		// Guards all three public methods, so checks never see a set of controllers halfway
		// through a replace or reset.
		mLock = new Object();
	}

	// Returns whether the current Work can be scheduled (not "constrained").
	public final boolean canScheduleWork(String workSpecId) {
		synchronized (mLock) {
			for (ConstraintController controller : mConstraintControllers) {
				Object currentValue = controller.currentValue;
				// A controller blocks the id only if it has a non-null current value, that value
				// is constrained, and the id is in its matching list. Without all three, the next
				// controller is checked.
				if (currentValue != null && controller.isConstrained(currentValue)
						&& controller.mMatchingWorkSpecIds.contains(workSpecId)) {
					CompanionHelper logger = CompanionHelper.get();
					String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName());
					logger.debug();
					return false;
				}
			}
			// Also reached when no controller currently tracks the id.
			return true;
		}
	}
	/**
	 * Replace all the work specs that are currently tracked, with {@code newWorkSpecs}.
	 */
	public final void replaceTrackedWork(Collection newWorkSpecs) {
		synchronized (mLock) {
			// Reset tracker
			for (ConstraintController controller : mConstraintControllers) {
				// Each attached controller is detached and notified with a null tracker before its
				// work is replaced.
				if (controller.tracker != null) {
					controller.tracker = null;
					controller.notifyTracker(null, controller.currentValue);
				}
			}

			// Replace work.
			for (ConstraintController controller : mConstraintControllers) {
				controller.replaceWork(newWorkSpecs);
			}

			// Re-set tracker
			for (ConstraintController controller : mConstraintControllers) {
				// Reattaching notifies each controller again with its current value after the new
				// work specs are in place.
				if (controller.tracker != this) {
					controller.tracker = this;
					controller.notifyTracker(this, controller.currentValue);
				}
			}
		}
	}

	/**
	 * Remove all the work specs that are currently tracked.
	 */
	public final void reset() {
		synchronized (mLock) {
			for (ConstraintController controller : mConstraintControllers) {
				ArrayList matchingIds = controller.mMatchingWorkSpecIds;
				if (!matchingIds.isEmpty()) {
					matchingIds.clear();
					ConstraintListenerRegistry registry = controller.registry;
					// The registry lock is taken while mLock is held, so these two locks are
					// always acquired in this order.
					synchronized (registry.lock) {
						// Stop tracking once the last controller is gone
						if (registry.listeners.remove(controller) && registry.listeners.isEmpty()) {
							registry.stopTracking();
						}
					}
				}
			}
		}
	}
}
