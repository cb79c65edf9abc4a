/*
 * Serializable value implementation of the reflection ParameterizedType, holding a raw type, an
 * optional owner and type arguments. Each of these is normalized through LanguageUtils during
 * construction. The arguments are copied on the way in and on the way out, so callers cannot alter
 * the stored array. Equality is delegated to LanguageUtils.equal against any ParameterizedType,
 * and the hash mixes the arguments, the raw type and the owner.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    private static final long serialVersionUID = 0;
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Type type2, Type... typeArr) {
        Objects.requireNonNull(type2);
        if (type2 instanceof Class) {
            Class cls = (Class) type2;
            boolean z = true;
            // An inner (non-static nested) raw class must come with an owner type, and a null
            // owner there fails the argument check. Top-level and static nested classes accept a
            // null owner.
            if ((!Modifier.isStatic(cls.getModifiers()) && cls.getEnclosingClass() != null) && type == null) {
                z = false;
            }
            ArgumentChecks.checkArgument(z);
        }
        this.ownerType = type == null ? null : LanguageUtils.normalize(type);
        this.rawType = LanguageUtils.normalize(type2);
        // Cloned so later changes to the caller's varargs array do not reach this instance; each
        // element is then null-checked, validated and replaced in place by its normalized form.
        this.typeArguments = (Type[]) typeArr.clone();
        int length = this.typeArguments.length;
        for (int i = 0; i < length; i++) {
            Objects.requireNonNull(this.typeArguments[i]);
            LanguageUtils.validate(this.typeArguments[i]);
            Type[] typeArr2 = this.typeArguments;
            typeArr2[i] = LanguageUtils.normalize(typeArr2[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && LanguageUtils.equal(this, (ParameterizedType) obj);
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        int iHashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        // A missing owner contributes 0, so two owner-less types with equal raw type and arguments
        // hash alike.
        return iHashCode ^ (type != null ? type.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        Type type = this.rawType;
        if (length == 0) {
            return LanguageUtils.typeToString(type);
        }
        // Example: a raw List with the single argument String is rendered as the raw type's text,
        // then "<", the argument's text and ">". With no arguments, the early return above prints
        // only the raw type.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(LanguageUtils.typeToString(type));
        sb.append("<");
        sb.append(LanguageUtils.typeToString(typeArr[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(LanguageUtils.typeToString(typeArr[i]));
        }
        return sb.append(">").toString();
    }
}
