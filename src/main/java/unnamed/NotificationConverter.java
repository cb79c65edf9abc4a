/*
 * Converts a NotificationsResponse into IrisNotificationsData, mapping each NotificationItem to a
 * NotificationEntry. A missing count becomes 0, a missing list becomes empty and missing flags
 * become false. Missing visibility and expiry dates become one day from now. Dates are parsed as
 * UTC, and any parse or null failure is rethrown unchanged without being declared.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ImageType;
import kotlin.jvm.internal.Intrinsics;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class NotificationConverter {
   public final String sourceName;
   public final AppClock clock;
   /**
    * When true, the channel strings passed to the node details are empty.
    */
   public final boolean hideChannel;

   public NotificationConverter(String sourceName, AppClock clock, boolean hideChannel) {
      Intrinsics.checkNotNullParameter(clock, "clock");
      this.sourceName = sourceName;
      this.clock = clock;
      this.hideChannel = hideChannel;
   }

   public final IrisNotificationsData convert(NotificationsResponse response) {
      try {
         String key = response.getKey();
         Integer count = response.getCount();
         int countValue;
         if (count != null) {
            countValue = count;
         } else {
            countValue = 0;
         }

         List items = response.getItems();
         List entries;
         if (items != null) {
            Iterable iterable = (Iterable)items;
            ArrayList converted = new ArrayList(CollectionSizes.sizeOrDefault(iterable, 10));

            for (NotificationItem item : (Iterable<NotificationItem>)iterable) {
               // Each item gets its own formatter, so no SimpleDateFormat, which is not
               // thread-safe, is shared between items or calls. The quoted Z is matched as a
               // literal letter, so the UTC zone set below decides how the time is read.
               DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
               format.setTimeZone(TimeZone.getTimeZone("UTC"));
               String id = item.getId();
               String message = item.getMessage();
               Boolean readFlag = item.getRead();
               boolean read;
               if (readFlag != null) {
                  read = readFlag;
               } else {
                  read = false;
               }

               Boolean clickedFlag = item.getClicked();
               boolean clicked;
               if (clickedFlag != null) {
                  clicked = clickedFlag;
               } else {
                  clicked = false;
               }

               Boolean pinnedFlag = item.getPinned();
               boolean pinned;
               if (pinnedFlag != null) {
                  pinned = pinnedFlag;
               } else {
                  pinned = false;
               }

               ImageRef image = item.getImage();
               // Every item must carry an image; a null one throws NullPointerException and stops
               // the whole conversion.
               Intrinsics.checkNotNull(image);
               ImageRef imageCopy = ImageRef.copyOf(image);
               String channel = this.hideChannel ? "" : "IrisNotifications";
               NodeOption defaultOption = NodeDefaults.DEFAULT;
               NodeDetails details = NodeDetailsBuilder.buildNode(imageCopy, ImageType.NOTIFICATION, false, this.sourceName, "", "", channel, channel);
               String createdText = item.getCreatedAt();
               Date expiresAt = null;
               // Unlike the two dates below, createdAt stays null when it is absent.
               Date createdAt = createdText != null ? format.parse(createdText) : null;
               String visibleUntilText = item.getVisibleUntil();
               Date visibleUntil;
               if (visibleUntilText != null) {
                  visibleUntil = format.parse(visibleUntilText);
               } else {
                  visibleUntil = null;
               }

               // One day is 86,400,000 ms added to the current time.
               if (visibleUntil == null) {
                  visibleUntil = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1L));
               }

               String expiresText = item.getExpiresAt();
               if (expiresText != null) {
                  expiresAt = format.parse(expiresText);
               }

               if (expiresAt == null) {
                  expiresAt = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1L));
               }

               // The fifth argument is always false here, whatever the item holds.
               converted.add(new NotificationEntry(id, message, read, clicked, false, pinned, details, createdAt, visibleUntil, expiresAt));
            }

            entries = converted;
         } else {
            entries = EmptyLists.EMPTY;
         }

         return new IrisNotificationsData(key, countValue, entries, null, 500);
      } catch (Throwable thrown) {
         // Any Throwable, including a ParseException from a malformed date, leaves as the same
         // object.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions such as ParseException without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown; the return type
      // only lets callers write throw.
      throw (T)thrown;
   }
}
