/*
 * Registers the brireria.client.configuration namespace in the Clojure runtime as soon as the JVM
 * initializes this class. The static block fills every public static field through __init0, pushes
 * namespace and loader bindings, runs load, and pops those bindings in a finally. load switches
 * into the namespace and then gives each of its seven vars a source metadata map and a root value.
 * Two of the vars get vectors of maps and five get function objects, so __init0 must finish before
 * load reads any field.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads the brireria.client.configuration namespace when this class is initialized: it builds the
 * constants, switches into the namespace and binds each of its vars.
 */
public class configuration__init {
    /**
     * load calls the raw root function of this var, which ignores any thread binding of in-ns.
     */
    public static Var const__0 = null;        // #'clojure.core/in-ns
    /**
     * Namespace name symbol carrying a :doc entry in its metadata; load passes it to in-ns and
     * compares it with const__2.
     */
    public static AFn const__1 = null;        // 'brireria.client.configuration
    public static AFn const__2 = null;        // 'clojure.core
    /**
     * load gives this var the metadata in const__9 and binds its root to the two-map vector in
     * const__20.
     */
    public static Var const__3 = null;        // #'brireria.client.configuration/fields-to-filter
    public static Keyword const__4 = null;        // :line
    public static Object const__5 = null;        // 7
    public static Keyword const__6 = null;        // :column
    public static Object const__7 = null;        // 1
    public static Keyword const__8 = null;        // :file
    /**
     * Source position for fields-to-filter, built from const__5 and const__7, which hold boxed
     * Integers.
     */
    public static AFn const__9 = null;        // {:line 7, :column 1, :file "brireria/client/configuration.cljc"}
    public static Keyword const__10 = null;        // :event
    public static Keyword const__11 = null;        // :field
    public static Keyword const__12 = null;        // :keys
    public static Keyword const__13 = null;        // :session
    public static Keyword const__14 = null;        // :subscriber
    public static AFn const__15 = null;        // {:session :subscriber}
    public static AFn const__16 = null;        // {:event "play", :field "tier", :keys {:session :subscriber}}
    public static Keyword const__17 = null;        // :name
    public static AFn const__18 = null;        // {:session :subscriber}
    public static AFn const__19 = null;        // {:name "session", :field "tier", :keys {:session :subscriber}}
    /**
     * Two filter maps that both name the field "tier" and map :session to :subscriber under :keys;
     * the first is keyed by :event "play" and the second by :name "session".
     */
    public static AFn const__20 = null;        // [{:event "play", :field "tier", :keys {:session :subscriber}} {:name "session", :field "tier", :keys {:session :subscriber}}]
    public static Var const__21 = null;        // #'brireria.client.configuration/tiers-config
    public static Object const__22 = null;        // 21
    public static AFn const__23 = null;        // {:line 21, :column 1, :file "brireria/client/configuration.cljc"}
    public static Keyword const__24 = null;        // :type
    public static Keyword const__25 = null;        // :navigationalEnabled
    public static Keyword const__26 = null;        // :notificationsEnabled
    public static AFn const__27 = null;        // {:name "basic", :type "tier", :navigationalEnabled false, :notificationsEnabled false}
    public static AFn const__28 = null;        // {:name "premium", :type "tier", :navigationalEnabled false, :notificationsEnabled false}
    /**
     * Although its trailing note names tiers, this vector holds the two tier maps themselves,
     * "basic" then "premium", each with both enabled flags set to false.
     */
    public static AFn const__29 = null;        // [basic-tier premium-tier]
    public static Var const__30 = null;        // #'brireria.client.configuration/print-config
    public static Keyword const__31 = null;        // :arglists
    /**
     * A list holding one empty vector, meaning print-config is described as taking no arguments.
     */
    public static Object const__32 = null;        // ([])
    public static Object const__33 = null;        // 37
    public static AFn const__34 = null;        // {:arglists ([]), :line 37, :column 1, :file "brireria/client/configuration.cljc"}
    public static Var const__35 = null;        // #'brireria.client.configuration/get-config
    /**
     * One argument vector with the single symbol name; const__40 and const__44 have the same
     * shape, and const__48 uses event instead.
     */
    public static Object const__36 = null;        // ([name])
    public static Object const__37 = null;        // 40
    public static AFn const__38 = null;        // {:arglists ([name]), :line 40, :column 1, :file "brireria/client/configuration.cljc"}
    public static Var const__39 = null;        // #'brireria.client.configuration/navigational-enabled
    public static Object const__40 = null;        // ([name])
    public static Object const__41 = null;        // 43
    public static AFn const__42 = null;        // {:arglists ([name]), :line 43, :column 1, :file "brireria/client/configuration.cljc"}
    public static Var const__43 = null;        // #'brireria.client.configuration/notifications-enabled
    public static Object const__44 = null;        // ([name])
    public static Object const__45 = null;        // 46
    public static AFn const__46 = null;        // {:arglists ([name]), :line 46, :column 1, :file "brireria/client/configuration.cljc"}
    public static Var const__47 = null;        // #'brireria.client.configuration/get-fields-to-map
    public static Object const__48 = null;        // ([event])
    public static Object const__49 = null;        // 49
    public static AFn const__50 = null;        // {:arglists ([event]), :line 49, :column 1, :file "brireria/client/configuration.cljc"}

