/*
 * Declaration container for local functions, lambdas, anonymous functions, local variables and
 * typealiases, shared as one instance. Every lookup except getTypeAliasAt throws
 * KotlinReflectionNotFoundError with the same message. getTypeAliasAt always returns null, so type
 * alias lookups report nothing found instead of failing.
 */
package unnamed;

import java.util.Collection;

public final class UnsupportedLocalClass extends DeclarationContainer {
    public static final UnsupportedLocalClass instance;

    static {
        UnsupportedLocalClass container = new UnsupportedLocalClass();
        instance = container;
    }

    @Override
    public final Class getJavaClass() {
        throw new KotlinReflectionNotFoundError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 2);
    }

    @Override
    public final Collection getMembers() {
        throw new KotlinReflectionNotFoundError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 2);
    }

    @Override
    public final Collection getFunctions(Name name) {
        throw new KotlinReflectionNotFoundError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 2);
    }

    @Override
    public final TypeAliasDescriptor getTypeAliasAt(int i) {
        return null;
    }

    @Override
    public final Collection getProperties(Name name) {
        throw new KotlinReflectionNotFoundError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 2);
    }

}
