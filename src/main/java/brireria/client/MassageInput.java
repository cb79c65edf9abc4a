/*
 * Implements a variadic Clojure function that turns input into plain Clojure data. A call with one
 * argument goes back through the massage-input var with :keywordize-keys true. A call with options
 * reads that flag and hands the value to a MassageInputConverter, built with either keyword or str
 * as the key function.
 */
package brireria.client;

import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/*
 * Converts input recursively into plain Clojure data. Map keys are passed
 * through `keyword` when the :keywordize-keys option is set, otherwise through
 * `str`; called with one argument, keys are keywordized.
 */
public final class MassageInput extends RestFn {

    public final static Var MASSAGE_INPUT = RT.var("brireria.client.util", "massage-input");

    public final static Keyword KEYWORDIZE_KEYS = RT.keyword(null, "keywordize-keys");

    public final static Var IS_SEQ = RT.var("clojure.core", "seq?");

    public final static Var SEQ = RT.var("clojure.core", "seq");

    public final static Var GET = RT.var("clojure.core", "get");

    public final static Var KEYWORD = RT.var("clojure.core", "keyword");

    public final static Var STR = RT.var("clojure.core", "str");

    @Override
    public Object doInvoke(Object x, Object opts) {
        Object optsIsSeq = ((IFn) IS_SEQ.getRawRoot()).invoke(opts);
        // Rest arguments arrive as a seq of alternating keys and values, so they are rebuilt into
        // a map before the lookup; for example (massage-input m :keywordize-keys false) gives
        // {:keywordize-keys false}, and the flag reads false.
        Object keywordizeKeys = RT.get(optsIsSeq != null && optsIsSeq != Boolean.FALSE
            ? PersistentHashMap.create((ISeq) ((IFn) SEQ.getRawRoot()).invoke(opts))
            : opts, KEYWORDIZE_KEYS);
        Object keyFn = (keywordizeKeys != null && keywordizeKeys != Boolean.FALSE ? KEYWORD : STR).getRawRoot();
        return new brireria.client.MassageInputConverter(keyFn).invoke(x);
    }

    @Override
    public int getRequiredArity() {
        return 1;
    }

    @Override
    public Object invoke(Object x) {
        return ((IFn) MASSAGE_INPUT.getRawRoot()).invoke(x, KEYWORDIZE_KEYS, true);
    }
}
