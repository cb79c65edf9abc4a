package brireria.client;

import clojure.lang.AFunction;

/**
 * brireria.client.util/default-timefn: the timestamp function a client uses when its config gives
 * none; the current time in milliseconds since the epoch.
 */
public final class DefaultTimefn extends AFunction {
    @Override
    public Object invoke() {
        return System.currentTimeMillis();
    }
}
