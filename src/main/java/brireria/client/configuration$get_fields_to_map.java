/*
 * Filters fields-to-filter down to the entries that apply to one event and keeps their order in a
 * new vector; an empty vector, not nil, comes back when nothing matches.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * brireria.client.configuration/get-fields-to-map: the entries of fields-to-filter that apply to
 * the given event, an entry naming it either under :event or under :name.
 */
public final class configuration$get_fields_to_map extends AFunction {
    public static final Var FIELDS_TO_FILTER = RT.var("brireria.client.configuration", "fields-to-filter");
    public static final Keyword EVENT = RT.keyword(null, "event");
    public static final Keyword NAME = RT.keyword(null, "name");

    @Override
    public Object invoke(Object event) {
        IPersistentVector result = PersistentVector.EMPTY;
        for (ISeq fields = RT.seq(FIELDS_TO_FILTER.getRawRoot()); fields != null; fields = fields.next()) {
            Object field = fields.first();
            // An entry that matches under both :event and :name is added once, because the test
            // short-circuits; for example {:event "x" :name "x"} yields one copy for "x".
            if (Util.equiv(event, RT.get(field, EVENT)) || Util.equiv(event, RT.get(field, NAME))) {
                result = result.cons(field);
            }
        }
        return result;
    }
}
