/*
 * Converts a binder into a ReceiverService. An in-process object registered under the descriptor
 * string is returned directly; otherwise calls go through a ReceiverServiceProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {
   public static ReceiverService asInterface(IBinder binder) {
      IInterface service = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
      if (service != null && service instanceof ReceiverService) {
         return (ReceiverService)service;
      } else {
         return new ReceiverServiceProxy(binder);
      }
   }
}
