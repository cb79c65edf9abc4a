/*
 * Zero-argument function that computes a supertype collection for the class held by its
 * ClassDescriptorHolder, with the source chosen by kind. Kind 0 asks the holder for supertypes
 * using the ROOT and DEFAULT singletons. Any other kind reads them directly from the class
 * descriptor's type constructor. invoke only forwards to compute, which does the switching.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;

public final class SupertypesLazyValue extends LambdaBase implements Function0 {
    public final int kind;
    public final ClassDescriptorHolder owner;

    public SupertypesLazyValue(ClassDescriptorHolder classDescriptorHolder, int i) {
        super(0);
        this.kind = i;
        this.owner = classDescriptorHolder;
    }

    public final Collection compute() {
        switch (this.kind) {
            case 0:
                // Calling getClass on Jvm.INSTANCE only fails fast if it is null; the value itself
                // is not used.
                Jvm.INSTANCE.getClass();
                return this.owner.getSupertypesFor(ROOT.INSTANCE, DEFAULT.INSTANCE);
            default:
                TypeHolder typeHolder = (TypeHolder) this.owner.typeHolder;
                ClassDescriptor classDescriptor = this.owner.classDescriptor;
                typeHolder.getClass();
                Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
                // The type constructor must be a SupertypesOwner for this cast, and the check
                // below throws if getSupertypes returns null.
                Collection supertypes = ((SupertypesOwner) (TypeConstructorBase) classDescriptor.getTypeConstructor()).getSupertypes();
                Intrinsics.checkNotNullExpressionValue(supertypes, "classDescriptor.typeConstructor.supertypes");
                return supertypes;
        }
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return compute();
            default:
                return compute();
        }
    }
}
