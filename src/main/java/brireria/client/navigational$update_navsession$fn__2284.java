/*
 * A no-argument closure that pops entries off the end of last_nav_stack until the last entry's
 * :key equals tg_key under Clojure equality. It then returns the trimmed stack. If a single
 * non-matching entry is left, it returns add-to-stack called with an empty vector, the whole
 * target tg and the state's :navigationStackLimit. Entries are therefore maps compared through
 * their :key, and the restart pushes tg itself rather than its key.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class navigational$update_navsession$fn__2284 extends AFunction {
    public final static Var last = RT.var("clojure.core", "last");
    public final static Var get_in = RT.var("clojure.core", "get-in");
    public final static Keyword kw__key = RT.keyword(null, "key");
    public final static AFn key_path = (AFn)RT.vector(kw__key);
    public final static Var not = RT.var("clojure.core", "not");
    public final static Var _EQ_ = RT.var("clojure.core", "=");
    public final static Var count = RT.var("clojure.core", "count");
    public final static Object single_count = 1L;
    public final static Var add_to_stack = RT.var("brireria.client.navigational", "add-to-stack");
    public final static Keyword kw__navigationStackLimit = RT.keyword(null, "navigationStackLimit");
    public final static Var pop = RT.var("clojure.core", "pop");
    final static KeywordLookupSite navigationStackLimitSite = new KeywordLookupSite(RT.keyword(null, "navigationStackLimit"));
    static ILookupThunk navigationStackLimitThunk = navigationStackLimitSite;

    public navigational$update_navsession$fn__2284(Object tg, Object tg_key, Object state, Object last_nav_stack) {
        this.tg = tg;
        this.tg_key = tg_key;
        this.state = state;
        this.last_nav_stack = last_nav_stack;
    }

    Object tg;
    Object tg_key;
    Object state;
    Object last_nav_stack;

    public void swapThunk(int i, ILookupThunk t) {
        switch (i) {
            case 0:
                navigationStackLimitThunk = t;
        }
    }

    @Override
    public Object invoke() {
        Object nav_stack = last_nav_stack;
        while (true) {
            Object last_entry = ((IFn)last.getRawRoot()).invoke(nav_stack);
            Object entry = last_entry;
            // get-in yields nil when the entry is nil or lacks :key, so such an entry matches only
            // a nil tg_key.
            Object entry_key = ((IFn)get_in.getRawRoot()).invoke(entry, key_path);
            // A nil or false last entry, as from an empty stack, stops the loop and returns the
            // stack as is.
            Object needs_pop = (entry == null || entry == Boolean.FALSE) ? entry :
                    ((IFn)not.getRawRoot()).invoke(Util.equiv(entry_key, tg_key) ? Boolean.TRUE : Boolean.FALSE);
            if (needs_pop == null || needs_pop == Boolean.FALSE)
                return nav_stack;
            else {
                // For example, [{:key :a} {:key :b}] with tg_key :a pops {:key :b} and returns
                // [{:key :a}]. With tg_key :z it pops {:key :b}, lands here with one entry left,
                // and rebuilds the stack from tg.
                if (RT.count((nav_stack)) == 1L) {
                    // nothing left to pop: start a new stack with the target
                    IFn add_fn = (IFn)add_to_stack.getRawRoot();
                    ILookupThunk thunk = navigationStackLimitThunk;
                    // When the cached thunk returns itself, fault replaces and caches it, and the
                    // limit is looked up again.
                    Object limit = thunk.get(state);
                    return add_fn.invoke(PersistentVector.EMPTY, tg,
                            (thunk == limit) ? (navigationStackLimitThunk = navigationStackLimitSite.fault(state)).get(state) : limit);
                } else {
                    // pop drops the vector's last element, the one just compared.
                    nav_stack = ((IFn)pop.getRawRoot()).invoke(nav_stack);
                    continue;
                }
            }
        }
    }
}
