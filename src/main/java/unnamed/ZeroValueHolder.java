/*
 * ZERO is 0, and class initialization also constructs a ResultChannel that is discarded.
 */
package unnamed;

public final class ZeroValueHolder {
    public static final int ZERO;
    /**
     * Each instance only stores the SourceReader it is given.
     */
    public final SourceReader reader;

    static {
        ZERO = 0;
        new ResultChannel(9, 0);
    }

    public ZeroValueHolder(SourceReader reader) {
        this.reader = reader;
    }
}