    static {
        // Must come first: until __init0 runs every field is null, so load would fail with a
        // NullPointerException on its first field read.
        __init0();
        // Pushes thread bindings for the current namespace and the class loader that loaded this
        // class, so the namespace switch in load stays local to this thread.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("brireria.client.configuration__init").getClassLoader());
        try {
            load();
        } finally {
            // Popping in finally keeps the pushed bindings from leaking into the initializing
            // thread even when load throws; the throwable still leaves the static block, and the
            // JVM reports a non-Error as ExceptionInInitializerError.
            Var.popThreadBindings();
        }
    }

    /**
     * Builds each constant in field order; order matters only where a map reads an earlier field,
     * such as const__9 using const__5 and const__7, or const__23 using const__22.
     */
    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        // withMeta returns a new symbol carrying the doc map; the cast to AFn holds because Symbol
        // extends AFn.
        const__1 = (AFn) Symbol.intern(null, "brireria.client.configuration").withMeta(RT.map(RT.keyword(null, "doc"), "Main logic and clojure API of the library.  All the mutations and\n  side-effects are take care of here."));
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 = RT.var("brireria.client.configuration", "fields-to-filter");
        const__4 = RT.keyword(null, "line");
        const__5 = 7;
        const__6 = RT.keyword(null, "column");
        const__7 = 1;
        const__8 = RT.keyword(null, "file");
        const__9 = (AFn) RT.map(RT.keyword(null, "line"), const__5, RT.keyword(null, "column"), const__7, RT.keyword(null, "file"), "brireria/client/configuration.cljc");
        const__10 = RT.keyword(null, "event");
        const__11 = RT.keyword(null, "field");
        const__12 = RT.keyword(null, "keys");
        const__13 = RT.keyword(null, "session");
        const__14 = RT.keyword(null, "subscriber");
        const__15 = (AFn) RT.map(RT.keyword(null, "session"), RT.keyword(null, "subscriber"));
        const__16 = (AFn) RT.map(RT.keyword(null, "event"), "play", RT.keyword(null, "field"), "tier", RT.keyword(null, "keys"), RT.map(RT.keyword(null, "session"), RT.keyword(null, "subscriber")));
        const__17 = RT.keyword(null, "name");
        const__18 = (AFn) RT.map(RT.keyword(null, "session"), RT.keyword(null, "subscriber"));
        const__19 = (AFn) RT.map(RT.keyword(null, "name"), "session", RT.keyword(null, "field"), "tier", RT.keyword(null, "keys"), RT.map(RT.keyword(null, "session"), RT.keyword(null, "subscriber")));
        // Builds fresh map instances instead of reusing const__16 and const__19, but with equal
        // contents, so the vector compares equal to one built from those fields.
        const__20 = (AFn) RT.vector(RT.map(RT.keyword(null, "event"), "play", RT.keyword(null, "field"), "tier", RT.keyword(null, "keys"), RT.map(RT.keyword(null, "session"), RT.keyword(null, "subscriber"))), RT.map(RT.keyword(null, "name"), "session", RT.keyword(null, "field"), "tier", RT.keyword(null, "keys"), RT.map(RT.keyword(null, "session"), RT.keyword(null, "subscriber"))));
        const__21 = RT.var("brireria.client.configuration", "tiers-config");
        const__22 = 21;
        const__23 = (AFn) RT.map(RT.keyword(null, "line"), const__22, RT.keyword(null, "column"), const__7, RT.keyword(null, "file"), "brireria/client/configuration.cljc");
        const__24 = RT.keyword(null, "type");
        const__25 = RT.keyword(null, "navigationalEnabled");
        const__26 = RT.keyword(null, "notificationsEnabled");
        const__27 = (AFn) RT.map(RT.keyword(null, "name"), "basic", RT.keyword(null, "type"), "tier", RT.keyword(null, "navigationalEnabled"), Boolean.FALSE, RT.keyword(null, "notificationsEnabled"), Boolean.FALSE);
        const__28 = (AFn) RT.map(RT.keyword(null, "name"), "premium", RT.keyword(null, "type"), "tier", RT.keyword(null, "navigationalEnabled"), Boolean.FALSE, RT.keyword(null, "notificationsEnabled"), Boolean.FALSE);
        const__29 = (AFn) RT.vector(RT.map(RT.keyword(null, "name"), "basic", RT.keyword(null, "type"), "tier", RT.keyword(null, "navigationalEnabled"), Boolean.FALSE, RT.keyword(null, "notificationsEnabled"), Boolean.FALSE), RT.map(RT.keyword(null, "name"), "premium", RT.keyword(null, "type"), "tier", RT.keyword(null, "navigationalEnabled"), Boolean.FALSE, RT.keyword(null, "notificationsEnabled"), Boolean.FALSE));
        const__30 = RT.var("brireria.client.configuration", "print-config");
        const__31 = RT.keyword(null, "arglists");
        // PersistentList.create over a one-element Java list gives the Clojure list ([]).
        const__32 = PersistentList.create(Arrays.asList(new Object[]{RT.vector()}));
        const__33 = 37;
        const__34 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector()})), RT.keyword(null, "line"), const__33, RT.keyword(null, "column"), const__7, RT.keyword(null, "file"), "brireria/client/configuration.cljc");
        const__35 = RT.var("brireria.client.configuration", "get-config");
        const__36 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "name"))}));
        const__37 = 40;
        const__38 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "name"))})), RT.keyword(null, "line"), const__37, RT.keyword(null, "column"), const__7, RT.keyword(null, "file"), "brireria/client/configuration.cljc");
        const__39 = RT.var("brireria.client.configuration", "navigational-enabled");
        const__40 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "name"))}));
        const__41 = 43;
        const__42 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "name"))})), RT.keyword(null, "line"), 43, RT.keyword(null, "column"), const__7, RT.keyword(null, "file"), "brireria/client/configuration.cljc");
        const__43 = RT.var("brireria.client.configuration", "notifications-enabled");
        const__44 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "name"))}));
        const__45 = 46;
        const__46 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "name"))})), RT.keyword(null, "line"), 46, RT.keyword(null, "column"), const__7, RT.keyword(null, "file"), "brireria/client/configuration.cljc");
        const__47 = RT.var("brireria.client.configuration", "get-fields-to-map");
        const__48 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "event"))}));
        const__49 = 49;
        const__50 = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "event"))})), RT.keyword(null, "line"), 49, RT.keyword(null, "column"), const__7, RT.keyword(null, "file"), "brireria/client/configuration.cljc");
    }

    /**
     * Runs under the bindings pushed by the static block; any throwable is passed on through
     * rethrow$ without being wrapped.
     */
    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            // Runs right after in-ns, so it executes with the current namespace already set to
            // brireria.client.configuration.
            new NamespaceLoading().invoke();
            // Symbol.equals compares only namespace and name, so the doc metadata on const__1 does
            // not matter; with these fixed symbols the test is always true and the transaction
            // always runs.
            if (!((Symbol) const__1).equals(const__2)) {
                // runInTransaction runs the given function inside an STM transaction and retries
                // it on conflict, so any ref changes it makes commit together.
                LockingTransaction.runInTransaction(new NamespaceRegistration(const__1));
            }

            // Each var gets its metadata first and its root value second; setMeta replaces
            // whatever metadata the var had.
            const__3.setMeta((IPersistentMap) const__9);
            // bindRoot sets the value every thread sees unless that thread has its own binding of
            // the var.
            const__3.bindRoot(const__20);
            const__21.setMeta((IPersistentMap) const__23);
            const__21.bindRoot(const__29);
            const__30.setMeta((IPersistentMap) const__34);
            // Each function var gets a fresh instance of its function class, and callers that go
            // through the var reach this object.
            const__30.bindRoot(new configuration$print_config());
            const__35.setMeta((IPersistentMap) const__38);
            const__35.bindRoot(new configuration$get_config());
            const__39.setMeta((IPersistentMap) const__42);
            const__39.bindRoot(new configuration$navigational_enabled());
            const__43.setMeta((IPersistentMap) const__46);
            const__43.bindRoot(new configuration$notifications_enabled());
            const__47.setMeta((IPersistentMap) const__50);
            const__47.bindRoot(new configuration$get_fields_to_map());
        } catch (Throwable t) {
            // Writing throw here tells the Java compiler the block ends, although rethrow$ itself
            // always throws and never returns.
            throw rethrow$(t);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so the same throwable is thrown unchanged
        // whether it is checked, unchecked or an Error.
        throw (T) thrown;
    }
}
