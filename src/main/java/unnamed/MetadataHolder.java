/*
 * Holder that owns one Metadata instance, created along with the holder.
 */
package unnamed;

public final class MetadataHolder extends HolderBase {
    public final Metadata metadata = new Metadata();
}
