/*
 * Counts bytes instead of storing them: each write overload only adds to byteCount, so writing
 * data here measures its size without keeping it.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
   public long byteCount;

   public ByteCountingStream() {
      this.byteCount = 0L;
   }

   @Override
   public final void write(int value) {
      ++this.byteCount;
   }

   @Override
   public final void write(byte[] buffer) {
      this.byteCount += (long)buffer.length;
   }

   @Override
   public final void write(byte[] buffer, int offset, int length) {
      // Bad ranges throw before anything is counted; the last check catches int overflow, e.g.
      // offset 1 with length Integer.MAX_VALUE wraps negative.
      if (offset >= 0 && offset <= buffer.length && length >= 0 && offset + length <= buffer.length && offset + length >= 0) {
         this.byteCount += (long)length;
      } else {
         throw new IndexOutOfBoundsException();
      }
   }
}
