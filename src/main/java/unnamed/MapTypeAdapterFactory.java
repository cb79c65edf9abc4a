/*
 * Builds type adapters for Map types and returns null for any other type. Properties always uses
 * String keys and values. Other maps take their key and value types from their Map supertype when
 * it is parameterized, and use Object for both when it is raw. It fetches key and value adapters
 * from the parser and a constructor for the map class, and combines them into one MapTypeAdapter.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Properties;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    public final MultiModeHandler constructorConstructor;
    /**
     * Set to false by the only constructor shown here and passed on to the adapter through this
     * factory.
     */
    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(MultiModeHandler constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = false;
    }

    @Override // unnamed.TypeAdapterFactory
    public final TypeAdapterBase create(JsonParser gson, TypeToken typeToken) {
        Type type = typeToken.type;
        Class cls = typeToken.rawType;
        // Returning null leaves non-Map types to other factories.
        if (!Map.class.isAssignableFrom(cls)) {
            return null;
        }
        Type[] typeArr = new Type[2];
        if (type == Properties.class) {
            typeArr[0] = String.class;
            typeArr[1] = String.class;
        } else {
            Type supertype = LanguageUtils.getSupertype(type, cls, Map.class);
            if (supertype instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType) supertype;
                // Takes the key and value types from the Map supertype. For a class extending
                // Map<String, Integer> that is String and Integer.
                typeArr = pType.getActualTypeArguments();
            } else {
                typeArr[0] = Object.class;
                typeArr[1] = Object.class;
            }
        }
        Type type2 = typeArr[0];
        // Boolean keys, primitive or boxed, use the built-in boolean adapter; any other key type
        // is looked up through the parser.
        TypeAdapterBase typeAdapter = (type2 == Boolean.TYPE || type2 == Boolean.class) ? BuiltinAdapters.BOOLEAN_ADAPTER : gson.getAdapter(new TypeToken<>(type2));
        Type type3 = typeArr[1];
        TypeAdapterBase valueTypeAdapter = gson.getAdapter(new TypeToken<>(type3));
        ObjectConstructor construct = this.constructorConstructor.createConstructor(typeToken);
        MapTypeAdapter result = new MapTypeAdapter(this, gson, typeArr[0], typeAdapter, typeArr[1], valueTypeAdapter, construct);
        return result;
    }
}
