package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * brireria.client.core/cleanup: resets what log stamps on the state for one action only, the
 * :reason taken from the action's params, so it does not persist until the next action.
 */
public final class core$cleanup extends AFunction {
    public static final Keyword REASON = RT.keyword(null, "reason");

    @Override
    public Object invoke(Object state) {
        return RT.dissoc(state, REASON);
    }
}
