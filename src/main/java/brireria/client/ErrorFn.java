package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.Util;

/**
 * brireria.client.util/error: throws an Exception with the given message.
 */
public final class ErrorFn extends AFunction {
    @Override
    public Object invoke(Object msg) {
        throw Util.sneakyThrow(new Exception(String.valueOf(msg)));
    }
}
