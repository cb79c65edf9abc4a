/*
 * Converts between byte arrays and Base64 strings through an interchangeable implementation.
 */
package tv.mirada.iris.domain.secure;

public interface Base64Encoder {

    public abstract byte[] decode(String encoded);

    public abstract String encode(byte[] data);
}
