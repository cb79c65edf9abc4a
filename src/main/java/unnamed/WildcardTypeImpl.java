/*
 * Serializable WildcardType that stores at most one canonicalized bound of each kind. A lower
 * bound forces the upper bound to Object, so every instance has the form ? super X or ? extends Y,
 * and Y is Object for a plain ?. Equality goes through LanguageUtils.equalsWildcard and accepts
 * any WildcardType, so it can match other implementations of the interface.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    private static final long serialVersionUID = 0;
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Requires exactly one upper bound and at most one lower bound, and when a lower bound is
        // given the upper bound must be Object.class.
        ViewBindings2.checkArgument(lowerBounds.length <= 1);
        ViewBindings2.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            LanguageUtils.checkType(lowerBounds[0]);
            ViewBindings2.checkArgument(upperBounds[0] == Object.class);
            this.lowerBound = LanguageUtils.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
            return;
        }
        Objects.requireNonNull(upperBounds[0]);
        LanguageUtils.checkType(upperBounds[0]);
        this.lowerBound = null;
        this.upperBound = LanguageUtils.canonicalize(upperBounds[0]);
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // A missing lower bound returns the shared empty array, while a present one gets a new
        // one-element array on each call.
        return type != null ? new Type[]{type} : LanguageUtils.EMPTY_TYPES;
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    public final int hashCode() {
        Type type = this.lowerBound;
        // With no lower bound the hash is 1 XOR (upper hash + 31); an upper hash of 0 gives 1 ^ 31
        // = 30.
        return (type != null ? type.hashCode() + 31 : 1) ^ (this.upperBound.hashCode() + 31);
    }

    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && LanguageUtils.equalsWildcard(this, (WildcardType) obj);
    }

    public final String toString() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + LanguageUtils.typeName(type);
        }
        Type type2 = this.upperBound;
        if (type2 == Object.class) {
            return "?";
        }
        return "? extends " + LanguageUtils.typeName(type2);
    }
}
