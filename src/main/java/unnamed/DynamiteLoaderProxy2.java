/*
 * A client-side binder proxy for the interface descriptor given to the superclass. Each method
 * writes its arguments into the parcel returned by zza, sends it with zzB under a fixed
 * transaction code, and turns the strong binder in the reply into a DynamiteModule through
 * CastStateNotifier.asInterface. The reply parcel is recycled right after that single read.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderProxy2 extends zza {
    public DynamiteLoaderProxy2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final DynamiteModule loadDynamiteModuleWithSelector(CastStateNotifier iObjectWrapper, String string, int n,
            CastStateNotifier iObjectWrapper2) throws RemoteException {
        Parcel parcel = this.zza();
        // The receiving side reads the arguments in the same fixed order they are written here, so
        // reordering these writes would misalign every later value.
        zzc.zze(parcel, iObjectWrapper);
        parcel.writeString(string);
        parcel.writeInt(n);
        zzc.zze(parcel, iObjectWrapper2);
        // A RemoteException from the call propagates to the caller, as the method declares.
        Parcel reply = this.zzB(8, parcel);
        DynamiteModule module = CastStateNotifier.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }

    public final DynamiteModule getModuleVersion(CastStateNotifier iObjectWrapper,
            String string, int n) throws RemoteException {
        Parcel parcel = this.zza();
        zzc.zze(parcel, iObjectWrapper);
        parcel.writeString(string);
        parcel.writeInt(n);
        Parcel reply = this.zzB(4, parcel);
        DynamiteModule module = CastStateNotifier.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }

    public final DynamiteModule loadModuleWithOptions(CastStateNotifier iObjectWrapper, String string, boolean bl, long l) throws RemoteException {
        Parcel parcel = this.zza();
        zzc.zze(parcel, iObjectWrapper);
        parcel.writeString(string);
        // The boolean is sent as an int, 1 for true and 0 for false, followed by the long.
        parcel.writeInt(bl ? 1 : 0);
        parcel.writeLong(l);
        Parcel parcel2 = this.zzB(7, parcel);
        DynamiteModule module = CastStateNotifier.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return module;
    }

    public final DynamiteModule createContextForModule(CastStateNotifier iObjectWrapper, String string, int n) throws RemoteException {
        Parcel parcel = this.zza();
        zzc.zze(parcel, iObjectWrapper);
        parcel.writeString(string);
        parcel.writeInt(n);
        Parcel reply = this.zzB(2, parcel);
        DynamiteModule module = CastStateNotifier.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }
}
