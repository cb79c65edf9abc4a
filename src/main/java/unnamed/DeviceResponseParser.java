/*
 * Converts device-service transfer objects into the app's model objects: device lists, playback
 * details with their status, mode, segments, audio and subtitle tracks, and recordings. All date
 * strings go through one formatter built from the platform settings at construction, so the
 * date-parsing methods need an instance while the track, component and device helpers are static.
 * parseDetails drives the largest path, calling parsePlaybackStatus (which calls parseSegment) and
 * the audio and subtitle parsers. parseChannels builds devices and checks their status components
 * through parseComponents. Failures are handled per part: some fall back to null or defaults,
 * others abort with an exception.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import tv.mirada.iris.android.androidinterface.comms.device.PlaybackStatusDto;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.comms.device.RecordingDto;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import java.security.InvalidParameterException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class DeviceResponseParser {
    /**
     * Shared by every parse in this instance; SimpleDateFormat keeps mutable state, so parseDate
     * locks on it.
     */
    public final SimpleDateFormat dateParamFormat;
    /**
     * Handed to the content mapper for every content DTO this parser converts.
     */
    public final PlatformSettings platformSettings;
    /**
     * Fallback time-to-live for playback modes whose DTO gives no ttl; 21600 seconds is six hours.
     */
    public final int ttlSeconds = 21600;

    public DeviceResponseParser(PlatformSettings platformSettings) {
        // Throws before any field is set if the settings are null; the error message names the
        // parameter platformConnectionSettings.
        Intrinsics.checkNotNullParameter(platformSettings, "platformConnectionSettings");
        // The pattern comes from the platform settings, and the English locale keeps month and day
        // names parseable whatever the device language is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat((String) platformSettings.dateFormat, Locale.ENGLISH);
        this.dateParamFormat = simpleDateFormat;
        // Dates without an explicit zone are read in the platform's zone; an unrecognised zone ID
        // makes TimeZone fall back to GMT.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone((String) platformSettings.timeZone));
        this.platformSettings = platformSettings;
    }

    /**
     * Copies start, end and ID from a segment DTO; empty or null strings leave the Segment's own
     * defaults in place. Any failure, including a malformed date, is rethrown as the
     * communications ParseException with the cause attached, so callers see one exception type.
     */
    public final Segment parseSegment(SegmentDto segmentDto) throws tv.mirada.iris.android.androidinterface.comms.ParseException {
        Segment segment = new Segment(28);
        try {
            if (!TextUtils.isEmpty(segmentDto.getStartTime())) {
                segment.startTime = parseDate(segmentDto.getStartTime());
            }
            if (!TextUtils.isEmpty(segmentDto.getEndTime())) {
                segment.endTime = parseDate(segmentDto.getEndTime());
            }
            if (!TextUtils.isEmpty(segmentDto.getId())) {
                segment.id = segmentDto.getId();
            }
            return segment;
        } catch (Throwable e) {
            System.out.print((Object) "device-response-parser Failed to parse playback status response");
            throw new tv.mirada.iris.android.androidinterface.comms.ParseException("Failed to parse \"playback status\" response", e);
        }
    }

    // Validates every component; the built list is not handed back.
    public static void parseComponents(List<DeviceSSUDto> list) {
        // Capacity matches the input because each accepted DTO adds exactly one component.
        ArrayList<Component> arrayList = new ArrayList<>(list.size());
        for (DeviceSSUDto deviceSSUDto : list) {
            ComponentBuilder builder = new ComponentBuilder();
            builder.vendor = deviceSSUDto.getVendor();
            String product = deviceSSUDto.getProduct();
            // Product and URL are trimmed only when StringUtils.hasText accepts them; otherwise
            // the builder field keeps its initial value and the checks below decide.
            if (StringUtils.hasText(product)) {
                builder.product = product.trim();
            }
            String url = deviceSSUDto.getUrl();
            if (StringUtils.hasText(url)) {
                builder.url = url.trim();
            }
            builder.version = deviceSSUDto.getVersion();
            builder.urlRequestPeriod = deviceSSUDto.getUrlRequestPeriod();
            builder.triggerLevel = deviceSSUDto.getTriggerLevel();
            // Null maps leave the builder's defaults rather than overwriting them.
            Map attributes = deviceSSUDto.getAttributes();
            if (attributes != null) {
                builder.attributes = attributes;
            }
            Map credentials = deviceSSUDto.getCredentials();
            if (credentials != null) {
                builder.credentials = credentials;
            }
            // Product is checked before URL, so a DTO missing both reports the product error;
            // either error ends the loop and, when called from parseChannels, the whole device
            // list.
            if (StringUtils.isEmpty((String) builder.product)) {
                throw new InvalidParameterException("component.product must not be null or empty");
            } else if (!StringUtils.isEmpty((String) builder.url)) {
                // Values are read back from the builder so the trimmed product and URL go into the
                // component.
                String componentVendor = builder.vendor;
                String componentProduct = (String) builder.product;
                int componentVersion = builder.version;
                String componentUrl = (String) builder.url;
                int requestPeriod = builder.urlRequestPeriod;
                int level = builder.triggerLevel;
                Map componentAttributes = (Map) builder.attributes;
                Map componentCredentials = (Map) builder.credentials;
                // The constructor takes the three ints first, then the strings and maps, in a
                // different order from the builder fields.
                arrayList.add(new Component(componentVersion, requestPeriod, level, componentVendor, componentProduct, componentUrl, componentAttributes, componentCredentials));
            } else {
                throw new InvalidParameterException("component.url must not be null or empty");
            }
        }
    }

    /**
     * Overwrites eight fields unconditionally, so the media source takes whatever the properties
     * hold, with none of the empty-value checks used elsewhere in this class.
     */
    public static void applyMetadata(DeviceProperties deviceProperties, MediaSource mediaSource) {
        mediaSource.name = deviceProperties.getName();
        mediaSource.serialNumber = deviceProperties.getSerialNumber();
        mediaSource.model = deviceProperties.getModel();
        mediaSource.duration = deviceProperties.getDuration();
        mediaSource.startTime = deviceProperties.getStartTime();
        mediaSource.endTime = deviceProperties.getEndTime();
        mediaSource.channelNumber = deviceProperties.getChannelNumber();
        mediaSource.bitrate = deviceProperties.getBitrate();
    }

    /**
     * Builds a ParsedPlayback from the details DTO in four parts: content, playback status,
     * recording, then the trailing scalar fields. A failing playback status only nulls that part,
     * while a malformed recording date or a missing season or episode number aborts the whole
     * call.
     */
    public final ParsedPlayback parseDetails(PlaybackDetails playbackDetails) throws ParseException {
        ParsedPlayback parsedPlayback = new ParsedPlayback();
        parsedPlayback.contentId = playbackDetails.getContentId();
        // Content is mapped only when present; otherwise parsedPlayback.content keeps its default.
        if (playbackDetails.getContent() != null) {
            ContentDto contentDto = playbackDetails.getContent();
            Intrinsics.checkNotNull(contentDto);
            parsedPlayback.content = ContentMapper.toContentItem(contentDto, this.platformSettings, null);
        }
        parsedPlayback.title = playbackDetails.getTitle();
        parsedPlayback.description = playbackDetails.getDescription();
        if (playbackDetails.getPlaybackStatus() != null) {
            PlaybackDto playbackStatus = playbackDetails.getPlaybackStatus();
            // Filled inside one try, so any failure, including a malformed date or an exception
            // from parsePlaybackStatus, discards the whole status rather than exposing a
            // half-filled one.
            PlaybackStatus playbackStatus2 = new PlaybackStatus();
            try {
                Intrinsics.checkNotNull(playbackStatus);
                playbackStatus2.position = playbackStatus.getPosition();
                playbackStatus2.status = playbackStatus.getStatus();
                playbackStatus2.bookmark = playbackStatus.getBookmark();
                playbackStatus2.quality = playbackStatus.getQuality();
                playbackStatus2.format = playbackStatus.getFormat();
                playbackStatus2.speed = playbackStatus.getSpeed();
                if (playbackStatus.getStartTime() != null) {
                    playbackStatus2.startTime = parseDate(playbackStatus.getStartTime());
                }
                if (playbackStatus.getEndTime() != null) {
                    playbackStatus2.endTime = parseDate(playbackStatus.getEndTime());
                }
                if (playbackStatus.getLastUpdate() != null) {
                    playbackStatus2.lastUpdate = parseDate(playbackStatus.getLastUpdate());
                }
                if (playbackStatus.getExpiry() != null) {
                    playbackStatus2.expiry = parseDate(playbackStatus.getExpiry());
                }
                playbackStatus2.volume = playbackStatus.getVolume();
                // Track lists are replaced only when non-empty, and tracks whose parser returns
                // null are dropped: two audio DTOs with one failing give a one-element list.
                if (playbackStatus.getAudioTracks() != null) {
                    List<AudioDto> audioTracks = playbackStatus.getAudioTracks();
                    Intrinsics.checkNotNull(audioTracks);
                    if (!audioTracks.isEmpty()) {
                        ArrayList arrayList = new ArrayList();
                        List<AudioDto> audioTracks2 = playbackStatus.getAudioTracks();
                        Intrinsics.checkNotNull(audioTracks2);
                        for (AudioDto parseAudio : audioTracks2) {
                            AudioInfo parseAudio2 = parseAudio(parseAudio);
                            if (parseAudio2 != null) {
                                arrayList.add(parseAudio2);
                            }
                        }
                        playbackStatus2.audioTracks = arrayList;
                    }
                }
                // Same rule as audio: a null or empty list keeps the default and failed subtitles
                // are skipped.
                if (playbackStatus.getSubtitles() != null) {
                    List<SubtitlesDto> subtitles = playbackStatus.getSubtitles();
                    Intrinsics.checkNotNull(subtitles);
                    if (!subtitles.isEmpty()) {
                        ArrayList arrayList2 = new ArrayList();
                        List<SubtitlesDto> subtitles2 = playbackStatus.getSubtitles();
                        Intrinsics.checkNotNull(subtitles2);
                        for (SubtitlesDto parseSubtitle : subtitles2) {
                            SerializedSelection parseSubtitle2 = parseSubtitle(parseSubtitle);
                            if (parseSubtitle2 != null) {
                                arrayList2.add(parseSubtitle2);
                            }
                        }
                        playbackStatus2.subtitles = arrayList2;
                    }
                }
                playbackStatus2.version = playbackStatus.getVersion();
                // Session and source IDs are copied only when non-empty; the playback mode only
                // when present, and a ParseException from it lands in the catch below.
                if (!TextUtils.isEmpty(playbackStatus.getSessionId())) {
                    playbackStatus2.sessionId = playbackStatus.getSessionId();
                }
                if (!TextUtils.isEmpty(playbackStatus.getSourceId())) {
                    playbackStatus2.sourceId = playbackStatus.getSourceId();
                }
                if (playbackStatus.getPlaybackMode() != null) {
                    playbackStatus2.playbackMode = parsePlaybackStatus(playbackStatus.getPlaybackMode());
                }
                playbackStatus2.active = playbackStatus.getActive();
                playbackStatus2.paused = playbackStatus.getPaused();
                playbackStatus2.channel = playbackStatus.getChannel();
                // The DTO's time values are boxed into Long objects for the model.
                playbackStatus2.totalTime = Long.valueOf(playbackStatus.getTotalTime());
                playbackStatus2.currentTime = Long.valueOf(playbackStatus.getCurrentTime());
                playbackStatus2.live = playbackStatus.getLive();
            } catch (Exception e) {
                System.out.print((Object) "device-response-parser Failed to parse PlaybackStatus");
                // The partly built status is discarded, so parsedPlayback.playbackStatus becomes
                // null.
                playbackStatus2 = null;
            }
            parsedPlayback.playbackStatus = playbackStatus2;
        }
        if (playbackDetails.getRecording() != null) {
            RecordingDto recording = playbackDetails.getRecording();
            Intrinsics.checkNotNull(recording);
            // The constructor already gets the channel name and ID; they are set again below
            // straight from the DTO.
            Recording recording2 = new Recording(recording.getId(), recording.getChannelName(), recording.getChannelId(), recording.getSourceId());
            recording2.channelName = recording.getChannelName();
            recording2.channelId = recording.getChannelId();
            recording2.playable = recording.getPlayable();
            // A null or empty date string gives an explicit null; a non-empty one must match the
            // platform pattern, or its ParseException escapes parseDetails.
            if (!TextUtils.isEmpty(recording.getCreatedDate())) {
                recording2.createdDate = parseDate(recording.getCreatedDate());
            } else {
                recording2.createdDate = null;
            }
            recording2.rating = recording.getRating();
            if (!TextUtils.isEmpty(recording.getStartDate())) {
                recording2.startDate = parseDate(recording.getStartDate());
            } else {
                recording2.startDate = null;
            }
            recording2.durationSeconds = recording.getDurationSeconds();
            // Season and episode numbers are required: a null value throws from the Kotlin check
            // and ends parseDetails.
            Integer seasonNumber = recording.getSeasonNumber();
            Intrinsics.checkNotNull(seasonNumber);
            recording2.seasonNumber = seasonNumber;
            recording2.type = recording.getType();
            Integer episodeNumber = recording.getEpisodeNumber();
            Intrinsics.checkNotNull(episodeNumber);
            recording2.episodeNumber = episodeNumber;
            recording2.genre = recording.getGenre();
            recording2.quality = recording.getQuality();
            recording2.description = recording.getDescription();
            recording2.category = recording.getCategory();
            recording2.status = EnumMapper.map(recording.getStatus());
            recording2.recordable = recording.getRecordable();
            recording2.watched = recording.getWatched();
            recording2.locked = recording.getLocked();
            // Only the first title info is used, for the title and images; later entries are
            // ignored.
            if (recording.getTitleInfos() != null) {
                List<TitleInfoDto> titleInfos = recording.getTitleInfos();
                Intrinsics.checkNotNull(titleInfos);
                if (!titleInfos.isEmpty()) {
                    List<TitleInfoDto> titleInfos2 = recording.getTitleInfos();
                    Intrinsics.checkNotNull(titleInfos2);
                    TitleInfoDto titleInfoDto = titleInfos2.get(0);
                    recording2.title = titleInfoDto.getTitle();
                    if (titleInfoDto.getImages() != null) {
                        ImagesDto imagesDto = titleInfoDto.getImages();
                        Images images;
                        // Image conversion errors are contained: the recording gets null images
                        // and parsing continues.
                        try {
                            Intrinsics.checkNotNull(imagesDto);
                            images = Checks.toImages(imagesDto, ImageOptions.DEFAULT.type);
                        } catch (Exception e) {
                            System.out.print((Object) "device-response-parser Error parsing parseImagesDto");
                            images = null;
                        }
                        recording2.images = images;
                    }
                }
            }
            recording2.live = recording.getLive();
            // A delivery ContentItem is built only for playable recordings or ones with a URL;
            // without it, the episode, season, certification and tag steps below touch only the
            // recording itself.
            if (recording2.isPlayable() || !TextUtils.isEmpty(recording.getUrl())) {
                Date startDate = recording2.startDate;
                // End is start plus duration: a start of 10:00:00 with durationSeconds 1800 adds
                // 1800000 ms, giving 10:30:00; no start date means no end date.
                Date date = startDate != null ? new Date(startDate.getTime() + (recording2.durationSeconds.intValue() * 1000)) : null;
                String channelId = recording2.channelId;
                String title = recording2.title;
                ContentDetails contentDetails = new ContentDetails(channelId, title, null);
                contentDetails.runtime = recording.getRuntime();
                String channelName = recording2.channelName;
                String programTitle = recording2.programTitle;
                recording2.delivery = new ContentItem(null, channelName, programTitle, startDate, date, contentDetails);
            }
            // A non-numeric timestamp prints a stack trace and leaves the timestamp null instead
            // of failing the parse.
            Long l = null;
            try {
                String timestamp = recording.getTimestamp();
                if (timestamp != null) {
                    l = Long.valueOf(Long.parseLong(timestamp));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            recording2.timestamp = l;
            // Episode and season names always go onto the recording, and onto the delivery details
            // when those exist, which also marks the details as EPISODE.
            if (!TextUtils.isEmpty(recording.getEpisodeName())) {
                recording2.episodeName = recording.getEpisodeName();
                if (!(recording2.delivery == null || recording2.delivery.details == null)) {
                    recording2.delivery.details.episodeName = recording.getEpisodeName();
                    recording2.delivery.details.type = ContentType.EPISODE;
                }
            }
            if (!TextUtils.isEmpty(recording.getSeasonName())) {
                recording2.seasonName = recording.getSeasonName();
                if (!(recording2.delivery == null || recording2.delivery.details == null)) {
                    recording2.delivery.details.seasonName = recording.getSeasonName();
                    recording2.delivery.details.type = ContentType.EPISODE;
                }
            }
            // Second look at the first title info, made after the delivery exists, to copy a
            // non-empty certification onto it and mark it EPISODE.
            if (recording.getTitleInfos() != null) {
                List<TitleInfoDto> titleInfos = recording.getTitleInfos();
                Intrinsics.checkNotNull(titleInfos);
                if (!titleInfos.isEmpty()) {
                    List<TitleInfoDto> titleInfos2 = recording.getTitleInfos();
                    Intrinsics.checkNotNull(titleInfos2);
                    TitleInfoDto titleInfoDto = titleInfos2.get(0);
                    if (!TextUtils.isEmpty(titleInfoDto.getCertification()) && recording2.delivery != null && recording2.delivery.details != null) {
                        recording2.delivery.details.certification = titleInfoDto.getCertification();
                        recording2.delivery.details.type = ContentType.EPISODE;
                    }
                }
            }
            // The recording keeps a full copy of the keywords, while the delivery tags drop empty
            // entries: [news, "", sport] gives three keywords and the tags [news, sport].
            if (recording.getKeywords() != null) {
                List<String> keywords = recording.getKeywords();
                Intrinsics.checkNotNull(keywords);
                if (!keywords.isEmpty()) {
                    recording2.keywords = new ArrayList((Collection) recording.getKeywords());
                    if (recording2.delivery != null) {
                        ContentDetails details = recording2.delivery.details;
                        List<String> keywords2 = recording.getKeywords();
                        ArrayList arrayList3 = new ArrayList();
                        Intrinsics.checkNotNull(keywords2);
                        for (String keyword : keywords2) {
                            if (!TextUtils.isEmpty(keyword)) {
                                arrayList3.add(keyword);
                            }
                        }
                        details.tags = arrayList3;
                    }
                }
            }
            // Recording-level padding is stored before the playables loop, which uses it as a
            // fallback.
            recording2.startPadding = recording.getStartPadding();
            recording2.endPadding = recording.getEndPadding();
            // Unlike the created and start dates, an empty expiry string leaves expiryDate
            // untouched rather than setting it to null.
            if (!TextUtils.isEmpty(recording.getExpiryDate())) {
                recording2.expiryDate = parseDate(recording.getExpiryDate());
            }
            if (recording.getPlayables() != null) {
                List playables = recording.getPlayables();
                Intrinsics.checkNotNull(playables);
                if (!playables.isEmpty()) {
                    List playables2 = recording.getPlayables();
                    Intrinsics.checkNotNull(playables2);
                    // Converted by ElementsMappers into model Playables before their padding is
                    // reconciled.
                    ArrayList playables3 = ElementsMappers.toPlayables(playables2);
                    Iterator it = playables3.iterator();
                    while (it.hasNext()) {
                        Playable playable = (Playable) it.next();
                        // A playable padding of zero counts as unset and takes a non-zero
                        // recording padding: playable startPadding 0 with recording startPadding
                        // 120 gives 120, a playable value of 30 stays 30, and a null or zero
                        // recording value leaves 0.
                        if (playable.startPadding == 0) {
                            Integer startPadding = recording2.startPadding;
                            if (startPadding != null && startPadding.intValue() != 0) {
                                Number startPadding2 = recording2.startPadding;
                                Intrinsics.checkNotNullExpressionValue(startPadding2, "recording.startPadding");
                                playable.startPadding = startPadding2.intValue();
                            }
                        }
                        if (playable.endPadding == 0) {
                            Integer endPadding = recording2.endPadding;
                            if (endPadding != null && endPadding.intValue() != 0) {
                                Number endPadding2 = recording2.endPadding;
                                Intrinsics.checkNotNullExpressionValue(endPadding2, "recording.endPadding");
                                playable.endPadding = endPadding2.intValue();
                            }
                        }
                    }
                    recording2.playables = playables3;
                }
            }
            parsedPlayback.recording = recording2;
        }
        // These fields are copied always, whatever the nested parts above contained.
        parsedPlayback.position = playbackDetails.getPosition();
        parsedPlayback.type = playbackDetails.getType();
        parsedPlayback.options = playbackDetails.getOptions();
        return parsedPlayback;
    }

    /**
     * Turns a playback status DTO into a PlaybackMode with its contents, dates, ttl, segments and
     * the state, mode and kind codes. Any Throwable, including a null DTO caught by the first
     * check, is rethrown as the communications ParseException.
     */
    public final PlaybackMode parsePlaybackStatus(PlaybackStatusDto playbackStatusDto) throws tv.mirada.iris.android.androidinterface.comms.ParseException {
        PlaybackMode playbackMode = new PlaybackMode();
        try {
            Intrinsics.checkNotNull(playbackStatusDto);
            if (playbackStatusDto.getContents() != null) {
                List<ContentDto> contents = playbackStatusDto.getContents();
                Intrinsics.checkNotNull(contents);
                if (!contents.isEmpty()) {
                    ArrayList arrayList = new ArrayList();
                    List<ContentDto> contents2 = playbackStatusDto.getContents();
                    Intrinsics.checkNotNull(contents2);
                    for (ContentDto contentDto : contents2) {
                        // Every content DTO is mapped with none filtered out, so one mapping
                        // failure aborts the whole mode.
                        arrayList.add(ContentMapper.toContentItem(contentDto, this.platformSettings, null));
                    }
                    playbackMode.contents = arrayList;
                }
            }
            if (!TextUtils.isEmpty(playbackStatusDto.getStartTime())) {
                playbackMode.startDate = parseDate(playbackStatusDto.getStartTime());
            }
            if (!TextUtils.isEmpty(playbackStatusDto.getEndTime())) {
                playbackMode.endDate = parseDate(playbackStatusDto.getEndTime());
            }
            // A null ttl takes the ttlSeconds default; otherwise the DTO's value is kept.
            if (playbackStatusDto.getTtl() == null || playbackStatusDto.getTtl() == Integer.valueOf(0)) {
                playbackMode.ttl = this.ttlSeconds;
            } else {
                Integer ttl = playbackStatusDto.getTtl();
                Intrinsics.checkNotNull(ttl);
                playbackMode.ttl = ttl;
            }
            if (playbackStatusDto.getSegments() != null) {
                List<SegmentDto> segments = playbackStatusDto.getSegments();
                Intrinsics.checkNotNull(segments);
                if (!segments.isEmpty()) {
                    ArrayList arrayList2 = new ArrayList();
                    List<SegmentDto> segments2 = playbackStatusDto.getSegments();
                    Intrinsics.checkNotNull(segments2);
                    for (SegmentDto next : segments2) {
                        // A segment is kept only when both times are non-null and non-empty: an
                        // empty start skips it without checking the end, an empty end skips it
                        // too, and a kept segment whose parseSegment call fails aborts this
                        // method.
                        if (!(next.getStartTime() == null || next.getEndTime() == null)) {
                            String startTime = next.getStartTime();
                            Intrinsics.checkNotNull(startTime);
                            CharSequence charSequence = startTime;
                            boolean valid = true;
                            if (charSequence.length() > 0) {
                                String endTime = next.getEndTime();
                                Intrinsics.checkNotNull(endTime);
                                CharSequence charSequence2 = endTime;
                                if (charSequence2.length() <= 0) {
                                    valid = false;
                                }
                                if (valid) {
                                    arrayList2.add(parseSegment(next));
                                }
                            }
                        }
                    }
                    playbackMode.segments = arrayList2;
                }
            }
            // State, mode and kind are parsed in separate try blocks, so one value that makes its
            // parser throw IllegalArgumentException falls back to its default code without
            // affecting the others; an unparseable state gives 3 while a valid mode still parses.
            try {
                if (playbackStatusDto.getState() != null) {
                    String state = playbackStatusDto.getState();
                    Intrinsics.checkNotNull(state);
                    playbackMode.state = PlaybackEnums.parseState(state);
                } else {
                    playbackMode.state = 3;
                }
            } catch (IllegalArgumentException e) {
                playbackMode.state = 3;
            }
            try {
                if (playbackStatusDto.getMode() != null) {
                    String mode = playbackStatusDto.getMode();
                    Intrinsics.checkNotNull(mode);
                    playbackMode.mode = PlaybackEnums.parseMode(mode);
                } else {
                    playbackMode.mode = 3;
                }
            } catch (IllegalArgumentException e) {
                playbackMode.mode = 3;
            }
            try {
                if (playbackStatusDto.getKind() != null) {
                    String kind = playbackStatusDto.getKind();
                    Intrinsics.checkNotNull(kind);
                    playbackMode.kind = PlaybackEnums.parseKind(kind);
                } else {
                    // Kind falls back to 5, whereas state and mode fall back to 3.
                    playbackMode.kind = 5;
                }
            } catch (IllegalArgumentException e) {
                playbackMode.kind = 5;
            }
            return playbackMode;
        } catch (Throwable e) {
            System.out.print((Object) "device-response-parser Failed to parse playback status response");
            throw new tv.mirada.iris.android.androidinterface.comms.ParseException("Failed to parse \"playback status\" response", e);
        }
    }

    /**
     * Builds a SerializedSelection, turning a null name or language into an empty string and
     * copying the formats into a fresh list that stays empty when the DTO has none. Any exception
     * gives null, which parseDetails treats as a track to skip.
     */
    public static SerializedSelection parseSubtitle(SubtitlesDto subtitlesDto) {
        ArrayList arrayList = new ArrayList();
        try {
            Integer subtitleId = subtitlesDto.getSubtitleId();
            String language = "";
            String name = subtitlesDto.getName() != null ? subtitlesDto.getName() : "";
            if (subtitlesDto.getLanguage() != null) {
                language = subtitlesDto.getLanguage();
            }
            if (subtitlesDto.getFormats() != null) {
                List formats = subtitlesDto.getFormats();
                Intrinsics.checkNotNull(formats);
                if (!formats.isEmpty()) {
                    List formats2 = subtitlesDto.getFormats();
                    Intrinsics.checkNotNull(formats2);
                    arrayList.addAll(formats2);
                }
            }
            return new SerializedSelection(subtitleId, name, language, arrayList);
        } catch (Exception e) {
            System.out.print((Object) "device-response-parser Failed to parse parseSubtitle");
            return null;
        }
    }

    /**
     * Same shape as parseSubtitle, plus codec and channels; null text fields become empty strings
     * and any exception gives null.
     */
    public static AudioInfo parseAudio(AudioDto audioDto) {
        ArrayList arrayList = new ArrayList();
        try {
            Integer audioId = audioDto.getAudioId();
            String language = "";
            // language is still empty here, so name and codec default to the empty string; moving
            // the language assignment above these lines would change those defaults to the
            // language.
            String name = audioDto.getName() != null ? audioDto.getName() : language;
            String codec = audioDto.getCodec() != null ? audioDto.getCodec() : language;
            if (audioDto.getLanguage() != null) {
                language = audioDto.getLanguage();
            }
            if (audioDto.getFormats() != null) {
                List formats = audioDto.getFormats();
                Intrinsics.checkNotNull(formats);
                if (!formats.isEmpty()) {
                    List formats2 = audioDto.getFormats();
                    Intrinsics.checkNotNull(formats2);
                    arrayList.addAll(formats2);
                }
            }
            String channels = audioDto.getChannels() != null ? audioDto.getChannels() : "";
            return new AudioInfo(audioId, name, codec, language, arrayList, channels);
        } catch (Exception e) {
            System.out.print((Object) "device-response-parser Failed to parse audio response");
            return null;
        }
    }

    /**
     * Parses while holding the shared formatter's lock so concurrent callers can't corrupt its
     * state. A string not matching the platform pattern throws java.text.ParseException.
     */
    public final Date parseDate(String str) throws ParseException {
        Date parse;
        synchronized (this.dateParamFormat) {
            parse = this.dateParamFormat.parse(str);
            Intrinsics.checkNotNullExpressionValue(parse, "dateParamFormat.parse(dateString)");
        }
        return parse;
    }

    /**
     * Builds one Device per DTO, in input order, picking the concrete type from the device class
     * compared case-insensitively. Returns null only for a null response and needs a non-null
     * device list. Fields common to all types are then copied when present and any status info is
     * converted; component checks there can abort the whole call.
     */
    public static ArrayList parseChannels(DeviceResponseDto deviceResponseDto) {
        long duration;
        Device device;
        if (deviceResponseDto == null) {
            return null;
        }
        List<DeviceDto> devices = deviceResponseDto.getDevices();
        Intrinsics.checkNotNull(devices);
        ArrayList arrayList = new ArrayList(devices.size());
        List<DeviceDto> devices2 = deviceResponseDto.getDevices();
        Intrinsics.checkNotNull(devices2);
        Iterator it = devices2.iterator();
        while (it.hasNext()) {
            DeviceDto deviceDto = (DeviceDto) it.next();
            String deviceClass = deviceDto.getDeviceClass();
            String deviceId = deviceDto.getDeviceId();
            String hardwareId = deviceDto.getHardwareId();
            String identityToken = deviceDto.getIdentityToken();
            String ipAddress = deviceDto.getIpAddress();
            String label = deviceDto.getLabel();
            DeviceProperties deviceProperties = deviceDto.getProperties();
            String provisioningData = deviceDto.getProvisioningData();
            String timezone = deviceDto.getTimezone();
            Integer tunerCount = deviceDto.getTunnerCount();
            String deviceType = deviceDto.getDeviceType();
            String groupType = deviceDto.getGroupType();
            String broadcastType = deviceDto.getBroadcastType();
            // PVR always yields a MediaSource, whatever the tuner count.
            if (StringUtils.equalsIgnoreCase("PVR", deviceClass)) {
                MediaSource mediaSource = new MediaSource(deviceId, deviceClass, deviceType);
                if (!TextUtils.isEmpty(identityToken)) {
                    mediaSource.identityToken = identityToken;
                }
                if (deviceProperties != null) {
                    device = mediaSource;
                    applyMetadata(deviceProperties, mediaSource);
                } else {
                    device = mediaSource;
                }
            } else if (StringUtils.equalsIgnoreCase("STB", deviceClass) || StringUtils.equalsIgnoreCase("ZAPPER", deviceClass)) {
                // STB and ZAPPER devices become a MediaSource only with at least one tuner; a null
                // or zero tuner count gives a PurchasableItem, which gets no metadata or base
                // duration.
                if (deviceProperties != null) {
                    // Duration from the properties, or 0 when there are none, becomes the media
                    // source's baseDuration.
                    duration = deviceProperties.getDuration();
                } else {
                    duration = 0L;
                }
                if ((tunerCount != null ? tunerCount.intValue() : 0) > 0) {
                    MediaSource mediaSource2 = new MediaSource(deviceId, deviceClass, deviceType);
                    mediaSource2.baseDuration = duration;
                    if (!TextUtils.isEmpty(identityToken)) {
                        mediaSource2.identityToken = identityToken;
                    }
                    if (deviceProperties != null) {
                        applyMetadata(deviceProperties, mediaSource2);
                    }
                    device = mediaSource2;
                } else {
                    PurchasableItem purchasableItem = new PurchasableItem(deviceId, deviceClass, deviceType);
                    if (!TextUtils.isEmpty(identityToken)) {
                        purchasableItem.identityToken = identityToken;
                    }
                    device = purchasableItem;
                }
            } else if (StringUtils.equalsIgnoreCase("NPVR", deviceClass)) {
                // NPVR yields an EmptyHolder, which is a MediaSource here, so it also takes the
                // metadata.
                MediaSource emptyHolder = new EmptyHolder(deviceId, deviceClass, deviceType);
                // hardwareId is set here and again, with the same value, in the common block
                // below.
                if (!TextUtils.isEmpty(hardwareId)) {
                    emptyHolder.hardwareId = hardwareId;
                }
                if (!TextUtils.isEmpty(identityToken)) {
                    emptyHolder.identityToken = identityToken;
                }
                if (deviceProperties != null) {
                    device = emptyHolder;
                    applyMetadata(deviceProperties, emptyHolder);
                } else {
                    device = emptyHolder;
                }
            } else {
                // Unknown or null classes fall back to a plain Device with none of the
                // type-specific fields.
                device = new Device(deviceId, deviceClass, deviceType);
            }
            // Common string fields are assigned only when non-empty, so an empty string never
            // replaces a default.
            if (!TextUtils.isEmpty(hardwareId)) {
                device.hardwareId = hardwareId;
            }
            if (!TextUtils.isEmpty(broadcastType)) {
                device.broadcastType = broadcastType;
            }
            if (!TextUtils.isEmpty(label)) {
                device.label = label;
            }
            if (!TextUtils.isEmpty(ipAddress)) {
                device.ipAddress = ipAddress;
            }
            // tunerCount is copied even when zero, unlike the string fields.
            if (tunerCount != null) {
                device.tunerCount = tunerCount;
            }
            if (!TextUtils.isEmpty(provisioningData)) {
                device.provisioningData = provisioningData;
            }
            if (!TextUtils.isEmpty(groupType)) {
                device.groupType = groupType;
            }
            if (!TextUtils.isEmpty(timezone)) {
                device.timezone = timezone;
            }
            // Status is built only when both the properties and their status info exist; otherwise
            // device.status keeps its default.
            if ((deviceProperties != null ? deviceProperties.getStatusInfo() : null) != null) {
                StatusInfoDto statusInfo = deviceProperties.getStatusInfo();
                StatusHolder statusHolder = new StatusHolder();
                Intrinsics.checkNotNull(statusInfo);
                statusHolder.name = statusInfo.getName();
                // For both component lists below, a component lacking a product or URL makes
                // parseComponents throw InvalidParameterException, which ends parseChannels with
                // no device list.
                if (statusInfo.getComponents() != null) {
                    List<DeviceSSUDto> components = statusInfo.getComponents();
                    Boolean bool = null;
                    if (components != null) {
                        bool = Boolean.valueOf(!components.isEmpty());
                    }
                    Intrinsics.checkNotNull(bool);
                    if (bool.booleanValue()) {
                        List<DeviceSSUDto> components2 = statusInfo.getComponents();
                        Intrinsics.checkNotNull(components2);
                        parseComponents(components2);
                    }
                }
                if (statusInfo.getAdditionalComponents() != null) {
                    List<DeviceSSUDto> additionalComponents = statusInfo.getAdditionalComponents();
                    Intrinsics.checkNotNull(additionalComponents);
                    if (!additionalComponents.isEmpty()) {
                        List<DeviceSSUDto> additionalComponents2 = statusInfo.getAdditionalComponents();
                        Intrinsics.checkNotNull(additionalComponents2);
                        parseComponents(additionalComponents2);
                    }
                }
                if (statusInfo.getTimeWindow() != null) {
                    TimeWindowDto timeWindow = statusInfo.getTimeWindow();
                    Intrinsics.checkNotNull(timeWindow);
                    SondaStatus sondaStatus = new SondaStatus();
                    // active only for type 1 windows that have not ended yet
                    if (timeWindow.getType() != 1 || timeWindow.getEndTime() <= System.currentTimeMillis()) {
                        sondaStatus.active = false;
                    } else {
                        sondaStatus.active = true;
                    }
                    // endTime is compared with System.currentTimeMillis above, so it is taken as
                    // epoch milliseconds: a type 1 window ending a minute from now parses as
                    // active, and the same window parsed two minutes later as inactive.
                    sondaStatus.endTime = timeWindow.getEndTime();
                    sondaStatus.message = timeWindow.getMessage();
                    LanguageUtils.applyDetails(sondaStatus, timeWindow.getDetails());
                    statusHolder.state = sondaStatus;
                }
                device.status = statusHolder;
            }
            arrayList.add(device);
        }
        return arrayList;
    }
}
