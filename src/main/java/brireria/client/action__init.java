/*
 * Sets up the Clojure namespace brireria.client.action when this class is initialized. The static
 * block runs __init0 first, which interns the vars and stores the symbols, keywords and metadata
 * maps in static fields. It then pushes namespace and loader bindings, runs load and pops the
 * bindings again. load enters the namespace, runs the dependency and registration steps, adds one
 * handler per dispatch string to the multimethod held by process, and binds the roots of five
 * helper vars after attaching their metadata. load reads the fields that __init0 fills, so that
 * order must stay.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.MultiFn;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loader for the brireria.client.action namespace: it builds the symbols, keywords and metadata,
 * then registers the process dispatch entries and the helper functions.
 */
public class action__init {

    public static Var inNsVar;
    /**
     * Symbol of this namespace with its :doc metadata; it is both the in-ns argument and the value
     * handed to the transactional registration.
     */
    public static AFn namespaceSymbol;
    /**
     * load casts this var's root to MultiFn, so the root must already hold a multimethod when the
     * registrations begin, or the cast throws ClassCastException.
     */
    public static Var processVar;
    public static Var getLastSectionFromNavVar;
    public static AFn clojureCoreSymbol;
    public static Keyword privateKeyword;
    public static Keyword arglistsKeyword;
    public static Object lastNavArglists;
    public static Keyword docKeyword;
    public static Keyword lineKeyword;
    public static Object getLastSectionLine;
    public static Keyword columnKeyword;
    public static Object column;
    public static Keyword fileKeyword;
    public static AFn getLastSectionMeta;
    public static Var updateInIfPresentVar;
    public static Object updateInArglists;
    public static Object updateInLine;
    public static AFn updateInMeta;
    public static Var operationalConjToKeyVar;
    public static Object operationalConjToKeyArglists;
    public static Object operationalLine;
    public static AFn operationalConjToKeyMeta;
    public static Var streamingQualityVar;
    public static Object streamingArglists;
    public static Object streamingLine;
    public static AFn streamingMeta;
    public static Var connectionTypeVar;
    public static Object connectionTypeArglists;
    public static Object connectionLine;
    public static AFn connectionTypeMeta;

