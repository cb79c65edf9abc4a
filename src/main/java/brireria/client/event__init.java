/*
 * Sets up the Clojure namespace brireria.client.event when this class is initialized. It interns
 * 24 Vars in that namespace, builds a metadata map for each, switches into the namespace and binds
 * each Var's root to a new function object. The static block fixes the order: initConstants and
 * initRemainingConstants fill the static fields, then load reads them, all inside thread bindings
 * that are pushed for the namespace and class loader and popped afterwards. The static fields are
 * the only state the three methods share, so load must not run before both init methods have
 * finished. A failure inside load is rethrown as the same throwable and aborts class
 * initialization.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentList;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.List;

/**
 * Loader class for the Clojure namespace brireria.client.event. Its static fields hold the
 * interned Vars, keywords and metadata maps for each public and private function in the namespace.
 * The static block sets them up once, then binds each Var to its function object.
 */
public class event__init {
    /**
     * load reads the root function of clojure.core/in-ns from this Var to enter the namespace
     * before any Var in it gets metadata or a root.
     */
    public static Var VAR_IN_NS = null;
    /**
     * Namespace symbol carrying a :doc map. load passes it to in-ns and to NamespaceRegistration
     * and casts it back to Symbol, so it must stay a Symbol even though the field is typed AFn.
     */
    public static AFn NS_SYMBOL_META = null;
    /**
     * The KW_ fields come from RT.keyword, which interns keywords, so they match the keys used
     * inside every META_ map, including the maps built in initRemainingConstants from keywords
     * created again there.
     */
    public static Keyword KW_COLUMN = null;
    /**
     * Filled by initRemainingConstants, like the four generic-action fields and
     * META_PARSE_DETAILS; it holds 351, the same value placed under :line in META_PARSE_DETAILS.
     */
    public static Object LINE_PARSE_DETAILS = null;
    public static AFn META_PARSE_DETAILS = null;
    /**
     * Interned in initRemainingConstants rather than initConstants, and load binds it after every
     * other Var.
     */
    public static Var VAR_GENERIC_ACTION = null;
    public static Object ARGLISTS_GENERIC_ACTION = null;
    public static Object LINE_GENERIC_ACTION = null;
    public static AFn META_GENERIC_ACTION = null;
    /**
     * Holds 1, but each META map takes its :column from a local Integer of 1 in the init method
     * that builds it, so changing this field alone changes no metadata.
     */
    public static Object DEFAULT_COLUMN = null;
    public static Keyword KW_FILE = null;
    /**
     * Unlike the other META maps, this one reuses the very list object stored in
     * ARGLISTS_TIMESTAMP instead of an equal copy built again.
     */
    public static AFn META_TIMESTAMP = null;
    public static Var VAR_TIMEINTERVAL = null;
    public static Object ARGLISTS_TIMEINTERVAL = null;
    public static Object LINE_TIMEINTERVAL = null;
    public static AFn META_TIMEINTERVAL = null;
    public static Var VAR_UPDATE_TIMEINTERVALS = null;
    public static Object ARGLISTS_UPDATE_TIMEINTERVALS = null;
    /**
     * load compares the namespace symbol against this one to decide whether the
     * NamespaceRegistration transaction runs.
     */
    public static AFn SYM_CLOJURE_CORE = null;
    public static Object LINE_UPDATE_TIMEINTERVALS = null;
    public static AFn META_UPDATE_TIMEINTERVALS = null;
    public static Var VAR_UPDATE_PLAYSESSION = null;
    public static Object ARGLISTS_UPDATE_PLAYSESSION = null;
    public static Object LINE_UPDATE_PLAYSESSION = null;
    public static AFn META_UPDATE_PLAYSESSION = null;
    public static Var VAR_UPDATE_ZAPPING_SESSION = null;
    public static Object ARGLISTS_UPDATE_ZAPPING_SESSION = null;
    public static Object LINE_UPDATE_ZAPPING_SESSION = null;
    public static AFn META_UPDATE_ZAPPING_SESSION = null;
    public static Var VAR_TIMESTAMP = null;
    public static Var VAR_UPDATE_PLAYBACK = null;
    public static Object ARGLISTS_UPDATE_PLAYBACK = null;
    public static Object LINE_UPDATE_PLAYBACK = null;
    public static AFn META_UPDATE_PLAYBACK = null;
    public static Var VAR_UPDATE_PLAYBACK_PROGRESS = null;
    public static Object ARGLISTS_UPDATE_PLAYBACK_PROGRESS = null;
    public static Object LINE_UPDATE_PLAYBACK_PROGRESS = null;
    public static AFn META_UPDATE_PLAYBACK_PROGRESS = null;
    public static Var VAR_SESSION = null;
    public static Object ARGLISTS_SESSION = null;
    /**
     * Only timestamp, timeinterval, update-timeintervals and parse-details carry this key, each
     * with Boolean.TRUE; every other map omits it.
     */
    public static Keyword KW_PRIVATE = null;
    public static Object LINE_SESSION = null;
    public static AFn META_SESSION = null;
    public static Var VAR_UPDATE_SESSION = null;
    public static Object ARGLISTS_UPDATE_SESSION = null;
    public static Object LINE_UPDATE_SESSION = null;
    public static AFn META_UPDATE_SESSION = null;
    public static Var VAR_ADD = null;
    public static Object ARGLISTS_ADD = null;
    public static Object LINE_ADD = null;
    public static AFn META_ADD = null;
    public static Keyword KW_ARGLISTS = null;
    public static Var VAR_CREATE = null;
    public static Object ARGLISTS_CREATE = null;
    public static Object LINE_CREATE = null;
    public static AFn META_CREATE = null;
    public static Var VAR_SESSION_START = null;
    public static Object ARGLISTS_SESSION_START = null;
    public static Object LINE_SESSION_START = null;
    public static AFn META_SESSION_START = null;
    public static Var VAR_SESSION_STOP = null;
    public static Object ARGLISTS_SESSION_STOP = null;
    public static Object ARGLISTS_TIMESTAMP = null;
    public static Object LINE_SESSION_STOP = null;
    public static AFn META_SESSION_STOP = null;
    public static Var VAR_SESSION_ALIVE = null;
    public static Object ARGLISTS_SESSION_ALIVE = null;
    public static Object LINE_SESSION_ALIVE = null;
    public static AFn META_SESSION_ALIVE = null;
    public static Var VAR_PLAY_START = null;
    public static Object ARGLISTS_PLAY_START = null;
    public static Object LINE_PLAY_START = null;
    public static AFn META_PLAY_START = null;
    public static Keyword KW_DOC = null;
    public static Var VAR_PLAY_STOP = null;
    public static Object ARGLISTS_PLAY_STOP = null;
    public static Object LINE_PLAY_STOP = null;
    public static AFn META_PLAY_STOP = null;
    public static Var VAR_PLAY_ALIVE = null;
    public static Object ARGLISTS_PLAY_ALIVE = null;
    public static Object LINE_PLAY_ALIVE = null;
    public static AFn META_PLAY_ALIVE = null;
    public static Var VAR_UPDATE_STATE_NAVIGATION = null;
    public static Object ARGLISTS_UPDATE_STATE_NAVIGATION = null;
    public static Keyword KW_LINE = null;
    public static Object LINE_UPDATE_STATE_NAVIGATION = null;
    public static AFn META_UPDATE_STATE_NAVIGATION = null;
    public static Var VAR_UPDATE_TABS = null;
    public static Object ARGLISTS_UPDATE_TABS = null;
    public static Object LINE_UPDATE_TABS = null;
    public static AFn META_UPDATE_TABS = null;
    public static Var VAR_UPDATE_NAVIGATION = null;
    public static Object ARGLISTS_UPDATE_NAVIGATION = null;
    public static Object LINE_UPDATE_NAVIGATION = null;
    public static AFn META_UPDATE_NAVIGATION = null;
    public static Object LINE_TIMESTAMP = null;
    public static Var VAR_TRANSITION = null;
    public static Object ARGLISTS_TRANSITION = null;
    public static Object LINE_TRANSITION = null;
    public static AFn META_TRANSITION = null;
    public static Var VAR_NAVIGATION_ALIVE = null;
    public static Object ARGLISTS_NAVIGATION_ALIVE = null;
    public static Object LINE_NAVIGATION_ALIVE = null;
    public static AFn META_NAVIGATION_ALIVE = null;
    public static Var VAR_PARSE_DETAILS = null;
    /**
     * Set in initConstants, although META_PARSE_DETAILS builds its own equal list in
     * initRemainingConstants, so changing this arglist means editing both places.
     */
    public static Object ARGLISTS_PARSE_DETAILS = null;

