package unnamed;

import tv.mirada.iris.android.player.TokenRenewDetailsProvider;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

public final class PlayerErrorManager implements Observer {

    public final ErrorMapper[] errorHandlers;
    public final List pendingErrors;
    public final TokenRenewDetailsProvider playerHolder;
    public final Handler mainHandler;

    public PlayerErrorManager(TokenRenewDetailsProvider playerHolder) {
        // Order matters: the first mapper that returns non-null decides the ErrorInfo, and later
        // mappers are never asked.
        this.errorHandlers = new ErrorMapper[]{new PlayerErrorMapper(), new DrmErrorMapper(), new NetworkErrorMapper(), new Alignments()};
        // Read and written by the synchronized methods and by dispatchPendingError, which is not
        // synchronized. The selection loop below locks the list itself, as iterating a
        // synchronizedList requires.
        this.pendingErrors = Collections.synchronizedList(new LinkedList());
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.playerHolder = playerHolder;
        // Subscribes this manager to the observable, so update runs on every notification until
        // finalize removes it.
        playerHolder.playbackController.I.addObserver(this);
    }

    @Override
    public final void finalize() throws Throwable {
        this.playerHolder.playbackController.I.deleteObserver(this);
        super.finalize();
    }

    /**
     * Builds the throwable's toString followed by one line per stack frame, each ending in a
     * newline.
     */
    public static String stackTraceToString(Throwable e) {
        String msg = e.toString() + "\n";
        StackTraceElement[] traces = e.getStackTrace();
        for (int i = 0; i < traces.length; ++i) {
            msg = StringUtils3.p(msg).append(traces[i].toString()).append("\n").toString();
        }
        return msg;
    }

    public final synchronized boolean manageError(Throwable throwable, ErrorContext context) {
        c50.b0("ManageExoPlayerError", ">>>>>manageErrorException: source=" + context + ", exception=" + throwable);
        c50.b0("ManageExoPlayerError", ">>>>>manageErrorException:" + stackTraceToString(throwable));
        Throwable cause = throwable.getCause();

        // Recurses while the throwable is an ExoPlaybackException with a cause. For example, an
        // ExoPlaybackException wrapping an IOException is mapped as the IOException, while one
        // with no cause reaches the mappers itself.
        if (throwable instanceof ExoPlaybackException && cause != null) {
            return this.manageError(cause, context);
        }
        ErrorMapper[] handlers = this.errorHandlers;
        for (int i = 0; i < handlers.length; ++i) {
            ErrorMapper errorMapper = handlers[i];
            ErrorInfo errorInfo = errorMapper.a(throwable, context);
            if (errorInfo != null) {
                Objects.toString(errorInfo);
                List pendingErrors = this.pendingErrors;
                // Duplicates are decided by equals and are not queued twice, but a dispatch is
                // still attempted.
                if (!pendingErrors.contains(errorInfo)) {
                    pendingErrors.add(errorInfo);
                    Objects.toString(errorInfo);
                }
                return dispatchPendingError();
            }
        }
        // False means no mapper recognised the throwable and nothing was queued.
        return false;
    }

    // Posts the pending error with the lowest priority value once the player is idle.
    public final boolean dispatchPendingError() {
        Objects.toString(this.pendingErrors);
        ExoPlayer player = this.playerHolder.playbackController.s;
        // Returns false when there is no player, the player is not idle, or nothing is pending.
        if (player != null && player.getPlaybackState() == Player.STATE_IDLE && !this.pendingErrors.isEmpty()) {
            ErrorInfo errorInfo = null;
            synchronized (this.pendingErrors) {
                List errors = this.pendingErrors;
                ListIterator iterator = errors.listIterator(errors.size());
                // The scan runs from the last element to the first and replaces the pick only on a
                // strictly lower c, so among ties the latest added wins. For example, [A c=2, B
                // c=1, C c=1] yields C.
                while (iterator.hasPrevious()) {
                    ErrorInfo candidate = (ErrorInfo) iterator.previous();
                    if (errorInfo == null) {
                        errorInfo = candidate;
                        continue;
                    }
                    candidate.getClass();
                    int leastPriority = errorInfo.c;
                    if (!(candidate.c < leastPriority)) continue;
                    errorInfo = candidate;
                }
            }
            // All pending errors are dropped, not only the one that is posted.
            this.pendingErrors.clear();
            mainHandler.post(new DispatchRunnable(this, errorInfo, 3));
            return true;
        }
        return false;
    }

    @Override
    public final synchronized void update(Observable observable, Object arg) {
        Objects.toString(arg);
        ExoPlayer player = this.playerHolder.playbackController.s;
        // Uses the controller's y field for the READY check, together with the player's
        // playWhenReady.
        boolean bl = player != null && this.playerHolder.playbackController.y == Player.STATE_READY && player.getPlayWhenReady();
        if (bl) {
            this.pendingErrors.clear();
        } else {
            this.dispatchPendingError();
        }
    }
}
