/*
 * Builds the brireria.client.operational namespace when the class is initialised. The static block
 * fills the constant fields through __init0 and then __init1, binds the current namespace and
 * class loader for this thread, and runs load inside a try whose finally pops those bindings. The
 * fields are the state shared between these steps: the init methods intern 27 function vars and
 * build their arglist, doc and source-position metadata maps, and load reads the var and map
 * fields back. For each var, load attaches the metadata and binds the root to a new instance of
 * that var's class. Any throwable from load is rethrown unchanged through sneakyThrow.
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
 * Loader for the brireria.client.operational namespace. Loading this class creates every var in
 * the namespace, attaches its metadata and binds its function. The static fields hold the interned
 * vars, keywords, symbols and metadata maps that load uses.
 */
public class operational__init {
    /**
     * Var for clojure.core/in-ns; load calls its root value first, with const__1, to make the
     * operational namespace current before anything else runs.
     */
    public static Var const__0 = null;
    /**
     * Symbol naming the namespace, typed AFn because Symbol extends AFn; load passes it to in-ns
     * and to NamespaceRegistration and compares it with const__2.
     */
    public static AFn const__1 = null;
    /**
     * Symbol clojure.core, used only in the comparison in load; the two names differ, so the
     * registration branch is taken.
     */
    public static AFn const__2 = null;
    /**
     * First of 27 function vars. From here the fields repeat in groups: a Var, its arglist list,
     * its :line value as a boxed Integer and its metadata map, sometimes with a keyword field in
     * between, so const__3 pairs with const__12, const__13 with const__16 and const__17 with
     * const__20.
     */
    public static Var const__3 = null;
    /**
     * The keywords :private, :arglists, :line, :column and :file sit in const__4, const__5,
     * const__7, const__9 and const__11; the metadata maps create their own keys with RT.keyword,
     * which returns the same interned Keyword for the same name.
     */
    public static Keyword const__4 = null;
    public static Keyword const__5 = null;
    /**
     * Arglist for hyphenated-name-to-camel-case-name: a one-element list holding the vector
     * [method-name], with method-name carrying {:tag String}.
     */
    public static Object const__6 = null;
    public static Keyword const__7 = null;
    public static Object const__8 = null;
    public static Keyword const__9 = null;
    public static Object const__10 = null;
    public static Keyword const__11 = null;
    /**
     * Metadata map for the first var; load casts it to IPersistentMap for setMeta, which works
     * because RT.map returns a persistent map class that is both an AFn and an IPersistentMap.
     */
    public static AFn const__12 = null;
    /**
     * Var for prepend-prefix, the second group: arglist in const__14, :line value in const__15,
     * metadata in const__16.
     */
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
    /**
     * Keyword :doc, first needed by key-reducer-with; maps of vars without a doc string have no
     * such key.
     */
    public static Keyword const__23 = null;
    public static Object const__24 = null;
    public static AFn const__25 = null;
    public static Var const__26 = null;
    public static Object const__27 = null;
    public static Object const__28 = null;
    public static AFn const__29 = null;
    public static Var const__30 = null;
    public static Object const__31 = null;
    public static Object const__32 = null;
    public static AFn const__33 = null;
    public static Var const__34 = null;
    public static Object const__35 = null;
    public static Object const__36 = null;
    public static AFn const__37 = null;
    public static Var const__38 = null;
    public static Object const__39 = null;
    public static Object const__40 = null;
    public static AFn const__41 = null;
    public static Var const__42 = null;
    public static Object const__43 = null;
    public static Object const__44 = null;
    public static AFn const__45 = null;
    public static Var const__46 = null;
    public static Object const__47 = null;
    public static Object const__48 = null;
    public static AFn const__49 = null;
    /**
     * Var for streaming-quality-diffs, the only var here whose arglist has four plain parameters:
     * obj, new-obj, old-obj and ks.
     */
    public static Var const__50 = null;
    public static Object const__51 = null;
    public static Object const__52 = null;
    public static AFn const__53 = null;
    public static Var const__54 = null;
    public static Object const__55 = null;
    public static Object const__56 = null;
    public static AFn const__57 = null;
    public static Var const__58 = null;
    public static Object const__59 = null;
    public static Object const__60 = null;
    public static AFn const__61 = null;
    public static Var const__62 = null;
    public static Object const__63 = null;
    public static Object const__64 = null;
    public static AFn const__65 = null;
    public static Var const__66 = null;
    public static Object const__67 = null;
    public static Object const__68 = null;
    public static AFn const__69 = null;
    public static Var const__70 = null;
    public static Object const__71 = null;
    public static Object const__72 = null;
    public static AFn const__73 = null;
    /**
     * Var for alive-event; from this group on, none of the metadata maps has a :private key.
     */
    public static Var const__74 = null;
    public static Object const__75 = null;
    public static Object const__76 = null;
    public static AFn const__77 = null;
    public static Var const__78 = null;
    public static Object const__79 = null;
    public static Object const__80 = null;
    public static AFn const__81 = null;
    public static Var const__82 = null;
    public static Object const__83 = null;
    public static Object const__84 = null;
    public static AFn const__85 = null;
    public static Var const__86 = null;
    public static Object const__87 = null;
    public static Object const__88 = null;
    public static AFn const__89 = null;
    public static Var const__90 = null;
    public static Object const__91 = null;
    public static Object const__92 = null;
    public static AFn const__93 = null;
    public static Var const__94 = null;
    public static Object const__95 = null;
    public static Object const__96 = null;
    public static AFn const__97 = null;
    /**
     * Var for generate-state-operational; its arglist goes into const__99 in __init0, but its
     * :line value and metadata go into const__100 and const__101, which __init1 sets.
     */
    public static Var const__98 = null;
    public static Object const__99 = null;
    public static Object const__100 = null;
    public static AFn const__101 = null;
    public static Var const__102 = null;
    public static Object const__103 = null;
    public static Object const__104 = null;
    public static AFn const__105 = null;
    public static Var const__106 = null;
    public static Object const__107 = null;
    public static Object const__108 = null;
    public static AFn const__109 = null;
    public static Var const__110 = null;
    public static Object const__111 = null;
    public static Object const__112 = null;
    public static AFn const__113 = null;
    /**
     * Var for cleanup, the last group; its metadata in const__117 is the last field set and the
     * last one load reads.
     */
    public static Var const__114 = null;
    public static Object const__115 = null;
    public static Object const__116 = null;
    public static AFn const__117 = null;

