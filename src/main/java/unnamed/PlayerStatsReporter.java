/*
 * Turns player lifecycle callbacks into analytics reports. Start, progress, navigation, surface
 * and end events are built as ErrorEvent objects and handed to the Analytics4 reporter. buildEvent
 * fills each event from the player's current item, channel, content type, position, resume state,
 * selected tracks and resolvable content sources. It also adds a key derived from the global
 * analytics event history. The started flag gates most callbacks and is set only by automatic
 * starts that carry no primary id. In the paused-live case, startReport records a start time, item
 * and source, so later events can report a time shifted by the player's offset.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.DrmInfo;
import tv.mirada.iris.android.player.model.PlayerStatus;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class PlayerStatsReporter implements StatsListener {

    public final PlaybackPresenter2 player;
    public final ErrorCode2 metadataResolver;
    public final Analytics4 reporter;

    public final String sessionId;

    /**
     * True from an automatic start without a primary id until the next stop or end; surface,
     * progress and navigation reports are dropped while it is false.
     */
    public boolean started = false;

    /**
     * The item and channel from the last start; refreshIfChanged compares them by identity against
     * the player's current ones to decide whether to restart.
     */
    public Event currentItem = null;
    public Channel currentSource = null;

    /**
     * Wall-clock time, item and source captured at the first paused-live start. startReport clears
     * all three together on any other kind of start.
     */
    public Date startTime = null;
    public Event startItem = null;
    public Content startSource = null;

    /**
     * Static, so shared by every instance. Only beginNavigation sets it to true, and each later
     * start, stop, end, progress or refresh report clears it.
     */
    public static boolean suppressReporting = false;

    public PlayerStatsReporter(PlaybackPresenter2 player, Analytics4 reporter, ErrorCode2 metadataResolver, String sessionId) {
        this.player = player;
        this.reporter = reporter;
        this.metadataResolver = metadataResolver;
        this.sessionId = sessionId;
    }

    @Override
    public synchronized void start(boolean manual, Event event, Channel channel) {
        startReport(manual, event, channel, null, null);
    }

    @Override
    public synchronized void stop(String primaryId, String secondaryId) {
        // The event is built first but only sent when a report is running. Otherwise the ids go
        // into a fresh start report, which leaves started false whenever primaryId is non-null.
        ErrorEvent se = buildEvent(0, primaryId, secondaryId, null, null);

        if (started) {
            suppressReporting = false;
            // The last surface status is sent before the end event, and only if the player has
            // one.
            if (player.getPlayerStatus() != null) {
                reporter.reportSurface(player.getPlayerStatus());
            }
            reporter.end(se);
            started = false;
        } else {
            startReport(false, null, null, primaryId, secondaryId);
        }
    }

    @Override
    public synchronized void refresh() {
        // A running report is refreshed while the player is started and ended once the player has
        // stopped. With no running report, nothing happens.
        if (started) {
            if (player.isStarted()) {
                refreshIfChanged();
            } else {
                end();
            }
        }
    }

    @Override
    public synchronized void end() {
        if (started) {
            suppressReporting = false;
            if (player.getPlayerStatus() != null) {
                reporter.reportSurface(player.getPlayerStatus());
            }
            ErrorEvent se = buildEvent(0, null, null, null, null);
            reporter.end(se);
            started = false;
        }
    }

    @Override
    public synchronized void updateSurface(PlayerStatus surface) {
        if (started) {
            reporter.reportSurface(surface);
        }
    }

    @Override
    public synchronized void reportProgress(long progress, SeekType force) {
        if (started) {
            suppressReporting = false;
            ErrorEvent se = buildEvent(4, null, null, null, null);
            // Progress arrives in milliseconds and is truncated to whole seconds, e.g. 90500
            // becomes 90.
            se.positionSec = progress / 1000;
            // Only the first three SeekType ordinals set a seek flag; any other ordinal leaves all
            // three false.
            switch (force.ordinal()) {
                case 0:
                    se.seekedForward = true;
                    break;
                case 1:
                    se.seekedBack = true;
                    break;
                case 2:
                    se.seekedToEnd = true;
                    break;
            }
            reporter.progress(se);
        }
    }

    @Override
    public void resume() {
        // Not synchronized itself; it relies on refresh taking the lock.
        refresh();
    }

    @Override
    public synchronized void restart() {
        // Passing no item or channel makes startReport fall back to the player's current event and
        // channel.
        start(false, null, null);
    }

    @Override
    public synchronized void beginNavigation(String type) {
        if (started) {
            // The shared flag is raised before the navigation event is sent.
            suppressReporting = true;
            ErrorEvent se = buildEvent(1, null, null, null, null);
            se.target = type;
            reporter.progress(se);
        }
    }

    /**
     * sourceType is stored on the event as given. A non-null currentItem or currentSource
     * overrides the player's current event or channel for this event only.
     */
    public final ErrorEvent buildEvent(int sourceType, String primaryId, String secondaryId, Event currentItem, Channel currentSource) {
        Content stats = player.getSourceType();
        if (currentItem != null) {
            stats = currentItem.source;
        }
        Event currentItem2 = currentItem != null ? currentItem : player.currentEvent;

        Channel currentSource2 = currentSource != null ? currentSource : player.currentChannel;

        ErrorEvent se = new ErrorEvent();
        se.sessionId = this.sessionId;

        // The channel comes from the effective item if there is one, else from the player's
        // current content when that is an Event, else from the effective channel.
        if (currentItem2 != null) {
            se.channel = currentItem2.getContent();
        } else if (player.currentContent instanceof Event) {
            se.channel = (((Event) player.currentContent).getContent());
        } else {
            se.channel = currentSource2;
        }

        // The player's current content takes precedence over the effective item.
        ContentItem content = player.currentContent != null ? player.currentContent : currentItem2;

        // Content-type ordinals map to event types, and ordinal 3 or any unlisted ordinal leaves
        // eventType unset. For ordinal 5, a player that is not playing reports 6 when the pause
        // capability is present, and 1 otherwise.
        switch (EnumUtils.ordinalOf(player.contentType)) {
            case 0:
                se.eventType = 7;
                break;
            case 1:
                se.eventType = 2;
                break;
            case 2:
                se.eventType = 5;
                break;
            case 4:
                se.eventType = 4;
                break;
            case 5:
                if (!player.playWhenReady) {
                    if (CapabilityDecisions.getInstance().getHasNPause()) {
                        se.eventType = 6;
                    } else {
                        se.eventType = 1;
                    }
                } else {
                    se.eventType = 1;
                }
                break;
            case 6:
                se.eventType = 8;
                break;
        }

        if (player.contentType == 6) {
            if (this.startTime != null) {
                // The event time is the recorded start shifted by the offset in seconds, e.g. a
                // start of 1,000,000 ms and an offset of 90 give 1,090,000 ms. The offset also
                // becomes the reported position.
                se.startTime = new Date(player.positionOffset * 1000L + this.startTime.getTime());
                se.positionSec = player.positionOffset;
                // While the item captured at start has not ended at that computed time, that item
                // and source are reported instead.
                if (this.startItem != null && this.startItem.endDate.getTime() > se.startTime.getTime()) {
                    currentItem2 = this.startItem;
                    content = currentItem2;
                    stats = this.startSource;
                }
            } else {
                se.startTime = new Date();
            }

        } else {
            long cur = player.getCurrentPosition();
            se.positionSec = cur / 1000;

            if (content instanceof Timed) {
                Timed p = (Timed) content;
                // For timed content, the event time is the content start plus the playback
                // position, minus padding. Padding comes from the current asset, or else from the
                // playable's duration, both in seconds. E.g. a start of 1,000,000 ms, a position
                // of 30,000 ms and 60 s of padding give 970,000 ms.
                long start = p.getStartTime().getTime() + (cur);
                long padding = player.currentAsset != null ? (player.currentAsset.paddingSec * 1000L) : player.playable == null ? 0 : (player.playable.durationSec * 1000L);
                se.startTime = new Date(start - padding);
            }
        }

        // With no inner player, a default resume state is built; resumeId is set only when the
        // state in use has an id.
        ContentResumeState resumeState = player.player != null ? player.player.getResumeState() : new ContentResumeState(1, 1, 0, null);
        if (resumeState != null && resumeState.id != null) {
            se.resumeId = resumeState.id;
        }

        se.content = content;

        se.source = stats;

        se.sourceType = sourceType;


        EventMetrics metrics = new EventMetrics();
        TrackSelector tracks = (TrackSelector) player.trackRegistry;
        MediaTrack audioTrack = tracks.getSelectedTrack(TrackType.AUDIO);
        // Both audio fields read the selected audio track: the format is the player's layout name
        // for its channel index, and the output is the track's name.
        metrics.audioFormat = audioTrack == null ? null : player.getChannelLayoutName(audioTrack.channelIndex);
        MediaTrack outputTrack = tracks.getSelectedTrack(TrackType.AUDIO);
        metrics.audioOutput = outputTrack == null ? null : outputTrack.name;
        metrics.decoder = "Decode";
        MediaTrack subtitleTrack = tracks.getSelectedTrack(TrackType.SUBTITLE);
        boolean hasSubtitles = player.player != null && player.player.hasTrackType(TrackType.SUBTITLE);
        // A subtitle name is reported only when a subtitle track is selected and the inner player
        // has subtitle tracks.
        metrics.subtitleTrack = subtitleTrack != null && hasSubtitles ? subtitleTrack.name : null;
        ContentItem cur = player.currentContent != null ? player.currentContent : currentItem2;
        if (cur != null) {
            // 3D takes precedence over HD, with SD otherwise; the field stays unset when there is
            // no content.
            metrics.resolution = cur.is3D ? "3D" : cur.isHd ? "HD" : "SD";
        }

        se.metrics = metrics;

        // Sources are tried in order. A terminal source becomes the match even if it did not
        // resolve. Otherwise the first source that resolves becomes the match, and it also gets
        // DRM info when it needs DRM.
        sourcesLoop:
        if (content != null && content.sources != null) {
            for (MessageSource s : content.sources) {
                ResolvedSource source;
                if (AppDetailsMapperKt.isLinkable(s)) {
                    // Linkable sources try their descriptor tags first and fall back to the
                    // descriptor itself. findByKeys runs twice on a hit: once to test and once to
                    // take the result.
                    if (s.descriptor.tags != null && metadataResolver.findByKeys(s.descriptor.tags) != null) {
                        source = metadataResolver.findByKeys(s.descriptor.tags);
                    } else {
                        source = metadataResolver.resolveKey(s.descriptor);
                    }
                } else {
                    source = metadataResolver.resolve(s);
                }

                if (AppDetailsMapperKt.isTerminal(s)) {
                    se.matchedSource = s;
                    break sourcesLoop;
                }

                if (source != null) {
                    se.matchedSource = s;
                    if (AppDetailsMapperKt.needsDrm(s)) {
                        DrmInfo drm = new DrmInfo();
                        drm.license = s.descriptor;
                        drm.sourceUrl = source.url;
                        se.drm = drm;
                    }
                    break;
                }
            }
        }

        // The key comes from the analytics history and, when present, also selects the event code.
        String sourceKey = buildPlaybackKey(new ErrorMapper2());
        se.sourceKey = sourceKey;

        if (sourceKey != null) {
            se.eventCode = mapEventType(sourceKey);
        }

        // The secondary id is copied only together with a non-null primary id.
        if (primaryId != null) {
            se.primaryId = primaryId;
            se.secondaryId = secondaryId;
        }

        se.playable = player.playable;

        return se;
    }

    public final synchronized void startReport(boolean manual, Event currentItem, Channel currentSource, String primaryId, String secondaryId) {
        ErrorEvent se;
        // Only a non-playing live player on a device with the pause capability keeps start data;
        // every other start clears it.
        boolean isLiveOnly = player.contentType == 6 && !player.playWhenReady;

        if (isLiveOnly && CapabilityDecisions.getInstance().getHasNPause()) {
            // The data is captured once and kept across later paused starts, so the time shift
            // keeps measuring from the first paused start.
            if (this.startTime == null) {
                this.startTime = new Date();
                this.startItem = player.currentEvent;
                this.startSource = player.getSourceType();
            }
        } else {
            this.startTime = null;
            this.startItem = null;
            this.startSource = null;
        }

        suppressReporting = false;
        se = buildEvent(0, primaryId, secondaryId, currentItem, currentSource);
        se.isManual = manual;
        reporter.start(se, player.buildPlaybackStatus());
        this.currentItem = currentItem != null ? currentItem : player.currentEvent;
        this.currentSource = currentSource != null ? currentSource : player.currentChannel;
        // Manual starts and starts carrying a primary id are still reported but do not mark the
        // session as started.
        if (!manual && primaryId == null) {
            this.started = true;
        }
    }

    public final void refreshIfChanged() {
        boolean eventChanged = false;
        boolean sourceChanged = false;

        Event currentItem = this.currentItem;
        Event compareItem = null;
        // startItem is only ever set together with startTime, so startTime is non-null here. The
        // recorded item stays the one to compare until its end date falls before the shifted time;
        // after that, the player's current event is used.
        if (startItem != null) {
            Date startTime = new Date(player.positionOffset * 1000L + this.startTime.getTime());
            compareItem = startItem.endDate.getTime() > startTime.getTime() ? startItem : player.currentEvent;
        } else {
            compareItem = player.currentEvent;
        }

        // Both checks compare by identity, so a different object counts as a change even if its
        // content is equal.
        eventChanged = currentItem != compareItem;
        sourceChanged = currentSource != player.currentChannel;

        if (eventChanged || sourceChanged) {
            restart();
        } else {
            if (started) {
                ErrorEvent se = buildEvent(0, null, null, null, null);
                suppressReporting = false;
                reporter.progress(se);
            }
        }
    }

    /**
     * Builds a standalone event with position 0, source type 5, empty metrics, the default app
     * info as session id, and the given code as eventType. Unlike buildEvent, it does not treat
     * terminal sources specially: only a source that resolves becomes the match.
     */
    public static ErrorEvent createEvent(int source, ContentItem content, ErrorCode2 metadataResolver) {
        ErrorEvent se = new ErrorEvent();
        se.sessionId = AppDetailsMapperKt.defaultAppInfo();

        se.content = content;
        if (content != null) {
            se.source = content.source;
        }
        se.eventType = source;

        se.positionSec = 0;

        se.sourceType = 5;

        se.metrics = new EventMetrics();

        outer: if (content != null && content.sources != null) {
            ResolvedSource rs;
            for (MessageSource s : content.sources) {
                if (AppDetailsMapperKt.isLinkable(s)) {
                    if (s.descriptor.tags != null && metadataResolver.findByKeys(s.descriptor.tags)!=null) {
                        rs = metadataResolver.findByKeys(s.descriptor.tags);
                    } else {
                        rs = metadataResolver.resolveKey(s.descriptor);
                    }
                } else {
                    rs = metadataResolver.resolve(s);
                }

                if (rs != null) {
                    se.matchedSource = s;
                    if (AppDetailsMapperKt.needsDrm(s)) {
                        DrmInfo drm = new DrmInfo();
                        drm.license = s.descriptor;
                        drm.sourceUrl = rs.url;
                        se.drm = drm;
                    }
                    break outer;
                }
            }
        }
        if (se.sourceKey != null) {
            se.eventCode = mapEventType(se.sourceKey);
        }
        return se;
    }

    /**
     * Substrings are checked in a fixed order and the first match wins, with 1 when nothing
     * matches; e.g. "abc|like-this|xyz" gives 6. type must be non-null, and both callers check
     * this.
     */
    public static int mapEventType(String type) {
        if (type.contains("|like-this|")) {
            return 6;
        } else if (type.contains("my-rentals|")) {
            return 3;
        } else if (type.contains("rental-history|")) {
            return 2;
        } else if (type.contains("playback-continuity|")) {
            return 12;
        } else if (type.contains("search|")) {
            return 5;
        } else if (type.contains("recording|")) {
            return 11;
        } else if (type.contains("miniguide")) {
            return 7;
        }
        return 1;
    }

    /**
     * Walks the global analytics event list from its head and returns null unless the first event
     * comes from the player view.
     */
    public static String buildPlaybackKey(ErrorMapper2 mappers) {
        String key = null;
        StringBuilder str2 = new StringBuilder();

        Analytics2.getInstance();
        List<AnalyticsEvent2> events = (LinkedList<AnalyticsEvent2>) Analytics2.getInstance().events;
        Iterator<AnalyticsEvent2> iter = events.iterator();
        AnalyticsEvent2 event = iter.hasNext() ? iter.next() : null;

        if (event != null && EventView.PLAYER == event.get(EventField.VIEW)) {
            Object label = event.get(EventField.LABEL);
            Object extraSource = event.get(EventField.EXTRA_SOURCE);
            AnalyticsEvent2 nextEvent = null;
            // A watch-next-episode action on the first event gives "playback-continuity|" plus its
            // label.
            if (EventAction.WATCH_NEXT_EPISODE == event.get(EventField.ACTION)) {
                key = StringUtils3.concat("playback-continuity|", label);
            } else if (iter.hasNext() && (nextEvent = iter.next()).get(EventField.VIEW) == EventView.EXTENDED_INFO) {
                if (nextEvent.get(EventField.ACTION) == EventAction.DELIVERY_SELECTED_FROM_RENTALS) {
                    key = StringUtils3.concat("rental-history|", label);
                } else if (nextEvent.get(EventField.ACTION) == EventAction.LIKE_THIS) {
                    // For like-this, the following event supplies the prefix label, skipping one
                    // series-like-this event if present. The key reads "prefix|like-this|label",
                    // or "undefined|like-this|label" when the list runs out.
                    if (iter.hasNext()) {
                        nextEvent = (AnalyticsEvent2) iter.next();
                        if (nextEvent.get(EventField.ACTION) == EventAction.SERIES_LIKE_THIS) {
                            if (iter.hasNext()) {
                                nextEvent = (AnalyticsEvent2) iter.next();
                            } else {
                                nextEvent = null;
                            }
                        }
                    } else {
                        nextEvent = null;
                    }
                    key = (nextEvent != null ? nextEvent.get(EventField.LABEL) : "undefined") + "|like-this|" + label;
                } else if (nextEvent.get(EventField.ACTION) == EventAction.SERIES_LIKE_THIS) {

                    // For series-like-this, one more event is skipped, and the event after it
                    // supplies the prefix.
                    if (iter.hasNext()) {
                        iter.next();
                    }
                    key = (iter.hasNext() ? iter.next().get(EventField.LABEL) : "undefined") + "|like-this|" + label;
                }
            }

            // If no key came from the sequence above, the first event's section decides; miniguide
            // is a fixed key with no label.
            if (key == null) {
                if (event.get(EventField.SECTION) == SectionType.RENTALS) {
                    key = StringUtils3.concat("my-rentals|", label);
                } else if (event.get(EventField.SECTION) == SectionType.SEARCH) {
                    key = StringUtils3.concat("search|", label);
                } else if (event.get(EventField.SECTION) == SectionType.Recordings) {
                    key =  StringUtils3.concat("recording|", label);
                } else if (event.get(EventField.SECTION) == SectionType.LivePlayer) {
                    key = "miniguide";
                } else {
                    // The fallback builds a path by prepending, joined by '|'. E.g. label L, extra
                    // source X, an extended-info event labelled A and then an event labelled B
                    // give "B|A|X|L".
                    str2.append(label);
                    if (extraSource != null) {
                        str2.insert(0, '|').insert(0, extraSource);
                    }

                    // An extended-info event that was already read adds only its label, and is
                    // then replaced by the following event so the loop does not add it again.
                    if (nextEvent != null && nextEvent.get(EventField.VIEW) == EventView.EXTENDED_INFO) {
                        Object subLabel = nextEvent.get(EventField.LABEL);
                        if (subLabel != null) {
                            str2.insert(0, '|').insert(0, subLabel);
                        }
                        nextEvent = null;
                        if (iter.hasNext()) {
                            nextEvent = iter.next();
                        }
                    }

                    // Each step prepends the event's label, or its name when the label is null.
                    // The loop stops after an event flagged as root, or when the list ends.
                    while (nextEvent != null) {

                        Object subLabel = nextEvent.get(EventField.LABEL);
                        Object subName = nextEvent.get(EventField.NAME);

                        if (subLabel != null) {
                            str2.insert(0, '|').insert(0, subLabel);
                        } else {
                            str2.insert(0, '|').insert(0, subName);

                        }

                        if (!Boolean.TRUE.equals(nextEvent.get(EventField.ROOT)) && iter.hasNext()) {
                            nextEvent = iter.next();
                        } else {
                            nextEvent = null;
                        }
                    }

                    key = str2.toString();
                }
            }
        }

        return key;
    }
}
