package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Holds a flag together with a function value.
 */
public final class FlaggedValue {
    /**
     * Both fields are final; nothing here checks payload for null.
     */
    public final boolean enabled;
    public final Function2 payload;

    public FlaggedValue(boolean enabled, Function2 payload) {
        this.enabled = enabled;
        this.payload = payload;
    }
}
