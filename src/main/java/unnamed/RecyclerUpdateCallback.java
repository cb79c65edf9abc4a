/*
 * Turns adapter change notifications into operations queued on the RecyclerView's AdapterOpQueue,
 * scheduling one update pass when the first operation is queued. Empty ranges and moves to the
 * same position are dropped. triggerUpdate either posts a runnable on the next animation frame or
 * sets a flag on the view and requests layout.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerUpdateCallback extends AdapterUpdateCallback {
	public final RecyclerView recyclerView;

	public RecyclerUpdateCallback(RecyclerView recyclerView) {
		super();
		this.recyclerView = recyclerView;
	}

	@Override
	public final void onChanged() {
		RecyclerView recyclerView = this.recyclerView;
		recyclerView.i(null);
		recyclerView.E0.f = true;
		recyclerView.X(true);
		// A full change requests layout only when the op queue has nothing pending, since a
		// pending op has already triggered an update.
		if (!recyclerView.e_2.hasPendingUpdates()) {
			recyclerView.requestLayout();
		}
	}

	@Override
	public final void onItemRangeChanged(int i, int i2, Object obj) {
		RecyclerView recyclerView = this.recyclerView;
		recyclerView.i(null);
		AdapterOpQueue opQueue = recyclerView.e_2;
		// A count below 1 means nothing to record, so no op is queued and no update is triggered.
		boolean z = i2 < 1;
		opQueue.getClass();
		if (!z) {
			opQueue.pendingOps.add(opQueue.obtainOp(4, i, i2, obj));
			opQueue.updateTypes |= 4;
			z = opQueue.pendingOps.size() == 1;
		} else {
			z = false;
		}
		if (z) {
			triggerUpdate();
		}
	}

	@Override
	public final void onItemRangeInserted(int i, int i2) {
		RecyclerView recyclerView = this.recyclerView;
		recyclerView.i(null);
		AdapterOpQueue opQueue = recyclerView.e_2;
		boolean z = i2 < 1;
		opQueue.getClass();
		if (!z) {
			opQueue.pendingOps.add(opQueue.obtainOp(1, i, i2, null));
			opQueue.updateTypes |= 1;
			// Only the op that makes the queue size 1 triggers an update; e.g. inserting (5, 3)
			// into an empty queue triggers, and a removal queued right after does not.
			z = opQueue.pendingOps.size() == 1;
		} else {
			z = false;
		}
		if (z) {
			triggerUpdate();
		}
	}

	@Override
	public final void onItemRangeMoved(int i, int i2) {
		RecyclerView recyclerView = this.recyclerView;
		recyclerView.i(null);
		AdapterOpQueue opQueue = recyclerView.e_2;
		boolean z = false;
		opQueue.getClass();
		// Moving an item to its own position queues nothing.
		if (i != i2) {
			opQueue.pendingOps.add(opQueue.obtainOp(8, i, i2, null));
			opQueue.updateTypes |= 8;
			z = opQueue.pendingOps.size() == 1;
		}
		if (z) {
			triggerUpdate();
		}
	}

	@Override
	public final void onItemRangeRemoved(int i, int i2) {
		RecyclerView recyclerView = this.recyclerView;
		recyclerView.i(null);
		AdapterOpQueue opQueue = recyclerView.e_2;
		boolean z = i2 < 1;
		opQueue.getClass();
		if (!z) {
			opQueue.pendingOps.add(opQueue.obtainOp(2, i, i2, null));
			opQueue.updateTypes |= 2;
			z = opQueue.pendingOps.size() == 1;
		} else {
			z = false;
		}
		if (z) {
			triggerUpdate();
		}
	}

	@Override
	public final void onStateRestored() {
		RecyclerView recyclerView = this.recyclerView;
		// Layout is requested only when the adapter exists and reports it can restore state.
		if (recyclerView.d == null) {
			return;
		}
		androidx.recyclerview.widget.b adapter = recyclerView.m;
		if (adapter != null && adapter.canRestoreState()) {
			recyclerView.requestLayout();
		}
	}

	public final void triggerUpdate() {
		int[] attrs = RecyclerView.X0;

		RecyclerView recyclerView = this.recyclerView;
		if (recyclerView.t && recyclerView.s) {
			WeakHashMap viewTags = ViewTagRegistry.tags;
			ViewAnimationCompat.postOnAnimation(recyclerView, recyclerView.i);
		} else {
			recyclerView.A = true;
			recyclerView.requestLayout();
		}
	}
}
