/*
 * Value class for notification settings: a version, badge count, language, notification list,
 * hardware id, external token and three topic lists. The four lists are checked non-null in the
 * constructors, while the four strings may be null. copy and the short constructor take a bit mask
 * in which each bit stands for one parameter position. equals, hashCode and toString all cover the
 * same nine fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class IrisNotificationsData {
   public final String version;
   public final int badgeCounter;
   public final String language;
   public final List irisNotifications;
   public final String hardwareNotificationId;
   public final String externalToken;
   public final List topics;
   public final List topicsToUnsubscribe;
   public final List subscribedTopics;

   // Each set bit of mask takes the value from source instead of the matching argument.
   public static IrisNotificationsData copy(IrisNotificationsData source, String version, int badgeCounter, String language, List irisNotifications, String hardwareNotificationId, String externalToken, List topics, List topicsToUnsubscribe, List subscribedTopics, int mask) {
      if ((mask & 1) != 0) {
         version = source.version;
      }

      if ((mask & 2) != 0) {
         badgeCounter = source.badgeCounter;
      }

      if ((mask & 4) != 0) {
         language = source.language;
      }

      if ((mask & 8) != 0) {
         irisNotifications = source.irisNotifications;
      }

      if ((mask & 16) != 0) {
         hardwareNotificationId = source.hardwareNotificationId;
      }

      if ((mask & 32) != 0) {
         externalToken = source.externalToken;
      }

      if ((mask & 64) != 0) {
         topics = source.topics;
      }

      if ((mask & 128) != 0) {
         topicsToUnsubscribe = source.topicsToUnsubscribe;
      }

      if ((mask & 256) != 0) {
         subscribedTopics = source.subscribedTopics;
      }

      // The null checks run after substitution, so a null list argument passes when its mask bit
      // takes the source's list instead. Example: mask 9 (bits 1 and 8) keeps source.version and
      // source.irisNotifications and uses every other argument as given.
      Intrinsics.checkNotNullParameter(irisNotifications, "irisNotifications");
      Intrinsics.checkNotNullParameter(topics, "topics");
      Intrinsics.checkNotNullParameter(topicsToUnsubscribe, "topicsToUnsubscribe");
      Intrinsics.checkNotNullParameter(subscribedTopics, "subscribedTopics");
      return new IrisNotificationsData(version, badgeCounter, language, irisNotifications, hardwareNotificationId, externalToken, topics, topicsToUnsubscribe, subscribedTopics);
   }

   @Override
   public final String toString() {
      // Prints every field in declaration order. The last field and the closing ')' are passed to
      // StringHelpers.appendClosing.
      return StringHelpers.appendClosing(new StringBuilder("IrisNotificationsData(version=").append(this.version).append(", badgeCounter=").append(this.badgeCounter).append(", language=").append(this.language).append(", irisNotifications=").append(this.irisNotifications).append(", hardwareNotificationId=").append(this.hardwareNotificationId).append(", externalToken=").append(this.externalToken).append(", topics=").append(this.topics).append(", topicsToUnsubscribe=").append(this.topicsToUnsubscribe).append(", subscribedTopics="), this.subscribedTopics, ')');
   }

   /**
    * Rejects null for each of the four lists. The strings and badgeCounter are stored as given.
    */
   public IrisNotificationsData(String version, int badgeCounter, String language, List irisNotifications, String hardwareNotificationId, String externalToken, List topics, List topicsToUnsubscribe, List subscribedTopics) {
      Intrinsics.checkNotNullParameter(irisNotifications, "irisNotifications");
      Intrinsics.checkNotNullParameter(topics, "topics");
      Intrinsics.checkNotNullParameter(topicsToUnsubscribe, "topicsToUnsubscribe");
      Intrinsics.checkNotNullParameter(subscribedTopics, "subscribedTopics");
      this.version = version;
      this.badgeCounter = badgeCounter;
      this.language = language;
      this.irisNotifications = irisNotifications;
      this.hardwareNotificationId = hardwareNotificationId;
      this.externalToken = externalToken;
      this.topics = topics;
      this.topicsToUnsubscribe = topicsToUnsubscribe;
      this.subscribedTopics = subscribedTopics;
   }

   // Each set bit of mask replaces the matching argument with its default.
   public IrisNotificationsData(String version, int badgeCounter, List irisNotifications, String externalToken, int mask) {
      // language and hardwareNotificationId are always null here, and the three topic lists are
      // always EmptyItemList.INSTANCE. Mask bits follow the full constructor's positions: 1
      // version, 2 badgeCounter, 8 irisNotifications, 32 externalToken. For example, mask 3 gives
      // a null version and badgeCounter 0 while keeping the given list and token.
      this((mask & 1) != 0 ? null : version,
            (mask & 2) != 0 ? 0 : badgeCounter,
            null,
            (mask & 8) != 0 ? EmptyItemList.INSTANCE : irisNotifications,
            null,
            (mask & 32) != 0 ? null : externalToken,
            EmptyItemList.INSTANCE,
            EmptyItemList.INSTANCE,
            EmptyItemList.INSTANCE);
   }

   @Override
   public final int hashCode() {
      // Folds each field into a running value, passing 31 to the helpers and multiplying by 31 for
      // strings, with null strings counting as 0. subscribedTopics is added last without a
      // multiply. It uses the same nine fields as equals, so equal objects hash alike.
      int result = (this.version == null ? 0 : this.version.hashCode()) * 31;
      result = HashMixer.addInt(this.badgeCounter, result, 31);
      result = (result + (this.language == null ? 0 : this.language.hashCode())) * 31;
      result = HashCombiner.addHash(this.irisNotifications, result, 31);
      result = (result + (this.hardwareNotificationId == null ? 0 : this.hardwareNotificationId.hashCode())) * 31;
      result = (result + (this.externalToken == null ? 0 : this.externalToken.hashCode())) * 31;
      result = HashCombiner.addHash(this.topics, result, 31);
      result = HashCombiner.addHash(this.topicsToUnsubscribe, result, 31);
      return this.subscribedTopics.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IrisNotificationsData)) {
         return false;
      } else {
         IrisNotificationsData that = (IrisNotificationsData)other;
         // Compares fields in declaration order and returns at the first mismatch.
         // Intrinsics.areEqual treats two nulls as equal.
         if (!Intrinsics.areEqual(this.version, that.version)) {
            return false;
         } else if (this.badgeCounter != that.badgeCounter) {
            return false;
         } else if (!Intrinsics.areEqual(this.language, that.language)) {
            return false;
         } else if (!Intrinsics.areEqual(this.irisNotifications, that.irisNotifications)) {
            return false;
         } else if (!Intrinsics.areEqual(this.hardwareNotificationId, that.hardwareNotificationId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.externalToken, that.externalToken)) {
            return false;
         } else if (!Intrinsics.areEqual(this.topics, that.topics)) {
            return false;
         } else if (!Intrinsics.areEqual(this.topicsToUnsubscribe, that.topicsToUnsubscribe)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.subscribedTopics, that.subscribedTopics);
         }
      }
   }
}
