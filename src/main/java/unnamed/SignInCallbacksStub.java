/*
 * Binder stub under the sign-in callbacks descriptor whose zaa method decodes incoming
 * transactions by code and replies to each recognized one.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public abstract class SignInCallbacksStub extends zab implements ISignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    public final boolean zaa(int i, Parcel parcel, Parcel parcel2, int i2) {
        // every callback is read off the parcel; only code 8 is acted upon
        switch (i) {
            case 3:
                zac.zaa(parcel, ConnectionError.CREATOR);
                zac.zaa(parcel, SignInResult.CREATOR);
                zac.zab(parcel);
                break;
            case 4:
                zac.zaa(parcel, Status.CREATOR);
                zac.zab(parcel);
                break;
            case 6:
                zac.zaa(parcel, Status.CREATOR);
                zac.zab(parcel);
                break;
            case 7:
                zac.zaa(parcel, Status.CREATOR);
                zac.zaa(parcel, GoogleSignInAccount.CREATOR);
                zac.zab(parcel);
                break;
            case 8: {
                // The result is handed to the connector's handler, so the ConnectionTask runs on
                // that handler's thread rather than the binder thread. Casting this means the stub
                // must be a ClientConnector to receive code 8.
                ResolveResult resolveResult = (ResolveResult) zac.zaa(parcel, ResolveResult.CREATOR);
                zac.zab(parcel);
                ClientConnector clientConnector = (ClientConnector) this;
                clientConnector.handler.post(new ConnectionTask(clientConnector, resolveResult, 3));
                break;
            }
            case 9:
                zac.zaa(parcel, ConnectionStatus.CREATOR);
                zac.zab(parcel);
                break;
            // Unrecognized codes return false and write nothing to the reply.
            default:
                return false;
        }
        // Each recognized code writes the no-exception header so the caller reads a normal reply.
        parcel2.writeNoException();
        return true;
    }
}