    static {
        // Both init methods must run before load, since load reads fields from each; without
        // __init1, setMeta for generate-state-operational and the four vars after it would be
        // handed a null map.
        __init0();
        __init1();
        // Pushes thread bindings that include the current namespace and the compiler loader, using
        // this class's own loader looked up by its name; in-ns inside load can only set the
        // current namespace because it has a thread binding here.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("brireria.client.operational__init").getClassLoader());
        try {
            load();
        } finally {
            // Runs whether load returns or throws, so the pushed bindings never outlive class
            // initialisation; a non-Error throwable then leaving the static block is wrapped by
            // the JVM in ExceptionInInitializerError.
            Var.popThreadBindings();
        }
    }

    /**
     * Fills const__0 through const__99: the in-ns var, the two namespace symbols, complete groups
     * for the first 22 function vars, and the var and arglist of the 23rd,
     * generate-state-operational. RT.var interns each var in brireria.client.operational at once,
     * creating that namespace if it is absent, so the vars exist unbound until load gives them
     * roots.
     */
    public static void __init0() {
        // RT.var returns the existing clojure.core var for in-ns rather than creating a new one.
        const__0 = RT.var("clojure.core", "in-ns");
        // Symbol.intern with a null namespace yields an unqualified symbol.
        const__1 = Symbol.intern(null, "brireria.client.operational");
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 = RT.var("brireria.client.operational", "hyphenated-name-to-camel-case-name");
        const__4 = RT.keyword(null, "private");
        const__5 = RT.keyword(null, "arglists");
        // withMeta returns a new symbol carrying {:tag String}; an arglist holds one vector per
        // arity, so this single arity gives a list of one vector.
        const__6 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "method-name")
                .withMeta(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))))}));
        const__7 = RT.keyword(null, "line");
        // Autoboxed to Integer; const__12 repeats the same :line value inside its map.
        const__8 = 7;
        const__9 = RT.keyword(null, "column");
        const__10 = 1;
        const__11 = RT.keyword(null, "file");
        // Holds :private true, :arglists, :line, :column and :file; it builds its arglist again
        // instead of reusing const__6, so the two are equal in value but separate objects.
        const__12 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "method-name")
                        .withMeta(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String"))))})),
                RT.keyword(null, "line"), 7, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__13 = RT.var("brireria.client.operational", "prepend-prefix");
        const__14 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "prefix"),
                Symbol.intern(null, "coll"))}));
        const__15 = 11;
        const__16 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "prefix"),
                        Symbol.intern(null, "coll"))})),
                RT.keyword(null, "line"), 11, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__17 = RT.var("brireria.client.operational", "reducer-merge-with");
        const__18 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "op"))}));
        const__19 = 14;
        const__20 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "op"))})),
                RT.keyword(null, "line"), 14, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        // key-reducer-with has the same one-parameter arglist shape as reducer-merge-with, but its
        // map adds a :doc string.
        const__21 = RT.var("brireria.client.operational", "key-reducer-with");
        const__22 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "op"))}));
        const__23 = RT.keyword(null, "doc");
        const__24 = 22;
        const__25 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "op"))})),
                RT.keyword(null, "doc"),
                "Create a reducer that will use the operation function of the argument\n  This reducer function will need to be invoked with a collection. The operation\n  function needs to implement the merge logic. This is meant for more\n  complex cases where a field in a map can be derived from several fields",
                RT.keyword(null, "line"), 22, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__26 = RT.var("brireria.client.operational", "cast-integer-values");
        const__27 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "params"))}));
        const__28 = 31;
        // With no :private entry, cast-integer-values is public, and so is
        // cast-init-integer-values in const__33; the other vars before alive-event are private.
        const__29 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "params"))})),
                RT.keyword(null, "line"), 31, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__30 = RT.var("brireria.client.operational", "cast-init-integer-values");
        const__31 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "params"))}));
        const__32 = 70;
        const__33 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "params"))})),
                RT.keyword(null, "line"), 70, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__34 = RT.var("brireria.client.operational", "process-available-bitrates");
        const__35 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "coll"))}));
        const__36 = 100;
        const__37 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "coll"))})),
                RT.keyword(null, "line"), 100, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        // The map for absolute-times-to-time-diffs carries both :private and a :doc string, with
        // the arglist [field now].
        const__38 = RT.var("brireria.client.operational", "absolute-times-to-time-diffs");
        const__39 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "field"),
                Symbol.intern(null, "now"))}));
        const__40 = 103;
        const__41 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "field"),
                        Symbol.intern(null, "now"))})),
                RT.keyword(null, "doc"),
                "Transform absolute times as registered by the library to differences with the previous register",
                RT.keyword(null, "line"), 103, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__42 = RT.var("brireria.client.operational", "compute-profiles");
        const__43 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "now"),
                Symbol.intern(null, "data"))}));
        const__44 = 109;
        const__45 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "now"),
                        Symbol.intern(null, "data"))})),
                RT.keyword(null, "doc"),
                "Compute cummulative time for a given profile (i.e., each value for (:bitrate :resolution :frameRate)\n  For this, we compute the time differences for each of the sequentially input profiles, and then we\n  aggregate by the mentioned keys",
                RT.keyword(null, "line"), 109, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__46 = RT.var("brireria.client.operational", "compute-modulation-quality");
        // The arglist vector holds a destructuring map {:keys [operational] :as state}: one map
        // argument, with its :operational entry bound as operational and the whole map bound as
        // state.
        const__47 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
        const__48 = 127;
        const__49 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"),
                        Symbol.intern(null, "state")))})),
                RT.keyword(null, "line"), 127, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__50 = RT.var("brireria.client.operational", "streaming-quality-diffs");
        const__51 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "obj"),
                Symbol.intern(null, "new-obj"), Symbol.intern(null, "old-obj"), Symbol.intern(null, "ks"))}));
        const__52 = 157;
        const__53 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "obj"),
                        Symbol.intern(null, "new-obj"), Symbol.intern(null, "old-obj"), Symbol.intern(null, "ks"))})),
                RT.keyword(null, "line"), 157, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__54 = RT.var("brireria.client.operational", "compute-streaming-quality");
        const__55 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
        const__56 = 167;
        const__57 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"),
                        Symbol.intern(null, "state")))})),
                RT.keyword(null, "line"), 167, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__58 = RT.var("brireria.client.operational", "compute-streaming");
        // Same single map argument as the other state functions, but the :keys vector names both
        // operational and now, so the one map supplies both values.
        const__59 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational"), Symbol.intern(null, "now")), RT.keyword(null, "as"),
                Symbol.intern(null, "state")))}));
        const__60 = 180;
        const__61 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational"), Symbol.intern(null, "now")),
                        RT.keyword(null, "as"), Symbol.intern(null, "state")))})),
                RT.keyword(null, "line"), 180, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__62 = RT.var("brireria.client.operational", "compute-connection-type");
        const__63 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
        const__64 = 198;
        const__65 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"),
                        Symbol.intern(null, "state")))})),
                RT.keyword(null, "line"), 198, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__66 = RT.var("brireria.client.operational", "compute-license-expiration");
        const__67 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
        const__68 = 202;
        const__69 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"),
                        Symbol.intern(null, "state")))})),
                RT.keyword(null, "line"), 202, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__70 = RT.var("brireria.client.operational", "compute-codec-quality");
        const__71 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
        const__72 = 206;
        const__73 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"),
                        Symbol.intern(null, "state")))})),
                RT.keyword(null, "line"), 206, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__74 = RT.var("brireria.client.operational", "compute-tracks");
        const__75 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
        const__76 = 210;
        const__77 = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"),
                        Symbol.intern(null, "state")))})),
                RT.keyword(null, "line"), 210, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__78 = RT.var("brireria.client.operational", "alive-event");
        const__79 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))}));
        const__80 = 214;
        // From here no metadata map has :private, so of the 27 vars 12 are public: the two cast
        // vars and the 10 from alive-event on.
        const__81 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))})),
                RT.keyword(null, "doc"), "Compute information to output in an alive event",
                RT.keyword(null, "line"), 214, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__82 = RT.var("brireria.client.operational", "start-update");
        const__83 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))}));
        const__84 = 227;
        const__85 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))})),
                RT.keyword(null, "doc"), "Compute information to output in an alive event",
                RT.keyword(null, "line"), 227, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__86 = RT.var("brireria.client.operational", "stop-update");
        const__87 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))}));
        const__88 = 248;
        const__89 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))})),
                RT.keyword(null, "doc"), "Compute information to output in a stop event",
                RT.keyword(null, "line"), 248, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__90 = RT.var("brireria.client.operational", "update-new-playback");
        // update-new-playback takes two arguments: a map destructured as {:keys [operational] :as
        // params}, then now.
        const__91 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"), Symbol.intern(null, "params")),
                Symbol.intern(null, "now"))}));
        const__92 = 253;
        const__93 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"),
                        Symbol.intern(null, "params")), Symbol.intern(null, "now"))})),
                RT.keyword(null, "doc"),
                "Generate operational state info when new playback operation, resetting\n  the profile times to the current time (assoc last-profile :time now)",
                RT.keyword(null, "line"), 253, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__94 = RT.var("brireria.client.operational", "update-playback");
        // update-playback adds a playback parameter between the destructured params map and now.
        const__95 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"), Symbol.intern(null, "params")),
                Symbol.intern(null, "playback"), Symbol.intern(null, "now"))}));
        const__96 = 293;
        const__97 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"),
                        Symbol.intern(null, "params")), Symbol.intern(null, "playback"), Symbol.intern(null, "now"))})),
                RT.keyword(null, "doc"),
                "Generate operational state info when update playback operation, resetting\n  the profile times to the current time (assoc last-profile :time now)",
                RT.keyword(null, "line"), 293, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__98 = RT.var("brireria.client.operational", "generate-state-operational");
        // Seven parameters: two maps that bind names to explicit keys, then four names ending in a
        // question mark, then now. The first map binds state-operational from :operational and
        // streamingQualityPrev from :streamingQualityPrev; the second binds params-operational
        // from :operational and connection-params from :connectionType.
        const__99 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(Symbol.intern(null,
                "state-operational"), RT.keyword(null, "operational"), Symbol.intern(null, "streamingQualityPrev"),
                RT.keyword(null, "streamingQualityPrev")),
                RT.map(Symbol.intern(null, "params-operational"), RT.keyword(null, "operational"),
                Symbol.intern(null, "connection-params"), RT.keyword(null, "connectionType")),
                Symbol.intern(null, "is-tv-context?"), Symbol.intern(null, "prev-chan=new-chan?"),
                Symbol.intern(null, "context-change?"), Symbol.intern(null, "is-start?"), Symbol.intern(null, "now"))}));
    }

    /**
     * Fills const__100 through const__117: the :line value and metadata of
     * generate-state-operational, then complete groups for the last four vars. It reads no field
     * set by __init0, but load needs both, which is why the static block calls them in sequence
     * before load.
     */
    public static void __init1() {
        const__100 = 334;
        // Builds the arglist again rather than reading const__99, so this map does not depend on
        // __init0 having run.
        const__101 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(Symbol.intern(null,
                        "state-operational"), RT.keyword(null, "operational"), Symbol.intern(null, "streamingQualityPrev"),
                        RT.keyword(null, "streamingQualityPrev")),
                        RT.map(Symbol.intern(null, "params-operational"), RT.keyword(null, "operational"),
                        Symbol.intern(null, "connection-params"), RT.keyword(null, "connectionType")),
                        Symbol.intern(null, "is-tv-context?"), Symbol.intern(null, "prev-chan=new-chan?"),
                        Symbol.intern(null, "context-change?"), Symbol.intern(null, "is-start?"),
                        Symbol.intern(null, "now"))})),
                RT.keyword(null, "doc"),
                "On new playback, generate new operational info to store in the state and reset any streaming info currently in use to\n  the current time slot: (assoc profile :time now) and (assoc bandwidth :time now)",
                RT.keyword(null, "line"), 334, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__102 = RT.var("brireria.client.operational", "update-operational");
        // update-operational has three plain parameters: state, operational and now.
        const__103 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"),
                Symbol.intern(null, "operational"), Symbol.intern(null, "now"))}));
        const__104 = 380;
        const__105 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"),
                        Symbol.intern(null, "operational"), Symbol.intern(null, "now"))})),
                RT.keyword(null, "doc"),
                "Update state after update playback, resetting last streaming info currently in use to\n  the current time slot with the inline fn replace-time",
                RT.keyword(null, "line"), 380, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__106 = RT.var("brireria.client.operational", "update-state");
        const__107 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
        const__108 = 417;
        const__109 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"),
                        Symbol.intern(null, "state")))})),
                RT.keyword(null, "doc"),
                "Update state after alive event generation, resetting any streaming info currently in use to\n  the current time slot with the inline fn replace-time",
                RT.keyword(null, "line"), 417, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__110 = RT.var("brireria.client.operational", "update-alive-state");
        const__111 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
        const__112 = 453;
        const__113 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"),
                        RT.vector(Symbol.intern(null, "operational")), RT.keyword(null, "as"),
                        Symbol.intern(null, "state")))})),
                RT.keyword(null, "doc"),
                "Update state after alive event generation, resetting its streaming quality info with latest in use",
                RT.keyword(null, "line"), 453, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
        const__114 = RT.var("brireria.client.operational", "cleanup");
        const__115 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))}));
        const__116 = 465;
        // Metadata for cleanup, with a :doc string and no :private, so the last var bound is
        // public.
        const__117 = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))})),
                RT.keyword(null, "doc"), "Cleans attributes not needed after generating event",
                RT.keyword(null, "line"), 465, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "brireria/client/operational.cljc");
    }

    /**
     * Makes the namespace current and runs the loading and registration steps. Then, for each of
     * the 27 vars in declaration order, it sets the metadata and binds the root. Every var and map
     * must already have been created by __init0 and __init1; calling load before them would
     * dereference null fields.
     */
    public static void load() {
        // The in-ns call on the next line takes the var's root directly with getRawRoot; any
        // throwable from the body, checked ones included, leaves through sneakyThrow unchanged and
        // is not swallowed here.
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            // Constructs a NamespaceLoading with the three namespace names and invokes it at once,
            // before any var of this namespace is bound.
            new NamespaceLoading("brireria.client.util", "clojure.string", "clojure.set").invoke();
            // const__1 and const__2 are interned symbols with different names, so equals is false
            // and the negated test sends control into the transaction each time.
            if (!((Symbol) const__1).equals(const__2)) {
                // runInTransaction runs the given callable inside an STM transaction and retries
                // it if the transaction conflicts.
                LockingTransaction.runInTransaction(new NamespaceRegistration(const__1));
            }
            // setMeta replaces the var's whole metadata with this map plus the var's :name and
            // :ns, so anything set on the var earlier is dropped; in every pair it comes before
            // bindRoot.
            const__3.setMeta((IPersistentMap) const__12);
            // bindRoot gives the var its root value; from then on callers that deref the var
            // without a thread binding get this instance.
            const__3.bindRoot(new operational$hyphenated_name_to_camel_case_name());
            const__13.setMeta((IPersistentMap) const__16);
            const__13.bindRoot(new operational$prepend_prefix());
            const__17.setMeta((IPersistentMap) const__20);
            const__17.bindRoot(new operational$reducer_merge_with());
            const__21.setMeta((IPersistentMap) const__25);
            const__21.bindRoot(new operational$key_reducer_with());
            const__26.setMeta((IPersistentMap) const__29);
            const__26.bindRoot(new OperationalCastIntegerValues());
            const__30.setMeta((IPersistentMap) const__33);
            const__30.bindRoot(new OperationalCastInitIntegerValues());
            const__34.setMeta((IPersistentMap) const__37);
            const__34.bindRoot(new operational$process_available_bitrates());
            const__38.setMeta((IPersistentMap) const__41);
            const__38.bindRoot(new OperationalAbsoluteTimesToTimeDiffs());
            const__42.setMeta((IPersistentMap) const__45);
            const__42.bindRoot(new operational$compute_profiles());
            const__46.setMeta((IPersistentMap) const__49);
            const__46.bindRoot(new operational$compute_modulation_quality());
            const__50.setMeta((IPersistentMap) const__53);
            const__50.bindRoot(new StreamingQualityDiffs());
            const__54.setMeta((IPersistentMap) const__57);
            const__54.bindRoot(new operational$compute_streaming_quality());
            const__58.setMeta((IPersistentMap) const__61);
            const__58.bindRoot(new operational$compute_streaming());
            const__62.setMeta((IPersistentMap) const__65);
            const__62.bindRoot(new operational$compute_connection_type());
            const__66.setMeta((IPersistentMap) const__69);
            const__66.bindRoot(new operational$compute_license_expiration());
            const__70.setMeta((IPersistentMap) const__73);
            const__70.bindRoot(new operational$compute_codec_quality());
            const__74.setMeta((IPersistentMap) const__77);
            const__74.bindRoot(new operational$compute_tracks());
            const__78.setMeta((IPersistentMap) const__81);
            const__78.bindRoot(new OperationalAliveEvent());
            const__82.setMeta((IPersistentMap) const__85);
            const__82.bindRoot(new StartUpdate());
            const__86.setMeta((IPersistentMap) const__89);
            const__86.bindRoot(new StopUpdate());
            const__90.setMeta((IPersistentMap) const__93);
            const__90.bindRoot(new UpdateNewPlayback());
            const__94.setMeta((IPersistentMap) const__97);
            const__94.bindRoot(new operational$update_playback());
            // generate-state-operational is the one var created in __init0 whose metadata comes
            // from __init1.
            const__98.setMeta((IPersistentMap) const__101);
            const__98.bindRoot(new operational$generate_state_operational());
            const__102.setMeta((IPersistentMap) const__105);
            const__102.bindRoot(new operational$update_operational());
            const__106.setMeta((IPersistentMap) const__109);
            const__106.bindRoot(new operational$update_state());
            const__110.setMeta((IPersistentMap) const__113);
            const__110.bindRoot(new UpdateAliveState());
            const__114.setMeta((IPersistentMap) const__117);
            // Last pair; once it returns, all 27 vars have a root and metadata.
            const__114.bindRoot(new OperationalCleanup());
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends,
            // so load needs no return statement and no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no ClassCastException occurs, and
        // the original throwable propagates as is with its stack trace.
        throw (T) thrown;
    }
}
