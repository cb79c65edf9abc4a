/*
 * Reads an int reached through the relative offset stored in field slot 6, and returns 0 when that
 * field is absent.
 */
package unnamed;

public final class IntFieldTable extends FlatBufferTable {
   public final int getValue() {
      int it = this.__offset(6);
      return it != 0 ? this.buffer.getInt(it + this.tablePos + this.buffer.getInt(it + this.tablePos)) : 0;
   }
}
