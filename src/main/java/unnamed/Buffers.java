/*
 * Holds shared zero-length instances, an empty heap ByteBuffer and a Chunk built with 0, created
 * once when the class loads.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.nio.ByteBuffer;

public abstract class Buffers {
    public static final ByteBuffer EMPTY_BUFFER;
    public static final Chunk EMPTY_CHUNK;

    static {
        ByteBuffer allocate = ByteBuffer.allocate(0);
        Intrinsics.checkNotNullExpressionValue(allocate, "allocate(...)");
        EMPTY_BUFFER = allocate;
        EMPTY_CHUNK = new Chunk(0);
    }
}
