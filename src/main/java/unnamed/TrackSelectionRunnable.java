/*
 * Runnable that reports a track change to a PlaybackListener2 by passing the stored track type and
 * track id to onTrackChanged. Type 0 and every other type make the same call after the same null
 * checks; they differ only in the names used in the error messages.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class TrackSelectionRunnable implements Runnable {
  public final int type;

  public final PlaybackListener2 listener;
  public final TrackType trackType;
  public final String track;

  public TrackSelectionRunnable(PlaybackListener2 listener, TrackType trackType, String str, int type) {
    this.type = type;
    this.listener = listener;
    this.trackType = trackType;
    this.track = str;
  }

  @Override
  public final void run() {
    int type = this.type;
    String trackId = this.track;
    TrackType trackType = this.trackType;
    PlaybackListener2 listener = this.listener;

    switch (type) {
      default: {
        Map map = TrackMappings.mappings;
        // The null checks run when the runnable executes rather than at construction, so a null
        // argument surfaces only then, on whichever thread runs it.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(trackType, "$type");
        Intrinsics.checkNotNullParameter(trackId, "$trackId");

        listener.onTrackChanged(trackType, trackId);
      }
      break;
      case 0: {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(trackType, "$trackType");
        Intrinsics.checkNotNullParameter(trackId, "$track");

        listener.onTrackChanged(trackType, trackId);
      }
      break;
    }
  }
}
