/*
 * Callback run for each extra-field block of a zip entry, given its header id and data size. Only
 * id 1, the zip64 extension, is handled: it may appear once while the shared flag holder is unset,
 * and its size must reach extraLength. Each of the compressed size, uncompressed size and local
 * header offset that equals the 4294967295 sentinel is replaced by the next little-endian long
 * from input. Other ids return without reading.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.io.IOException;

public final class Zip64ExtraFieldParser extends LambdaBase implements Function2 {
    public final FlagHolder zip64Flag;

    /**
     * Minimum data size the id-1 block must have; a smaller size throws IOException.
     */
    public final long extraLength;
    public final LongHolder compressedSize;

    public final DataSource input;

    public final LongHolder uncompressedSize;
    public final LongHolder localHeaderOffset;

    public Zip64ExtraFieldParser(FlagHolder zip64Flag, long extraLength, LongHolder compressedSize, BufferedDataSource input, LongHolder uncompressedSize, LongHolder localHeaderOffset) {
        super(2);
        this.zip64Flag = zip64Flag;
        this.extraLength = extraLength;
        this.compressedSize = compressedSize;
        this.input = input;
        this.uncompressedSize = uncompressedSize;
        this.localHeaderOffset = localHeaderOffset;
    }

    @Override
    public final Object invoke(Object headerIdArg, Object dataSizeArg) {
        try {
            int intValue = ((Number) headerIdArg).intValue();
            long longValue = ((Number) dataSizeArg).longValue();
            if (intValue == 1) {
                FlagHolder flag = this.zip64Flag;
                if (flag.value) {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
                flag.value = true;
                if (longValue >= this.extraLength) {
                    LongHolder compressed = this.compressedSize;
                    long size = compressed.value;
                    DataSource source = this.input;
                    // Fields are checked in the fixed order compressed, uncompressed, offset, and
                    // only sentinel ones consume input, e.g. if only the offset is 4294967295, a
                    // single long is read and becomes the offset.
                    if (size == 4294967295L) {
                        size = source.readLongLe();
                    }
                    compressed.value = size;
                    LongHolder uncompressed = this.uncompressedSize;
                    // As with the compressed size, a non-sentinel uncompressed size or offset is
                    // kept.
                    uncompressed.value = uncompressed.value == 4294967295L ? source.readLongLe() : uncompressed.value;
                    LongHolder offset = this.localHeaderOffset;
                    offset.value = offset.value == 4294967295L ? source.readLongLe() : offset.value;
                } else {
                    throw new IOException("bad zip: zip64 extra too short");
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
