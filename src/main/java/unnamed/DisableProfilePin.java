/*
 * Value object that wraps one profile and turns itself into a DataSource through ActionBuilder.
 * Two instances are equal when their profiles are equal, and hashCode and toString also come from
 * the profile.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DisableProfilePin implements SourceProvider {
   public final LocaleSettings profile;

   public DisableProfilePin(LocaleSettings profile) {
      this.profile = profile;
   }

   @Override
   public final DataSource getSource() {
      // ActionBuilder receives the whole object, so the profile travels along with it.
      return ActionBuilder.build(this);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DisableProfilePin)) {
         return false;
      } else {
         DisableProfilePin that = (DisableProfilePin)other;
         return Intrinsics.areEqual(this.profile, that.profile);
      }
   }

   @Override
   public final int hashCode() {
      return this.profile.hashCode();
   }

   @Override
   public final String toString() {
      return "DisableProfilePin(profile=" + this.profile + ")";
   }
}
