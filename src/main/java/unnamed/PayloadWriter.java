/*
 * Writes the payload at a given index into a BufferSink, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface PayloadWriter {
    void write(BufferSink sink, int payloadIndex) throws IOException;
}
