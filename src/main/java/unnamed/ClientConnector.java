/*
 * Ties a sign-in client to the context, handler and account settings given at construction, and
 * routes its lifecycle callbacks. A sign-in request hands this object to the client as its
 * callback, a suspension disconnects the client, and a failure goes to the result handler. The
 * constructor sets neither the client handle nor the result handler, so both must be assigned
 * before any of these callbacks run.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.Set;

public final class ClientConnector extends RemoteCallbackBase implements ConnectionStateListener, ConnectionFailedListener {
    public static final ClientFactory DEFAULT_FACTORY = SignInDefaults.CLIENT_FACTORY;
    public SignInClientHandle signInClient;
    public ConnectionResultHandler resultHandler;
    public final Context context;
    public final Handler handler;
    public final AccountSyncRequest settings;
    /**
     * Taken from the settings passed to the constructor.
     */
    public final Set scopes;
    public final ClientFactory factory;

    public ClientConnector(Context context, Handler handler, AccountSyncRequest settings) {
        this.context = context;
        this.handler = handler;
        this.settings = settings;
        this.scopes = settings.scopes;
        this.factory = DEFAULT_FACTORY;
    }

    @Override
    public final void onConnectionFailed(ConnectionError error) {
        this.resultHandler.handleFailure(error);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.signInClient.disconnect();
    }

    @Override
    public final void requestSignIn() {
        this.signInClient.signIn(this);
    }
}
