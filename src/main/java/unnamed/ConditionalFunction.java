/*
 * A single Function1 whose behaviour is chosen by kind. Kind 0 reports whether a ProjectionNode is
 * not a star projection. Kind 1 runs a TypeNode through the owner's substitutor with INVARIANT
 * when the owner's settings are disabled. Any other kind returns a new type from the provider
 * descriptor's typeSupplier. The target is cast to a type that depends on kind, so kind and target
 * must be paired consistently.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConditionalFunction implements Function1 {

	public final int kind;
	public final Object target;

	public ConditionalFunction(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object value) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0: {
				return !((ProjectionNode) value).isStar();
			}
			case 1: {
				TypeNode type = (TypeNode) value;
				LazyTypeOwner owner = (LazyTypeOwner) target;
				// A null type is returned as null without substitution.
				if (type != null) {
					if (!owner.settings.isEnabled()) {
						type = (TypeNode) owner.getSubstitutor().substitute(type, VarianceKind.INVARIANT);
					}
				} else {
					owner.getClass();
				}

				return type;
			}
			default: {
				TypeRefinerBase refiner = (TypeRefinerBase) value;
				ProviderLambda2 provider = (ProviderLambda2) target;
				DescriptorNode descriptor = provider.descriptor;
				((DefaultTypeRefiner) refiner).getClass();
				Intrinsics.checkNotNullParameter(descriptor, "descriptor");
				return (TypeNode) provider.descriptor.typeSupplier.invoke();
			}
		}
	}
}
