package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.Reflector;

/**
 * brireria.client.java/wrap-timefn: turns a Java time provider (any object with getCurrentTime)
 * into the timeFn of the core.
 */
public final class java$wrap_timefn extends AFunction {
    @Override
    public Object invoke(final Object timeProvider) {
        return new AFunction() {
            @Override
            public Object invoke() {
                return Reflector.invokeNoArgInstanceMember(timeProvider, "getCurrentTime", false);
            }
        };
    }
}
