package tv.mirada.iris.android.cast;

import unnamed.es0;

interface CastConnectivityListener {
    void onApplicationConnected(final es0 castSession);

    void onApplicationDisconnected(final CastConnectivityListener.DisconnecCause disconnectCause);
    public static enum DisconnecCause {
        SESSION_START_FAILED,
        SESSION_RESUME_FAILED,
        SESSION_ENDED;
    }
}
