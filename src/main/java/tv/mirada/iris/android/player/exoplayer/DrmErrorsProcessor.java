/*
 * Maps DRM failures to DRM-category errors: license callback errors, a missing session manager, an
 * unsupported scheme, crypto errors, expired keys, session errors and MediaDrm exceptions. It
 * returns null for anything else. ManageExoPlayerErrorHelper runs it first, so an exception
 * matching both a DRM rule and a content rule is reported as DRM. Branches are tried top to bottom
 * and the first match wins.
 */
package tv.mirada.iris.android.player.exoplayer;

import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

class DrmErrorsProcessor implements ManageExoPlayerErrorHelper.ExoPlayerErrorsProcessor {

  @Override
  @Nullable
  public final ExoPlayerError processError(
      @NonNull Throwable exception, @NonNull ManageExoPlayerErrorHelper.PlayerErrorSource source) {
    // Only the direct cause is looked at, and only for MediaDrmCallbackException; a license
    // callback failure wrapped once still wins over every later rule, but deeper nesting is not
    // searched.
    @Nullable final Throwable exceptionCause = exception.getCause();

    if ((exception instanceof MediaDrmCallbackException)
        || (exceptionCause instanceof MediaDrmCallbackException)) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 48);

    } else if (ExceptionUtils.containsMessage("Media requires a DrmSessionManager", exception)) {
      // Matched on message text through ExceptionUtils.containsMessage, not on exception type.
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 40);

    } else if (ExceptionUtils.containsMessage("Media does not support uuid: ", exception)) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 41);

    } else if (exception instanceof UnsupportedDrmException) {
      final UnsupportedDrmException castedException = (UnsupportedDrmException) exception;
      // Reason 1 gives code 7; any other reason gives 8.
      if (castedException.reason == 1) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 7);

      } else {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 8);
      }

    } else if (exception instanceof MediaCodec.CryptoException) {
      final MediaCodec.CryptoException castedException = (MediaCodec.CryptoException) exception;
      // Each listed CryptoException error code has its own result; any code not listed falls to
      // 33.
      if (castedException.getErrorCode() == MediaCodec.CryptoException.ERROR_NO_KEY) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 23);

      } else if (castedException.getErrorCode() == MediaCodec.CryptoException.ERROR_KEY_EXPIRED) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 24);

      } else if (castedException.getErrorCode() == MediaCodec.CryptoException.ERROR_RESOURCE_BUSY) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 25);

      } else if (castedException.getErrorCode()
          == MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 32);

      } else {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 33);
      }

    } else if (exception instanceof KeysExpiredException) {
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 34);

    } else if (exception instanceof DrmSession.DrmSessionException) {
      // Reached only when none of the earlier type or message rules matched.
      return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 49);

    } else if (exception instanceof MediaDrmException) {
      // The android.media subclasses of MediaDrmException are told apart here; any other
      // MediaDrmException gets 39.
      if (exception instanceof NotProvisionedException) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 35);

      } else if (exception instanceof DeniedByServerException) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 36);

      } else if (exception instanceof ResourceBusyException) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 37);

      } else if (exception instanceof UnsupportedSchemeException) {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 38);

      } else {
        return new ExoPlayerError(ExoPlayerError.ErrorCategory.DRM, 39);
      }
    }

    // Null lets ContentErrorsProcessor and the later processors try the exception.
    return null;
  }
}
