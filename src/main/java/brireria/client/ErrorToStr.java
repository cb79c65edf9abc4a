package brireria.client;

import clojure.lang.AFunction;

/**
 * brireria.client.util/error->str: the message of an Exception/Error.
 */
public final class ErrorToStr extends AFunction {
    @Override
    public Object invoke(Object error) {
        return ((Throwable) error).getMessage();
    }
}
