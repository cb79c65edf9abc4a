/*
 * Turns a playback failure into user-facing text, chosen by the ExoPlaybackException type.
 * Renderer failures tell decoder initialization apart from other causes. Source failures and every
 * unlisted type share the retry string resource. Unexpected failures pass their cause's message
 * through unchanged.
 */
package id.brisaza.exoplayer.helper.errormessage;

import android.content.Context;
import android.util.Pair;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

import id.brisaza.exoplayer.R;

public class PlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {
    private final Context context;

    public PlayerErrorMessageProvider(Context context) {
        this.context = context;
    }
    @Override
    public Pair<Integer, String> getErrorMessage(PlaybackException throwable) {
        // Starting value only; every branch below replaces it.
        String errorString = context.getString(R.string.error_generic);

        // Precondition: the exception must be an ExoPlaybackException, or this cast throws
        // ClassCastException.
        ExoPlaybackException error = (ExoPlaybackException) throwable;
        if (error.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = error.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                errorString = "Decoder Initialization Error";
            } else {
                errorString = "Render Initialization Error";
            }
        } else if(error.type == ExoPlaybackException.TYPE_SOURCE){
            errorString = context.getString(R.string.error_source_retry);
        } else if(error.type == ExoPlaybackException.TYPE_UNEXPECTED){
            Exception cause = error.getUnexpectedException();
            errorString = cause.getMessage();
        } else {
            errorString = context.getString(R.string.error_source_retry);
        }

        // The integer half of the pair is always 0; callers get everything from the string.
        return Pair.create(0, errorString);
    }
}
