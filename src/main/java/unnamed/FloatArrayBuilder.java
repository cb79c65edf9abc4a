/*
 * Growable float storage in which the first size slots are the content. build returns a copy
 * trimmed to exactly that length.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class FloatArrayBuilder extends ArrayBuilderBase {
    public float[] buffer;
    public int size;

    public FloatArrayBuilder(float[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        // All of the given array counts as content, so size starts at its full length.
        this.size = bufferWithData.length;
        // Example: a 3-element array is at most half of 10, so the buffer grows to length 10 while
        // size stays 3.
        ensureCapacity(10);
    }

    @Override
    public final Object build() {
        // Returning a copy keeps later writes to buffer from changing an array that was already
        // built.
        float[] copyOf = Arrays.copyOf(this.buffer, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }

    @Override
    public final void ensureCapacity(int i) {
        float[] current = this.buffer;
        if (current.length < i) {
            // New length is twice the old length or the requested size, whichever is larger.
            // Example: length 10 asked for 11 becomes 20, and length 3 asked for 10 becomes 10.
            int length = current.length * 2;
            if (i >= length) {
                length = i;
            }
            float[] copyOf = Arrays.copyOf(current, length);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.buffer = copyOf;
        }
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
