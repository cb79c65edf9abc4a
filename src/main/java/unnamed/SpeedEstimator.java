/*
 * Estimates a rate of change from a ring buffer of up to 20 timestamped samples, with the newest
 * entry at headIndex. estimateSpeed gathers the recent unbroken run of samples into values and
 * deltas, then either fits a polynomial or uses an energy-based pairwise method, depending on the
 * ordinal of mode.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class SpeedEstimator {
   public int headIndex;
   public final boolean reversed;
   public final int mode;
   public final int minSamples;
   public final Sample[] samples;
   public final float[] values;
   public final float[] deltas;
   public final float[] scratch;

   public SpeedEstimator() {
      EnumOrdinals.requireNotNull(1, "strategy");
      this.reversed = false;
      this.mode = 1;
      int required;
      // An ordinal of 0 needs 3 samples and an ordinal of 1 needs 2. The same ordinals later
      // choose between the polynomial fit and the pairwise method.
      switch (EnumOrdinals.ordinal(1)) {
         case 0:
            required = 3;
            break;
         case 1:
            required = 2;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      this.minSamples = required;
      this.samples = new Sample[20];
      this.values = new float[20];
      this.deltas = new float[20];
      this.scratch = new float[3];
   }

   public final float estimateSpeed() {
      int index = this.headIndex;
      Sample[] samples = this.samples;
      Sample head = samples[index];
      if (head == null) {
         return 0.0F;
      }
      Sample previous = head;
      int count = 0;
      float[] values = this.values;
      float[] deltas = this.deltas;
      // walk the ring buffer backwards from the newest sample
      while (true) {
         Sample current = samples[index];
         if (current == null) {
            break;
         }
         long headTime = head.timestamp;
         long currentTime = current.timestamp;
         float age = headTime - currentTime;
         float gap = Math.abs(currentTime - previous.timestamp);
         // Collection stops at an empty slot, at a sample more than 100 time units older than the
         // head, or at a gap over 40 between neighbours. The head itself has age 0 and gap 0.
         if (age > 100.0F || gap > 40.0F) {
            break;
         }
         values[count] = current.value;
         // Times are stored relative to the head, so deltas[0] is 0 and older entries are
         // negative.
         deltas[count] = -age;
         if (index == 0) {
            index = 20;
         }
         index--;
         if (++count >= 20) {
            break;
         }
         previous = current;
      }

      if (count < this.minSamples) {
         return 0.0F;
      }

      int ordinal = EnumOrdinals.ordinal(this.mode);
      float velocity;
      if (ordinal != 0) {
         if (ordinal != 1) {
            throw new NoWhenBranchMatchedException();
         }
         if (count >= 2) {
            boolean reversed = this.reversed;
            if (count != 2) {
               int last = count - 1;
               float energy = 0.0F;
               int next;
               // Pairs run from oldest to newest. Each adds |slope| times the difference between
               // its slope and the velocity implied so far, and the oldest pair's share is halved.
               // For values 0, 5, 10 at deltas -10, -5, 0 the energy becomes 0.5 and stays 0.5, so
               // the velocity is 1 and the result is 1000.
               for (int current = last; current > 0; current = next) {
                  float time = deltas[current];
                  next = current - 1;
                  // Pairs with equal times are skipped, which avoids dividing by zero.
                  if (time != deltas[next]) {
                     float currentVelocity = Math.signum(energy) * (float) Math.sqrt(Math.abs(energy) * 2);
                     float slope = (reversed ? -values[next] : values[current] - values[next]) / (deltas[current] - deltas[next]);
                     energy = Math.abs(slope) * (slope - currentVelocity) + energy;
                     if (current == last) {
                        energy *= 0.5F;
                     }
                  }
               }
               velocity = Math.signum(energy) * (float) Math.sqrt(Math.abs(energy) * 2);
            } else {
               // With two samples the rate is a plain difference quotient. Values 10 at the head
               // and 4 at delta -12 give 6 / 12 = 0.5, which becomes 500 after scaling.
               float first = deltas[0];
               float second = deltas[1];
               if (first != second) {
                  velocity = (reversed ? values[0] : values[0] - values[1]) / (first - second);
               } else {
                  velocity = 0.0F;
               }
            }
         } else {
            velocity = 0.0F;
         }
      } else {
         try {
            float[] coefficients = this.scratch;
            SharedUtils.fitPolynomial(deltas, values, count, coefficients);
            velocity = coefficients[1];
         } catch (IllegalArgumentException e) {
            velocity = 0.0F;
         }
      }

      return velocity * 1000;
   }
}
