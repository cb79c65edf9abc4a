/*
 * A coroutine context element registered under ExceptionHandlerKey whose handler receives
 * exceptions and does nothing with them.
 */
package unnamed;

public final class SilentExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {

    public SilentExceptionHandler(int kind) {
        super(ExceptionHandlerKey.Key);
    }

    @Override
    public final void handleException(CoroutineContextHolder context, Throwable exception) {
        // The exception is ignored.
    }
}
