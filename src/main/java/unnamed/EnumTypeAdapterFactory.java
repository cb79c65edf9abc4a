/*
 * Adapter factory that answers only for enum types. Any subclass of Enum other than Enum itself
 * gets a tf9 adapter built on the declared enum class; any other type gets null.
 */
package unnamed;

public final class EnumTypeAdapterFactory implements AdapterFactory {
    @Override
    public final TypeAdapterBase create(rl3 gson, TypeInfo typeInfo) {
        Class<Enum> enumClass = Enum.class;
        Class rawType = typeInfo.rawType;
        if (enumClass.isAssignableFrom(rawType) && rawType != Enum.class) {
            // An enum constant with its own body is an anonymous subclass for which isEnum() is
            // false, so its superclass, the declared enum, is used instead.
            Class enumType = !rawType.isEnum() ? rawType.getSuperclass() : rawType;
            return new tf9(enumType);
        }
        return null;
    }
}
