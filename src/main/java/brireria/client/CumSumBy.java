package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Numbers;
import clojure.lang.RT;

/**
 * brireria.client.util/cum-sum-by: returns a function of one group-by entry [k rows] that gives
 * [k sum], the sum of field over the rows (rows without the field add nothing).
 */
public final class CumSumBy extends AFunction {
    @Override
    public Object invoke(final Object field) {
        return new AFunction() {
            @Override
            public Object invoke(Object entry) {
                Object sum = 0L;
                for (ISeq rows = RT.seq(RT.nth(entry, 1)); rows != null; rows = rows.next()) {
                    Object value = RT.get(rows.first(), field);
                    if (value != null) {
                        sum = Numbers.add(sum, value);
                    }
                }
                return RT.vector(RT.nth(entry, 0), sum);
            }
        };
    }
}
