/*
 * Pairs a TimeSlot with a label, and toString returns only that label.
 */
package unnamed;

public final class LabeledValue {
   public final TimeSlot key;
   public final String label;

   public LabeledValue(TimeSlot key, String label) {
      this.key = key;
      this.label = label;
   }

   @Override
   public final String toString() {
      return this.label;
   }
}
