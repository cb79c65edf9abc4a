/*
 * Pairs an Intent with a ResultHolder of its own, created new for each instance.
 */
package unnamed;

import android.content.Intent;

public final class IntentHolder {
   public final Intent intent;
   public final ResultHolder resultHolder = new ResultHolder();

   public IntentHolder(Intent intent) {
      super();
      this.intent = intent;
   }
}
