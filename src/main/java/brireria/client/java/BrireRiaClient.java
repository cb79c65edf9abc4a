package brireria.client.java;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;

import java.util.Map;

/**
 * The Java face of the metrics engine: the namespace brireria.client.java, loaded through
 * Clojure's runtime. A client holds the engine's state for one configuration (String keys, such
 * as "device", "keepalive" and "keepalivesession"); each logged action map
 * ({"action": name, "params": {...}}) gives the JSON of the events it produced, one per line, or
 * "" when it produced none.
 */
public class BrireRiaClient {

    static {
        ((IFn) RT.var("clojure.core", "require")).invoke(Symbol.intern(null, "brireria.client.java"));
    }

    private final Object client;

    public BrireRiaClient(Map<String, ?> config) {
        this.client = RT.var("brireria.client.java", "create").invoke(config);
    }

    public String log(Map<String, ?> action) {
        return (String) RT.var("brireria.client.java", "log").invoke(this.client, action);
    }
}
