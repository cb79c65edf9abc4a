package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;

/**
 * Holds no state of its own; it only encloses the invoker interface.
 */
public class Request<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Invoker of asynchronous request operations.
     * @param <T> operation result type
     */
    public interface IrisAsyncOperationInvoker<T> {}


}
