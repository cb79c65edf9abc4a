/*
 * Fetches channel data through a ChannelApi service and maps each response into a Result that
 * holds either a ServiceError or the mapped data. setLanguage has to run first: it points the
 * factory at a base URL and builds the service, and until then each fetch fails inside its try and
 * returns an error Result. Both channel-list fetches share parseChannels, which builds an ordered
 * map of ChannelItem keyed by id, while fetchChannelDetails maps full channel records into a
 * ChannelGroup. Every request sends the shared empty map and the current language code.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.RegionProvider;
import tv.mirada.iris.android.androidinterface.model.devicecontent.input.ChannelType;
import tv.mirada.iris.android.androidinterface.model.Playable;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class ChannelDataSource implements DownloadSession {

    public final ApiServiceFactory apiServiceFactory;

    public final PlatformSettings connectionSettings;

    /**
     * Shared singleton passed as the first argument of every request; set in the constructor
     * rather than injected.
     */
    public final EmptyMapHolder emptyMap;

    public final LanguageProvider languageProvider;

    public final PlaybackListener categoryMapper;

    public final RegionProvider regionProvider;

    /**
     * Null until setLanguage runs; each fetch reads it inside its try, so a null value becomes an
     * error Result rather than an escaped exception.
     */
    public ChannelApi service;

    /**
     * Only connectionSettings and languageProvider are null-checked; the other arguments are
     * stored as given.
     */
    public ChannelDataSource(ApiServiceFactory apiServiceFactory, PlatformSettings connectionSettings, LanguageProvider languageProvider, PlaybackListener categoryMapper, AppSupport regionProvider) {
        Intrinsics.checkNotNullParameter(connectionSettings, "connectionSettings");
        Intrinsics.checkNotNullParameter(languageProvider, "languageProvider");
        this.apiServiceFactory = apiServiceFactory;
        this.connectionSettings = connectionSettings;
        this.languageProvider = languageProvider;
        this.categoryMapper = categoryMapper;
        this.regionProvider = regionProvider;
        this.emptyMap = EmptyMapHolder.INSTANCE;
    }

    /**
     * Returns only the mapped error when there is one, otherwise a ChannelMap2 built from the
     * channel lists. A date that fails to parse throws ParseException, which each caller catches
     * and turns into an error Result.
     */
    public static Result parseChannels(Result2 response) throws ParseException {
        ChannelListsOperatorResponseDto body = (ChannelListsOperatorResponseDto) response.payload;
        // With no payload the body code is passed as null, leaving only the status code for the
        // mapper.
        ServiceError error = ErrorMapper2.mapResponseError(body != null ? Integer.valueOf(body.code) : null, response.status.code);
        if (error != null) {
            return new Result(error, null);
        }
        // LinkedHashMap keeps response order; a repeated id replaces the earlier item but keeps
        // its first position, e.g. ids a, b, a give keys a, b holding the second a's item.
        LinkedHashMap channelMap = new LinkedHashMap();
        Object payload = response.payload;
        Intrinsics.checkNotNull(payload);
        for (UserResponseData userResponseData : ((ChannelListsOperatorResponseDto) payload).getChannelLists()) {
            String id = userResponseData.id;
            Intrinsics.checkNotNullExpressionValue(id, "channelListDto.id");
            String channelId = userResponseData.id;
            String name = userResponseData.name;
            String logo = userResponseData.logo;
            // A missing logo becomes an empty string, while name and description pass through
            // unchanged and may be null.
            if (logo == null) {
                logo = "";
            }
            String description = userResponseData.description;
            List<String> tags = userResponseData.tags;
            ArrayList filteredTags;
            // A null tag list stays null rather than becoming empty; e.g. tags ["x", "", null]
            // become ["x"].
            if (tags != null) {
                filteredTags = new ArrayList();
                // keeps only non-empty tags
                for (String tag : tags) {
                    if (tag != null && tag.length() != 0) {
                        filteredTags.add(tag);
                    }
                }
            } else {
                filteredTags = null;
            }
            String dateText = userResponseData.dateText;
            Date date;
            if (dateText != null) {
                // Z is a literal in the pattern, so the text is read as UTC only because of the
                // time zone set next; a new formatter per item means no SimpleDateFormat instance
                // is shared between calls.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = format.parse(dateText);
            } else {
                date = null;
            }
            channelMap.put(id, new ChannelItem(channelId, name, logo, description, filteredTags, date));
        }
        return new Result(null, new ChannelMap2(channelMap));
    }

    /**
     * paramValue goes out as the label filter when paramName is "label", as the type filter when
     * it is "type", and neither otherwise; e.g. ("type", "radio") sends a null label and type
     * "radio".
     */
    public final Result fetchChannelsByFilter(String paramName, String paramValue, String channels) {
        Result result;
        Intrinsics.checkNotNullParameter(paramName, "paramName");
        Intrinsics.checkNotNullParameter(paramValue, "paramValue");
        try {
            ChannelApi channelApi = this.service;
            Intrinsics.checkNotNull(channelApi);
            EmptyMapHolder emptyMapHolder = this.emptyMap;
            String languageCode = this.languageProvider.code;
            Result2 response = channelApi.fetchChannels(emptyMapHolder, channels, Intrinsics.areEqual(paramName, "label") ? paramValue : null, languageCode, Intrinsics.areEqual(paramName, "type") ? paramValue : null).execute();
            Intrinsics.checkNotNullExpressionValue(response, "response");
            result = parseChannels(response);
        } catch (Throwable th) {
            result = new Result(ErrorMapper2.mapThrowable(th), null);
        }
        return result;
    }

    /**
     * Requests channels for the given bouquet ids and version with a fixed "bouquet" argument,
     * then maps the response the same way as fetchChannelsByFilter.
     */
    public final Result fetchBouquetChannels(String bouquetIds, String version) {
        Result result;
        Intrinsics.checkNotNullParameter(bouquetIds, "bouquetIds");
        Intrinsics.checkNotNullParameter(version, "version");
        try {
            ChannelApi channelApi = this.service;
            Intrinsics.checkNotNull(channelApi);
            Result2 response = channelApi.fetchBouquet(this.emptyMap, bouquetIds, version, this.languageProvider.code, "bouquet").execute();
            Intrinsics.checkNotNullExpressionValue(response, "response");
            result = parseChannels(response);
        } catch (Throwable th) {
            result = new Result(ErrorMapper2.mapThrowable(th), null);
        }
        return result;
    }

    /**
     * Maps the response inline into Channel objects; any throw inside the loop, such as a
     * non-numeric ordering from Integer.parseInt, fails the whole call with one error Result and
     * no partial list.
     */
    public final Result fetchChannelDetails(String id, String deviceId) {
        ChannelType channelType;
        try {
            ChannelApi channelApi = this.service;
            Intrinsics.checkNotNull(channelApi);
            Result2 response = channelApi.fetchDetails(this.emptyMap, deviceId, this.languageProvider.code, this.regionProvider.getRegionCode(), id).execute();
            ChannelListBody body = (ChannelListBody) response.payload;
            ServiceError error = ErrorMapper2.mapResponseError(body != null ? Integer.valueOf(body.code) : null, response.status.code);
            if (error != null) {
                return new Result(error, null);
            }
            Object payload = response.payload;
            Intrinsics.checkNotNull(payload);
            List<ChannelDto> channels = ((ChannelListBody) payload).getChannels();
            ArrayList channelList = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(channels, 10));
            for (ChannelDto channelDto : channels) {
                // Only the first localised entry is used; with none, logo and description are null
                // and the images are empty links.
                LocalisedChannel localisedChannel = (LocalisedChannel) CollectionUtils.firstOrNull(channelDto.getLocalisedChannels());
                String serviceId = channelDto.getServiceId();
                String logoUrl = localisedChannel != null ? localisedChannel.getLogoUrl() : null;
                int ordering = Integer.parseInt(channelDto.getOrdering());
                boolean isBlocked = channelDto.isBlocked();
                ImageSet images;
                ImageLinks imageLinks;
                if (localisedChannel != null && (images = localisedChannel.getImages()) != null) {
                    imageLinks = ViewUtils.mapImages(images, this.connectionSettings);
                } else {
                    imageLinks = new ImageLinks(null, null, null, null);
                }
                String description = localisedChannel != null ? localisedChannel.getDescription() : null;
                boolean isAvailable = channelDto.isAvailable();
                boolean isPayPerView = channelDto.isPayPerView();
                boolean isHd = channelDto.isHd();
                boolean isMirroringBlocked = channelDto.isMirroringBlocked();
                boolean isNpvr = channelDto.isNpvr();
                Boolean trickplayDisabled = channelDto.getTrickplayDisabled();
                // Missing trickplay and fingerprint flags default to false.
                boolean isTrickplayDisabled = trickplayDisabled != null ? trickplayDisabled.booleanValue() : false;
                Boolean fingerprintEnabled = channelDto.getFingerprintEnabled();
                boolean isFingerprintEnabled = fingerprintEnabled != null ? fingerprintEnabled.booleanValue() : false;
                List<Locator> startoverStreamLocators = channelDto.getStartoverStreamLocators();
                // Absent start-over or catch-up locators stay null, while live locators are
                // converted unconditionally.
                ArrayList startoverPlayables = startoverStreamLocators != null ? ElementsMappers.toPlayables(startoverStreamLocators) : null;
                List<Locator> catchupStreamLocators = channelDto.getCatchupStreamLocators();
                ArrayList catchupPlayables = catchupStreamLocators != null ? ElementsMappers.toPlayables(catchupStreamLocators) : null;
                PlaybackListener playbackListener = this.categoryMapper;
                ArrayList livePlayables = ElementsMappers.toPlayables(channelDto.getLiveStreamLocators());
                // getClass only dereferences categoryMapper, so a null mapper throws here before
                // the static toPlayable call and the fetch returns an error.
                playbackListener.getClass();
                Playable playable = PlaybackListener.toPlayable(livePlayables);
                // The service type is looked up by its string form and mapped by ordinal: 0 TV, 1
                // radio, 2 mosaic, 3 other, 4 promotional; any other ordinal leaves channelType
                // null.
                int ordinal = EnumUtils.ordinalOf(ServiceTypes.fromValue(String.valueOf(channelDto.getServiceType())));
                if (ordinal == 0) {
                    channelType = ChannelType.TV_CHANNEL;
                } else if (ordinal == 1) {
                    channelType = ChannelType.RADIO_CHANNEL;
                } else if (ordinal == 2) {
                    channelType = ChannelType.MOSAIC_CHANNEL;
                } else if (ordinal == 3) {
                    channelType = ChannelType.OTHER;
                } else {
                    channelType = ordinal != 4 ? null : ChannelType.PROMOTIONAL_CHANNEL;
                }
                channelList.add(new Channel(serviceId, logoUrl, Integer.valueOf(ordering), isBlocked, description, Boolean.valueOf(isHd), Boolean.valueOf(isAvailable), isPayPerView, imageLinks, playable, channelType, isNpvr, isTrickplayDisabled, startoverPlayables, catchupPlayables, isFingerprintEnabled, isMirroringBlocked));
            }
            // Only the channel list of the ChannelGroup is filled; its first three values are
            // null.
            return new Result(null, new ChannelGroup(null, null, null, channelList));
        } catch (Throwable th) {
            return new Result(ErrorMapper2.mapThrowable(th), null);
        }
    }

    /**
     * Points the factory at the given base URL and rebuilds the service, using an EmptyChannelApi
     * when the factory returns null, so once this has run the service field is never null.
     */
    @Override
    public final void setLanguage(String baseUrl) {
        ApiServiceFactory apiServiceFactory = this.apiServiceFactory;
        apiServiceFactory.baseUrl = baseUrl;
        ChannelApi channelApi = (ChannelApi) apiServiceFactory.createService();
        if (channelApi == null) {
            channelApi = new EmptyChannelApi();
        }
        this.service = channelApi;
    }
}
