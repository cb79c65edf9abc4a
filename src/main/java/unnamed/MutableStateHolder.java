/*
 * Holds a single observable value as a chain of StateValueRecord objects managed through
 * ListenerRegistry. Reads go through ListenerRegistry.readable, writes compare the new value with
 * the current one under the SnapshotPolicy and skip equivalent values, and real writes modify an
 * overwritable record while holding ListenerRegistry.lock before notifying. merge resolves
 * conflicting writes by keeping the current record only when the policy deems it equivalent to the
 * applied one.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateRecord;
import kotlin.jvm.internal.Intrinsics;

public abstract class MutableStateHolder implements ChangeTracker2, MutableValueState {
    public final SnapshotPolicy policy;
    /**
     * Head of the record chain; setValue2 replaces it and getValue2 returns it unchanged.
     */
    public StateValueRecord state;

    public MutableStateHolder(Object value, SnapshotPolicy policy) {
        super();

        Intrinsics.checkNotNullParameter(policy, "policy");

        this.policy = policy;
        this.state = new StateValueRecord(value);
    }

    @Override
    public final SnapshotPolicy getPolicy() {
        return this.policy;
    }

    @Override
    public final StateRecord getValue2() {
        return this.state;
    }

    /**
     * Returns null, meaning no merge, unless the current and applied values are equivalent under
     * the policy. For example, with an equality policy, current 5 and applied 5 keep current,
     * while 5 and 6 give null.
     */
    @Override
    public final StateRecord merge(StateRecord previous, StateRecord current, StateRecord applied) {

        StateValueRecord p = (StateValueRecord) previous;
        StateValueRecord c = (StateValueRecord) current;
        StateValueRecord a = (StateValueRecord) applied;
        Object c1 = c.value;
        Object a1 = a.value;
        return !policy.equivalent(c1, a1) ? null : current;
    }

    /**
     * Reads go through ListenerRegistry.readable with this holder, while setValue and toString use
     * ListenerRegistry.current.
     */
    @Override
    public final Object getValue() {
        StateValueRecord first = (StateValueRecord) ListenerRegistry.readable(this.state, this);
        return first.value;
    }

    @Override
    public final void setValue2(StateRecord value) {
        this.state = (StateValueRecord) value;
    }

    @Override
    public final void setValue(Object value) {
        StateValueRecord stateRecord = (StateValueRecord) ListenerRegistry.current(this.state);
        Object a = stateRecord.value;

        // Equivalent values cause no record change and no write notification.
        if (!policy.equivalent(a, value)) {
            StateValueRecord previous = this.state;
            SnapshotHandle snapshot;

            // Obtaining the snapshot and the writable record under the shared lock keeps them
            // consistent with each other; the notification is sent after the lock is released.
            synchronized (ListenerRegistry.lock) {
                int marker = SnapshotHandle.marker;
                snapshot = ListenerRegistry.currentSnapshot();
                StateValueRecord refresh = (StateValueRecord) ListenerRegistry.overwritable(previous, this, snapshot, stateRecord);
                refresh.value = value;
            }


            ListenerRegistry.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append("MutableState(value=");
        Object current = ListenerRegistry.current(this.state);

        Object value = ((StateValueRecord) current).value;

        return builder.append(value).append(")@").append(this.hashCode()).toString();
    }

}
