/*
 * Wraps a byte source and adds one extra step around reads or close, chosen by which constructor
 * made it. Kind 0 keeps any exception a read throws in the source field. Kind 2 stores a read
 * IOException in the given failure holder. Kind 1 closes the owner's resource before closing the
 * delegate. A recorded exception is rethrown as it was.
 */
package unnamed;

import java.io.IOException;

public final class ExceptionTrackingSource extends DelegatingSource {
    /**
     * Holds the owner for kind 1 and the failure holder for kind 2. For kind 0 it stays null until
     * a read fails and then holds that exception.
     */
    public Object source;
    public final int kind;

    public ExceptionTrackingSource(ByteSource delegate, SourceOwner source) {
        super(delegate);
        this.kind = 1;
        this.source = source;
    }

    public ExceptionTrackingSource(BufferedByteSource delegate) {
        super(delegate);
        this.kind = 0;
    }

    public ExceptionTrackingSource(FailureHolder source, BufferedByteSource delegate) {
        super(delegate);
        this.kind = 2;
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        switch (kind) {
            // The owner's resource is closed first, then the wrapped source.
            case 1:
                ((SourceOwner) source).resource.close();
                super.close();
                return;
            default:
                super.close();
                return;
        }
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            switch (kind) {
                case 0:
                    try {
                        return super.read(sink, byteCount);
                    } catch (Exception e) {
                        source = e;
                        throw e;
                    }
                case 2:
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        return super.read(sink, byteCount);
                    } catch (IOException e) {
                        ((FailureHolder) source).failure = e;
                        throw e;
                    }
                default:
                    return super.read(sink, byteCount);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Throws any Throwable while declaring only an unchecked return, so checked exceptions from
     * the delegate leave read without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
