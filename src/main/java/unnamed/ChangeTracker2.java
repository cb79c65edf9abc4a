/*
 * Exposes a readable and writable StateRecord, plus a merge hook that returns null unless an
 * implementation overrides it.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateRecord;

public interface ChangeTracker2 {

    default StateRecord merge(StateRecord previous, StateRecord current, StateRecord applied) {
        return null;
    }

    StateRecord getValue2();

    void setValue2(StateRecord value);
}
