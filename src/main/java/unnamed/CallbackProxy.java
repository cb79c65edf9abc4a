/*
 * Wraps a remote IBinder as an ICallback, and asBinder returns that same binder.
 */
package unnamed;

import android.os.IBinder;

public final class CallbackProxy implements ICallback {

	public final IBinder remote;

	public CallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}
}
