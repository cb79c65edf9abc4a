/*
 * Defines the brireria.client.java namespace, which its own :doc calls a thin Java interop
 * wrapper, using the same sequence as the core loader. The static block fills the constants
 * through __init0, pushes namespace and loader bindings, runs load(), and pops the bindings.
 * load() switches into the namespace, invokes a NamespaceLoading helper naming
 * brireria.client.core and brireria.client.util, and registers the namespace. It then sets
 * metadata and binds roots for wrap-putfn, wrap-timefn, wrap-fns, create and log, in that order.
 * The three wrap vars are private, while create and log are public.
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
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads the brireria.client.java namespace, the Java interop layer. It follows the same two-phase
 * order as the core loader: __init0 fills the constants, then load() uses them.
 */
public class java__init {
    /**
     * __init0 writes each field once and load() reads it. The Var fields name the five vars, and
     * the AFn fields hold namespace symbols or metadata maps. The Keyword and Object fields hold
     * keys and values that also appear inside those maps.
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
    public static Object const__10 = null;
    public static Keyword const__11 = null;
    public static AFn const__12 = null;
    public static Var const__13 = null;
    public static Object const__14 = null;
    public static Object const__15 = null;
    public static AFn const__16 = null;
    public static Var const__17 = null;
    public static Object const__18 = null;
    public static Object const__19 = null;
    public static AFn const__20 = null;
    public static Var const__21 = null;
    public static Object const__22 = null;
    public static Object const__23 = null;
    public static AFn const__24 = null;
    public static Var const__25 = null;
    public static Object const__26 = null;
    public static Object const__27 = null;
    public static AFn const__28 = null;

    /**
     * Builds every constant before load() uses it. The argument names recorded in :arglists are
     * event-sink for wrap-putfn, time-provider for wrap-timefn, config for wrap-fns and create,
     * and client and action for log.
     */
    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        // The namespace docstring is attached as :doc metadata on the namespace symbol.
        const__1 = (AFn) Symbol.intern(null, "brireria.client.java").withMeta(RT.map(new Object[]{RT.keyword(null, "doc"), "Thin wrapper to make java-interop easier.  For the actual API documentation\n  check the javadoc."}));
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 = RT.var("brireria.client.java", "wrap-putfn");
        const__4 = RT.keyword(null, "private");
        const__5 = RT.keyword(null, "arglists");
        const__6 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "event-sink")})}));
        const__7 = RT.keyword(null, "line");
        const__8 = Integer.valueOf(8);
        const__9 = RT.keyword(null, "column");
        const__10 = Integer.valueOf(1);
        const__11 = RT.keyword(null, "file");
        const__12 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "event-sink")})})), RT.keyword(null, "line"), Integer.valueOf(8), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/java.clj"});
        const__13 = RT.var("brireria.client.java", "wrap-timefn");
        const__14 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "time-provider")})}));
        const__15 = Integer.valueOf(12);
        const__16 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "time-provider")})})), RT.keyword(null, "line"), Integer.valueOf(12), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/java.clj"});
        const__17 = RT.var("brireria.client.java", "wrap-fns");
        const__18 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "config")})}));
        const__19 = Integer.valueOf(16);
        const__20 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"), Boolean.valueOf(true), RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "config")})})), RT.keyword(null, "line"), Integer.valueOf(16), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/java.clj"});
        const__21 = RT.var("brireria.client.java", "create");
        const__22 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "config")})}));
        const__23 = Integer.valueOf(23);
        const__24 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "config")})})), RT.keyword(null, "line"), Integer.valueOf(23), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/java.clj"});
        const__25 = RT.var("brireria.client.java", "log");
        const__26 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "client"), Symbol.intern(null, "action")})}));
        const__27 = Integer.valueOf(28);
        const__28 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "client"), Symbol.intern(null, "action")})})), RT.keyword(null, "line"), Integer.valueOf(28), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "brireria/client/java.clj"});
    }

    static {
        // Has to run before load(), which dereferences these fields while they are still null.
        __init0();
        // The bindings pushed here give load() a current namespace it can switch. Popping them in
        // finally keeps the thread's binding stack balanced even if load() fails.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("brireria.client.java__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(java__init.const__1);
            // Names brireria.client.core and brireria.client.util before any var here is bound, so
            // keep it ahead of the bindRoot calls below.
            new NamespaceLoading("brireria.client.core", "brireria.client.util").invoke();
            // Register the namespace unless it is clojure.core itself
            if (!((Symbol) java__init.const__1).equals(java__init.const__2)) {
                // The symbol is brireria.client.java, so this check never matches and the
                // registration transaction always runs.
                LockingTransaction.runInTransaction(new NamespaceRegistration(java__init.const__1));
            }
            java__init.const__3.setMeta((IPersistentMap) java__init.const__12);
            // wrap-putfn is private and takes an event-sink.
            java__init.const__3.bindRoot(new java$wrap_putfn());
            java__init.const__13.setMeta((IPersistentMap) java__init.const__16);
            // wrap-timefn is private and takes a time-provider.
            java__init.const__13.bindRoot(new java$wrap_timefn());
            java__init.const__17.setMeta((IPersistentMap) java__init.const__20);
            // wrap-fns is private and takes a config.
            java__init.const__17.bindRoot(new java$wrap_fns());
            java__init.const__21.setMeta((IPersistentMap) java__init.const__24);
            // create has no :private key, so it is public. It takes a config, like core's create.
            java__init.const__21.bindRoot(new java$create());
            java__init.const__25.setMeta((IPersistentMap) java__init.const__28);
            // log is public and takes a client and an action, the same argument names as core's
            // log.
            java__init.const__25.bindRoot(new java$log());
        } catch (Throwable undeclared) {
            // Rethrows whatever failed while loading without wrapping it, checked exceptions
            // included.
            throw Util.sneakyThrow(undeclared);
        }
    }
}
