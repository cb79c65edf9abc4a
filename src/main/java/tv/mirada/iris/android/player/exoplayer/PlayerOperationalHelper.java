/*
 * Acts as a video renderer event listener that passes on two events, dropped frames and a change
 * of video input format, to a PlayerOperationalUpdatedListener; every other video callback does
 * nothing.
 */
package tv.mirada.iris.android.player.exoplayer;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import org.apache.commons.lang3.time.StopWatch;

import tv.mirada.iris.android.player.model.StreamingPlayerAsset;

public class PlayerOperationalHelper implements VideoRendererEventListener {

  @NonNull public final PlayerInterface player;

  @NonNull public final StopWatch stopWatch = new StopWatch();

  public int underrunCount = 0;

  /**
   * Not set by the constructor; it must be assigned before the renderer delivers dropped-frame or
   * input-format events, or those callbacks throw NullPointerException.
   */
  public PlayerOperationalUpdatedListener
      listener;

  public PlayerOperationalHelper(@NonNull PlayerInterface player) {
    this.player = player;
  }

  @Override
  public final void onVideoEnabled(DecoderCounters decoderCounters) {
  }

  @Override
  public final void onVideoDecoderInitialized(
      String decoderName, long initializedTimestampMs, long initializationDurationMs) {
  }

  @Override
  public final void onRenderedFirstFrame(
      Object output, long renderTimeMs) {
  }

  @Override
  public final void onVideoDisabled(DecoderCounters decoderCounters) {
  }

  @Override
  public final void onDroppedFrames(int count, long elapsedMs) {
    // The frame count and elapsed time are not passed on; the listener only learns that something
    // changed.
    listener.onPlayerUpdated();
  }

  @Override
  public final void onVideoSizeChanged(VideoSize arg) {
  }

  @Override
  public final void onVideoInputFormatChanged(
      Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    // Fired on every new video input format, including the first one.
    listener.onPlayerUpdated();
  }

  public interface PlayerInterface {
    long getBufferedPosition();

    long getMaxBufferLength();

    long getPosition();

    int getAudioRendererIndex();

    long getNetworkBandwidth();

    com.google.android.exoplayer2.ExoPlayer getPlayer();

    DefaultTrackSelector getTrackSelector();

    StreamingPlayerAsset getAsset();

    int getVideoRendererIndex();

    long getBufferForPlaybackMs();

    void stopPlayback();
  }

  public interface PlayerOperationalUpdatedListener {

    void onPlayerUpdated();
  }
}
