/*
 * Runs the defrecord setup in order: it imports ClientState into the current namespace, then binds
 * the root of ->ClientState and of map->ClientState for all threads, and returns the
 * map->ClientState var. core/create reads map->ClientState's root on each call, so this must have
 * run before any client is created.
 */
package brireria.client;

import brireria.client.core.ClientState;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The defrecord ClientState of brireria.client.core: imports the record class into the namespace
 * and defines its constructor functions ->ClientState (the 17 fields in order) and
 * map->ClientState.
 */
public final class core$fn__2533 extends AFunction {
    public static final Var CURRENT_NS = RT.var("clojure.core", "*ns*");
    public static final Var POSITIONAL = RT.var("brireria.client.core", "->ClientState");
    public static final Var FROM_MAP = RT.var("brireria.client.core", "map->ClientState");

    @Override
    public Object invoke() {
        ((Namespace) CURRENT_NS.deref()).importClass(ClientState.class);
        // Arguments go to the constructor in exactly this order; every field is Object, so a swap
        // stores values in the wrong fields without any error.
        POSITIONAL.bindRoot(new AFunction() {
            @Override
            public Object invoke(Object protocolVersion, Object appVersion, Object device, Object putFn, Object timeFn, Object now, Object last, Object lastSession, Object keepalive, Object keepalivesession, Object keepalivenavigation, Object defprofile, Object navigationStackLimit, Object events, Object timeintervals, Object session, Object playback) {
                return new ClientState(protocolVersion, appVersion, device, putFn, timeFn, now, last, lastSession, keepalive, keepalivesession, keepalivenavigation, defprofile, navigationStackLimit, events, timeintervals, session, playback);
            }
        });
        FROM_MAP.bindRoot(new AFunction() {
            @Override
            public Object invoke(Object m) {
                // A value that is not an IPersistentMap fails here with ClassCastException before
                // any record is built.
                return ClientState.create((IPersistentMap) m);
            }
        });
        return FROM_MAP;
    }
}
