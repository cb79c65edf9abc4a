/*
 * Reflection GenericArrayType for a given element type, such as an array of List<String>. Equality
 * accepts any GenericArrayType with an equal component, so it can match array types made by other
 * implementations. hashCode is the component's hash, which keeps it consistent with that equality.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class ComponentArrayType implements GenericArrayType, Type {
    public final Type componentType;

    public ComponentArrayType(Type genericComponentType) {
        Intrinsics.checkNotNullParameter(genericComponentType, "elementType");
        this.componentType = genericComponentType;
    }

    @Override
    public final boolean equals(Object obj) {
        // The check is not limited to this class: any GenericArrayType whose component is equal
        // counts as equal, and null is never equal.
        if (obj instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType)obj).getGenericComponentType();
            if (Intrinsics.areEqual(this.componentType, genericComponentType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final String getTypeName() {
        // Appends "[]" to the component's text from ViewUtils2.typeToString; toString returns the
        // same name.
        return ViewUtils2.typeToString(this.componentType) + "[]";
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return this.getTypeName();
    }
}
