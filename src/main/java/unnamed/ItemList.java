/*
 * Generic value access over an integer state: reads box the int, and writes store any Number's
 * intValue, so 2.7 becomes 2. Implementers must also be IntState.
 */
package unnamed;

import androidx.compose.runtime.IntState;

public interface ItemList extends ValueHolder, Repository {
    @Override
    default Object getValue() {
        return ((IntState) this).getIntValue();
    }

    @Override
    default void setValue(Object value) {
        int intValue = ((Number) value).intValue();
        ((IntState) this).setIntValue(intValue);
    }
}
