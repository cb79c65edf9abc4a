/*
 * Closeable contract for obtaining a WritableDatabase, with a switch for write-ahead logging.
 */
package unnamed;

import java.io.Closeable;

public interface DatabaseHelper extends Closeable {
    void setWriteAheadLoggingEnabled(boolean enabled);

    WritableDatabase getWritableDatabase();
}
