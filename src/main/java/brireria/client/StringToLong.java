/*
 * Parses a String argument into a boxed long; malformed text throws NumberFormatException.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.Numbers;

public final class StringToLong extends AFunction {

    @Override
    public Object invoke(Object v) {
        return Numbers.num(Long.parseLong((String) v));
    }
}
