/*
 * Returns the shared TrackItemSerializer instance as the TrackItem serializer.
 */
package unnamed;

public final class SerializerProvider {
  public final TrackItem serializer() {
    return TrackItemSerializer.INSTANCE;
  }
}
