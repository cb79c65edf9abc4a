/*
 * Client-side binder proxy for the install-referrer service: it marshals a request Bundle, sends
 * transaction 1 and unmarshals the reply Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReferrerServiceProxy implements ReferrerService {

    public final IBinder binder;

    public ReferrerServiceProxy(IBinder iBinder) {
        binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Bundle getInstallReferrer(Bundle extras) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel response = Parcel.obtain();

        try {
            request.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // Writes 1 as the non-null marker ahead of the Bundle, the same convention the reply
            // follows.
            request.writeInt(1);
            extras.writeToParcel(request, 0);
            binder.transact(1, request, response, 0);
            // Rethrows any exception the remote side wrote; a zero flag in the reply yields null
            // instead of a Bundle.
            response.readException();
            return response.readInt() != 0 ? Bundle.CREATOR.createFromParcel(response) : null;
        } finally {
            response.recycle();
            request.recycle();
        }
    }
}
