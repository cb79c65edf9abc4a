/*
 * Classifies failures caused by the media itself (a stuck playlist, renderer I/O, a bad HTTP
 * content type, a 404, decoder setup, parsing, falling behind the live window) as CONTENT errors.
 * It returns null when no rule matches, so ManageExoPlayerErrorHelper can try the next processor
 * in its chain. Branches are tested top to bottom and the first match wins.
 */
package tv.mirada.iris.android.player.exoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;

class ContentErrorsProcessor implements ManageExoPlayerErrorHelper.ExoPlayerErrorsProcessor {

  @Override
  @Nullable
  public final ExoPlayerError processError(
      @NonNull Throwable exception, @NonNull ManageExoPlayerErrorHelper.PlayerErrorSource source) {

    // Tested before the IOException branch below because a stuck playlist is itself an
    // IOException; from the renderer it would otherwise be reported as code 6.
    if (exception instanceof HlsPlaylistTracker.PlaylistStuckException) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 49);

    } else if (exception instanceof IOException
        && source == ManageExoPlayerErrorHelper.PlayerErrorSource.RENDERER) {
      // Any other IOException from the renderer ends here, HTTP exceptions included; the same
      // exception from any other source falls through to the checks below.
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 6);

    } else if (exception instanceof HttpDataSource.InvalidContentTypeException) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 5);

    } else if (exception instanceof HttpDataSource.InvalidResponseCodeException
        && ((HttpDataSource.InvalidResponseCodeException) exception).responseCode == 404) {
      // Priority 2 is below the default, so in ManageExoPlayerErrorHelper this error outranks
      // errors built with the two-argument constructor. This processor runs before
      // NetworkErrorsProcessor, so a 404 is claimed here and not as a network error.
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 3, 2);

    } else if (exception instanceof MediaCodecRenderer.DecoderInitializationException) {
      final MediaCodecRenderer.DecoderInitializationException castedException =
          (MediaCodecRenderer.DecoderInitializationException) exception;
      // Sub-cases are checked in order: a non-null codecInfo gives 9 whatever the cause or secure
      // flag; otherwise a DecoderQueryException cause gives 18, the same as a bare query failure
      // below; then a required secure decoder gives 16; anything else gives 17.
      if (castedException.codecInfo != null) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 9);

      } else if (exception.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 18);

      } else if (castedException.secureDecoderRequired) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 16);

      } else {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 17);
      }

    } else if (exception instanceof MediaCodecUtil.DecoderQueryException) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 18);

    } else if (exception instanceof ParserException) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 21);

    } else if (exception instanceof BehindLiveWindowException) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.CONTENT, 22);

    } else {
      // Null hands the exception on to the next processor in the helper's chain.
      return null;
    }
  }
}
