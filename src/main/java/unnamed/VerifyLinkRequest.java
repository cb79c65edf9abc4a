/*
 * Serializable value pairing a session id with an identity; equality, hash and text form all use
 * both fields, and either field may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@SerializableModel
public final class VerifyLinkRequest {
   public final String identity;
   public static final VerifyLinkRequestCompanion Companion = new VerifyLinkRequestCompanion();
   public final String sessionId;

   public VerifyLinkRequest(String sessionId, String identity) {
      this.sessionId = sessionId;
      this.identity = identity;
   }

   /**
    * Deserialization constructor: seen is a bitmask of the fields present, and unless both low
    * bits are set (seen & 3 == 3) it reports the missing ones instead of assigning, e.g. seen 1
    * lacks one field and fails.
    */
   public VerifyLinkRequest(int seen, String sessionId, String identity) {
      if (3 != (seen & 3)) {
         DimensionUtils.throwMissingFieldException(seen, 3, VerifyLinkRequestSerializer.descriptor);
         throw null;
      } else {
         this.sessionId = sessionId;
         this.identity = identity;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VerifyLinkRequest)) {
         return false;
      } else {
         VerifyLinkRequest request = (VerifyLinkRequest)other;
         if (!Intrinsics.areEqual(this.sessionId, request.sessionId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.identity, request.identity);
         }
      }
   }

   @Override
   public final int hashCode() {
      String value = this.sessionId;
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      value = this.identity;
      // Combines with multiplier 31 and null as 0: sessionId "a" (hash 97) with null identity
      // gives 97 * 31 = 3007.
      return hash * 31 + (value == null ? 0 : value.hashCode());
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("VerifyLinkRequest(sessionID=");
      builder.append(this.sessionId);
      builder.append(", identity=");
      return StringUtils3.appendWithSuffix(builder, this.identity, ')');
   }
}
