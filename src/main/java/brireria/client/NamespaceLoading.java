package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The loading step of an ns form, as each namespace loader runs it first: with this class's loader
 * bound as the compiler loader, it refers clojure.core and requires the namespaces the functions of
 * the namespace call into.
 */
public final class NamespaceLoading extends AFunction {
    public static final Var REFER = RT.var("clojure.core", "refer");
    public static final Var REQUIRE = RT.var("clojure.core", "require");
    public static final Symbol CLOJURE_CORE = Symbol.intern(null, "clojure.core");

    private final String[] requires;

    public NamespaceLoading(String... requires) {
        this.requires = requires;
    }

    @Override
    public Object invoke() {
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn) REFER.getRawRoot()).invoke(CLOJURE_CORE);
            for (String lib : requires) {
                ((IFn) REQUIRE.getRawRoot()).invoke(Symbol.intern(null, lib));
            }
            return null;
        } finally {
            Var.popThreadBindings();
        }
    }
}
