/*
 * Gives access to the shared serializer instance TrackItemSerializer.a, returning the same object
 * on every call.
 */
package unnamed;

public final class SerializerHolder {

    public final KSerializer serializer() {
        return TrackItemSerializer.a;
    }
}
