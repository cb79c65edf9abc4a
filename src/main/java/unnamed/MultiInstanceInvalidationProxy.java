/*
 * Client-side binder proxy that sends each onInvalidation call, an array of strings, to another
 * process as transaction code 1. It writes the interface token first so the receiving side can
 * check which interface the call is for.
 */
package unnamed;

import androidx.room.IMultiInstanceInvalidationCallback;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MultiInstanceInvalidationProxy implements IMultiInstanceInvalidationCallback {
    public final IBinder binder;

    public MultiInstanceInvalidationProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override // unnamed.IMultiInstanceInvalidationCallback
    public final void onInvalidation(String[] strArr) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            parcelObtain.writeStringArray(strArr);
            // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting for the other
            // side, and no reply parcel is passed.
            this.binder.transact(1, parcelObtain, null, 1);
        } finally {
            // Recycled in finally, so the parcel goes back to the pool even when transact throws.
            parcelObtain.recycle();
        }
    }
}
