/*
 * Immutable value holding an event type, an optional payload map and an int group code that
 * EnumUtils validates, hashes and names. Equality, hashing and the text form all cover the same
 * three fields, so two events with equal type, payload and group behave as the same map key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;

public final class AnalyticsEvent {
   public final String type;
   public final HashMap payload;
   public final int group;

   public AnalyticsEvent(String type, HashMap payload, int group) {
      // The group code is validated before any field is assigned.
      EnumUtils.requireValue(group, "group");
      this.type = type;
      this.payload = payload;
      this.group = group;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AnalyticsEvent)) {
         return false;
      } else {
         AnalyticsEvent event = (AnalyticsEvent)other;
         if (!Intrinsics.areEqual(this.type, event.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.payload, event.payload)) {
            return false;
         } else {
            // The group is compared as a raw int, while the payload comparison above accepts null
            // on either side.
            return this.group == event.group;
         }
      }
   }

   @Override
   public final int hashCode() {
      int typeHash = this.type.hashCode();
      HashMap payload = this.payload;
      int payloadHash;
      if (payload == null) {
         payloadHash = 0;
      } else {
         payloadHash = payload.hashCode();
      }

      // Example: with a null payload the result is typeHash * 961 + EnumUtils.hashOf(group).
      return (typeHash * 31 + payloadHash) * 31 + EnumUtils.hashOf(this.group);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AnalyticsEvent(type=");
      builder.append(this.type);
      builder.append(", payload=");
      builder.append(this.payload);
      builder.append(", group=");
      builder.append(EnumUtils.nameOf(this.group));
      builder.append(")");
      return builder.toString();
   }
}
