/*
 * Two-way mapping between transport priorities and small integer codes. A static block fills a
 * priority-to-code HashMap, then derives the reverse SparseArray from it, and both lookups throw
 * on unknown input.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
   public static final HashMap valueByPriority = new HashMap<>();
   public static final SparseArray priorityByValue = new SparseArray<>();

   static {
      // The codes are DEFAULT 0, VERY_LOW 1 and HIGHEST 2. A new priority must be added here to be
      // reachable from either direction.
      valueByPriority.put(TransportPriority.DEFAULT, 0);
      valueByPriority.put(TransportPriority.VERY_LOW, 1);
      valueByPriority.put(TransportPriority.HIGHEST, 2);

      // HashMap key order is unspecified, so append may get keys out of ascending order, which
      // SparseArray handles by falling back to a sorted insert.
      for (TransportPriority priority : (Set<TransportPriority>) valueByPriority.keySet()) {
         priorityByValue.append((Integer) valueByPriority.get(priority), priority);
      }
   }

   public static int getValue(TransportPriority priority) {
      Integer value = (Integer) valueByPriority.get(priority);
      if (value != null) {
         return value;
      } else {
         // Only priorities left out of the map reach this, so it is reported as an illegal state
         // rather than a bad argument.
         throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
      }
   }

   public static TransportPriority getPriority(int priorityValue) {
      TransportPriority priority = (TransportPriority) priorityByValue.get(priorityValue);
      if (priority != null) {
         return priority;
      } else {
         // Example: getPriority(2) returns HIGHEST, while getPriority(3) lands here.
         throw new IllegalArgumentException(CommonHelpers.concat("Unknown Priority for value ", priorityValue));
      }
   }
}
