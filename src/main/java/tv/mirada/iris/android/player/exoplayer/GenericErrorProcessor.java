/*
 * Fallback that always returns an error with code 1, choosing NETWORK for data-source failures,
 * DRM for DRM session manager failures and CONTENT for all others. Its Integer.MAX_VALUE priority
 * is the lowest possible, so any other pending error is reported instead.
 */
package tv.mirada.iris.android.player.exoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class GenericErrorProcessor implements ManageExoPlayerErrorHelper.ExoPlayerErrorsProcessor {

  @Override
  @Nullable
  public final ExoPlayerError processError(
      @NonNull final Throwable exception,
      @NonNull final ManageExoPlayerErrorHelper.PlayerErrorSource source) {
    if (source == ManageExoPlayerErrorHelper.PlayerErrorSource.DATASOURCE) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.NETWORK, 1, Integer.MAX_VALUE);

    } else if (source == ManageExoPlayerErrorHelper.PlayerErrorSource.DRMSESSIONMANAGER) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 1, Integer.MAX_VALUE);
    }

    return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 1, Integer.MAX_VALUE);
  }
}
