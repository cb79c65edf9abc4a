package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

/**
 * Wraps a reflected WildcardType and resolves it to at most one bound type. prepare does nothing,
 * and getEmptyList always returns the shared EmptyList.INSTANCE.
 */
public final class WildcardTypeToken extends JavaTypeToken implements ScreenListener {
    public final WildcardType reflectType;
    public final EmptyList emptyList;

    public WildcardTypeToken(WildcardType wildcard) {
        super();

        Intrinsics.checkNotNullParameter(wildcard, "reflectType");

        this.reflectType = wildcard;
        this.emptyList = EmptyList.INSTANCE;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final Type getJavaType() {
        return this.reflectType;
    }

    /**
     * A wildcard with more than one upper or lower bound is rejected. A single lower bound wins,
     * so "? super String" gives String. Otherwise, a single upper bound other than Object is used,
     * so "? extends Number" gives Number. An unbounded "?" reports Object as its upper bound and
     * therefore yields null.
     */
    public final JavaTypeToken resolveBound() {

        WildcardType wildcard = this.reflectType;

        Type[] ub;
        Type[] tub;

        ub = wildcard.getUpperBounds();
        tub = wildcard.getLowerBounds();

        if (ub.length <= 1 && tub.length <= 1) {
            JavaTypeToken bound;
            if (tub.length == 1) {

                Type lower = (Type) CollectionUtils2.single(tub);

                Intrinsics.checkNotNullExpressionValue(lower, "lowerBounds.single()");
                bound = UserProfileHelper.wrapJavaType(lower);

            } else {
                if (ub.length == 1) {
                    Type upper = (Type) CollectionUtils2.single(ub);

                    if (!Intrinsics.areEqual(upper, Object.class)) {
                        Intrinsics.checkNotNullExpressionValue(upper, "ub");
                        return UserProfileHelper.wrapJavaType(upper);
                    }
                }
                bound = null;
            }
            return bound;
        } else {
            throw new UnsupportedOperationException("Wildcard types with many bounds are not yet supported: " + wildcard);
        }
    }

    @Override
    public final Collection getEmptyList() {
        return emptyList;
    }
}
