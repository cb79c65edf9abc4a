/*
 * Takes player exceptions, classifies each through an ordered chain of processors, keeps the
 * resulting errors and reports the highest-priority pending one to the player on the main thread.
 * It also observes the player's status: a reset discards pending errors, and any other status
 * change tries again to report them. That retry covers errors that arrived while the player was
 * inactive.
 */
package tv.mirada.iris.android.player.exoplayer;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;
import java.util.Observer;

import tv.mirada.iris.android.player.PlayerLogger;

public class ManageExoPlayerErrorHelper implements Observer {

  @NonNull public final PlayerInterface player;

  /**
   * Order matters: the first processor that returns non-null decides the error, and the generic
   * one at the end never returns null.
   */
  @NonNull
  public final ExoPlayerErrorsProcessor[] errorsProcessors = {
      new DrmErrorsProcessor(),
      new ContentErrorsProcessor(),
      new NetworkErrorsProcessor(),
      new GenericErrorProcessor()
  };

  /**
   * Pending errors, with no duplicates by category and code; emptied each time one is reported or
   * the player resets.
   */
  @NonNull public final List<ExoPlayerError> errors = Collections.synchronizedList(new LinkedList<>());

  public static String stackTraceToString(Throwable exception) {
    StringBuilder stackTraceStringBuilder = new StringBuilder(exception.toString() + "\n");
    StackTraceElement[] traceLogs = exception.getStackTrace();
    for (int idx = 0; idx < traceLogs.length; idx++) {
      stackTraceStringBuilder.append(traceLogs[idx].toString() + "\n");
    }
    return stackTraceStringBuilder.toString();
  }

  public ManageExoPlayerErrorHelper(@NonNull PlayerInterface player) {
    this.player = player;

    this.player.getStatusObservable().addObserver(this);
  }

  public final synchronized boolean manageError(
      @NonNull final Throwable exception, @NonNull final PlayerErrorSource errorSource) {
    PlayerLogger.debug("ManageExoPlayerError", ">>>>>manageErrorException: source=" + errorSource + ", exception=" + exception);
    PlayerLogger.debug("ManageExoPlayerError", ">>>>>manageErrorException:" + stackTraceToString(exception));

    final Throwable exceptionCause = exception.getCause();
    // An ExoPlaybackException that has a cause is replaced by that cause, recursively, keeping the
    // original source.
    if ((exception instanceof ExoPlaybackException) && exceptionCause != null) {
      return manageError(exceptionCause, errorSource);
    }

    for (final ExoPlayerErrorsProcessor errorProcessor : errorsProcessors) {
      final ExoPlayerError error = errorProcessor.processError(exception, errorSource);

      if (error != null) {
        // A repeat of a pending error is not added again, but it still triggers a report attempt.
        if ((!errors.contains(error))) {
          errors.add(error);
        }

        return showHighestPriorityError();
      }
    }

    return false;
  }

  public final boolean showHighestPriorityError() {
    // Nothing is reported while the player is inactive; the errors stay pending until a later
    // status update.
    if (!player.isActive() || errors.isEmpty()) {
      return false;

    } else {
      ExoPlayerError error = null;

      synchronized (errors) {
        // Walks from newest to oldest and replaces only on a strictly smaller priority, so ties go
        // to the newest error: with priorities [2 older, 1, 2 newer] the priority-1 error is
        // reported; with [2 older, 2 newer] the newer one is.
        for (ListIterator<ExoPlayerError> iterator = errors.listIterator(errors.size());
             iterator.hasPrevious(); ) {
          final ExoPlayerError iteratorErr = iterator.previous();

          if (error == null || iteratorErr.priority < error.priority) {
            error = iteratorErr;
          }
        }
      }

      // All other pending errors are dropped, not deferred.
      errors.clear();

      final ExoPlayerError highestPriorityError = error;
      // reportError runs on the main looper, whatever thread called manageError.
      handler.post(
          () -> player.reportError(highestPriorityError.category, highestPriorityError.errorCode));
      return true;
    }
  }

  @Override
  public final void finalize() throws Throwable {
    player.getStatusObservable().deleteObserver(this);
    super.finalize();
  }

  @NonNull public final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public final synchronized void update(@NonNull final Observable observable, final Object arg) {
    if (player.isReset()) {
      errors.clear();
    } else {
      showHighestPriorityError();
    }
  }

  public enum PlayerErrorSource {
    DATASOURCE,
    RENDERER,
    DRMSESSIONMANAGER,
    OTHER
  }

  public interface PlayerInterface {
    void reportError(@NonNull ExoPlayerError.ErrorCategory category, int errorCode);

    ExoPlayerMPlayerStatusObservableClosure getStatusObservable();

    boolean isActive();

    boolean isReset();
  }

  public interface ExoPlayerErrorsProcessor {
    ExoPlayerError processError(@NonNull Throwable exception, @NonNull PlayerErrorSource source);
  }
}
