package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.Reflector;

/**
 * brireria.client.java/wrap-putfn: turns a Java event sink (any object with a send method taking
 * the data) into the putFn of the core, which is called with the action and the events as
 * newline-joined JSON; the JSON is what the sink is sent.
 */
public final class java$wrap_putfn extends AFunction {
    @Override
    public Object invoke(final Object eventSink) {
        return new AFunction() {
            @Override
            public Object invoke(Object action, Object events) {
                return Reflector.invokeInstanceMethod(eventSink, "send", new Object[]{events});
            }
        };
    }
}
