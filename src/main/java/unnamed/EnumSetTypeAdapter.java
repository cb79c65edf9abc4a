/*
 * Builds empty EnumSets for a stored parameterized type. For a RemoteCall it returns a
 * CollectionHolder after queueing an ElementReader tied to this adapter on that call.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class EnumSetTypeAdapter implements TypeHolder, ObjectFactory {
    public final Type type;

    public EnumSetTypeAdapter(Type type) {
        this.type = type;
    }

    public final Type getType() {
        return this.type;
    }

    public final Object create(RemoteCall call) {
        CollectionHolder collectionHolder = new CollectionHolder(call);
        call.enqueue(new ElementReader(this, collectionHolder, 1));
        return collectionHolder;
    }

    public final Object construct() {
        Type type = this.type;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        // Only a concrete Class argument works; for example, EnumSet<Color> yields
        // EnumSet.noneOf(Color.class), while a raw type, wildcard or type variable throws
        // JsonIOException.
        if (elementType instanceof Class) {
            return EnumSet.noneOf((Class) elementType);
        }
        throw new JsonIOException("Invalid EnumSet type: " + type.toString());
    }
}
