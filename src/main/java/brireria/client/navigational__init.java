/*
 * Loads the Clojure namespace brireria.client.navigational into the running runtime. It makes that
 * namespace current, passes three dependency namespace names to a loader object, and registers the
 * namespace when it is not clojure.core. It then gives each of twenty vars its metadata and a
 * function object as its root value. The static initializer drives the whole sequence: it first
 * fills every const__ field in __init0, then calls load inside thread bindings that are popped
 * afterwards. The fields are the state shared between the two phases, so load depends on __init0
 * having already run.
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
 * Holds only static state and is never instantiated; all the work happens once, when the JVM
 * initializes the class.
 */
public class navigational__init {

/**
 * Var for clojure.core/in-ns; load reads its root value first and calls it with the namespace
 * symbol in const__1.
 */
public static Var const__0;
/**
 * const__1 is the unqualified symbol for this namespace and const__2 the symbol clojure.core; load
 * compares the two to decide whether registration runs.
 */
public static AFn const__1;
public static AFn const__2;
/**
 * const__3 to const__12 describe the timestamp var, and they also hold the keywords :arglists,
 * :doc, :line, :column and :file that every later metadata map reuses.
 */
public static Var const__3;
public static Keyword const__4;
public static Object const__5;
public static Keyword const__6;
public static Keyword const__7;
public static Object const__8;
public static Keyword const__9;
public static Object const__10;
public static Keyword const__11;
public static AFn const__12;
public static Var const__13;
/**
 * The :private keyword. Only the maps for map-values, ends-with, sum-banners, sum-tabs,
 * calc-scroll-interactions, calc-scroll-ord, reset-navigation-ids and add-to-stack include it,
 * each time paired with Boolean.TRUE.
 */
public static Keyword const__14;
public static Object const__15;
public static Object const__16;
public static AFn const__17;
/**
 * From here on, each var has a group of four fields: the Var itself, its argument-vector list, its
 * boxed line number, and the metadata map built from them.
 */
public static Var const__18;
public static Object const__19;
public static Object const__20;
public static AFn const__21;
public static Var const__22;
public static Object const__23;
public static Object const__24;
public static AFn const__25;
public static Var const__26;
public static Object const__27;
public static Object const__28;
public static AFn const__29;
public static Var const__30;
public static Object const__31;
public static Object const__32;
public static AFn const__33;
public static Var const__34;
public static Object const__35;
public static Object const__36;
public static AFn const__37;
public static Var const__38;
public static Object const__39;
public static Object const__40;
public static AFn const__41;
public static Var const__42;
public static Object const__43;
public static Object const__44;
public static AFn const__45;
public static Var const__46;
public static Object const__47;
public static Object const__48;
public static AFn const__49;
public static Var const__50;
public static Object const__51;
public static Object const__52;
public static AFn const__53;
public static Var const__54;
public static Object const__55;
public static Object const__56;
public static AFn const__57;
public static Var const__58;
public static Object const__59;
public static Object const__60;
public static AFn const__61;
public static Var const__62;
public static Object const__63;
public static Object const__64;
public static AFn const__65;
public static Var const__66;
public static Object const__67;
public static Object const__68;
public static AFn const__69;
public static Var const__70;
public static Object const__71;
public static Object const__72;
public static AFn const__73;
public static Var const__74;
public static Object const__75;
public static Object const__76;
public static AFn const__77;
public static Var const__78;
public static Object const__79;
public static Object const__80;
public static AFn const__81;
public static Var const__82;
public static Object const__83;
public static Object const__84;
public static AFn const__85;
public static Var const__86;
public static Object const__87;
public static Object const__88;
public static AFn const__89;

/**
 * Runs the namespace setup in a fixed order. It must run after __init0, because every reference it
 * uses is a const__ field that would still be null otherwise and would fail with a
 * NullPointerException. Any Throwable, checked or not, goes through rethrow$, so the method needs
 * no throws clause.
 */
public static void load() {
try{
// Reads in-ns's root value without a thread-binding lookup and calls it with the namespace symbol.
// in-ns changes the thread-bound current namespace, which works only because the static
// initializer pushed that binding first.
IFn rawRoot = (IFn)const__0.getRawRoot();
rawRoot.invoke(const__1);
// Passes the names brireria.client.util, clojure.string and clojure.set to NamespaceLoading and
// invokes it at once, before any var below receives its root.
new NamespaceLoading("brireria.client.util", "clojure.string", "clojure.set").invoke();
// __init0 sets const__1 and const__2 to different symbols, so this test is true here and
// registration always runs; the check would skip the step only for clojure.core itself. The step
// runs inside LockingTransaction.runInTransaction, so it completes as one STM transaction.
if (!((Symbol)const__1).equals(const__2)){
LockingTransaction.runInTransaction(new NamespaceRegistration(const__1));}
const__3.setMeta((IPersistentMap)const__12);
const__3.bindRoot(new navigational$timestamp());
const__13.setMeta((IPersistentMap)const__17);
const__13.bindRoot(new navigational$map_values());
const__18.setMeta((IPersistentMap)const__21);
const__18.bindRoot(new navigational$ends_with());
const__22.setMeta((IPersistentMap)const__25);
const__22.bindRoot(new navigational$sum_banners());
const__26.setMeta((IPersistentMap)const__29);
const__26.bindRoot(new navigational$compute_banners());
const__30.setMeta((IPersistentMap)const__33);
const__30.bindRoot(new navigational$compute_banners_final());
const__34.setMeta((IPersistentMap)const__37);
const__34.bindRoot(new navigational$sum_tabs());
const__38.setMeta((IPersistentMap)const__41);
const__38.bindRoot(new navigational$compute_tabs_final());
const__42.setMeta((IPersistentMap)const__45);
const__42.bindRoot(new navigational$calc_scroll_interactions());
const__46.setMeta((IPersistentMap)const__49);
const__46.bindRoot(new navigational$calc_scroll_ord());
const__50.setMeta((IPersistentMap)const__53);
const__50.bindRoot(new navigational$compute_scroll_h());
const__54.setMeta((IPersistentMap)const__57);
const__54.bindRoot(new navigational$compute_scroll_v());
const__58.setMeta((IPersistentMap)const__61);
const__58.bindRoot(new navigational$navigational_conj_to_key());
const__62.setMeta((IPersistentMap)const__65);
// update-params and update-state-navigation are bound to UpdateParams and UpdateStateNavigation
// instances rather than navigational$ classes; otherwise the steps match the other vars.
const__62.bindRoot(new UpdateParams());
const__66.setMeta((IPersistentMap)const__69);
const__66.bindRoot(new UpdateStateNavigation());
const__70.setMeta((IPersistentMap)const__73);
const__70.bindRoot(new navigational$reset_navigation_ids());
const__74.setMeta((IPersistentMap)const__77);
const__74.bindRoot(new navigational$add_to_stack());
const__78.setMeta((IPersistentMap)const__81);
const__78.bindRoot(new navigational$update_navsession());
const__82.setMeta((IPersistentMap)const__85);
const__82.bindRoot(new navigational$update_transition());
const__86.setMeta((IPersistentMap)const__89);
// update-navigation is bound last. If any earlier line throws, none of the later bindRoot calls
// run, and the exception leaves through rethrow$.
const__86.bindRoot(new navigational$update_navigation());
}catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

// Rethrows any throwable without declaring it as checked.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
// The cast to T is erased at run time, so the original throwable is thrown unchanged, with its own
// type and stack trace. The RuntimeException return type only lets callers write throw
// rethrow$(...); no value is ever returned.
throw (T)thrown;}

static {
// Fields are filled before anything else because load reads them all.
__init0();
// pushNSandLoader pushes thread bindings for the current namespace and the compiler's class
// loader. The loader is taken from this class, looked up by name through RT.classForName.
clojure.lang.Compiler.pushNSandLoader(RT.classForName("brireria.client.navigational__init").getClassLoader());
try{
// popThreadBindings sits in finally, so the previous namespace and loader bindings are restored
// even when load throws; a failed load does not leave the thread switched to this namespace.
load();}finally{Var.popThreadBindings();}}

/**
 * Looks up or interns each var with RT.var and builds the keywords, symbols, argument lists and
 * metadata maps in the order load uses them. It binds no var root; that happens only in load.
 */
public static void __init0() {
const__0 = RT.var("clojure.core", "in-ns");
// Symbol.intern with a null namespace yields an unqualified symbol, the form that in-ns takes and
// that the comparison with const__2 expects.
const__1 = Symbol.intern(null, "brireria.client.navigational");
const__2 = Symbol.intern(null, "clojure.core");
const__3 = RT.var("brireria.client.navigational", "timestamp");
const__4 = RT.keyword(null, "arglists");
// An arglists value is a list holding one vector per arity. Each var here has a single arity, so
// each list holds exactly one vector, here [state].
const__5 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))}));
const__6 = RT.keyword(null, "doc");
const__7 = RT.keyword(null, "line");
// Autoboxed to an Integer; it is the :line value in timestamp's map. const__10 holds the :column
// value 1, which every map shares.
const__8 = 8;
const__9 = RT.keyword(null, "column");
const__10 = 1;
const__11 = RT.keyword(null, "file");
const__12 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))})), const__6, "Creates a iso-8601 formatted string using the timestamp stored in the given\n  client state.", const__7, const__8, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__13 = RT.var("brireria.client.navigational", "map-values");
const__14 = RT.keyword(null, "private");
const__15 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "m"), Symbol.intern(null, "keys"), Symbol.intern(null, "f"), Symbol.intern(null, "&"), Symbol.intern(null, "args"))}));
const__16 = 14;
// Maps for private vars put :private true first. This arglist, [m keys f & args], records three
// fixed parameters followed by a variadic tail after the & symbol.
const__17 = (AFn)RT.map(new Object[]{const__14, Boolean.TRUE, const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "m"), Symbol.intern(null, "keys"), Symbol.intern(null, "f"), Symbol.intern(null, "&"), Symbol.intern(null, "args"))})), const__7, const__16, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__18 = RT.var("brireria.client.navigational", "ends-with");
const__19 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "string"), Symbol.intern(null, "substr"))}));
const__20 = 18;
const__21 = (AFn)RT.map(new Object[]{const__14, Boolean.TRUE, const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "string"), Symbol.intern(null, "substr"))})), const__6, "True if s ends with substr. Wrapped function compatible with java and javascript", const__7, const__20, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__22 = RT.var("brireria.client.navigational", "sum-banners");
const__23 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "data"))}));
const__24 = 24;
const__25 = (AFn)RT.map(new Object[]{const__14, Boolean.TRUE, const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "data"))})), const__6, "Compute cummulative time for a given profile (i.e., each value for (:bitrate :resolution :frameRate)\n  For this, we compute the time differences for each of the sequentially input profiles, and then we\n  aggregate by the mentioned keys", const__7, const__24, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__26 = RT.var("brireria.client.navigational", "compute-banners");
// This arglist holds the destructuring map {:keys [nav] :as state}. The single documented argument
// is therefore a map whose :nav entry is named nav, while the whole map is named state. The same
// shape appears for compute-banners-final, compute-tabs-final and compute-scroll-h.
const__27 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "nav")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
const__28 = 42;
const__29 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "nav")), RT.keyword(null, "as"), Symbol.intern(null, "state")))})), const__7, const__28, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__30 = RT.var("brireria.client.navigational", "compute-banners-final");
const__31 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "nav")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
const__32 = 56;
const__33 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "nav")), RT.keyword(null, "as"), Symbol.intern(null, "state")))})), const__6, "Compute banners final number of clicks and impressions, from impr and bclicks objects renaming its num keys\n  and generating a vector of maps with the banner id as key of each map and an array of [impressions,clicks] as value", const__7, const__32, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__34 = RT.var("brireria.client.navigational", "sum-tabs");
const__35 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "data"))}));
const__36 = 75;
const__37 = (AFn)RT.map(new Object[]{const__14, Boolean.TRUE, const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "data"))})), const__6, "Compute cummulative time for the tabs of a tab array (i.e., each value for (:key :id :type :isTab)\n  For this, we compute the time differences for each of the sequentially input tabs, and then we\n  aggregate by the mentioned keys", const__7, const__36, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__38 = RT.var("brireria.client.navigational", "compute-tabs-final");
const__39 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "nav")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
const__40 = 92;
const__41 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "nav")), RT.keyword(null, "as"), Symbol.intern(null, "state")))})), const__7, const__40, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__42 = RT.var("brireria.client.navigational", "calc-scroll-interactions");
const__43 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "data"))}));
const__44 = 97;
const__45 = (AFn)RT.map(new Object[]{const__14, Boolean.TRUE, const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "data"))})), const__6, "Compute cummulative time for a given profile (i.e., each value for (:bitrate :resolution :frameRate)\n  For this, we compute the time differences for each of the sequentially input profiles, and then we\n  aggregate by the mentioned keys", const__7, const__44, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__46 = RT.var("brireria.client.navigational", "calc-scroll-ord");
const__47 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "data"))}));
const__48 = 113;
const__49 = (AFn)RT.map(new Object[]{const__14, Boolean.TRUE, const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "data"))})), const__6, "Compute cummulative time for a given profile (i.e., each value for (:bitrate :resolution :frameRate)\n  For this, we compute the time differences for each of the sequentially input profiles, and then we\n  aggregate by the mentioned keys", const__7, const__48, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__50 = RT.var("brireria.client.navigational", "compute-scroll-h");
const__51 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "nav")), RT.keyword(null, "as"), Symbol.intern(null, "state")))}));
const__52 = 129;
const__53 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(RT.map(RT.keyword(null, "keys"), RT.vector(Symbol.intern(null, "nav")), RT.keyword(null, "as"), Symbol.intern(null, "state")))})), const__7, const__52, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__54 = RT.var("brireria.client.navigational", "compute-scroll-v");
const__55 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"), Symbol.intern(null, "params"))}));
const__56 = 143;
const__57 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"), Symbol.intern(null, "params"))})), const__7, const__56, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__58 = RT.var("brireria.client.navigational", "navigational-conj-to-key");
// The & ks tail records that navigational-conj-to-key takes state and params, followed by any
// number of further arguments.
const__59 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"), Symbol.intern(null, "params"), Symbol.intern(null, "&"), Symbol.intern(null, "ks"))}));
const__60 = 152;
const__61 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"), Symbol.intern(null, "params"), Symbol.intern(null, "&"), Symbol.intern(null, "ks"))})), const__7, const__60, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__62 = RT.var("brireria.client.navigational", "update-params");
const__63 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "params"))}));
const__64 = 161;
const__65 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "params"))})), const__7, const__64, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__66 = RT.var("brireria.client.navigational", "update-state-navigation");
const__67 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"), Symbol.intern(null, "params"))}));
const__68 = 171;
const__69 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"), Symbol.intern(null, "params"))})), const__6, "Returns a new state with an updated navigation state using the parameters stored\n  in the given client state..", const__7, const__68, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__70 = RT.var("brireria.client.navigational", "reset-navigation-ids");
const__71 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))}));
const__72 = 231;
const__73 = (AFn)RT.map(new Object[]{const__14, Boolean.TRUE, const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))})), const__6, "Generate a new global and internal navigation IDs", const__7, const__72, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__74 = RT.var("brireria.client.navigational", "add-to-stack");
// add-to-stack's arglist names three parameters: stack, element and navigationStackLimit. Its
// docstring says only the last navigationStackLimit elements are kept.
const__75 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "stack"), Symbol.intern(null, "element"), Symbol.intern(null, "navigationStackLimit"))}));
const__76 = 241;
const__77 = (AFn)RT.map(new Object[]{const__14, Boolean.TRUE, const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "stack"), Symbol.intern(null, "element"), Symbol.intern(null, "navigationStackLimit"))})), const__6, "Adds an element to a stack keeping only last navigationStackLimit elements on it", const__7, const__76, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__78 = RT.var("brireria.client.navigational", "update-navsession");
const__79 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"), Symbol.intern(null, "params"))}));
const__80 = 248;
const__81 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"), Symbol.intern(null, "params"))})), const__6, "Returns a new state with an updated nav session object in the\n  current navigation if any.", const__7, const__80, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__82 = RT.var("brireria.client.navigational", "update-transition");
const__83 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))}));
const__84 = 367;
const__85 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))})), const__6, "Returns a new state with an updated transition time intervals object in the\n  current navigation if any.", const__7, const__84, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
const__86 = RT.var("brireria.client.navigational", "update-navigation");
const__87 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))}));
const__88 = 373;
const__89 = (AFn)RT.map(new Object[]{const__4, PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"))})), const__6, "Returns a new state with an updated navigation state using the parameters stored\n  in the given client state..", const__7, const__88, const__9, const__10, const__11, "brireria/client/navigational.cljc"});
}
}
