package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Adds a namespace to clojure.core/*loaded-libs*; the loaders run it inside a transaction, so a
 * later require of the namespace finds it loaded.
 */
public final class NamespaceRegistration extends AFunction {
    public static final Var COMMUTE = RT.var("clojure.core", "commute");
    public static final Var DEREF = RT.var("clojure.core", "deref");
    public static final Var LOADED_LIBS = RT.var("clojure.core", "*loaded-libs*");
    public static final Var CONJ = RT.var("clojure.core", "conj");

    private final Object namespace;

    public NamespaceRegistration(Object namespace) {
        // The loaders hand over their namespace symbol, which may carry the doc metadata.
        this.namespace = ((Symbol) namespace).withMeta(null);
    }

    @Override
    public Object invoke() {
        return ((IFn) COMMUTE.getRawRoot()).invoke(((IFn) DEREF.getRawRoot()).invoke(LOADED_LIBS), CONJ.getRawRoot(), namespace);
    }
}
