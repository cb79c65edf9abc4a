/*
 * Describes a type by three parts: a required ElementsSource, plus an optional reflected Type and
 * an optional KType. The constructor rejects a null type. Equality compares all three parts with
 * null-aware equality, and hashCode combines the same parts, so equal objects always hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;

public final class TypeInfo {
    public final ElementsSource type;
    public final Type reifiedType;
    public final KType kotlinType;

    public TypeInfo(Type reifiedType, ElementsSource type, KType kotlinType) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.reifiedType = reifiedType;
        this.kotlinType = kotlinType;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TypeInfo)) return false;
        TypeInfo that = (TypeInfo) other;

        ElementsSource thatType = that.type;

        if (!Intrinsics.areEqual(this.type, thatType)) return false;
        if (!Intrinsics.areEqual(this.reifiedType, that.reifiedType)) return false;
        if (!Intrinsics.areEqual(this.kotlinType, that.kotlinType)) return false;
        return true;
    }

    /**
     * Each nullable part counts as 0. For example, a type hash of 1 with both others null gives
     * (1*31 + 0)*31 + 0 = 961.
     */
    @Override
    public final int hashCode() {
        int result = this.type.hashCode() * 31;
        result = (result + (this.reifiedType == null ? 0 : this.reifiedType.hashCode())) * 31;
        KType kotlinType = this.kotlinType;
        return result + (kotlinType == null ? 0 : kotlinType.hashCode());
    }

    @Override
    public final String toString() {
        return "TypeInfo(type=" + this.type + ", reifiedType=" + this.reifiedType + ", kotlinType=" + this.kotlinType + ")";
    }
}
