/*
 * A no-argument closure that pops entries off the end of last_nav until the last entry is nil or
 * false, or ends-with reports a match against tg_key. It then returns the trimmed stack. If a
 * single non-matching entry remains, it instead returns add-to-stack called with an empty vector,
 * tg_key and the state's :navigationStackLimit.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class navigational$update_navsession$fn__2281 extends AFunction {
    public final static Var last = RT.var("clojure.core", "last");
    public final static Var not = RT.var("clojure.core", "not");
    public final static Var ends_with = RT.var("brireria.client.navigational", "ends-with");
    public final static Var _EQ_ = RT.var("clojure.core", "=");
    public final static Var count = RT.var("clojure.core", "count");
    public final static Object single_count = 1L;
    public final static Var add_to_stack = RT.var("brireria.client.navigational", "add-to-stack");
    public final static Keyword kw__navigationStackLimit = RT.keyword(null, "navigationStackLimit");
    public final static Var pop = RT.var("clojure.core", "pop");
    final static KeywordLookupSite navigationStackLimitSite = new KeywordLookupSite(RT.keyword(null, "navigationStackLimit"));
    static ILookupThunk navigationStackLimitThunk = navigationStackLimitSite;

    /**
     * Captures the target key, the starting stack, and the state map that the stack limit is read
     * from.
     */
    public navigational$update_navsession$fn__2281(Object tg_key, Object last_nav, Object state) {
        this.tg_key = tg_key;
        this.last_nav = last_nav;
        this.state = state;
    }

    Object tg_key;
    Object last_nav;
    Object state;

    public void swapThunk(int i, ILookupThunk t) {
        switch (i) {
            case 0:
                navigationStackLimitThunk = t;
        }
    }

    @Override
    public Object invoke() {
        Object nav_stack = last_nav;
        while (true) {
            Object last_entry = ((IFn)last.getRawRoot()).invoke(nav_stack);
            // Popping continues only while the last entry is truthy and ends-with is falsy. An
            // empty or nil stack makes last return nil, so the stack is returned unchanged.
            Object needs_pop = (last_entry == null || last_entry == Boolean.FALSE) ? last_entry :
                    ((IFn)not.getRawRoot()).invoke(((IFn)ends_with.getRawRoot()).invoke(last_entry, tg_key));
            if (needs_pop == null || needs_pop == Boolean.FALSE)
                return nav_stack;
            else {
                // For example, a three-entry stack whose entries all fail ends-with is popped
                // twice and then reaches this branch.
                if (RT.count((nav_stack)) == 1L) {
                    // nothing left to pop: start a new stack with the target
                    IFn add_fn = (IFn)add_to_stack.getRawRoot();
                    ILookupThunk thunk = navigationStackLimitThunk;
                    // If the cached thunk returns itself, fault installs and caches a new one, and
                    // the limit is read again.
                    Object limit = thunk.get(state);
                    return add_fn.invoke(PersistentVector.EMPTY, tg_key,
                            (thunk == limit) ? (navigationStackLimitThunk = navigationStackLimitSite.fault(state)).get(state) : limit);
                } else {
                    // pop removes a vector's last element, which is the entry last just checked.
                    nav_stack = ((IFn)pop.getRawRoot()).invoke(nav_stack);
                    continue;
                }
            }
        }
    }
}