    static {

        // Both init methods must finish before load, which reads their fields; neither method
        // reads a field set by the other.
        initConstants();
        initRemainingConstants();

        // pushNSandLoader pushes thread bindings that include the current namespace and the
        // loader, here this class's own class loader; in-ns inside load sets *ns*, which needs
        // that thread binding to exist.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("brireria.client.event__init").getClassLoader());
        try {
            // Runs while the pushed bindings are in effect, so the switch into
            // brireria.client.event made by in-ns applies only to this thread and ends with the
            // pop below.
            event__init.load();
        }
        finally {
            // Pops the bindings even when load throws, so the loading thread's *ns* returns to its
            // earlier value and the binding stack stays balanced.
            Var.popThreadBindings();
        }
    }

    /**
     * Fills every static field except LINE_PARSE_DETAILS, META_PARSE_DETAILS and the four
     * generic-action fields. Each Var follows one pattern: RT.var interns it, an arglists list of
     * symbol vectors is built, its :line value is stored, and a map groups :arglists, :doc, :line,
     * :column, :file and, for some Vars, :private.
     */
    public static void initConstants() {
        // Symbol.intern with a null namespace yields an unqualified symbol; RT.var below uses the
        // same text as the namespace name for each Var.
        final Symbol symbol_ns = Symbol.intern((String) null, "brireria.client.event");
        final IPersistentMap nsMeta = RT.map(RT.keyword((String) null, "doc"), "This functions help construct the actual JSONs that need to be sent.");
        // A single arity taking state, kept in a local so the same list goes into both
        // ARGLISTS_TIMESTAMP and META_TIMESTAMP.
        final IPersistentList timestampArglists = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) }));
        final Symbol symbol_clojure_core = Symbol.intern((String) null, "clojure.core");
        // These locals are reused as keys in every META map this method builds, so all of those
        // maps share the same keyword objects.
        final Keyword keyword_private = RT.keyword((String) null, "private");
        final Keyword keyword_arglists = RT.keyword((String) null, "arglists");
        final Keyword keyword_doc = RT.keyword((String) null, "doc");
        final Keyword keyword_line = RT.keyword((String) null, "line");
        // This :line value is used for timestamp only; each later Var gets its own Integer
        // literal.
        final Integer line = 10;
        final Keyword keyword_column = RT.keyword((String) null, "column");
        final Integer column = 1;
        final Keyword keyword_file = RT.keyword((String) null, "file");
        SYM_CLOJURE_CORE = symbol_clojure_core;
        // RT.var finds or creates the named namespace and interns the Var there, returning the
        // existing Var when one is already present.
        VAR_IN_NS = RT.var("clojure.core", "in-ns");
        // withMeta returns a new symbol carrying nsMeta; only that new symbol is kept, not
        // symbol_ns.
        NS_SYMBOL_META = (AFn) symbol_ns
                .withMeta(nsMeta);
        // Interning here, before load runs, makes the Var exist in brireria.client.event from
        // class initialization on, though it has no root until load calls bindRoot.
        VAR_TIMESTAMP = RT.var("brireria.client.event", "timestamp");
        KW_PRIVATE = keyword_private;
        KW_ARGLISTS = keyword_arglists;
        ARGLISTS_TIMESTAMP = timestampArglists;
        KW_DOC = keyword_doc;
        KW_LINE = keyword_line;
        LINE_TIMESTAMP = line;
        KW_COLUMN = keyword_column;
        DEFAULT_COLUMN = column;
        KW_FILE = keyword_file;
        // RT.map reads the array as alternating keys and values, so each key must be followed by
        // exactly one value; the :file entry names the source file that the :line and :column
        // values point into.
        META_TIMESTAMP = (AFn) RT.map(new Object[] {
            keyword_private,
            Boolean.TRUE,
            keyword_arglists,
            timestampArglists,
            keyword_doc,
            "Creates a iso-8601 formatted string using the timestamp stored in the given\n  client state.",
            keyword_line,
            line,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_TIMEINTERVAL = RT.var("brireria.client.event", "timeinterval");
        ARGLISTS_TIMEINTERVAL = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "module")) }));
        LINE_TIMEINTERVAL = 16;
        // The :line value 16 is written again here as a literal rather than read from
        // LINE_TIMEINTERVAL, so the two must be changed together; the same holds for every later
        // Var.
        META_TIMEINTERVAL = (AFn) RT.map(new Object[] {
            keyword_private,
            Boolean.TRUE,
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "module")) })),
            keyword_doc,
            "Creates a time interval structure using the timeinterval data stored in the\n  client state for the specified module. If there's not data stored for that\n  module it returns nil.",
            keyword_line,
            16,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_UPDATE_TIMEINTERVALS = RT.var("brireria.client.event", "update-timeintervals");
        // The single parameter is a destructuring map, {:keys [now events timeintervals] :as
        // state}, built from RT.map and RT.vector so that the :arglists metadata shows the form as
        // written.
        ARGLISTS_UPDATE_TIMEINTERVALS = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector(RT.map(RT.keyword((String) null, "keys"), RT.vector((Object) Symbol.intern((String) null, "now"), (Object) Symbol.intern((String) null, "events"), (Object) Symbol.intern((String) null, "timeintervals")), RT.keyword((String) null, "as"), (Object) Symbol.intern((String) null, "state"))) }));
        LINE_UPDATE_TIMEINTERVALS = 52;
        META_UPDATE_TIMEINTERVALS = (AFn) RT.map(new Object[] {
            keyword_private,
            Boolean.TRUE,
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector(RT.map(RT.keyword((String) null, "keys"), RT.vector((Object) Symbol.intern((String) null, "now"), (Object) Symbol.intern((String) null, "events"), (Object) Symbol.intern((String) null, "timeintervals")), RT.keyword((String) null, "as"), (Object) Symbol.intern((String) null, "state"))) })),
            keyword_doc,
            "Returns a new state with updated checkpoints for the timeintervals inferred\n  from the events stored in it.",
            keyword_line,
            52,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_UPDATE_PLAYSESSION = RT.var("brireria.client.event", "update-playsession");
        // Two arities, [state] and [state value], become two vectors in one list, so readers of
        // the metadata see both.
        ARGLISTS_UPDATE_PLAYSESSION = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")), RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "value")) }));
        LINE_UPDATE_PLAYSESSION = 99;
        // This map has no :private key, so update-playsession is public, as are all Vars after it
        // except parse-details.
        META_UPDATE_PLAYSESSION = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")), RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "value")) })),
            keyword_doc,
            "Returns a new state with an updated playSession.playSession value in the\n  current playback if any.",
            keyword_line,
            99,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_UPDATE_ZAPPING_SESSION = RT.var("brireria.client.event", "update-zapping-session");
        // Two arities of three and four parameters; the symbols tv-context? and is-zap? are
        // interned with their question marks.
        ARGLISTS_UPDATE_ZAPPING_SESSION = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "tv-context?"), (Object) Symbol.intern((String) null, "is-zap?")), RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "tv-context?"), (Object) Symbol.intern((String) null, "is-zap?"), (Object) Symbol.intern((String) null, "value")) }));
        LINE_UPDATE_ZAPPING_SESSION = 127;
        META_UPDATE_ZAPPING_SESSION = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "tv-context?"), (Object) Symbol.intern((String) null, "is-zap?")), RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "tv-context?"), (Object) Symbol.intern((String) null, "is-zap?"), (Object) Symbol.intern((String) null, "value")) })),
            keyword_doc,
            "Returns a new state with an updated playSession.playSession value in the\n  current playback with zapSessionId and zapTimestamp if any.",
            keyword_line,
            127,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        // update-playback and update-playback-progress share the arglist [state params], but each
        // gets its own list object.
        VAR_UPDATE_PLAYBACK = RT.var("brireria.client.event", "update-playback");
        ARGLISTS_UPDATE_PLAYBACK = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_UPDATE_PLAYBACK = 150;
        META_UPDATE_PLAYBACK = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Returns an updated playback by merging new-data with the playback stored in\n  the state.  It throws an exception when new-data contains illegal changes.",
            keyword_line,
            150,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_UPDATE_PLAYBACK_PROGRESS = RT.var("brireria.client.event", "update-playback-progress");
        ARGLISTS_UPDATE_PLAYBACK_PROGRESS = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_UPDATE_PLAYBACK_PROGRESS = 175;
        META_UPDATE_PLAYBACK_PROGRESS = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Returns a new state with updated playposition/playtime in it's playback.",
            keyword_line,
            175,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_SESSION = RT.var("brireria.client.event", "session");
        ARGLISTS_SESSION = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_SESSION = 186;
        META_SESSION = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Creates an session object using the parameters stored in the given client\n  state.",
            keyword_line,
            186,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_UPDATE_SESSION = RT.var("brireria.client.event", "update-session");
        ARGLISTS_UPDATE_SESSION = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_UPDATE_SESSION = 196;
        META_UPDATE_SESSION = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Returns an updated session by merging new-data with the session stored in\n  the state.  It throws an exception when new-data contains illegal changes.",
            keyword_line,
            196,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        // add takes [state event]; its map follows the public pattern, with :arglists first and no
        // :private key.
        VAR_ADD = RT.var("brireria.client.event", "add");
        ARGLISTS_ADD = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "event")) }));
        LINE_ADD = 216;
        META_ADD = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "event")) })),
            keyword_doc,
            "Returns a new state with the given event conjed to the event vector.",
            keyword_line,
            216,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_CREATE = RT.var("brireria.client.event", "create");
        // The & symbol is stored as an ordinary symbol in the vector, which is how the variadic
        // arity [state & params] appears in :arglists.
        ARGLISTS_CREATE = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "&"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_CREATE = 225;
        META_CREATE = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "&"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Creates and validates an event using the parameters stored in the given\n  client state and merges in the maps in params.  Any `nil` entries are removed\n  from the map before performing schema/constraint validation.",
            keyword_line,
            225,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        // session-start, session-stop and session-alive each take only state, and their maps
        // differ only in :doc and :line.
        VAR_SESSION_START = RT.var("brireria.client.event", "session-start");
        ARGLISTS_SESSION_START = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) }));
        LINE_SESSION_START = 246;
        META_SESSION_START = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) })),
            keyword_doc,
            "Creates a `session.start` event using the parameters stored in the given\n  client state.",
            keyword_line,
            246,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_SESSION_STOP = RT.var("brireria.client.event", "session-stop");
        ARGLISTS_SESSION_STOP = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) }));
        LINE_SESSION_STOP = 255;
        META_SESSION_STOP = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) })),
            keyword_doc,
            "Creates a `session.stop` event using the parameters stored in the given\n  client state.",
            keyword_line,
            255,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_SESSION_ALIVE = RT.var("brireria.client.event", "session-alive");
        ARGLISTS_SESSION_ALIVE = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) }));
        LINE_SESSION_ALIVE = 263;
        META_SESSION_ALIVE = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) })),
            keyword_doc,
            "Creates a `session.alive` event using the parameters stored in the given\n  client state.",
            keyword_line,
            263,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        // play-start and play-stop take [state params], while play-alive takes only state.
        VAR_PLAY_START = RT.var("brireria.client.event", "play-start");
        ARGLISTS_PLAY_START = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_PLAY_START = 272;
        META_PLAY_START = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Creates a `play.start` event using the parameters stored in the given client\n  state.",
            keyword_line,
            272,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_PLAY_STOP = RT.var("brireria.client.event", "play-stop");
        ARGLISTS_PLAY_STOP = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_PLAY_STOP = 283;
        META_PLAY_STOP = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Creates a `play.stop` event using the parameters stored in the given state.",
            keyword_line,
            283,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_PLAY_ALIVE = RT.var("brireria.client.event", "play-alive");
        ARGLISTS_PLAY_ALIVE = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) }));
        LINE_PLAY_ALIVE = 293;
        META_PLAY_ALIVE = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) })),
            keyword_doc,
            "Creates a `play.alive` event using the parameters stored in the given\n  client state.",
            keyword_line,
            293,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_UPDATE_STATE_NAVIGATION = RT.var("brireria.client.event", "update-state-navigation");
        ARGLISTS_UPDATE_STATE_NAVIGATION = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_UPDATE_STATE_NAVIGATION = 304;
        META_UPDATE_STATE_NAVIGATION = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Returns a new state with an updated navigation state using the parameters stored\n  in the given client state..",
            keyword_line,
            304,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_UPDATE_TABS = RT.var("brireria.client.event", "update-tabs");
        ARGLISTS_UPDATE_TABS = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_UPDATE_TABS = 317;
        META_UPDATE_TABS = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Returns a new tabs params with the elapsed time of tabs stored in the given client state..",
            keyword_line,
            317,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        // update-navigation takes only state, while update-state-navigation and update-tabs take
        // [state params]; update-state-navigation and update-navigation carry identical :doc text.
        VAR_UPDATE_NAVIGATION = RT.var("brireria.client.event", "update-navigation");
        ARGLISTS_UPDATE_NAVIGATION = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) }));
        LINE_UPDATE_NAVIGATION = 323;
        META_UPDATE_NAVIGATION = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) })),
            keyword_doc,
            "Returns a new state with an updated navigation state using the parameters stored\n  in the given client state..",
            keyword_line,
            323,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        // transition takes [state params], and navigation-alive below takes only state.
        VAR_TRANSITION = RT.var("brireria.client.event", "transition");
        ARGLISTS_TRANSITION = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_TRANSITION = 332;
        META_TRANSITION = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Creates a `nav.transition` event using the parameters stored in the given client state.",
            keyword_line,
            332,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        VAR_NAVIGATION_ALIVE = RT.var("brireria.client.event", "navigation-alive");
        ARGLISTS_NAVIGATION_ALIVE = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) }));
        LINE_NAVIGATION_ALIVE = 341;
        META_NAVIGATION_ALIVE = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state")) })),
            keyword_doc,
            "Creates a `nav.alive` event using the parameters stored in the given\n  client state.",
            keyword_line,
            341,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        // The Var and arglists for parse-details are set here, while its :line and metadata map
        // come from initRemainingConstants, so this Var spans both init methods.
        VAR_PARSE_DETAILS = RT.var("brireria.client.event", "parse-details");
        ARGLISTS_PARSE_DETAILS = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "params")) }));
    }

    /**
     * Builds the metadata for parse-details, then interns generic-action and builds its fields. It
     * creates its keywords and column locally instead of reading the KW_ fields; because
     * RT.keyword interns, these keywords equal the ones initConstants stored.
     */
    public static void initRemainingConstants() {
        final Keyword keyword_private = RT.keyword((String) null, "private");
        final Keyword keyword_arglists = RT.keyword((String) null, "arglists");
        final Keyword keyword_doc = RT.keyword((String) null, "doc");
        final Keyword keyword_line = RT.keyword((String) null, "line");
        // 351 goes to parse-details and 362 to generic-action; each is stored both in a LINE_
        // field and under :line in its map.
        final Integer line = 351;
        final Keyword keyword_column = RT.keyword((String) null, "column");
        final Integer column = 1;
        final Keyword keyword_file = RT.keyword((String) null, "file");
        final Integer line2 = 362;
        LINE_PARSE_DETAILS = line;
        // This map has :private but no :doc key, unlike every other map built in this class.
        META_PARSE_DETAILS = (AFn) RT.map(new Object[] {
            keyword_private,
            Boolean.TRUE,
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "params")) })),
            keyword_line,
            line,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
        // Interned last, and load binds it last as well, after parse-details.
        VAR_GENERIC_ACTION = RT.var("brireria.client.event", "generic-action");
        ARGLISTS_GENERIC_ACTION = PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) }));
        LINE_GENERIC_ACTION = line2;
        META_GENERIC_ACTION = (AFn) RT.map(new Object[] {
            keyword_arglists,
            PersistentList.create((List) Arrays.asList(new Object[] { RT.vector((Object) Symbol.intern((String) null, "state"), (Object) Symbol.intern((String) null, "params")) })),
            keyword_doc,
            "Creates a `generic.action` event using the parameters stored in the given\n  client state.",
            keyword_line,
            line2,
            keyword_column,
            column,
            keyword_file,
            "brireria/client/event.cljc"
        });
    }

    /**
     * Enters the namespace, invokes the dependency step, registers the namespace when it is not
     * clojure.core, then gives each of the 24 Vars its metadata and root function. Every step
     * reads fields filled by the init methods; if it ran before them, the first read of VAR_IN_NS
     * would hit null and throw.
     */
    public static void load() {
        try {
            // getRawRoot reads the root value directly and ignores any thread binding of in-ns.
            final IFn invoke = (IFn)event__init.VAR_IN_NS.getRawRoot();
            final AFn nsSymbolMeta = event__init.NS_SYMBOL_META;
            // Switches *ns* to brireria.client.event for this thread, which relies on the binding
            // pushed in the static block.
            invoke.invoke(nsSymbolMeta);
            // Constructed with four brireria.client namespace names and invoked before any Var
            // here gets metadata or a root.
            new NamespaceLoading("brireria.client.util", "brireria.client.configuration", "brireria.client.operational", "brireria.client.navigational").invoke();
            // The cast to Symbol works because NS_SYMBOL_META is built from a Symbol through
            // withMeta. The namespace symbol here is brireria.client.event, so the comparison with
            // clojure.core is always false and the transaction always runs.
            if (!((Symbol)nsSymbolMeta).equals(event__init.SYM_CLOJURE_CORE)) {
                // runInTransaction runs the given callable inside an STM transaction and retries
                // it on conflict, so the registration step may execute more than once.
                LockingTransaction.runInTransaction(new NamespaceRegistration(nsSymbolMeta));
            }
            Var timestampVar = event__init.VAR_TIMESTAMP;
            // setMeta replaces the Var's metadata; doing it before bindRoot means the :private
            // flag and :doc are present by the time the Var has a value.
            timestampVar.setMeta((clojure.lang.IPersistentMap)event__init.META_TIMESTAMP);
            // bindRoot installs a fresh function object as the root seen by every thread without
            // its own binding; each Var below repeats this setMeta-then-bindRoot pair with its own
            // META field and function class.
            timestampVar.bindRoot(new event$timestamp());
            Var timeintervalVar = event__init.VAR_TIMEINTERVAL;
            timeintervalVar.setMeta((clojure.lang.IPersistentMap)event__init.META_TIMEINTERVAL);
            timeintervalVar.bindRoot(new event$timeinterval());
            Var updateTimeintervalsVar = event__init.VAR_UPDATE_TIMEINTERVALS;
            updateTimeintervalsVar.setMeta((clojure.lang.IPersistentMap)event__init.META_UPDATE_TIMEINTERVALS);
            updateTimeintervalsVar.bindRoot(new event$update_timeintervals());
            Var updatePlaysessionVar = event__init.VAR_UPDATE_PLAYSESSION;
            updatePlaysessionVar.setMeta((clojure.lang.IPersistentMap)event__init.META_UPDATE_PLAYSESSION);
            updatePlaysessionVar.bindRoot(new event$update_playsession());
            Var updateZappingSessionVar = event__init.VAR_UPDATE_ZAPPING_SESSION;
            updateZappingSessionVar.setMeta((clojure.lang.IPersistentMap)event__init.META_UPDATE_ZAPPING_SESSION);
            updateZappingSessionVar.bindRoot(new event$update_zapping_session());
            Var updatePlaybackVar = event__init.VAR_UPDATE_PLAYBACK;
            updatePlaybackVar.setMeta((clojure.lang.IPersistentMap)event__init.META_UPDATE_PLAYBACK);
            updatePlaybackVar.bindRoot(new event$update_playback());
            Var updatePlaybackProgressVar = event__init.VAR_UPDATE_PLAYBACK_PROGRESS;
            updatePlaybackProgressVar.setMeta((clojure.lang.IPersistentMap)event__init.META_UPDATE_PLAYBACK_PROGRESS);
            updatePlaybackProgressVar.bindRoot(new event$update_playback_progress());
            Var sessionVar = event__init.VAR_SESSION;
            sessionVar.setMeta((clojure.lang.IPersistentMap)event__init.META_SESSION);
            sessionVar.bindRoot(new event$session());
            Var updateSessionVar = event__init.VAR_UPDATE_SESSION;
            updateSessionVar.setMeta((clojure.lang.IPersistentMap)event__init.META_UPDATE_SESSION);
            updateSessionVar.bindRoot(new event$update_session());
            Var addVar = event__init.VAR_ADD;
            addVar.setMeta((clojure.lang.IPersistentMap)event__init.META_ADD);
            addVar.bindRoot(new event$add());
            // create is bound only after add, session and the update functions, in the same order
            // the fields were filled in initConstants.
            Var createVar = event__init.VAR_CREATE;
            createVar.setMeta((clojure.lang.IPersistentMap)event__init.META_CREATE);
            createVar.bindRoot(new event$create());
            Var sessionStartVar = event__init.VAR_SESSION_START;
            sessionStartVar.setMeta((clojure.lang.IPersistentMap)event__init.META_SESSION_START);
            sessionStartVar.bindRoot(new event$session_start());
            Var sessionStopVar = event__init.VAR_SESSION_STOP;
            sessionStopVar.setMeta((clojure.lang.IPersistentMap)event__init.META_SESSION_STOP);
            sessionStopVar.bindRoot(new event$session_stop());
            Var sessionAliveVar = event__init.VAR_SESSION_ALIVE;
            sessionAliveVar.setMeta((clojure.lang.IPersistentMap)event__init.META_SESSION_ALIVE);
            sessionAliveVar.bindRoot(new event$session_alive());
            Var playStartVar = event__init.VAR_PLAY_START;
            playStartVar.setMeta((clojure.lang.IPersistentMap)event__init.META_PLAY_START);
            playStartVar.bindRoot(new event$play_start());
            Var playStopVar = event__init.VAR_PLAY_STOP;
            playStopVar.setMeta((clojure.lang.IPersistentMap)event__init.META_PLAY_STOP);
            playStopVar.bindRoot(new event$play_stop());
            Var playAliveVar = event__init.VAR_PLAY_ALIVE;
            playAliveVar.setMeta((clojure.lang.IPersistentMap)event__init.META_PLAY_ALIVE);
            playAliveVar.bindRoot(new event$play_alive());
            Var updateStateNavigationVar = event__init.VAR_UPDATE_STATE_NAVIGATION;
            updateStateNavigationVar.setMeta((clojure.lang.IPersistentMap)event__init.META_UPDATE_STATE_NAVIGATION);
            updateStateNavigationVar.bindRoot(new event$update_state_navigation());
            Var updateTabsVar = event__init.VAR_UPDATE_TABS;
            updateTabsVar.setMeta((clojure.lang.IPersistentMap)event__init.META_UPDATE_TABS);
            updateTabsVar.bindRoot(new event$update_tabs());
            Var updateNavigationVar = event__init.VAR_UPDATE_NAVIGATION;
            updateNavigationVar.setMeta((clojure.lang.IPersistentMap)event__init.META_UPDATE_NAVIGATION);
            updateNavigationVar.bindRoot(new event$update_navigation());
            Var transitionVar = event__init.VAR_TRANSITION;
            transitionVar.setMeta((clojure.lang.IPersistentMap)event__init.META_TRANSITION);
            transitionVar.bindRoot(new event$transition());
            Var navigationAliveVar = event__init.VAR_NAVIGATION_ALIVE;
            navigationAliveVar.setMeta((clojure.lang.IPersistentMap)event__init.META_NAVIGATION_ALIVE);
            navigationAliveVar.bindRoot(new event$navigation_alive());
            // META_PARSE_DETAILS here comes from initRemainingConstants, while the Var itself was
            // interned in initConstants.
            Var parseDetailsVar = event__init.VAR_PARSE_DETAILS;
            parseDetailsVar.setMeta((clojure.lang.IPersistentMap)event__init.META_PARSE_DETAILS);
            parseDetailsVar.bindRoot(new event$parse_details());
            // After this Var is bound, each of the 24 Vars has both metadata and a root.
            Var genericActionVar = event__init.VAR_GENERIC_ACTION;
            genericActionVar.setMeta((clojure.lang.IPersistentMap)event__init.META_GENERIC_ACTION);
            genericActionVar.bindRoot(new event$generic_action());
        }
        catch (Throwable thrown) {
            // Rethrows the caught throwable itself, not a wrapper. Since load runs in the static
            // initializer, the JVM wraps any non-Error throwable in ExceptionInInitializerError,
            // and later uses of the class then fail with NoClassDefFoundError.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no runtime check happens and the original
        // throwable propagates with its own type and stack trace. The method never returns
        // normally; its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
