/*
 * Watches change events from the live TV service and, for kind 400, posts a deferred action onto
 * the main thread. resolveCurrentItem reads the playback state's current item and falls back to
 * the queue when none is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadNotifier implements EventListener3 {

   public final ProgramListener listener;
   public final Handler handler;
   public PurchasableItem currentItem;
   public boolean notified = false;

   public static PurchasableItem resolveCurrentItem() {
      PurchasableItem item = ((PlaybackState) AppContext.liveTvService).getCurrentItem();
      // With no current item, the first queue entry is promoted and stored as current only when it
      // is a PurchasableItem; otherwise null is returned.
      if(item == null && ((PlaybackState) AppContext.liveTvService).getQueue() != null && ((PlaybackState) AppContext.liveTvService).getQueue().items != null && ((PlaybackState) AppContext.liveTvService).getQueue().items.size() > 0) {
         QueueItem first = (QueueItem) ((PlaybackState) AppContext.liveTvService).getQueue().items.get(0);
         if(first instanceof PurchasableItem) {
            item = (PurchasableItem) first;
            ((PlaybackState) AppContext.liveTvService).setCurrentItem(item);
         }
      }

      return item;
   }

   public MainThreadNotifier(ProgramListener listener) {
      this.listener = listener;
      this.handler = new Handler(Looper.getMainLooper());
   }

   @Override
   public final void onEvent(ChangeEvent event) {
      if(event.source == AppContext.liveTvService && event.kind == 400) {
         this.handler.post(new DeferredAction3(this, 9));
      }

   }

}
