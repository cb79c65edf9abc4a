/*
 * Exposes a byte array, its content type and its length through e, b and a. The content must be a
 * byte[] or construction throws ClassCastException.
 */
package unnamed;

public final class ByteArrayBody extends eb6 {
    public final Object content;
    public final ie1 contentType;
    public final long contentLength;

    public ByteArrayBody(ie1 readerflow, Object abyte0) {
        content = abyte0;
        // A null content type falls back to ge1.b.
        if(readerflow == null)
        {
            ie1 _tmp = ge1.a;
            readerflow = ge1.b;
        }
        contentType = readerflow;
        contentLength = ((byte[]) abyte0).length;
    }

    @Override
    public final Long a() {
        return Long.valueOf(contentLength);
    }

    @Override
    public final ie1 b() {
        return contentType;
    }

    @Override
    public final byte[] e()
    {
        return (byte[])content;
    }
}
