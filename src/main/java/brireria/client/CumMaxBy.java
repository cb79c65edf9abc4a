package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Numbers;
import clojure.lang.RT;

/**
 * brireria.client.util/cum-max-by: returns a function of one group-by entry [k rows] that gives
 * [k max], the largest value of field among the rows, or nil when no row has it.
 */
public final class CumMaxBy extends AFunction {
    @Override
    public Object invoke(final Object field) {
        return new AFunction() {
            @Override
            public Object invoke(Object entry) {
                Object max = null;
                for (ISeq rows = RT.seq(RT.nth(entry, 1)); rows != null; rows = rows.next()) {
                    Object value = RT.get(rows.first(), field);
                    if (value != null && (max == null || Numbers.gt(value, max))) {
                        max = value;
                    }
                }
                return RT.vector(RT.nth(entry, 0), max);
            }
        };
    }
}
