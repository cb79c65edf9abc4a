/*
 * Value holding an avatar, a name and a requiresTransfer flag, with equality, hashing and a string
 * form that all use the three fields. The one constructor always sets the flag to true.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar;

public final class ConfirmCreateProfile2 implements h66 {
   public final Avatar avatar;
   public final String name;
   public final boolean requiresTransfer;

   public ConfirmCreateProfile2(Avatar avatar, String name) {
      // Only name is checked for null. hashCode treats a null avatar as 0.
      Intrinsics.checkNotNullParameter(name, "name");
      this.avatar = avatar;
      this.name = name;
      this.requiresTransfer = true;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ConfirmCreateProfile2)) {
         return false;
      } else {
         ConfirmCreateProfile2 that = (ConfirmCreateProfile2)other;
         if(!Intrinsics.areEqual(this.avatar, that.avatar)) {
            return false;
         } else if(!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else {
            // Every instance has the flag set, so two instances are equal exactly when their
            // avatar and name match.
            return this.requiresTransfer == that.requiresTransfer;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Passes the name, the avatar hash times 31, and 31 to i15.c, then adds 1 when the flag is
      // set and 0 otherwise.
      int hash = i15.c(this.name, (this.avatar == null ? 0 : this.avatar.hashCode()) * 31, 31);
      byte flag;
      if(this.requiresTransfer) {
         flag = 1;
      } else {
         flag = 0;
      }

      return hash + flag;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ConfirmCreateProfile(avatar=");
      builder.append(this.avatar);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", requiresTransfer=");
      // vl.k receives the builder, the flag and the closing parenthesis, and its result is the
      // returned string.
      return vl.k(builder, this.requiresTransfer, ')');
   }
}
