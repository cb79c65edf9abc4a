/*
 * Value object holding one map of external-app element configs. Its equality, hash and string form
 * all come from that map.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class ExternalAppConfig {
   public final Map externalAppElementsConfigs;

   public ExternalAppConfig(Map externalAppElementsConfigs) {
      this.externalAppElementsConfigs = externalAppElementsConfigs;
   }

   @Override
   public final String toString() {
      return "ExternalAppConfig(externalAppElementsConfigs=" + this.externalAppElementsConfigs + ')';
   }

   @Override
   public final int hashCode() {
      // Calls the map directly, so hashing needs a non-null map, while equals tolerates null
      // through Objects.equals.
      return this.externalAppElementsConfigs.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ExternalAppConfig)) {
         return false;
      } else {
         return Objects.equals(this.externalAppElementsConfigs, ((ExternalAppConfig) other).externalAppElementsConfigs);
      }
   }
}
