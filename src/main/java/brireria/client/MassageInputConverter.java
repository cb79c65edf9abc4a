/*
 * Recursively rewrites a value into Clojure data, passing itself as the mapping function so nested
 * elements go through the same rules. Seqs and Clojure collections are tried before java.util
 * List, Map and Date. This order matters because Clojure vectors and maps also implement List and
 * Map and would otherwise lose their concrete type. Only the keys of maps that reach the Map
 * branch go through the key function.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Reflector;
import clojure.lang.Var;

import java.util.Date;
import java.util.List;
import java.util.Map;

/*
 * Recursive converter used by massage-input: seqs and Clojure collections are
 * converted element-wise, Java lists become vectors, Java maps become Clojure
 * maps with keys passed through the key function, and dates become formatted
 * timestamps. Anything else is returned unchanged.
 */
public final class MassageInputConverter extends AFunction {

    public final static Var IS_SEQ = RT.var("clojure.core", "seq?");

    public final static Var DOALL = RT.var("clojure.core", "doall");

    public final static Var MAP = RT.var("clojure.core", "map");

    public final static Var IS_COLL = RT.var("clojure.core", "coll?");

    public final static Var INTO = RT.var("clojure.core", "into");

    public final static Var EMPTY = RT.var("clojure.core", "empty");

    public final static Var INSTANCE_Q = RT.var("clojure.core", "instance?");

    public final static Object LIST_CLASS = RT.classForName("java.util.List");

    public final static Var VEC = RT.var("clojure.core", "vec");

    public final static Object MAP_CLASS = RT.classForName("java.util.Map");

    public final static Object DATE_CLASS = RT.classForName("java.util.Date");

    public final static Var FORMAT_TIMESTAMP = RT.var("brireria.client.util", "format-timestamp");

    public final static Keyword ELSE = RT.keyword(null, "else");

    /**
     * Applied only in the Map branch; Clojure map entries reach the converter as two-element
     * collections, so their keys are converted recursively rather than through this function.
     */
    Object keyFn;

    public MassageInputConverter(Object keyFn) {
        this.keyFn = keyFn;
    }

    @Override
    public Object invoke(Object x) {
        boolean matched = true;

        Object isSeq = ((IFn) IS_SEQ.getRawRoot()).invoke(x);
        if (isSeq == null || isSeq == Boolean.FALSE) {
            Object isColl = ((IFn) IS_COLL.getRawRoot()).invoke(x);
            if (!(isColl == null || isColl == Boolean.FALSE)) {
                Object empty = ((IFn) EMPTY.getRawRoot()).invoke(x);
                // empty keeps the collection's own type; when it returns nil, the converted
                // elements land in a vector instead.
                x = ((IFn) INTO.getRawRoot()).invoke(empty == null ? PersistentVector.EMPTY : empty, ((IFn) MAP.getRawRoot()).invoke(this, x));
                matched = true;
            } else {
                matched = false;
            }

        } else {
            // seq? matched
            x = ((IFn) DOALL.getRawRoot()).invoke(((IFn) MAP.getRawRoot()).invoke(this, x));
            matched = true;
        }

        if (matched) {
            return x;
        }

        // Java lists, maps and dates

        if (x instanceof List) {
            x = ((IFn) VEC.getRawRoot()).invoke(((IFn) MAP.getRawRoot()).invoke(this, x));
            matched = true;
        } else if (x instanceof Map) {
            x = ((IFn) INTO.getRawRoot()).invoke(PersistentArrayMap.EMPTY, new brireria.client.MassageMapSeq(this, keyFn).invoke(x));
            matched = true;
        } else if (x instanceof Date) {
            // A Date is reduced to its epoch milliseconds from getTime before formatting.
            x = ((IFn) FORMAT_TIMESTAMP.getRawRoot()).invoke(Reflector.invokeNoArgInstanceMember(x, "getTime", false));
            matched = true;
        } else {
            matched = false;
        }

        if (matched) {
            return x;
        }

        // the :else branch returns the input unchanged
        boolean elseTaken = ELSE != null && (Object) ELSE != Boolean.FALSE;
        // ELSE is a non-nil keyword, so any value that no branch matched is returned as it came
        // in.
        if (elseTaken) {
            return x;
        } else {
            return null;
        }
    }
}
