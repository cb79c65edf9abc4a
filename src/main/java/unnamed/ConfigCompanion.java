/*
 * Returns the single ConfigSerializer instance, typed as a TrackItem, as the serializer.
 */
package unnamed;

public final class ConfigCompanion {

    public final TrackItem serializer() {
        return ConfigSerializer.INSTANCE;
    }

}
