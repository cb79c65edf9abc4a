/*
 * Holds an IBinder given at construction and returns that same reference from asBinder, satisfying
 * ku3.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHolder
    implements ku3
{

    public final IBinder binder;

    public BinderHolder(IBinder ibinder)
    {
        binder = ibinder;
    }

    @Override
    public final IBinder asBinder()
    {
        return binder;
    }
}
