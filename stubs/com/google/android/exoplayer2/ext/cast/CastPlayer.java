/*
 * Stand-in for ExoPlayer's CastPlayer (cast extension, not served): a plain player that watches
 * the Cast framework's sessions and tells its SessionAvailabilityListener when one starts or ends.
 * It drives no remote device: it offers no playback commands and stays idle, so the app keeps
 * playing locally.
 */
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Unlike ExoPlayer's CastPlayer, no media is loaded or controlled on the receiver. getState always
 * reports an idle player whose only available command is release, so SimpleBasePlayer does not
 * handle play, seek or media-item calls, and cast sessions only drive the availability listener.
 */
public final class CastPlayer extends SimpleBasePlayer {
    private final CastContext castContext;
    private final SessionManagerListener<CastSession> sessionListener;
    private SessionAvailabilityListener sessionAvailabilityListener;

    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
        this.castContext = castContext;
        this.sessionListener = new SessionManagerListener<CastSession>() {
            @Override public void onSessionStarted(CastSession session, String sessionId) { notifyAvailable(); }
            @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { notifyAvailable(); }
            @Override public void onSessionEnded(CastSession session, int error) { notifyUnavailable(); }
            @Override public void onSessionSuspended(CastSession session, int reason) { notifyUnavailable(); }
            @Override public void onSessionStarting(CastSession session) { }
            @Override public void onSessionStartFailed(CastSession session, int error) { }
            @Override public void onSessionEnding(CastSession session) { }
            @Override public void onSessionResuming(CastSession session, String sessionId) { }
            @Override public void onSessionResumeFailed(CastSession session, int error) { }
        };
        SessionManager sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
    }

    private void notifyAvailable() {
        if (sessionAvailabilityListener != null) {
            sessionAvailabilityListener.onCastSessionAvailable();
        }
    }

    private void notifyUnavailable() {
        if (sessionAvailabilityListener != null) {
            sessionAvailabilityListener.onCastSessionUnavailable();
        }
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        this.sessionAvailabilityListener = listener;
    }

    public boolean isCastSessionAvailable() {
        return castContext.getSessionManager().getCurrentCastSession() != null;
    }

    @Override
    protected State getState() {
        return new State.Builder()
                .setAvailableCommands(new Player.Commands.Builder().add(Player.COMMAND_RELEASE).build())
                .setPlaybackState(Player.STATE_IDLE)
                .build();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        sessionAvailabilityListener = null;
        return Futures.immediateVoidFuture();
    }
}
