/*
 * Callback contract for receiver sessions: a connected CastSession on success, otherwise one of
 * three causes for a failed start, a failed resume or an ended session.
 */
package tv.mirada.iris.android.cast;

import com.google.android.gms.cast.framework.CastSession;

interface CastConnectivityListener {
    void onApplicationConnected(final CastSession castSession);

    void onApplicationDisconnected(final CastConnectivityListener.DisconnecCause disconnectCause);
    public static enum DisconnecCause {
        SESSION_START_FAILED,
        SESSION_RESUME_FAILED,
        SESSION_ENDED;
    }
}
