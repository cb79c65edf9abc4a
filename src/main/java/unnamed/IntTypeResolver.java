/*
 * Singleton callback that takes a TypeRegistry and returns its INT primitive type. If the registry
 * returns null, it calls TypeRegistry.reportNull(58). If that call returns, throw null then raises
 * a NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IntTypeResolver extends LambdaBase implements Callback1 {
    public static final IntTypeResolver INSTANCE = new IntTypeResolver();

    public IntTypeResolver() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        TypeRegistry registry = (TypeRegistry) obj;
        Intrinsics.checkNotNullParameter(registry, "$this$null");
        TypeRef intType = registry.getPrimitiveType(PrimitiveKind.INT);
        if (intType != null) {
            return intType;
        }
        TypeRegistry.reportNull(58);
        throw null;
    }
}