    /**
     * Steps run in a fixed order: enter the namespace, prepare dependencies, register, run the
     * first init function, then fill process and bind the helper roots. A later addMethod for an
     * equal dispatch string replaces the earlier handler, so the strings must stay distinct.
     */
    public static void load() {
        try {
            // in-ns sets the thread-local *ns*, which works only because the static block pushed
            // that binding before calling load.
            IFn inNs = (IFn) inNsVar.getRawRoot();
            inNs.invoke(namespaceSymbol);
            // Receives the five brireria.client namespaces and clojure.set and runs before every
            // other step that follows.
            new NamespaceLoading("brireria.client.util", "brireria.client.configuration", "brireria.client.operational", "brireria.client.navigational", "brireria.client.event", "clojure.set").invoke();
            // namespaceSymbol is brireria.client.action and never clojure.core, so this branch is
            // taken on every load; the registration runs inside one STM transaction.
            if (!((Symbol) namespaceSymbol).equals(clojureCoreSymbol)) {
                LockingTransaction.runInTransaction(new NamespaceRegistration(namespaceSymbol));
            }
            new action$fn__2374().invoke();
            // Dispatch values below are plain strings, so the process dispatch function must
            // return exactly such a string, e.g. "new-session", to reach the matching handler.
            final var multifn1 = (MultiFn) processVar.getRawRoot();
            multifn1.addMethod("new-session", new action$fn__2382());
            multifn1.addMethod("alive-session", new action$fn__2385());
            multifn1.addMethod("alive-transition", new KeepAliveNavigation());
            multifn1.addMethod("update-session", new UpdateAliveSession());
            multifn1.addMethod("stop-session", new SessionStop());
            multifn1.addMethod("change-profile", new SessionStart());
            multifn1.addMethod("update-status", new UpdateSessionStatus());
            multifn1.addMethod("new-playback", new ActionHandler());
            multifn1.addMethod("update-playback", new ActionPlaybackUpdate());
            multifn1.addMethod("stop-playback", new ActionPlayStop());
            multifn1.addMethod("app-language", new ActionNewSession());
            multifn1.addMethod("alive", new action$fn__2447());
            // Metadata is attached before bindRoot, so the var reads as private with its doc and
            // arglists as soon as its function is in place.
            getLastSectionFromNavVar.setMeta((IPersistentMap) getLastSectionMeta);
            getLastSectionFromNavVar.bindRoot(new action$get_last_section_from_nav());
            multifn1.addMethod("new-purchase", new action$fn__2452());
            multifn1.addMethod("cancel-purchase", new action$fn__2454());
            multifn1.addMethod("custom", new action$fn__2456());
            multifn1.addMethod("update-keepalive", new action$fn__2458());
            // Same order for update-in-if-present; its metadata has no :private entry, so this var
            // stays public.
            updateInIfPresentVar.setMeta((IPersistentMap) updateInMeta);
            updateInIfPresentVar.bindRoot(new action$update_in_if_present());
            operationalConjToKeyVar.setMeta((IPersistentMap) operationalConjToKeyMeta);
            operationalConjToKeyVar.bindRoot(new action$operational_conj_to_key());
            streamingQualityVar.setMeta((IPersistentMap) streamingMeta);
            streamingQualityVar.bindRoot(new action$operational_conj_to_key_streaming_quality());
            connectionTypeVar.setMeta((IPersistentMap) connectionTypeMeta);
            connectionTypeVar.bindRoot(new action$operational_conj_to_key_connection_type());
            multifn1.addMethod("update-operational", new action$fn__2472());
            multifn1.addMethod("transition", new ActionTrigger());
            multifn1.addMethod("navigation", new ActionTabs());
            multifn1.addMethod("banner-shown", new ActionImpressions());
            multifn1.addMethod("banner-clicked", new ActionBannerClicks());
            multifn1.addMethod("clicked", new ActionClickTimestamp());
            multifn1.addMethod("inner-scroll", new HorizontalScrollAction());
            multifn1.addMethod("outer-scroll", new VerticalScrollAction());
            multifn1.addMethod("asset-info", new AssetInfoAction());
            multifn1.addMethod("new-action", new GenericAction());
            multifn1.addMethod("new-experiment", new ExperimentAction());
            multifn1.addMethod("notification-received", new NotificationReceivedAction());
            multifn1.addMethod("notification-clicked", new NotificationClickedAction());
        } catch (Throwable throwable) {
            // Passes any throwable through rethrow$, so checked exceptions reach the caller
            // unwrapped; rethrow$ never returns, and the throw keyword exists only because it is
            // declared to return a RuntimeException.
            throw rethrow$(throwable);
        }
    }

