package unnamed;

import androidx.compose.runtime.snapshots.ReadonlySnapshot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The global snapshot. It cannot be applied directly.
 */
public final class GlobalSnapshot extends SnapshotBase {
    @Override
    public final SnapshotBase takeNestedMutableSnapshot(Function1 readObserver, Function1 writeObserver) {
        // The nested snapshot is created while holding the SnapshotState lock.
        ObserverPair observers = new ObserverPair(readObserver, writeObserver, 0);
        ReadonlySnapshot snapshot = (ReadonlySnapshot) SnapshotState.withLock(new LockedAction(7, observers));
        return (SnapshotBase) snapshot;
    }

    @Override
    public final void dispose() {
        // Released under the global lock; the handle is set to -1 so a second dispose releases
        // nothing.
        synchronized (SnapshotState.lock) {
            int handle = this.handle;
            if (handle >= 0) {
                SnapshotState.releaseId(handle);
                this.handle = -1;
            }
        }

    }

    @Override
    public final CoroutineScopes getRoot() {
        // The global snapshot is never applied directly; the message points to
        // advanceGlobalSnapshot.
        String message = "Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot";
        throw new IllegalStateException(message.toString());
    }

    public GlobalSnapshot(int id, InvalidSet invalid) {
        // The parent observer is computed under the lock before the base constructor runs.
        super(id, invalid, (Function1) null, findParentObserver());
        Intrinsics.checkNotNullParameter(invalid, "invalid");
    }

    @Override
    public final ReadonlySnapshot takeNestedSnapshot(Function1 readObserver) {
        LockedAction action = new LockedAction(6, readObserver);

        // The read observer is wrapped in an action of kind 6, which runs under the lock inside an
        // action of kind 7.
        ReadonlySnapshot snapshot = (ReadonlySnapshot) SnapshotState.withLock(new LockedAction(7, action));
        return snapshot;
    }

    @Override
    public final void checkWritable(ReadonlySnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // Always ends in an exception; the global snapshot rejects this check.
        SnapshotErrors.throwReadOnly();
        throw null;
    }

    @Override
    public final void checkReadable(ReadonlySnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        SnapshotErrors.throwReadOnly();
        throw null;
    }

    @Override
    public final void notifyObservers() {
        // The NOTIFY event runs under the SnapshotState lock.
        SnapshotState.withLock(ListenerEvent.NOTIFY);
    }

    // Combines the pending observers: a single one is used directly, several get wrapped.
    private static Function1 findParentObserver() {
        // The pending observers are copied under the lock, so later changes to pendingApplies do
        // not affect the result. With none pending the result is null. Otherwise a single non-null
        // entry is used directly, and ApplyObserver wraps the whole list in every other case.
        synchronized (SnapshotState.lock) {
            ArrayList list;
            Collection pending = SnapshotState.pendingApplies;
            if (!pending.isEmpty()) {
                list = CollectionUtils.copyToList(pending);
            } else {
                list = null;
            }

            Function1 it;
            if (list != null) {
                Function1 observer = list.size() == 1 ? (Function1) CollectionUtils.firstOrNull(list) : null;
                if (observer == null) {
                    observer = (new ApplyObserver(list, 4));
                }

                it = observer;
            } else {
                it = null;
            }

            return it;
        }
    }
}
