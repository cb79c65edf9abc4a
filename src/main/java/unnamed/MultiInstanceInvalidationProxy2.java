/*
 * Client-side binder proxy that marshals calls to a remote androidx.room
 * IMultiInstanceInvalidationService. G sends transaction 3 with an int and a string array as a
 * one-way call, so it returns without a reply. g sends transaction 1 with a callback binder and a
 * name, waits, and returns the int reply. Parcels are always recycled in finally blocks.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MultiInstanceInvalidationProxy2 implements wu3 {
    public final IBinder remote;

    public MultiInstanceInvalidationProxy2(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void G(int i, String[] strArr) throws RemoteException {
        Parcel obtain;
        obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
            obtain.writeInt(i);
            obtain.writeStringArray(strArr);
            // Flag 1 is IBinder.FLAG_ONEWAY: no reply parcel is passed and the caller does not
            // wait for the remote side.
            this.remote.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final int g(uu3 callback, String name) {
        Parcel obtain;
        Parcel obtain2;
        try {
            obtain = Parcel.obtain();
            obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                obtain.writeStrongInterface(callback);
                obtain.writeString(name);
                this.remote.transact(1, obtain, obtain2, 0);
                // readException rethrows any exception the remote side wrote before the int result
                // is read.
                obtain2.readException();
                return obtain2.readInt();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable undeclared$) {
            // g declares no checked exceptions, so rethrow$ uses generic erasure to throw
            // RemoteException and other checked throwables unchanged.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
