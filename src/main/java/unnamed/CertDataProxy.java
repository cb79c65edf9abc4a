/*
 * Binder client proxy for a remote certificate-data interface, making two calls by transaction
 * code. Each call builds a request with zza(), sends it through zzB, reads one reply value and
 * recycles the reply parcel before returning.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

public final class CertDataProxy extends zza implements CertDataService {
    @Override
    public final int getCertificateType() throws RemoteException {
        // Transaction code 2 returns a single int in the reply.
        Parcel parcel = zzB(2, zza());
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final RemoteObjectWrapper getCertificateHandle() throws RemoteException {
        Parcel parcel = zzB(1, zza());
        // Transaction code 1 returns a strong binder, which CastStateNotifier.asWrapper turns into
        // the returned wrapper.
        RemoteObjectWrapper wrapper = CastStateNotifier.asWrapper(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public CertDataProxy(IBinder binder) {
        // The interface descriptor goes to the base class together with the binder.
        super(binder, "com.google.android.gms.common.internal.ICertData");
    }
}
