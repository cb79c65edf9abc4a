/*
 * Defines the brireria.client.core namespace when the class is initialized. The static block fills
 * the constant fields through __init0, pushes namespace and loader bindings, runs load(), and then
 * pops those bindings. load() switches into the namespace and invokes a NamespaceLoading helper
 * with three namespace names. It then registers the namespace, and for each of default-config,
 * stringify, put-events, cleanup, update-history, create, log and history it attaches metadata and
 * binds the var's root. The const__ fields are the only state the two phases share, and every one
 * is null until __init0 runs, so load() must never run first.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads the brireria.client.core namespace. The static fields hold the vars, keywords, symbols and
 * metadata maps that load() uses, and __init0 fills them before load() reads any of them.
 */
public class core__init {
    /**
     * __init0 writes each field once and load() reads it. The Var fields name the vars to define,
     * and the AFn fields hold namespace symbols or metadata maps. The Keyword and Object fields
     * hold keys and values that also appear inside those maps or in default-config.
     */
    public static Var const__0 = null;
    public static AFn const__1 = null;
    public static AFn const__2 = null;
    public static Var const__3 = null;
    public static Keyword const__4 = null;
    public static Keyword const__5 = null;
    public static Object const__6 = null;
    public static Keyword const__7 = null;
    public static Object const__8 = null;
    public static Keyword const__9 = null;
    public static AFn const__10 = null;
    public static Keyword const__11 = null;
    public static Object const__12 = null;
    public static Keyword const__13 = null;
    public static Keyword const__14 = null;
    public static Var const__15 = null;
    public static Keyword const__16 = null;
    public static Object const__17 = null;
    public static Keyword const__18 = null;
    public static Keyword const__19 = null;
    public static Keyword const__20 = null;
    public static Keyword const__21 = null;
    public static Keyword const__22 = null;
    public static Keyword const__23 = null;
    public static Object const__24 = null;
    public static Keyword const__25 = null;
    public static Object const__26 = null;
    public static Keyword const__27 = null;
    public static Keyword const__28 = null;
    public static Object const__29 = null;
    public static Var const__30 = null;
    public static Keyword const__31 = null;
    public static Object const__32 = null;
    public static Object const__33 = null;
    public static AFn const__34 = null;
    public static Var const__35 = null;
    public static Object const__36 = null;
    public static Keyword const__37 = null;
    public static Object const__38 = null;
    public static AFn const__39 = null;
    public static Var const__40 = null;
    public static Object const__41 = null;
    public static Object const__42 = null;
    public static AFn const__43 = null;
    public static Var const__44 = null;
    public static Object const__45 = null;
    public static Object const__46 = null;
    public static AFn const__47 = null;
    public static Var const__48 = null;
    public static Object const__49 = null;
    public static Object const__50 = null;
    public static AFn const__51 = null;
    public static Var const__52 = null;
    public static Object const__53 = null;
    public static Object const__54 = null;
    public static AFn const__55 = null;
    public static Var const__56 = null;
    public static Object const__57 = null;
    public static Object const__58 = null;
    public static AFn const__59 = null;

