package tv.mirada.iris.android.cast;

import java.util.Objects;

import unnamed.ContentItem;
import org.apache.commons.lang3.StringUtils;
import unnamed.ImageLinks;
import unnamed.ImageSet;
import unnamed.ImageLocator;
import unnamed.Channel;
import unnamed.PlatformSettings;
import unnamed.ContentItem3;
import unnamed.Recording;
import unnamed.ScreenSize;
import unnamed.Bookmark;
import unnamed.ChannelItem2;
import unnamed.ImageType;
import unnamed.IrisRuntime;
import unnamed.DeliveryBase;

public class CastMetadataBuilder {
    private static final String TAG = "CastMetadataBuilder";

    private final CastMetadata castMetadata = new CastMetadata();
    private final CastTitleFormatter formatter;

    public CastMetadataBuilder(final CastTitleFormatter formatter) {
        this.formatter = formatter;
    }

    private void parseChannelToCastMetadata(final Channel channel) {
        if (channel != null) {
            castMetadata.serviceId = channel.channelId;
            castMetadata.image = getImagePosterFor(channel);
        }
    }

    private void parseContentToCastMetadata(final ContentItem3 content) {
        castMetadata.contentId = content.contentId;
        castMetadata.image = getImagePosterFor(content.images);
    }

    private void parseDeliveryToCastMetadata(final ContentItem contentItem) {
        castMetadata.deliveryId = contentItem.deliveryId;
    }

    private void parseEventToCastMetadata(final DeliveryBase event) {
        castMetadata.deliveryId = event.deliveryId;
    }

    private void parseRecordingToCastMetadata(final Recording recording) {
        castMetadata.deliveryId = recording.deliveryId;
        castMetadata.recordingId = String.valueOf(recording.id);
        castMetadata.image = getImagePosterFor(recording.images);
    }

    private void parseContentToCastMetadata(final ContentItem3 content, final Recording recording) {
        castMetadata.contentId = content.contentId;
        castMetadata.image = getImagePosterFor(content.images);
        if (castMetadata.contentId == null) {
            castMetadata.contentId = recording.contentId;
        }
    }

    public CastMetadataBuilder setAdsProfile(final String adsProfile) {
        castMetadata.adsProfile = adsProfile;
        return this;
    }

    public CastMetadataBuilder setAudioLanguage(final String audioLanguage) {
        castMetadata.audioLanguage = audioLanguage;
        return this;
    }

    public CastMetadata build() {
        Objects.toString(castMetadata);
        return castMetadata;
    }

    public CastMetadataBuilder setBookmark(final Bookmark bookmark) {
        if (bookmark != null && bookmark.bookmarkId != null) {
            castMetadata.bookmarkId = bookmark.bookmarkId.toString();
        } else {
            castMetadata.bookmarkId = null;
        }
        if ((bookmark != null) && (bookmark.settings != null)) {
            setSubtitleLanguage(bookmark.settings.subtitleLanguage);
            setAudioLanguage(bookmark.settings.audioLanguage);
            final Integer timeSeconds = bookmark.getTimeSeconds();
            setStartPosition(timeSeconds == null ? 0 : timeSeconds);
        }
        return this;
    }

    public CastMetadataBuilder setConcurrencyDelay(final long concurrencyDelay) {
        castMetadata.concurrencyDelay = concurrencyDelay;
        return this;
    }

    public CastMetadataBuilder setContentData(final ChannelItem2 item) {
        final ContentItem3 content = item.content;
        parseContentToCastMetadata(content);
        parseDeliveryToCastMetadata(item);
        castMetadata.contentType = "";
        castMetadata.title = formatter.formatTitle(content);
        castMetadata.subtitle = formatter.formatSubtitle(item);
        return this;
    }

    public CastMetadataBuilder setContentData(final Channel channel) {
        if (channel != null) {
            parseChannelToCastMetadata(channel);
            castMetadata.title = formatter.formatTitle(channel);
            castMetadata.subtitle = formatter.formatSubtitle(channel);
        }
        castMetadata.contentType = "LIVE";
        return this;
    }

    public CastMetadataBuilder setContentData(final Recording recording, final ContentItem3 content) {
        parseRecordingToCastMetadata(recording);
        if (content != null) {
            parseContentToCastMetadata(content, recording);
            setSeriesId(content.seriesId);
        }
        if (castMetadata.seriesId == null) {
            castMetadata.seriesId = recording.content.seriesId;
        }
        castMetadata.title = formatter.formatTitle(content);
        castMetadata.subtitle = formatter.formatSubtitle(recording);
        castMetadata.contentType = "RECORDING";
        return this;
    }

