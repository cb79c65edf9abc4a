/*
 * Contract for a receiver that can be cancelled with a cause, iterated, read with receive, or
 * registered in a select.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableReceiver {
    void cancel(CancellationException cause);

    ReceiveIterator iterator();

    Object receive();

    Object registerSelect(SuspendBlock continuation);
}
