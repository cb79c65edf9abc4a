/*
 * A ResultBase subclass whose setValue simply defers to the base implementation.
 */
package unnamed;

public final class SettableResult extends ResultBase {
    @Override // unnamed.ResultBase
    public final boolean setException(Throwable exception) {
        throw null;
    }

    @Override // unnamed.ResultBase
    public final boolean setValue(Object value) {
        return super.setValue(value);
    }
}
