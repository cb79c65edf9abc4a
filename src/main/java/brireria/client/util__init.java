/*
 * Loads the brireria.client.util Clojure namespace from Java. Class initialization first fills the
 * static fields with interned vars, keywords, arglists and metadata maps, then pushes namespace
 * and loader thread bindings, switches into the namespace, gives each var its metadata and root,
 * and finally pops those bindings. Most vars get a new function object as their root, but
 * clj->json and round3 are built from the roots already bound to clj->JSONObject and round2, so
 * the binding order inside load matters. The metadata maps share the same keyword constants and
 * the column value 1.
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
 * Loader for the brireria.client.util namespace. The static initializer builds the metadata
 * constants, then interns every var and binds its root function, all on class load.
 */
public class util__init {
   /**
    * Holds clojure.core/in-ns, whose root is called first in load to make brireria.client.util the
    * current namespace for the rest of loading.
    */
   public static Var INTERN_NS = null;
   /**
    * Typed AFn but holds a Symbol carrying :doc metadata; load casts it back to Symbol to compare
    * it with CLOJURE_CORE_SYMBOL.
    */
   public static AFn NS_SYMBOL = null;
   /**
    * Shared :column value placed in every metadata map, so each var reports column 1.
    */
   public static Object COLUMN_ONE = null;
   public static Keyword FILE_KEY = null;
   public static AFn DEFAULT_TIMEFN_META = null;
   public static Var FORMAT_TIMESTAMP_VAR = null;
   public static Object FORMAT_TIMESTAMP_ARGLISTS = null;
   public static Object FORMAT_TIMESTAMP_LINE = null;
   public static AFn FORMAT_TIMESTAMP_META = null;
   public static Var ERROR_VAR = null;
   public static Object ERROR_ARGLISTS = null;
   public static Object ERROR_LINE = null;
   public static AFn CLOJURE_CORE_SYMBOL = null;
   public static AFn ERROR_META = null;
   public static Var ERROR_TO_STR_VAR = null;
   public static Object ERROR_TO_STR_ARGLISTS = null;
   public static Object ERROR_TO_STR_LINE = null;
   public static AFn ERROR_TO_STR_META = null;
   public static Var MASSAGE_INPUT_VAR = null;
   public static Object MASSAGE_INPUT_ARGLISTS = null;
   public static Object MASSAGE_INPUT_LINE = null;
   public static AFn MASSAGE_INPUT_META = null;
   public static Var CLJ_TO_JSON_OBJECT_VAR = null;
   public static Var DEFAULT_TIMEFN_VAR = null;
   /**
    * Used only in clj->JSONObject's metadata, where it is paired with true, which makes that var
    * private to the namespace.
    */
   public static Keyword PRIVATE_KEY = null;
   public static Object CLJ_TO_JSON_OBJECT_ARGLISTS = null;
   public static Object CLJ_TO_JSON_OBJECT_LINE = null;
   public static AFn CLJ_TO_JSON_OBJECT_META = null;
   public static Var CLJ_TO_JSON_VAR = null;
   public static Object CLJ_TO_JSON_LINE = null;
   public static AFn CLJ_TO_JSON_META = null;
   /**
    * COMP_VAR and STR_VAR are clojure.core vars whose roots are combined in load to build
    * clj->json rather than binding a dedicated function class.
    */
   public static Var COMP_VAR = null;
   public static Var STR_VAR = null;
   public static Var CUM_SUM_BY_VAR = null;
   public static Keyword ARGLISTS_KEY = null;
   public static Object CUM_SUM_BY_ARGLISTS = null;
   public static Object CUM_SUM_BY_LINE = null;
   public static AFn CUM_SUM_BY_META = null;
   public static Var CUM_MAX_BY_VAR = null;
   public static Object CUM_MAX_BY_ARGLISTS = null;
   public static Object CUM_MAX_BY_LINE = null;
   public static AFn CUM_MAX_BY_META = null;
   public static Var AOM_TO_MOA_VAR = null;
   public static Object AOM_TO_MOA_ARGLISTS = null;
   public static Object AOM_TO_MOA_LINE = null;
   public static Object DEFAULT_TIMEFN_ARGLISTS = null;
   public static AFn AOM_TO_MOA_META = null;
   public static Var ROUND2_VAR = null;
   public static Object ROUND2_ARGLISTS = null;
   public static Object ROUND2_LINE = null;
   public static AFn ROUND2_META = null;
   public static Var STRING_TO_LONG_VAR = null;
   public static Object STRING_TO_LONG_ARGLISTS = null;
   public static Object STRING_TO_LONG_LINE = null;
   public static AFn STRING_TO_LONG_META = null;
   public static Var ROUND3_VAR = null;
   public static Keyword DOC_KEY = null;
   public static Object ROUND3_LINE = null;
   public static AFn ROUND3_META = null;
   /**
    * clojure.core/partial, used only in load to derive round3 from round2.
    */
   public static Var PARTIAL_VAR = null;
   /**
    * The fixed first argument that partial supplies to round2 when building round3.
    */
   public static Object ROUND3_PRECISION = null;
   public static Var DEEP_MERGE_VAR = null;
   public static Object DEEP_MERGE_ARGLISTS = null;
   public static Object DEEP_MERGE_LINE = null;
   public static AFn DEEP_MERGE_META = null;
   public static Var CLEANUP_VAR = null;
   public static Object CLEANUP_ARGLISTS = null;
   public static Keyword LINE_KEY = null;
   public static Object CLEANUP_LINE = null;
   public static AFn CLEANUP_META = null;
   public static Var MAP_KV_VAR = null;
   public static Object MAP_KV_ARGLISTS = null;
   public static Object MAP_KV_LINE = null;
   public static AFn MAP_KV_META = null;
   public static Object DEFAULT_TIMEFN_LINE = null;
   public static Keyword COLUMN_KEY = null;

