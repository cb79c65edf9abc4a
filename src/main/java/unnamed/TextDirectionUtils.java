/*
 * Provides a zero packed range, a shared default heuristic holder, and a mapping from an integer
 * code to an Android text-direction heuristic.
 */
package unnamed;

import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public abstract class TextDirectionUtils {
   public static final long ZERO_RANGE;
   public static final NoOpHeuristicHolder DEFAULT_HEURISTIC = new NoOpHeuristicHolder();

   static {
      long zero = 0;
      // start and end packed into one long
      ZERO_RANGE = zero & 0xffffffffL | zero << 32;
   }

   /**
    * Codes 0 to 5 select LTR, RTL, FIRSTSTRONG_LTR, FIRSTSTRONG_RTL, ANYRTL_LTR and LOCALE.
    */
   public static final TextDirectionHeuristic getHeuristic(int index) {
      TextDirectionHeuristic heuristic;
      switch(index) {
      case 0:
         heuristic = TextDirectionHeuristics.LTR;
         break;
      case 1:
         heuristic = TextDirectionHeuristics.RTL;
         break;
      case 2:
      // Code 2 shares this branch with every unknown code, so for example -1 or 9 also yields
      // FIRSTSTRONG_LTR.
      default:
         heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
         break;
      case 3:
         heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
         break;
      case 4:
         heuristic = TextDirectionHeuristics.ANYRTL_LTR;
         break;
      case 5:
         heuristic = TextDirectionHeuristics.LOCALE;
      }
      return heuristic;
   }
}