    /**
     * Fills every static field that load reads, and the static block calls it first. Each helper
     * gets a var, an arglists list and a metadata map whose :file is brireria/client/action.cljc.
     */
    public static void __init0() {
        inNsVar = RT.var("clojure.core", "in-ns");
        namespaceSymbol = (AFn) Symbol.intern(null, "brireria.client.action")
                .withMeta(RT.map(RT.keyword(null, "doc"),
                "These functions transition from one state to the next using the information\n  in the provided action/state parameters."));
        clojureCoreSymbol = Symbol.intern(null, "clojure.core");
        processVar = RT.var("brireria.client.action", "process");
        getLastSectionFromNavVar = RT.var("brireria.client.action", "get-last-section-from-nav");
        privateKeyword = RT.keyword(null, "private");
        arglistsKeyword = RT.keyword(null, "arglists");
        lastNavArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "last-nav"))}));
        docKeyword = RT.keyword(null, "doc");
        lineKeyword = RT.keyword(null, "line");
        getLastSectionLine = 276;
        columnKeyword = RT.keyword(null, "column");
        column = 1;
        fileKeyword = RT.keyword(null, "file");
        // Holds :private, :arglists, :doc, :line, :column and :file; :line and :column come from
        // the fields assigned just above, so those assignments must come first.
        getLastSectionMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "last-nav"))})),
                RT.keyword(null, "doc"), "Return last section accessed ", RT.keyword(null, "line"), getLastSectionLine,
                RT.keyword(null, "column"), column, RT.keyword(null, "file"), "brireria/client/action.cljc");
        updateInIfPresentVar = RT.var("brireria.client.action", "update-in-if-present");
        updateInArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "m"),
                Symbol.intern(null, "ks"), Symbol.intern(null, "f"))}));
        updateInLine = 331;
        updateInMeta = (AFn) RT.map(RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "m"),
                Symbol.intern(null, "ks"), Symbol.intern(null, "f"))})), RT.keyword(null, "doc"),
                "Apply f to every k from ks in m if the key is present in m.", RT.keyword(null, "line"), updateInLine,
                RT.keyword(null, "column"), column, RT.keyword(null, "file"), "brireria/client/action.cljc");
        operationalConjToKeyVar = RT.var("brireria.client.action", "operational-conj-to-key");
        // One variadic arity: state and params are required and further arguments gather into ks,
        // e.g. calling with state, params, :a and :b gives ks = (:a :b).
        operationalConjToKeyArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"),
                Symbol.intern(null, "params"), Symbol.intern(null, "&"), Symbol.intern(null, "ks"))}));
        operationalLine = 337;
        // Has :private true but no :doc, unlike the two maps above; the streaming-quality and
        // connection-type maps repeat this shape.
        operationalConjToKeyMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"),
                Symbol.intern(null, "params"), Symbol.intern(null, "&"), Symbol.intern(null, "ks"))})),
                RT.keyword(null, "line"), operationalLine, RT.keyword(null, "column"), column, RT.keyword(null, "file"),
                "brireria/client/action.cljc");
        streamingQualityVar = RT.var("brireria.client.action", "operational-conj-to-key-streaming-quality");
        streamingArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"),
                Symbol.intern(null, "params"), Symbol.intern(null, "&"), Symbol.intern(null, "ks"))}));
        streamingLine = 350;
        streamingMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"),
                Symbol.intern(null, "params"), Symbol.intern(null, "&"), Symbol.intern(null, "ks"))})),
                RT.keyword(null, "line"), streamingLine, RT.keyword(null, "column"), column, RT.keyword(null, "file"),
                "brireria/client/action.cljc");
        connectionTypeVar = RT.var("brireria.client.action", "operational-conj-to-key-connection-type");
        connectionTypeArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"),
                Symbol.intern(null, "params"), Symbol.intern(null, "&"), Symbol.intern(null, "ks"))}));
        connectionLine = 359;
        connectionTypeMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "state"),
                Symbol.intern(null, "params"), Symbol.intern(null, "&"), Symbol.intern(null, "ks"))})),
                RT.keyword(null, "line"), connectionLine, RT.keyword(null, "column"), column, RT.keyword(null, "file"),
                "brireria/client/action.cljc");
    }

    /**
     * T is inferred as RuntimeException at the call site, so callers need no throws clause, while
     * the erased cast inside is unchecked and lets the original object through unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T)thrown;
    }

    static {
        __init0();
        // Pushes thread bindings for the current namespace and the Clojure loader, using this
        // class's own class loader; in-ns inside load depends on them.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("brireria.client.action__init").getClassLoader());
        try {
            load();
        }
        finally {
            // Pops the pushed bindings even when load throws, so the initializing thread is not
            // left with this namespace as its current one.
            Var.popThreadBindings();
        }
    }
}
