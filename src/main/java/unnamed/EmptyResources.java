/*
 * Abstract base for Resources subclasses; it passes null to the one-argument Resources
 * constructor.
 */
package unnamed;

import android.content.res.Resources;

public abstract class EmptyResources extends Resources {
   protected EmptyResources() {
      super(null);
   }
}
