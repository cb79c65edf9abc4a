/*
 * Pairs a byte array with a mutable position. The size constructor allocates a zeroed array and
 * starts at position 0.
 */
package unnamed;

public final class ByteArrayBuffer {

    public final byte[] data;

    public int position;

    public ByteArrayBuffer(int size) {
        this.data = new byte[size];
        this.position = 0;
    }

    public ByteArrayBuffer(byte[] data, int position) {
        this.data = data;
        this.position = position;
    }


}
