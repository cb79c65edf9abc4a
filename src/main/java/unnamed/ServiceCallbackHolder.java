/*
 * Parcelable that carries a callback binder between processes. On read, it uses the local
 * ICallback object when the binder belongs to this process and wraps a remote binder in a
 * CallbackProxy. On write, if no callback exists yet, it creates a CallbackStub around itself and
 * writes that stub's binder. notifyCallback does nothing here.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ServiceCallbackHolder implements Parcelable {
    public static final Parcelable.Creator<ServiceCallbackHolder> CREATOR = new MultiParcelCreator(4);
    public ICallback callback;

    public ServiceCallbackHolder(Parcel parcel) {
        // A null binder in the parcel leaves callback null, and a later write then creates a stub.
        IBinder binderReadStrongBinder = parcel.readStrongBinder();
        int i = CallbackStub.initFlag;
        ICallback callbackCallbackProxy;
        if (binderReadStrongBinder == null) {
            callbackCallbackProxy = null;
        } else {
            IInterface iInterfaceQueryLocalInterface = binderReadStrongBinder.queryLocalInterface(ICallback.DESCRIPTOR);
            // Same-process binders return their local object, which is used directly; otherwise
            // calls go through the proxy.
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof ICallback)) {
                callbackCallbackProxy = new CallbackProxy(binderReadStrongBinder);
            } else {
                callbackCallbackProxy = (ICallback) iInterfaceQueryLocalInterface;
            }
        }
        this.callback = callbackCallbackProxy;
    }

    public void notifyCallback(int i, Bundle bundle) {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Synchronised, so concurrent writes create one stub and all of them write the same
        // binder.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new CallbackStub(this);
            }
            parcel.writeStrongBinder(this.callback.asBinder());
        }
    }
}