   /**
    * Must run before load, because load reads every field set here and a field left null would
    * fail there with a NullPointerException. RT.var interns each var in its namespace, creating
    * the namespace if absent, so all vars exist, still without roots, once this returns.
    */
   public static void __init0() {
      INTERN_NS = RT.var("clojure.core", "in-ns");
      NS_SYMBOL = (AFn)Symbol.intern(null, "brireria.client.util").withMeta(RT.map(new Object[]{RT.keyword(null, "doc"), "Things that need cross-platform implementations live here."}));
      CLOJURE_CORE_SYMBOL = Symbol.intern(null, "clojure.core");
      // Interned here together with the keyword constants that its metadata map needs, ahead of
      // the other util vars.
      DEFAULT_TIMEFN_VAR = RT.var("brireria.client.util", "default-timefn");
      ARGLISTS_KEY = RT.keyword(null, "arglists");
      // A list holding one empty vector, declaring that default-timefn takes no arguments.
      DEFAULT_TIMEFN_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector()}));
      DOC_KEY = RT.keyword(null, "doc");
      LINE_KEY = RT.keyword(null, "line");
      DEFAULT_TIMEFN_LINE = Integer.valueOf(12);
      COLUMN_KEY = RT.keyword(null, "column");
      COLUMN_ONE = Integer.valueOf(1);
      FILE_KEY = RT.keyword(null, "file");
      // The line and file entries point back into brireria/client/util.cljc, so the line numbers
      // must stay in step with that file.
      DEFAULT_TIMEFN_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, DEFAULT_TIMEFN_ARGLISTS, DOC_KEY, "Cross-platform implementations for the default timestamp function.", LINE_KEY, DEFAULT_TIMEFN_LINE, COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      FORMAT_TIMESTAMP_VAR = RT.var("brireria.client.util", "format-timestamp");
      FORMAT_TIMESTAMP_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "timestamp")})}));
      FORMAT_TIMESTAMP_LINE = Integer.valueOf(18);
      FORMAT_TIMESTAMP_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, FORMAT_TIMESTAMP_ARGLISTS, DOC_KEY, "Takes a timestamp (millis since epoch) and returns an iso-8601 string.", LINE_KEY, FORMAT_TIMESTAMP_LINE, COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      ERROR_VAR = RT.var("brireria.client.util", "error");
      ERROR_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "msg")})}));
      ERROR_LINE = Integer.valueOf(28);
      ERROR_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, ERROR_ARGLISTS, DOC_KEY, "Throw cross-platform error.", LINE_KEY, ERROR_LINE, COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      ERROR_TO_STR_VAR = RT.var("brireria.client.util", "error->str");
      ERROR_TO_STR_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "error")})}));
      ERROR_TO_STR_LINE = Integer.valueOf(34);
      ERROR_TO_STR_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, ERROR_TO_STR_ARGLISTS, DOC_KEY, "Returns the message of an Exception/Error.", LINE_KEY, ERROR_TO_STR_LINE, COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      MASSAGE_INPUT_VAR = RT.var("brireria.client.util", "massage-input");
      // Two arglists, one per arity: a single argument, or an argument followed by any number of
      // opts.
      MASSAGE_INPUT_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "x")}), RT.vector(new Object[]{Symbol.intern(null, "x"), Symbol.intern(null, "&"), Symbol.intern(null, "opts")})}));
      MASSAGE_INPUT_LINE = Integer.valueOf(75);
      MASSAGE_INPUT_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, MASSAGE_INPUT_ARGLISTS, DOC_KEY, "The same as above but for Java Collections.", LINE_KEY, MASSAGE_INPUT_LINE, COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      CLJ_TO_JSON_OBJECT_VAR = RT.var("brireria.client.util", "clj->JSONObject");
      PRIVATE_KEY = RT.keyword(null, "private");
      CLJ_TO_JSON_OBJECT_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "x")})}));
      CLJ_TO_JSON_OBJECT_LINE = Integer.valueOf(102);
      // Besides the usual keys this map sets :private true; its :line entry is 102, the same value
      // CLJ_TO_JSON_OBJECT_LINE holds.
      CLJ_TO_JSON_OBJECT_META = (AFn)RT.map(new Object[]{PRIVATE_KEY, Boolean.TRUE, ARGLISTS_KEY, CLJ_TO_JSON_OBJECT_ARGLISTS, DOC_KEY, "Recursively transforms Clojure values to Java JSONObjects.\n  sets/vectors/lists become JSONArrays, Keywords and Symbol become Strings,\n  Maps become JSONObjects. Arbitrary keys are encoded to by key->js.", LINE_KEY, Integer.valueOf(102), COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      CLJ_TO_JSON_VAR = RT.var("brireria.client.util", "clj->json");
      CLJ_TO_JSON_LINE = Integer.valueOf(123);
      // Carries only :line, :column and :file, so clj->json has no :arglists or :doc in its
      // metadata.
      CLJ_TO_JSON_META = (AFn)RT.map(new Object[]{LINE_KEY, Integer.valueOf(123), COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      COMP_VAR = RT.var("clojure.core", "comp");
      STR_VAR = RT.var("clojure.core", "str");
      CUM_SUM_BY_VAR = RT.var("brireria.client.util", "cum-sum-by");
      CUM_SUM_BY_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "field")})}));
      CUM_SUM_BY_LINE = Integer.valueOf(126);
      // cum-sum-by gets :arglists but no :doc entry, and the same holds for cum-max-by below.
      CUM_SUM_BY_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, CUM_SUM_BY_ARGLISTS, LINE_KEY, Integer.valueOf(126), COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      CUM_MAX_BY_VAR = RT.var("brireria.client.util", "cum-max-by");
      CUM_MAX_BY_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "field")})}));
      CUM_MAX_BY_LINE = Integer.valueOf(130);
      CUM_MAX_BY_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, CUM_MAX_BY_ARGLISTS, LINE_KEY, Integer.valueOf(130), COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      AOM_TO_MOA_VAR = RT.var("brireria.client.util", "aom->moa");
      AOM_TO_MOA_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "aom")})}));
      AOM_TO_MOA_LINE = Integer.valueOf(134);
      AOM_TO_MOA_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, AOM_TO_MOA_ARGLISTS, DOC_KEY, "Array of maps to map of arays\n  [{:a 1 :b 2} {:a 10}] to {:a [1 10], :b [2]}", LINE_KEY, AOM_TO_MOA_LINE, COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      ROUND2_VAR = RT.var("brireria.client.util", "round2");
      ROUND2_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "precision"), Symbol.intern(null, "d")})}));
      ROUND2_LINE = Integer.valueOf(143);
      ROUND2_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, ROUND2_ARGLISTS, DOC_KEY, "Round a double to the given precision (number of significant digits)", LINE_KEY, ROUND2_LINE, COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      STRING_TO_LONG_VAR = RT.var("brireria.client.util", "string-to-long");
      STRING_TO_LONG_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "value")})}));
      STRING_TO_LONG_LINE = Integer.valueOf(153);
      STRING_TO_LONG_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, STRING_TO_LONG_ARGLISTS, DOC_KEY, "Converts a string to a long number.", LINE_KEY, STRING_TO_LONG_LINE, COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      ROUND3_VAR = RT.var("brireria.client.util", "round3");
      ROUND3_LINE = Integer.valueOf(159);
      // Like clj->json, round3 gets only location keys, with no :arglists or :doc.
      ROUND3_META = (AFn)RT.map(new Object[]{LINE_KEY, Integer.valueOf(159), COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      PARTIAL_VAR = RT.var("clojure.core", "partial");
      ROUND3_PRECISION = Long.valueOf(3L);
      DEEP_MERGE_VAR = RT.var("brireria.client.util", "deep-merge");
      // One required argument a, followed by any number of further maps.
      DEEP_MERGE_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "a"), Symbol.intern(null, "&"), Symbol.intern(null, "maps")})}));
      DEEP_MERGE_LINE = Integer.valueOf(161);
      DEEP_MERGE_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, DEEP_MERGE_ARGLISTS, LINE_KEY, Integer.valueOf(161), COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      CLEANUP_VAR = RT.var("brireria.client.util", "cleanup");
      CLEANUP_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "m")})}));
      CLEANUP_LINE = Integer.valueOf(167);
      CLEANUP_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, CLEANUP_ARGLISTS, DOC_KEY, "Returns a cleaned up version of the given map with all the nil keys removed.", LINE_KEY, CLEANUP_LINE, COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
      MAP_KV_VAR = RT.var("brireria.client.util", "map-kv");
      MAP_KV_ARGLISTS = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{Symbol.intern(null, "f"), Symbol.intern(null, "coll")})}));
      MAP_KV_LINE = Integer.valueOf(175);
      MAP_KV_META = (AFn)RT.map(new Object[]{ARGLISTS_KEY, MAP_KV_ARGLISTS, DOC_KEY, "Apply a function to a map replacing its values in a nested associated collection", LINE_KEY, MAP_KV_LINE, COLUMN_KEY, COLUMN_ONE, FILE_KEY, "brireria/client/util.cljc"});
   }

   /**
    * Expects __init0 to have run and *ns* to be thread-bound, since in-ns changes the thread
    * binding of *ns*; the static initializer pushes that binding before calling this.
    */
   public static void load() {
      try {
         ((IFn)INTERN_NS.getRawRoot()).invoke(NS_SYMBOL);
         (new NamespaceLoading("clojure.string")).invoke();
         // NS_SYMBOL is brireria.client.util, never clojure.core, so this transaction always runs
         // for this class.
         if(!((Symbol)NS_SYMBOL).equals(CLOJURE_CORE_SYMBOL)) {
            LockingTransaction.runInTransaction(new NamespaceRegistration(NS_SYMBOL));
         }

         Var defaultTimefnVar = DEFAULT_TIMEFN_VAR;
         // setMeta replaces the var's whole metadata map, so each var ends up with exactly the
         // keys listed for it in __init0.
         defaultTimefnVar.setMeta((IPersistentMap)DEFAULT_TIMEFN_META);
         // bindRoot sets the value every thread sees unless it has its own binding, so from here
         // default-timefn can be called through its var.
         defaultTimefnVar.bindRoot(new DefaultTimefn());
         Var formatTimestampVar = FORMAT_TIMESTAMP_VAR;
         formatTimestampVar.setMeta((IPersistentMap)FORMAT_TIMESTAMP_META);
         formatTimestampVar.bindRoot(new FormatTimestamp());
         Var errorVar = ERROR_VAR;
         errorVar.setMeta((IPersistentMap)ERROR_META);
         errorVar.bindRoot(new ErrorFn());
         Var errorToStrVar = ERROR_TO_STR_VAR;
         errorToStrVar.setMeta((IPersistentMap)ERROR_TO_STR_META);
         errorToStrVar.bindRoot(new ErrorToStr());
         Var massageInputVar = MASSAGE_INPUT_VAR;
         massageInputVar.setMeta((IPersistentMap)MASSAGE_INPUT_META);
         massageInputVar.bindRoot(new MassageInput());
         Var cljToJsonObjectVar = CLJ_TO_JSON_OBJECT_VAR;
         cljToJsonObjectVar.setMeta((IPersistentMap)CLJ_TO_JSON_OBJECT_META);
         cljToJsonObjectVar.bindRoot(new CljToJsonObject());
         Var cljToJsonVar = CLJ_TO_JSON_VAR;
         cljToJsonVar.setMeta((IPersistentMap)CLJ_TO_JSON_META);
         // Builds clj->json as (comp str clj->JSONObject): calling (clj->json x) evaluates (str
         // (clj->JSONObject x)), which turns the converted value into a string through its
         // toString. getRawRoot reads the root right now, so this must come after clj->JSONObject
         // is bound, and later rebinding of clj->JSONObject is not seen by clj->json.
         cljToJsonVar.bindRoot(((IFn)COMP_VAR.getRawRoot()).invoke(STR_VAR.getRawRoot(), cljToJsonObjectVar.getRawRoot()));
         Var cumSumByVar = CUM_SUM_BY_VAR;
         cumSumByVar.setMeta((IPersistentMap)CUM_SUM_BY_META);
         cumSumByVar.bindRoot(new CumSumBy());
         Var cumMaxByVar = CUM_MAX_BY_VAR;
         cumMaxByVar.setMeta((IPersistentMap)CUM_MAX_BY_META);
         cumMaxByVar.bindRoot(new CumMaxBy());
         Var aomToMoaVar = AOM_TO_MOA_VAR;
         aomToMoaVar.setMeta((IPersistentMap)AOM_TO_MOA_META);
         aomToMoaVar.bindRoot(new AomToMoa());
         Var round2Var = ROUND2_VAR;
         round2Var.setMeta((IPersistentMap)ROUND2_META);
         round2Var.bindRoot(new RoundDigits());
         Var stringToLongVar = STRING_TO_LONG_VAR;
         stringToLongVar.setMeta((IPersistentMap)STRING_TO_LONG_META);
         stringToLongVar.bindRoot(new StringToLong());
         Var round3Var = ROUND3_VAR;
         round3Var.setMeta((IPersistentMap)ROUND3_META);
         // Reads round2's root at this moment, so round3 must be bound after round2; round3 keeps
         // this function object and does not follow later changes to round2's var.
         Object round2Fn = round2Var.getRawRoot();
         // partial fixes the precision argument at 3: calling (round3 d) evaluates (round2 3 d),
         // so (round3 1234.5678) gives the same result as (round2 3 1234.5678).
         round3Var.bindRoot(((IFn)PARTIAL_VAR.getRawRoot()).invoke(round2Fn, ROUND3_PRECISION));
         Var deepMergeVar = DEEP_MERGE_VAR;
         deepMergeVar.setMeta((IPersistentMap)DEEP_MERGE_META);
         deepMergeVar.bindRoot(new DeepMerge());
         Var cleanupVar = CLEANUP_VAR;
         cleanupVar.setMeta((IPersistentMap)CLEANUP_META);
         cleanupVar.bindRoot(new Cleanup());
         Var mapKvVar = MAP_KV_VAR;
         mapKvVar.setMeta((IPersistentMap)MAP_KV_META);
         mapKvVar.bindRoot(new MapKv());
      } catch (Throwable thrown) {
         // rethrow always throws, so this outer throw is never reached; it lets the catch block
         // end without a return value and passes any failure from the calls above on unwrapped,
         // checked exceptions included.
         throw rethrow(thrown);
      }
   }

   // Rethrows any Throwable without declaring it as checked.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the caller needs no throws clause,
      // while the original Throwable, whatever its type, is thrown unchanged; the cast is
      // unchecked and does nothing at run time because of type erasure.
      throw (T)thrown;
   }

   static {
      // Fills every static field before pushNSandLoader and load read any of them.
      __init0();
      // Pushes thread bindings, among them *ns* and the class loader taken from this class, which
      // in-ns inside load needs in order to switch namespaces.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("brireria.client.util__init").getClassLoader());

      try {
         // Runs the namespace switch and all var bindings; any exception escapes after the finally
         // block below runs.
         load();
      } finally {
         // Pops the bindings pushed above even when load throws, so the loading thread gets back
         // its previous *ns* and loader in every case.
         Var.popThreadBindings();
      }
   }
}
