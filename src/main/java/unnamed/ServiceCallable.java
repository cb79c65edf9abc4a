/*
 * Wraps one call to the owner's service as a Callable. It passes the stored version, account name,
 * scope and extras, the package name of the owner's context, and null in the fifth position.
 * owner.service and owner.context are read only when call runs. A RemoteException passes to
 * whoever runs the callable.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public final int version;
    public final BillingClientHolder owner;

    public final Bundle extras;
    public final String accountName;
    public final String scope;

    public ServiceCallable(BillingClientHolder owner, int version, String accountName, String scope, ResultListener listener, Bundle extras) {
        this.owner = owner;
        this.version = version;
        this.accountName = accountName;
        this.scope = scope;
        this.extras = extras;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws RemoteException {
        return this.owner.service.zzg(
            this.version,
            this.owner.context.getPackageName(),
            this.accountName,
            this.scope,
            null,
            this.extras
        );
    }
}
