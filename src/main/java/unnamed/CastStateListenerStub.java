/*
 * Binder stub that receives cast-state listener transactions under the descriptor string given to
 * the superclass and routes each one to the wrapped CastStateCallback.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzc;

public final class CastStateListenerStub extends zzb {
    public final CastStateCallback callback;

    public CastStateListenerStub(CastStateCallback castStateCallback) {
        super("com.google.android.gms.cast.framework.ICastStateListener");
        this.callback = castStateCallback;
    }

    // Transaction 1 returns a wrapper, 2 reports a state change, 3 returns the client version.
    @Override
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
        CastStateCallback castStateCallback = this.callback;
        if (i == 1) {
            // Each code 1 transaction creates a new notifier around the same callback and writes
            // it after the no-exception header.
            CastStateNotifier castStateNotifier = new CastStateNotifier(castStateCallback);
            parcel2.writeNoException();
            zzc.zze(parcel2, castStateNotifier);
        } else if (i == 2) {
            int readInt = parcel.readInt();
            zzc.zzb(parcel);
            castStateCallback.onCastStateChanged(readInt);
            parcel2.writeNoException();
        } else if (i != 3) {
            // Any code other than 1, 2 or 3 returns false without writing a reply, while the three
            // known codes return true.
            return false;
        } else {
            parcel2.writeNoException();
            parcel2.writeInt(12451000);
        }
        return true;
    }
}
