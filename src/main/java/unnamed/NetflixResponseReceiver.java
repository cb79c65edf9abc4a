/*
 * Broadcast receiver for two response actions. RESPONSE_DATA reads an int type and, if it is a
 * valid ResponseType ordinal, wakes every thread waiting on the shared holder's condition.
 * RESPONSE_TOKEN with a token extra clears the repository's cached files and in-memory lists. Any
 * other action, or a null intent, does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.service.NetflixRepository;
import tv.mirada.iris.android.androidinterface.service.NetflixService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import java.util.concurrent.locks.ReentrantLock;

public final class NetflixResponseReceiver extends BroadcastReceiver {
   public final NetflixService service;
   public final SharedContextHolder syncObj;

   /**
    * The client is stored under its NetflixService type and cast back to NetflixApiClient when a
    * token arrives.
    */
   public NetflixResponseReceiver(SharedContextHolder syncObj, NetflixApiClient service) {
      this.syncObj = syncObj;
      this.service = service;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      Integer type = null;
      Object typeValue = null;
      c50.V1(intent == null ? null : intent.getAction(), "Receiving intent ");
      String action;
      if (intent == null) {
         action = null;
      } else {
         action = intent.getAction();
      }

      if (Intrinsics.areEqual(action, "tv.mirada.iris.android.netflix.action.RESPONSE_DATA")) {
         BaseBundle extras = intent.getExtras();
         if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so an intent without a "type" extra
            // maps to the first ResponseType.
            type = extras.getInt("type");
            typeValue = type;
         }

         BaseBundle dataExtras = intent.getExtras();
         if (dataExtras != null) {
            dataExtras.getString("data");
         }

         BaseBundle errorExtras = intent.getExtras();
         if (errorExtras != null) {
            errorExtras.getString("error");
         }

         // typeValue stays null only when the intent has no extras at all.
         if (typeValue != null) {
            // Ignores a type outside the known values
            ResponseType[] responseTypes = ResponseType.values();
            int typeIndex = type.intValue();
            if (typeIndex >= 0 && typeIndex < responseTypes.length) {
               ResponseType responseType = responseTypes[typeIndex];
               SharedContextHolder holder = this.syncObj;
               ReentrantLock lock = holder.lock;
               ReentrantLock unlockTarget = holder.lock;
               // signalAll runs only while holder.lock is held, and the finally block releases the
               // lock even if signalling throws.
               lock.lock();

               try {
                  holder.lockCondition.signalAll();
               } finally {
                  unlockTarget.unlock();
               }
            }
         }
      } else if (Intrinsics.areEqual(action, "tv.mirada.iris.android.netflix.action.RESPONSE_TOKEN")) {
         BaseBundle extras = intent.getExtras();
         // When the extras are null, the fallback is typeValue, which is always null in this
         // branch, so nothing is cleared.
         if ((extras != null ? extras.getString("token") : typeValue) != null) {
            NetflixApiClient client = (NetflixApiClient) this.service;
            NetflixRepository repository = client.repository;
            // A null repository skips all clearing.
            if (repository != null) {
               NetflixRepositoryImpl repositoryImpl = (NetflixRepositoryImpl) repository;
               DataFileStore fileStore = repositoryImpl.fileStore;
               // Three cache files are deleted, and the promotion and continue-watching lists are
               // cleared alongside their files.
               fileStore.delete("netflix_service_discovery.data");
               fileStore.delete("netflix_service_promotion.data");
               repositoryImpl.promotionItems.clear();
               fileStore.delete("netflix_service_continue_watching.data");
               repositoryImpl.continueWatchingItems.clear();
            }
         }
      }
   }
}
