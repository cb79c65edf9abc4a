/*
 * Binder client proxy for the IDynamiteLoaderV2 interface named in the constructor. Both methods
 * pack an object wrapper, a module name, an int and a second wrapper into a parcel and send it as
 * a transaction. They then turn the returned binder into a ModuleHandle. The methods differ only
 * in transaction code: 3 versus 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderProxy extends zza {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final ModuleHandle createModuleByVersion(CastStateNotifier iObjectWrapper, String str, int i, CastStateNotifier castStateNotifier) throws RemoteException {
        // The write order must match the order in which the remote side reads: wrapper, string,
        // int, wrapper.
        Parcel parcel = zza();
        zzc.zze(parcel, iObjectWrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        zzc.zze(parcel, castStateNotifier);
        // zzB blocks until the remote call returns its reply parcel, or throws RemoteException.
        Parcel reply = zzB(3, parcel);
        ModuleHandle handle = CastStateNotifier.toModuleHandle(reply.readStrongBinder());
        // The binder is read before recycling, because a recycled parcel must not be read again.
        reply.recycle();
        return handle;
    }

    public final ModuleHandle createModule(CastStateNotifier iObjectWrapper, String str, int i, CastStateNotifier castStateNotifier) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, iObjectWrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        zzc.zze(parcel, castStateNotifier);
        Parcel reply = zzB(2, parcel);
        ModuleHandle handle = CastStateNotifier.toModuleHandle(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
}
