/*
 * Shared behaviour for key-value entries. Every method reads key and value by casting this to
 * KeyValueEntry, so only KeyValueEntry subclasses can use it. Entries are ordered by key and then
 * value, and they equal any Map.Entry with an equal key and value.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public abstract class MapEntryBase implements Map.Entry, Comparable, Serializable {
   private static final long serialVersionUID = 4954918890077093841L;

   @Override
   public final int compareTo(Object other) {
      MapEntryBase otherEntry = (MapEntryBase)other;
      // Keys are compared first and values second, both in one ValueComparer whose accumulated
      // result is returned.
      ValueComparer comparer = new ValueComparer(9, null);
      KeyValueEntry self = (KeyValueEntry)this;
      KeyValueEntry that = (KeyValueEntry)otherEntry;
      Object otherKey = that.key;
      comparer.compare(self.key, otherKey);
      comparer.compare(self.value, that.value);
      return comparer.result;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)other;
         if (Objects.equals(this.getKey(), entry.getKey()) && Objects.equals(this.getValue(), entry.getValue())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final Object getKey() {
      return ((KeyValueEntry)this).key;
   }

   @Override
   public final Object getValue() {
      return ((KeyValueEntry)this).value;
   }

   @Override
   public final int hashCode() {
      int keyHash = Objects.hashCode(this.getKey());
      // Follows the Map.Entry hash rule: the key hash XOR the value hash, with null counting as 0.
      return Objects.hashCode(this.getValue()) ^ keyHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("(");
      KeyValueEntry entry = (KeyValueEntry)this;
      // The text starts with "(", the key and a comma, and StringBuilders.appendClosing adds the
      // value and the closing parenthesis.
      return StringBuilders.appendClosing(builder.append(entry.key).append(','), entry.value, ')');
   }
}
