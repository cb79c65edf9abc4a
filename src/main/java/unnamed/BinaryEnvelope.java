/*
 * Holds a value alongside its raw bytes, metadata and source, copying the byte array when it is
 * stored and again whenever it is read through getBytes.
 */
package unnamed;

import java.util.Arrays;

public final class BinaryEnvelope {

    public final Object value;
    public final byte[] bytes;
    public final EnvelopeMetadata metadata;
    public final EnvelopeSource source;

    public BinaryEnvelope(Object obj, byte[] bytes, EnvelopeMetadata metadata, EnvelopeSource source) {
        this.value = obj;
        // The copy keeps later writes to the caller's array from changing this envelope.
        this.bytes = Arrays.copyOf(bytes, bytes.length);
        this.metadata = metadata;
        this.source = source;
    }

    public final byte[] getBytes() {
        byte[] copy = this.bytes;
        if (copy == null) {
            return null;
        }
        // Each call returns a new array, so a caller's edits never reach the stored bytes.
        return Arrays.copyOf(copy, copy.length);
    }

}
