/*
 * Connection callback that, on failure, starts the client's local fallback with code 16 when the
 * client both enables and can use it, and otherwise reports the error to the client's progress
 * callbacks and then its own failure handler.
 */
package unnamed;

public final class ConnectionFailureCallback extends ConnectionCallbacksBase {
    public final ApiClient2 client;

    public ConnectionFailureCallback(ApiClient2 client, int resultCode) {
        super(client, resultCode, null);
        this.client = client;
    }

    @Override
    public final void handleFailure(ConnectionError error) {
        if (client.enableLocalFallback() && ApiClient2.canFallBackLocally(client)) {
            ApiClient2.startLocalFallback(client, 16);
        } else {
            client.progressCallbacks.onConnectionResult(error);
            client.onConnectionFailed(error);
        }
    }

    @Override
    public final boolean canRetry() {
        // Reports SUCCESS to the progress callbacks before allowing a retry, and the answer is
        // always true.
        client.progressCallbacks.onConnectionResult(ConnectionError.SUCCESS);
        return true;
    }
}
