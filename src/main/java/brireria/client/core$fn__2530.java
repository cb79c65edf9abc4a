package brireria.client;

import clojure.lang.AFunction;

/**
 * The putFn of brireria.client.core/default-config: a client created without a putFn sends its
 * events nowhere.
 */
public final class core$fn__2530 extends AFunction {
    @Override
    public Object invoke(Object action, Object events) {
        return null;
    }
}
