package unnamed;

/**
 * Implementation of [nd9] that does not hold any state; all instances are equal.
 */
public final class StatelessKey implements nd9 {

    /**
     * Any two instances are equal, so the hash must be one shared constant.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof StatelessKey;
    }

    @Override
    public final int hashCode() {
        return StatelessKey.class.hashCode();
    }
}
