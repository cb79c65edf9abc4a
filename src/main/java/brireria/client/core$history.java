package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * brireria.client.core/history: the history recorded in the client's state (kept only while the
 * config's :debug is true).
 */
public final class core$history extends AFunction {
    public static final Keyword HISTORY = RT.keyword(null, "history");

    @Override
    public Object invoke(Object client) {
        return RT.get(((IDeref) client).deref(), HISTORY);
    }
}
