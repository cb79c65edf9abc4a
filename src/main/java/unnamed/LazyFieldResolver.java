/*
 * Deferred task whose behaviour depends on kind. Any non-zero kind wraps a kind-0 copy of itself
 * in a LazyValue over the resolver holder's scope. Kind 0, when that value is evaluated, checks
 * the context's classRef, field and descriptor, then yields null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LazyFieldResolver extends TaskBase implements NoArgFunction {
    public final FieldDeclaration field;
    public final PropertyDescriptor descriptor;
    public final ResolverHost resolver;
    public final int kind;

    public LazyFieldResolver(ResolverHost holder, FieldDeclaration field, PropertyDescriptor descriptor, int kind) {
        super(0);
        this.kind = kind;
        this.resolver = holder;
        this.field = field;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PropertyDescriptor descriptor = this.descriptor;
        FieldDeclaration field = this.field;
        ResolverHost resolver = this.resolver;
        switch (kind) {
            case 0:
                ClassRef ref;
                ref = (ClassRef) ((ResolverContext) resolver.holder.context).classRef;
                // getClass on a null ref throws NullPointerException, so a missing classRef fails
                // here, before the parameter checks.
                ref.getClass();

                Intrinsics.checkNotNullParameter(field, "field");
                Intrinsics.checkNotNullParameter(descriptor, "descriptor");
                return null;
            default:
                Scope scope = resolver.holder.getScope();
                LazyFieldResolver imp = new LazyFieldResolver(resolver, field, descriptor, 0);
                ScopeImpl scopeImpl = (ScopeImpl) scope;
                // The same null guard applies to the scope, which must also be a ScopeImpl or the
                // cast throws.
                scopeImpl.getClass();
                return new LazyValue(scopeImpl, imp);
        }
    }
}
