/*
 * Wraps a string-returning callable as an operation result whose dispose step runs that callable,
 * rethrowing any checked failure unchecked.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask extends OperationResult {

    public final Callable task;

    public CallableTask(StringCallable task) {
        super(false, null, null);
        this.task = task;
    }

    @Override
    public final void dispose() {
        try {
            String result = (String) this.task.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
