/*
 * Turns ExoPlayer's Player.Listener callbacks into updates on a PlaybackController. It fans
 * play-when-ready changes out to the controller's listeners and passes timed metadata text to the
 * stream-player callbacks. Playback state changes update the signal status, the buffering
 * stopwatch and counter, and start or stop a MediaDrm check. An error from falling behind a live
 * window is handled by seeking and re-preparing. Track changes rebuild the controller's track list
 * and current selections. All state lives on the controller, so its player, trackSelector,
 * listeners, trackList and trackOptions must be set up before the player fires events.
 */
package unnamed;

import tv.mirada.iris.android.player.model.PlayerAsset;
import kotlin.jvm.internal.Intrinsics;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class PlayerEventListener2 implements Player.Listener {
  /**
   * Shared state for every callback; this listener keeps none of its own.
   */
  public final PlaybackController controller;

  public PlayerEventListener2(final PlaybackController controller) {
    this.controller = controller;
  }

  @Override
  public final void onPlayWhenReadyChanged(final boolean b, final int n) {
    // Both arguments are ignored; each registered listener only learns that the flag changed.
    final Iterator<PlaybackListener2> iterator = this.controller.listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onPlayWhenReadyChanged();
    }
  }

  @Override
  public final void onPlaybackParametersChanged(final PlaybackParameters playbackParameters) {
  }

  @Override
  public final void onMetadata(final Metadata metadata) {
    final int length = metadata.length();
    // Each entry is handled on its own, so one Metadata object can produce several
    // onUserTextReceived calls per callback.
    for (int i = 0; i < length; ++i) {
      final Metadata.Entry value = metadata.get(i);
      value.toString();
      if (value instanceof EventMessage) {
        final Iterator<VideoStreamPlayer.VideoStreamPlayerCallback> iterator2 = PlaybackController.getPlaylist(this.controller).iterator();
        while (iterator2.hasNext()) {
          final VideoStreamPlayer.VideoStreamPlayerCallback callback = iterator2.next();
          new String(((EventMessage) value).messageData, Charsets.UTF_8);
          // EventMessage payload bytes are decoded as UTF-8 and passed to every callback in the
          // controller's playlist.
          callback.onUserTextReceived(new String(
              ((EventMessage) value).messageData, Charsets.UTF_8));
        }
      } else if (value instanceof TextInformationFrame
          && Intrinsics.areEqual("TXXX", ((TextInformationFrame) value).id)) {
        // Only the first value of a TXXX frame reaches the callbacks; other ID3 frames and entry
        // types are ignored.
        final String firstValue = ((TextInformationFrame) value).values.get(0);
        final Iterator<VideoStreamPlayer.VideoStreamPlayerCallback> iterator3 = PlaybackController.getPlaylist(this.controller).iterator();
        while (iterator3.hasNext()) {
          iterator3.next().onUserTextReceived(((TextInformationFrame) value).values.get(0));
        }
      }
    }
  }

  @Override
  public final void onPlaybackStateChanged(final int i) {
    Intrinsics.b0("ExoPlayer", "onPlayerStateChanged state " + i);
    UUID uuid = null;
    // IDLE and unknown states leave the status alone. ENDED sets the player state. READY reports
    // status 4 and clears userAgent. BUFFERING reports status 3 with detail 2.
    switch (i) {
      default: {
        break;
      }
      case Player.STATE_ENDED: {
        this.controller.setPlayerState(PlayerState.ENDED);
        break;
      }
      case Player.STATE_READY: {
        this.controller.updateSignalStatus(new ContentResumeState(4), false);
        this.controller.userAgent = null;
        break;
      }
      case Player.STATE_BUFFERING: {
        final ContentResumeState bufferingStatus = new ContentResumeState(3);
        bufferingStatus.detail = 2;
        this.controller.updateSignalStatus(bufferingStatus, false);
        break;
      }
    }
    // The sessionId field holds the previous playback state. It is swapped for the new state so
    // the stopwatch logic below can compare old and new.
    final int sessionId = this.controller.sessionId;
    this.controller.sessionId = i;
    final BufferingStats statusProvider = this.controller.statusProvider;
    // Entering BUFFERING from any state but IDLE starts or resumes the stopwatch and counts one
    // buffering event. For example, READY to BUFFERING (3 to 2) counts, but the first IDLE to
    // BUFFERING (1 to 2) does not.
    if (sessionId != Player.STATE_IDLE && i == Player.STATE_BUFFERING) {
      final PlaybackStopwatch bufferStopwatch = statusProvider.stopwatch;
      if (!bufferStopwatch.state.isStarted()) {
        bufferStopwatch.start();
      } else if (bufferStopwatch.state.isSuspended()) {
        bufferStopwatch.resume();
      }
      ++statusProvider.bufferCount;
    }
    // Leaving BUFFERING suspends a started stopwatch inline by recording stopNanos and moving to
    // SUSPENDED. A started stopwatch that is neither suspended nor RUNNING throws.
    if (sessionId == Player.STATE_BUFFERING && i != Player.STATE_BUFFERING) {
      final PlaybackStopwatch bufferStopwatch2 = statusProvider.stopwatch;
      if (bufferStopwatch2.state.isStarted()) {
        if (!bufferStopwatch2.state.isSuspended()) {
          if (bufferStopwatch2.state != StopwatchState.RUNNING) {
            throw new IllegalStateException("Stopwatch must be running to suspend. ");
          }
          bufferStopwatch2.stopNanos = System.nanoTime();
          System.currentTimeMillis();
          bufferStopwatch2.state = StopwatchState.SUSPENDED;
        }
      }
    }
    final String string = EnumNames.nameOfBufferState(this.controller.signalStatus.state);
    // Observers receive the name of the current signal state after every state callback, whatever
    // the new state is.
    this.controller.playbackObservable.notifyObservers(string);
    final ContentResumeState signalStatus = this.controller.signalStatus;
    // A DRM check is wanted only while the state is not 4 and the detail is 3; any other status
    // just stops it. Any running check is stopped first, and a new MediaDrm is made only when the
    // controller holds none.
    if (signalStatus.state != 4 && signalStatus.detail == 3) {
      this.controller.stopMediaDrmCheck();
      if (this.controller.mediaDrm == null) {
        Intrinsics.b0("ExoPlayer", "Start check MediaDRM");
        final PlayerAsset asset = this.controller.asset;
        // resolves the DRM scheme of the asset, if it has one
        drmLookup:
        {
          final int drmType;
          // Only StreamAsset and ChannelAsset carry a drmType. Any other asset leaves uuid null,
          // so no MediaDrm is created.
          if (asset instanceof StreamAsset) {
            drmType = ((StreamAsset) asset).drmType;
          } else {
            if (!(asset instanceof ChannelAsset)) {
              break drmLookup;
            }
            drmType = ((ChannelAsset) asset).drmType;
          }
          // Mapped value 1 leaves uuid null; every other mapped value asks the controller for the
          // scheme UUID.
          switch (es2.$SwitchMap$unnamed$fq6[EnumUtils.y(drmType)]) {
            case 1: {
              break;
            }
            default: {
              uuid = PlaybackController.getDrmUuid(drmType);
              break;
            }
          }
        }
        if (uuid != null) {
          try {
            // If the device does not support the scheme, the constructor throws before mediaDrm is
            // assigned, so nothing is posted and mediaDrm stays null.
            this.controller.mediaDrm = new MediaDrm(uuid);
            this.controller.drmCheckHandler.post(this.controller.drmCheckRunnable);
          }
          catch (UnsupportedSchemeException ex) {
            ex.printStackTrace();
          }
        }
      }
    } else {
      this.controller.stopMediaDrmCheck();
    }
  }

  @Override
  public final void onPlayerError(final PlaybackException ex) {
    ex.toString();
    // Falling behind a live window is handled without reporting: the player jumps to its default
    // position and prepares again, and each call is skipped if the player is null. Every other
    // error goes to the error reporter as ErrorContext.OTHER.
    if (ex.getCause() instanceof BehindLiveWindowException) {
      final ExoPlayer s = this.controller.player;
      if (s != null) {
        s.seekToDefaultPosition();
      }
      final ExoPlayer s2 = this.controller.player;
      if (s2 != null) {
        s2.prepare();
      }
    }
    else {
      this.controller.errorReporter.report(ex, ErrorContext.OTHER);
    }
  }

  @Override
  public final void onTimelineChanged(final Timeline timeline, final int n) {
    if (timeline.getWindowCount() > 0) {
      final boolean isDynamic = timeline.getWindow(timeline.getWindowCount() - 1, this.controller.window).isDynamic;
    }
    this.controller.getClass();
  }

  @Override
  public final void onTracksChanged(final Tracks tracks) {
    // The track list is rebuilt only when a player exists; the selection pass further down runs
    // regardless.
    final ExoPlayer s = this.controller.player;
    if (s != null) {
      final PlaybackController controller = this.controller;
      final ArrayList<TrackInfo> list = new ArrayList<>();
      final MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = this.controller.trackSelector.getCurrentMappedTrackInfo();
      if (currentMappedTrackInfo != null) {
        // Type 2 is ExoPlayer's video track type, and support 3 is its playable-tracks level; in
        // that case one placeholder video entry with id 0 and language und is listed.
        if (currentMappedTrackInfo.getTypeSupport(2) == 3) {
          list.add(new TrackInfo("0", TrackType.VIDEO, "und", "", null, null, null, 0, ""));
        }
        for (int rendererCount = currentMappedTrackInfo.getRendererCount(), i = 0; i < rendererCount; ++i) {
          final int rendererType = this.controller.player.getRendererType(i);
          // Renderer type 1 is audio and 3 is text in ExoPlayer's constants; other renderers add
          // nothing to the list.
          if (rendererType != 1) {
            if (rendererType != 3) {
              continue;
            }
            final ArrayList<Format> list2 = new ArrayList<>();
            final TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(i);
            for (int j = 0; j < trackGroups.length; ++j) {
              final TrackGroup value = trackGroups.get(j);
              for (int l = 0; l < value.length; ++l) {
                // Only formats with support level 4, ExoPlayer's FORMAT_HANDLED, are collected.
                if (currentMappedTrackInfo.getTrackSupport(i, j, l) == 4) {
                  list2.add(value.getFormat(l));
                }
              }
            }
            final HashSet<Object> set = new HashSet<Object>();
            final ArrayList<Format> list3 = new ArrayList<Format>();
            for (final Format f : list2) {
              // Keeps the first format seen per language. For example, formats en, en, fr give two
              // subtitle entries with ids 0 and 1; ids restart at 0 for each renderer.
              if (set.add(f.language)) {
                list3.add(f);
              }
            }
            final Iterator<Format> iterator3 = list3.iterator();
            int n = 0;
            while (iterator3.hasNext()) {
              final Format format2 = iterator3.next();
              // The language is converted with toIso3Language, and a null codecs string becomes
              // empty.
              list.add(new TrackInfo(String.valueOf(n), TrackType.SUBTITLE,
                  PlaybackController.toIso3Language(format2.language),
                  (format2.codecs == null) ? "" : format2.codecs, null, null, null, 0, ""));
              ++n;
            }
            continue;
          }
          else {
            final ArrayList<Format> list4 = new ArrayList<>();
            final TrackGroupArray trackGroups2 = currentMappedTrackInfo.getTrackGroups(i);
            for (int n2 = 0; n2 < trackGroups2.length; ++n2) {
              final TrackGroup value2 = trackGroups2.get(n2);
              for (int n3 = 0; n3 < value2.length; ++n3) {
                if (currentMappedTrackInfo.getTrackSupport(i, n2, n3) == 4) {
                  list4.add(value2.getFormat(n3));
                }
              }
            }
            final HashSet<Object> set2 = new HashSet<Object>();
            final ArrayList<Format> list5 = new ArrayList<Format>();
            for (final Format f2 : list4) {
              // Audio is also deduplicated by language alone, so the first format's channel count
              // stands for that language. A stereo and a six-channel English track list once, with
              // the first one's count.
              if (set2.add(f2.language)) {
                list5.add(f2);
              }
            }
            final Iterator<Format> iterator5 = list5.iterator();
            int n4 = 0;
            while (iterator5.hasNext()) {
              final Format format3 = iterator5.next();
              final String value3 = String.valueOf(n4);
              final int channelCount = format3.channelCount;
              final String language = PlaybackController.toIso3Language(format3.language);
              final String codecs = format3.codecs;
              final String codecsOrEmpty = codecs == null ? "" : codecs;
              list.add(new TrackInfo(value3, TrackType.AUDIO, language, codecsOrEmpty, null, null, null, channelCount, ""));
              ++n4;
            }
          }
        }
        final MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo2 = controller.trackSelector.getCurrentMappedTrackInfo();
        TrackGroupArray trackGroupArray;
        if (currentMappedTrackInfo2 != null) {
          trackGroupArray = currentMappedTrackInfo2.getUnmappedTrackGroups();
        }
        else {
          trackGroupArray = null;
        }
        // Unmapped groups are scanned only for thumbnail formats. Each is listed with its width
        // and height and its own running id starting at 0.
        if (trackGroupArray != null) {
          if (trackGroupArray.length > 0) {
            final TrackGroupArray unassociatedTrackGroups = trackGroupArray;
            int n5 = 0;
            for (int length = unassociatedTrackGroups.length, n6 = 0; n6 < length; ++n6) {
              final TrackGroup value4 = unassociatedTrackGroups.get(n6);
              for (int length2 = value4.length, n7 = 0; n7 < length2; ++n7) {
                final Format format4 = value4.getFormat(n7);
                if (PlaybackController.isThumbnailTrack(format4)) {
                  list.add(new TrackInfo(String.valueOf(n5), TrackType.THUMBNAIL, "und", "",
                      format4.width, format4.height, null, 0, ""));
                  ++n5;
                }
              }
            }
          }
        }
      }
      // Listeners are told only when the rebuilt list differs from the stored one. During ad
      // playback trackList keeps its old value and nothing is sent.
      if (!Intrinsics.areEqual(controller.trackList, list)) {
        if (!controller.player.isPlayingAd()) {
          controller.trackList = list;
          list.size();
          final Iterator<PlaybackListener2> iterator7 = controller.listeners.iterator();
          while (iterator7.hasNext()) {
            // Each listener gets its own DispatchRunnable posted to the main handler rather than
            // being called inline.
            controller.mainHandler.post(new DispatchRunnable(iterator7.next(), controller, 1));
          }
        }
        else {
          Intrinsics.b0("ExoPlayer", "Skipping the tracks update because the ad playback is ongoing");
        }
      }
    }
    final PlaybackController controller2 = this.controller;
    // All three types start as unselected; a type becomes true only when a selected track matches
    // an entry in trackList.
    final Pair2[] array = { new Pair2<Object, Boolean>(TrackType.AUDIO, false),
      new Pair2<Object, Boolean>(TrackType.VIDEO, false), new Pair2<Object, Boolean>(TrackType.SUBTITLE, false) };
    // tracks of each type that remain unselected are dropped from the options below
    final LinkedHashMap<Object, Object> selectionFlags = MapBuilderKt.m0(array);
    final Iterable groups = tracks.getGroups();
    final Iterator iterator8 = groups.iterator();
    LinkedHashMap<TrackType, TrackInfo> trackOptions = null;
    while (true) {
      final boolean hasNext = iterator8.hasNext();
      // trackOptions is read on every pass, so it holds the controller's map even with no groups,
      // ready for the removal step at the end.
      trackOptions = controller2.trackOptions;
      if (!hasNext) {
        break;
      }
      final Tracks.Group group = (Tracks.Group) iterator8.next();
      for (int n8 = group.length, n9 = 0; n9 < n8; ++n9) {
        if (group.isTrackSelected(n9)) {
          final Format trackFormat = group.getTrackFormat(n9);
          final int type = group.getType();
          final Map selectedTrackIds = controller2.selectedTrackIds;
          // Type 1 is audio. It is matched first on ISO-3 language together with channel count.
          if (type == 1) {
            final Iterator iterator9 = ((Iterable) controller2.trackList).iterator();
            TrackInfo audioTrack = null;
            while (iterator9.hasNext()) {
              final TrackInfo candidate = (TrackInfo) iterator9.next();
              if (candidate.type == TrackType.AUDIO
                  && Intrinsics.areEqual(candidate.language, PlaybackController.toIso3Language(trackFormat.language))
                  && candidate.channelCount == trackFormat.channelCount) {
                audioTrack = candidate;
                break;
              }
            }
            // With one entry per language, a selected track whose channel count differs from the
            // listed one is matched by language alone.
            final Iterator iterator10 = ((Iterable) controller2.trackList).iterator();
            while (audioTrack == null && iterator10.hasNext()) {
              final TrackInfo candidate = (TrackInfo) iterator10.next();
              if (candidate.type == TrackType.AUDIO
                  && Intrinsics.areEqual(candidate.language, PlaybackController.toIso3Language(trackFormat.language))) {
                audioTrack = candidate;
              }
            }
            if (audioTrack != null) {
              selectionFlags.put(TrackType.AUDIO, Boolean.TRUE);
              // The option changes and listeners are told only when the match differs from the
              // current option; the type's selectedTrackIds entry is reset to null.
              if (!Intrinsics.areEqual(audioTrack, trackOptions.get(TrackType.AUDIO))) {
                trackOptions.put(TrackType.AUDIO, audioTrack);
                selectedTrackIds.put(TrackType.AUDIO, null);
                controller2.notifyTrackSelected(TrackType.AUDIO, audioTrack.id);
              }
            }
            continue;
          }
          if (type == 2) {
            final Iterator iterator11 = ((Iterable) controller2.trackList).iterator();
            TrackInfo videoTrack = null;
            while (iterator11.hasNext()) {
              final TrackInfo candidate = (TrackInfo) iterator11.next();
              if (candidate.type == TrackType.VIDEO) {
                videoTrack = candidate;
                break;
              }
            }
            if (videoTrack != null) {
              // The listed video entry's size and pixel ratio are overwritten from the selected
              // format, so trackList reflects the rendition being played.
              videoTrack.height = trackFormat.height;
              videoTrack.width = trackFormat.width;
              videoTrack.pixelRatio = trackFormat.pixelWidthHeightRatio;
              selectionFlags.put(TrackType.VIDEO, Boolean.TRUE);
              if (!Intrinsics.areEqual(videoTrack, trackOptions.get(TrackType.VIDEO))) {
                trackOptions.put(TrackType.VIDEO, videoTrack);
                selectedTrackIds.put(TrackType.VIDEO, null);
                controller2.notifyTrackSelected(TrackType.VIDEO, videoTrack.id);
              }
            }
            continue;
          }
          if (type == 3) {
            final Iterator iterator10 = ((Iterable) controller2.trackList).iterator();
            TrackInfo subtitleTrack = null;
            while (iterator10.hasNext()) {
              final TrackInfo candidate = (TrackInfo) iterator10.next();
              // Subtitles match on language only; the first listed entry with that language wins.
              if (candidate.type == TrackType.SUBTITLE
                  && Intrinsics.areEqual(candidate.language, PlaybackController.toIso3Language(trackFormat.language))) {
                subtitleTrack = candidate;
                break;
              }
            }
            if (subtitleTrack != null) {
              selectionFlags.put(TrackType.SUBTITLE, Boolean.TRUE);
              if (!Intrinsics.areEqual(subtitleTrack, trackOptions.get(TrackType.SUBTITLE))) {
                selectionFlags.put(TrackType.SUBTITLE, Boolean.TRUE);
                trackOptions.put(TrackType.SUBTITLE, subtitleTrack);
                selectedTrackIds.put(TrackType.SUBTITLE, null);
                controller2.notifyTrackSelected(TrackType.SUBTITLE, subtitleTrack.id);
              }
            }
          }
        }
      }
    }
    // For example, with no text track selected only SUBTITLE stays false, so only that type is
    // taken out of trackOptions.
    final LinkedHashMap<Object, Object> linkedHashMap = new LinkedHashMap<Object, Object>();
    for (final Map.Entry<Object, Object> entry : selectionFlags.entrySet()) {
      if (!(Boolean) entry.getValue()) {
        linkedHashMap.put(entry.getKey(), entry.getValue());
      }
    }
    final Iterator<Map.Entry<Object, Object>> iterator14 = linkedHashMap.entrySet().iterator();
    while (iterator14.hasNext()) {
      final Map.Entry<Object, Object> entry2 = iterator14.next();
      ((TrackType) entry2.getKey()).name();
      trackOptions.remove(entry2.getKey());
    }
  }
}
