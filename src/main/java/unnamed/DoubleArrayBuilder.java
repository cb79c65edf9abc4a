/*
 * Wraps a growable double buffer whose logical size begins at the full length of the array passed
 * in. Growth doubles the capacity or jumps straight to the requested amount, whichever is larger,
 * and toArray trims the result back to the logical size.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class DoubleArrayBuilder extends PrimitiveArrayBuilder {
   public double[] buffer;
   public int size;

   public DoubleArrayBuilder(double[] bufferWithData) {
      super();
      Intrinsics.B(bufferWithData, "bufferWithData");
      this.buffer = bufferWithData;
      this.size = bufferWithData.length;
      // Every builder starts with room for at least 10 elements. An empty input array grows to
      // length 10, and size stays 0.
      this.ensureCapacity(10);
   }

   /**
    * Copying only the first size elements keeps the zero padding added by growth out of the
    * result.
    */
   public final Object toArray() {
      double[] buffer = this.buffer;
      int size = this.size;
      double[] copy = Arrays.copyOf(buffer, size);
      Intrinsics.A(copy, "copyOf(this, newSize)");
      return copy;
   }

   public final void ensureCapacity(int requiredCapacity) {
      double[] buffer = this.buffer;
      if (buffer.length < requiredCapacity) {
         // Worked example: a buffer of length 8 asked for 10 grows to 16, while one of length 3
         // asked for 10 grows to 10 because 6 is too small.
         int doubled = buffer.length * 2;
         if (requiredCapacity < doubled) {
            requiredCapacity = doubled;
         }

         double[] grown = Arrays.copyOf(buffer, requiredCapacity);
         Intrinsics.A(grown, "copyOf(this, newSize)");
         this.buffer = grown;
      }

   }

   public final int size() {
      return this.size;
   }
}