    public CastMetadataBuilder setContentDataForCatchUp(final DeliveryBase event) {
        final ContentItem3 content = event.content;
        parseContentToCastMetadata(content);
        parseEventToCastMetadata(event);
        castMetadata.title = formatter.formatTitle(content);
        castMetadata.subtitle = formatter.formatSubtitle(event);
        castMetadata.contentType = "CATCHUP";
        return this;
    }

    public CastMetadataBuilder setContentDataForStartOver(final DeliveryBase event) {
        final ContentItem3 content = event.content;
        parseContentToCastMetadata(content);
        parseEventToCastMetadata(event);
        castMetadata.title = formatter.formatTitle(content);
        castMetadata.subtitle = formatter.formatSubtitle(event);
        castMetadata.contentType = "STARTOVER";
        return this;
    }

    public CastMetadataBuilder setContentDataForTrailer(final ContentItem3 contentItem) {
        parseContentToCastMetadata(contentItem);
        castMetadata.contentType = "TRAILER";
        castMetadata.title = formatter.formatTitle(contentItem);
        castMetadata.subtitle = "";
        return this;
    }

    public CastMetadataBuilder setProvisioningData(final String provisioningData) {
        castMetadata.provisioningData = provisioningData;
        return this;
    }

    public void setSeriesId(final String seriesId) {
        castMetadata.seriesId = seriesId;
    }

    public CastMetadataBuilder setServerUrlToCastMetadata() {
        final PlatformSettings platformSettings = IrisRuntime.config.platformSettings;
        castMetadata.endpointUrl = platformSettings.getServerUrl();
        return this;
    }

    public CastMetadataBuilder setStartPosition(final long startPosition) {
        castMetadata.position = (int) startPosition;
        return this;
    }

    public CastMetadataBuilder setSubtitleLanguage(final String subtitleLanguage) {
        castMetadata.subtitleLanguage = subtitleLanguage;
        return this;
    }

    public static String getImagePosterFor(final ImageSet imageSet) {
        if (imageSet == null) {
            return "";
        }

        String poster;

        poster = getPosterBySize(imageSet, ScreenSize.XL);
        if (StringUtils.isEmpty(poster)) {
            poster = getPosterBySize(imageSet, ScreenSize.L);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getPosterBySize(imageSet, ScreenSize.M);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getPosterBySize(imageSet, ScreenSize.S);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getSnapshotBySize(imageSet, ScreenSize.XL);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getSnapshotBySize(imageSet, ScreenSize.L);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getSnapshotBySize(imageSet, ScreenSize.M);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getLogoBySize(imageSet, ScreenSize.XL);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getLogoBySize(imageSet, ScreenSize.M);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getLogoBySize(imageSet, ScreenSize.L);
        }
        return poster;
    }

    public static String getImagePosterFor(final Channel channel) {
        final ImageLinks imageLinks = channel.imageLinkByType;
        ImageLocator locator = imageLinks.primary;
        if (locator != null) {
            return getBiggestImage(locator);
        }

        locator = imageLinks.secondary;
        if (locator != null) {
            return getBiggestImage(locator);
        }

        locator = imageLinks.tertiary;
        if (locator != null) {
            return getBiggestImage(locator);
        }

        locator = imageLinks.fallback;
        if (locator != null) {
            return getBiggestImage(locator);
        }

        return "";
    }

    private static String getBiggestImage(final ImageLocator locator) {
        final ScreenSize[] sizes = locator.sizes != null
                ? locator.sizes
                : new ScreenSize[0];
        ScreenSize selectedSize = ScreenSize.S;
        for (final ScreenSize item : sizes) {
            if (selectedSize.ordinal() < item.ordinal()) {
                selectedSize = item;
            }
        }
        return locator.getUrl(selectedSize);
    }

    private static String getPosterBySize(final ImageSet imageSet, final ScreenSize size) {
        final ImageLocator locator = imageSet.getLocator(ImageType.POSTER, size);
        return locator instanceof ImageLocator ? locator.url : "";
    }

    private static String getSnapshotBySize(final ImageSet imageSet, final ScreenSize size) {
        final ImageLocator locator = imageSet.getLocator(ImageType.SNAPSHOT, size);
        return locator instanceof ImageLocator ? locator.url : "";
    }

    private static String getLogoBySize(final ImageSet imageSet, final ScreenSize size) {
        final ImageLocator locator = imageSet.getLocator(ImageType.LOGO, size);
        return locator instanceof ImageLocator ? locator.url : "";
    }
}
