/*
 * Builds one history entry for update-in and conjoins it onto the existing history. The entry is a
 * two-element vector. Its first element is the action with internal keys removed, stamped with the
 * captured state's :now. The second is either the error rendered as a string or a snapshot of the
 * captured state. The error and the state are fixed when the instance is made, so each instance
 * describes a single update.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class CoreUpdateHistoryFn extends AFunction {
    public static final Var CONJ = RT.var("clojure.core", "conj");
    public static final Var ASSOC = RT.var("clojure.core", "assoc");
    public static final Var DISSOC = RT.var("clojure.core", "dissoc");
    public static final Keyword USER_ACTION = RT.keyword(null, "user-action");
    public static final Keyword ORIGINAL = RT.keyword(null, "original");
    public static final Keyword NOW = RT.keyword(null, "now");
    public static final Var ERROR_TO_STR = RT.var("brireria.client.util", "error->str");
    public static final Keyword HISTORY = RT.keyword(null, "history");
    public static final Keyword PUT_FN = RT.keyword(null, "putFn");
    public static final Keyword TIME_FN = RT.keyword(null, "timeFn");
    final static KeywordLookupSite nowSite0 = new KeywordLookupSite(RT.keyword(null, "now"));
    static ILookupThunk nowThunk0 = CoreUpdateHistoryFn.nowSite0;
    /**
     * Captured error, if any; a truthy value switches the second entry element to error text.
     */
    Object error;
    /**
     * Captured state; it supplies the :now stamp and the snapshot.
     */
    Object state;
    
    public CoreUpdateHistoryFn(final Object error, final Object state) {
        this.error = error;
        this.state = state;
    }
    
    @Override
    public Object invoke(final Object history, final Object action) {
        final IFn conj = (IFn)CoreUpdateHistoryFn.CONJ.getRawRoot();
        final Object[] entry = new Object[2];
        Object errorText = null;
        Object o2;
        // A falsy action yields nil as the first entry element; otherwise :user-action and
        // :original are removed and :now is taken from the captured state.
        if (action != null && action != Boolean.FALSE) {
            final IFn assoc = (IFn)CoreUpdateHistoryFn.ASSOC.getRawRoot();
            final Object stripped = ((IFn)CoreUpdateHistoryFn.DISSOC.getRawRoot()).invoke(action, CoreUpdateHistoryFn.USER_ACTION, CoreUpdateHistoryFn.ORIGINAL);
            final ILookupThunk nowThunk = CoreUpdateHistoryFn.nowThunk0;
            final Object state = this.state;
            Object now = nowThunk.get(state);
            if (nowThunk == now) {
                now = (CoreUpdateHistoryFn.nowThunk0 = CoreUpdateHistoryFn.nowSite0.fault(state)).get(state);
            }
            o2 = assoc.invoke(stripped, CoreUpdateHistoryFn.NOW, now);
        } else {
            o2 = null;
        }
        entry[0] = o2;
        final Object error = this.error;
        if (error != null && error != Boolean.FALSE) {
            errorText = ((IFn)CoreUpdateHistoryFn.ERROR_TO_STR.getRawRoot()).invoke(this.error);
        }
        // The snapshot drops :history, so entries do not contain all earlier entries. It also
        // drops :putFn, :timeFn and :now. If error->str returns a falsy value, the snapshot is
        // used instead of the text.
        entry[1] = errorText == null || errorText == Boolean.FALSE
                ? ((IFn)CoreUpdateHistoryFn.DISSOC.getRawRoot()).invoke(this.state, CoreUpdateHistoryFn.HISTORY, CoreUpdateHistoryFn.PUT_FN, CoreUpdateHistoryFn.TIME_FN, CoreUpdateHistoryFn.NOW)
                : errorText;
        // With a vector history the pair is added at the end. When :history is absent, conj on nil
        // starts a list holding the pair.
        return conj.invoke(history, RT.vector(entry));
    }
    
    /**
     * Swaps the cached :now lookup thunk; only index 0 is recognized.
     */
    public void swapThunk(final int n, final ILookupThunk ilt) {
        switch (n) {
            case 0: {
                CoreUpdateHistoryFn.nowThunk0 = ilt;
                break;
            }
        }
    }
}
