/*
 * Classifies connection and HTTP failures as NETWORK errors. A message matching "Unable to connect
 * to", or any HttpDataSourceException, gives code 2; a 403 gives code 1027 with the top priority
 * 1; other response codes give 4. A 404 falls through to the general HTTP rule here, but
 * ContentErrorsProcessor runs earlier in the chain and claims it first.
 */
package tv.mirada.iris.android.player.exoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;

class NetworkErrorsProcessor implements ManageExoPlayerErrorHelper.ExoPlayerErrorsProcessor {

  @Override
  @Nullable
  public final ExoPlayerError processError(
      @NonNull Throwable exception, @NonNull ManageExoPlayerErrorHelper.PlayerErrorSource source) {

    if (ExceptionUtils.containsMessage("Unable to connect to", exception)) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.NETWORK, 2, 2);

    } else if (exception instanceof HttpDataSource.InvalidResponseCodeException) {
      HttpDataSource.InvalidResponseCodeException catchedException =
          (HttpDataSource.InvalidResponseCodeException) exception;

      if (catchedException.responseCode == 403) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.NETWORK, 1027, 1);
      } else if (catchedException.responseCode != 404) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.NETWORK, 4, 2);
      }
    }

    if (exception instanceof HttpDataSource.HttpDataSourceException) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.NETWORK, 2, 2);
    }

    return null;
  }
}
