/*
 * Binder interface with a result callback taking an int and a string array, plus a query taking a
 * uu3 and a string that returns an int.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    void onResult(int i, String[] strArr) throws RemoteException;

    int query(uu3 callback, String str);
}
