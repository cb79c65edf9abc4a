/*
 * Binder proxy whose only added behaviour is passing the Cast framework ISessionManager interface
 * descriptor to its superclass.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.cast.zza;

public final class CastSessionManagerProxy extends zza {
	public CastSessionManagerProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.cast.framework.ISessionManager");
	}
}