    /**
     * Builds every constant that load() dereferences. Each var's metadata map carries :private
     * where the var is private, :arglists as a list of argument vectors and an optional :doc
     * string. It also records the source position under :line, :column and :file.
     */
    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        // The namespace docstring is attached as :doc metadata on the namespace symbol itself, not
        // on a var.
        const__1 = (AFn) Symbol.intern(null, "brireria.client.core").withMeta(RT.map(new Object[]{RT.keyword(null, "doc"), "Main logic and clojure API of the library.  All the mutations and\n  side-effects are take care of here."}));
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 = RT.var("brireria.client.core", "default-config");
        const__4 = RT.keyword(null, "private");
        const__5 = RT.keyword(null, "line");
        const__6 = Integer.valueOf(11);
        const__7 = RT.keyword(null, "column");
        const__8 = Integer.valueOf(1);
        const__9 = RT.keyword(null, "file");
        const__10 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "line"), Integer.valueOf(11), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/core.cljc"});
        const__11 = RT.keyword(null, "numEv");
        const__12 = Long.valueOf(0L);
        const__13 = RT.keyword(null, "putFn");
        const__14 = RT.keyword(null, "timeFn");
        const__15 = RT.var("brireria.client.util", "default-timefn");
        const__16 = RT.keyword(null, "navigationStackLimit");
        const__17 = Long.valueOf(200L);
        const__18 = RT.keyword(null, "events");
        const__19 = RT.keyword(null, "history");
        const__20 = RT.keyword(null, "defprofile");
        const__21 = RT.keyword(null, "debug");
        const__22 = RT.keyword(null, "protocolVersion");
        const__23 = RT.keyword(null, "keepalive");
        const__24 = Long.valueOf(300L);
        const__25 = RT.keyword(null, "keepalivesession");
        const__26 = Long.valueOf(1800L);
        const__27 = RT.keyword(null, "last");
        const__28 = RT.keyword(null, "keepalivenavigation");
        const__29 = Long.valueOf(14400L);
        const__30 = RT.var("brireria.client.core", "stringify");
        const__31 = RT.keyword(null, "arglists");
        const__32 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "events")})}));
        const__33 = Integer.valueOf(45);
        const__34 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "events")})})), RT.keyword(null, "line"), Integer.valueOf(45), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/core.cljc"});
        const__35 = RT.var("brireria.client.core", "put-events");
        const__36 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "state"), Symbol.intern(null, "action")})}));
        const__37 = RT.keyword(null, "doc");
        const__38 = Integer.valueOf(48);
        const__39 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "state"), Symbol.intern(null, "action")})})), RT.keyword(null, "doc"), "Call the putFn with the action provided and the pending events stored in\n  the state.  It returns the state unmodified.", RT.keyword(null, "line"), Integer.valueOf(48), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/core.cljc"});
        const__40 = RT.var("brireria.client.core", "cleanup");
        const__41 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "state")})}));
        const__42 = Integer.valueOf(59);
        const__43 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "state")})})), RT.keyword(null, "doc"), "Resets some values in the state that shouldn't persiste until the next\n  action.", RT.keyword(null, "line"), Integer.valueOf(59), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/core.cljc"});
        const__44 = RT.var("brireria.client.core", "update-history");
        // update-history declares two argument vectors, [state action] and [state action error],
        // so it has two arities.
        const__45 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "state"), Symbol.intern(null, "action")}), RT.vector(new Object[]{Symbol.intern(null, "state"), Symbol.intern(null, "action"), Symbol.intern(null, "error")})}));
        const__46 = Integer.valueOf(73);
        const__47 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "state"), Symbol.intern(null, "action")}), RT.vector(new Object[]{Symbol.intern(null, "state"), Symbol.intern(null, "action"), Symbol.intern(null, "error")})})), RT.keyword(null, "line"), Integer.valueOf(73), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/core.cljc"});
        const__48 = RT.var("brireria.client.core", "create");
        const__49 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "config")})}));
        const__50 = Integer.valueOf(93);
        const__51 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "config")})})), RT.keyword(null, "doc"), "Create a new brireria client with the given configuration.\n  TODO: Explain config params", RT.keyword(null, "line"), Integer.valueOf(93), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/core.cljc"});
        const__52 = RT.var("brireria.client.core", "log");
        const__53 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "client"), Symbol.intern(null, "action")})}));
        const__54 = Integer.valueOf(103);
        const__55 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "client"), Symbol.intern(null, "action")})})), RT.keyword(null, "doc"), "Register actions through the given brireria client.\n  TODO: Explain actions and params", RT.keyword(null, "line"), Integer.valueOf(103), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/core.cljc"});
        const__56 = RT.var("brireria.client.core", "history");
        const__57 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "client")})}));
        const__58 = Integer.valueOf(140);
        const__59 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "client")})})), RT.keyword(null, "line"), Integer.valueOf(140), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/core.cljc"});
    }

    static {
        // This call has to come first, because load() dereferences the constant fields and each of
        // them is still null before it.
        __init0();
        // Pushes thread bindings for the current namespace and the class loader so that load() can
        // switch namespaces. The finally block pops them, so the binding stack is restored even
        // when load() throws.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("brireria.client.core__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(core__init.const__1);
            // Called with brireria.client.util, brireria.client.action and clojure.string before
            // any var here is bound. default-config below reads the current root of
            // brireria.client.util/default-timefn, so keep this call ahead of that binding.
            new NamespaceLoading("brireria.client.util", "brireria.client.action", "clojure.string").invoke();
            // Register the namespace unless it is clojure.core itself
            if (!((Symbol) core__init.const__1).equals(core__init.const__2)) {
                // The symbol is brireria.client.core, so the comparison never matches and this
                // always runs. runInTransaction runs the registration inside an STM transaction
                // and retries it if another transaction conflicts.
                LockingTransaction.runInTransaction(new NamespaceRegistration(core__init.const__1));
            }
            // Metadata goes on before the root is bound. It marks default-config private and
            // records its source position.
            core__init.const__3.setMeta((IPersistentMap) core__init.const__10);
            // One Long 0 object is the starting value for both :numEv and :last.
            Object numEv0 = core__init.const__12;
            // Binds default-config to a map of 13 entries, and mapUniqueKeys assumes no key
            // repeats. Starting values are :numEv and :last 0, :events and :history empty vectors,
            // :navigationStackLimit 200, :keepalive 300, :keepalivesession 1800,
            // :keepalivenavigation 14400, :debug false, :defprofile "DEF" and :protocolVersion
            // "1.2.5". :putFn is a new core$fn__2530. :timeFn is whatever root default-timefn
            // holds at this moment, so rebinding that var later leaves this map unchanged.
            core__init.const__3.bindRoot(RT.mapUniqueKeys(new Object[]{core__init.const__11, numEv0, core__init.const__13, new core$fn__2530(), core__init.const__14, core__init.const__15.getRawRoot(), core__init.const__16, core__init.const__17, core__init.const__18, PersistentVector.EMPTY, core__init.const__19, PersistentVector.EMPTY, core__init.const__20, "DEF", core__init.const__21, Boolean.valueOf(false), core__init.const__22, "1.2.5", core__init.const__23, core__init.const__24, core__init.const__25, core__init.const__26, core__init.const__27, numEv0, core__init.const__28, core__init.const__29}));
            // Runs once during load, after default-config has its root and before stringify is
            // defined.
            new core$fn__2533().invoke();
            core__init.const__30.setMeta((IPersistentMap) core__init.const__34);
            // stringify is private and takes a single events argument.
            core__init.const__30.bindRoot(new CoreStringify());
            core__init.const__35.setMeta((IPersistentMap) core__init.const__39);
            // put-events is private and takes state and action. Its :doc says it hands the action
            // and the pending events to putFn and returns the state unmodified.
            core__init.const__35.bindRoot(new CorePutEvents());
            core__init.const__40.setMeta((IPersistentMap) core__init.const__43);
            // cleanup is private and takes only state.
            core__init.const__40.bindRoot(new core$cleanup());
            core__init.const__44.setMeta((IPersistentMap) core__init.const__47);
            // update-history is private. Its two arities take an optional error after state and
            // action.
            core__init.const__44.bindRoot(new CoreUpdateHistory());
            core__init.const__48.setMeta((IPersistentMap) core__init.const__51);
            // create, log and history are the only vars here whose metadata lacks :private, so
            // they form the public API. create takes a config argument.
            core__init.const__48.bindRoot(new core$create());
            core__init.const__52.setMeta((IPersistentMap) core__init.const__55);
            // log takes a client and an action.
            core__init.const__52.bindRoot(new CoreLog());
            core__init.const__56.setMeta((IPersistentMap) core__init.const__59);
            // history takes a client and is the last var bound, so the namespace is complete only
            // after this line.
            core__init.const__56.bindRoot(new core$history());
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows any Throwable, checked ones included, without wrapping it, so a
            // failure during loading leaves load() as the original exception.
            throw Util.sneakyThrow(undeclared);
        }
    }
}
