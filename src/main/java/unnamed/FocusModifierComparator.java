/*
 * Comparator over d73 values. A value that passes androidx.compose.ui.focus.a.u sorts before one
 * that fails, and two failing values tie. When both pass, each value's node is taken from its i
 * coordinator and the t() chain from each node is collected into a qq5. The first index where the
 * two chains hold different nodes decides the order, through c50.E on their u() values. Null
 * inputs, missing nodes and chains with no differing index throw.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class FocusModifierComparator implements Comparator {
   /**
    * The comparator keeps no fields, so this one instance serves every caller.
    */
   public static final FocusModifierComparator INSTANCE = new FocusModifierComparator();

   @Override
   public final int compare(Object first, Object second) {
      d73 firstModifier = (d73)first;
      d73 secondModifier = (d73)second;
      if(firstModifier == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      } else if(secondModifier == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      } else if(androidx.compose.ui.focus.a.u(firstModifier) && androidx.compose.ui.focus.a.u(secondModifier)) {
         zz5 firstCoordinator = firstModifier.i;
         androidx.compose.ui.node.a firstNode;
         if(firstCoordinator != null) {
            firstNode = firstCoordinator.i_2;
         } else {
            firstNode = null;
         }

         if(firstNode == null) {
            throw new IllegalStateException("Required value was null.".toString());
         }

         zz5 secondCoordinator = secondModifier.i;
         androidx.compose.ui.node.a secondNode;
         if(secondCoordinator != null) {
            secondNode = secondCoordinator.i_2;
         } else {
            secondNode = null;
         }

         if(secondNode == null) {
            throw new IllegalStateException("Required value was null.".toString());
         }

         // Identical nodes tie before any chain is built.
         if(Intrinsics.areEqual(firstNode, secondNode)) {
            return 0;
         }

         // Build both ancestor chains root first, then compare at the first level where they differ.
         qq5 firstPath = new qq5(new androidx.compose.ui.node.a[16]);
         for(androidx.compose.ui.node.a node = firstNode; node != null; node = node.t()) {
            firstPath.a(0, node);
         }

         qq5 secondPath = new qq5(new androidx.compose.ui.node.a[16]);
         for(androidx.compose.ui.node.a node = secondNode; node != null; node = node.t()) {
            secondPath.a(0, node);
         }

         // last is the smaller d value minus one. With d values 3 and 5, last is 2 and indices 0
         // to 2 are checked.
         int last = Math.min(firstPath.d - 1, secondPath.d - 1);
         // If either d is 0, last is negative, no index is checked and the throw below runs.
         if(0 <= last) {
            int index = 0;

            while(true) {
               if(!Intrinsics.areEqual(firstPath.a[index], secondPath.a[index])) {
                  return c50.E(((androidx.compose.ui.node.a)firstPath.a[index]).u(),
                        ((androidx.compose.ui.node.a)secondPath.a[index]).u());
               }

               if(index == last) {
                  break;
               }

               index++;
            }
         }

         throw new IllegalStateException("Could not find a common ancestor between the two FocusModifiers.".toString());
      } else if(androidx.compose.ui.focus.a.u(firstModifier)) {
         return -1;
      } else if(androidx.compose.ui.focus.a.u(secondModifier)) {
         return 1;
      } else {
         return 0;
      }
   }
}
