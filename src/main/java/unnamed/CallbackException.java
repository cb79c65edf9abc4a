/*
 * Unchecked exception that pairs an integer callback type, passed through
 * EnumUtils.requireEnumValue in the constructor, with a wrapped cause that getCause returns from
 * its own field.
 */
package unnamed;

public final class CallbackException extends RuntimeException {
    public final int callbackType;
    public final Throwable cause;

    public CallbackException(int callbackType, Throwable cause) {
        super(cause);
        EnumUtils.requireEnumValue(callbackType, "callbackName");
        this.callbackType = callbackType;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
