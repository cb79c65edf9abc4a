/*
 * Growable short-array builder that starts from a filled buffer, counts its whole length as the
 * current size, and returns a trimmed copy from toArray.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class ShortArrayBuilder extends ArrayBuilderBase {
   public short[] data;
   public int size;

   public ShortArrayBuilder(short[] bufferWithData) {
      super();
      Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
      this.data = bufferWithData;
      this.size = bufferWithData.length;
      // Example: a 4-element buffer grows to length 10, because doubling gives only 8, and size
      // stays 4.
      this.ensureCapacity(10);
   }

   @Override
   public final void ensureCapacity(int requiredCapacity) {
      short[] data = this.data;
      if (data.length < requiredCapacity) {
         int doubled = data.length * 2;
         // The new length is the larger of double the current length and the requested capacity.
         short[] grown = Arrays.copyOf(data, requiredCapacity < doubled ? doubled : requiredCapacity);
         Intrinsics.checkNotNullExpressionValue(grown, "copyOf(this, newSize)");
         this.data = grown;
      }

   }

   @Override
   public final int getSize() {
      return this.size;
   }

   @Override
   public final Object toArray() {
      short[] copy = Arrays.copyOf(this.data, this.size);
      Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
      return copy;
   }
}
