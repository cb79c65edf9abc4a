/*
 * Assembles one CastMetadata for a cast session. Callers create it with a title formatter and pick
 * one setContentData variant for the kind of item: VOD, live channel, recording, catch-up,
 * start-over or trailer. That variant fills ids, poster image, title, subtitle and a content-type
 * tag. Callers then add optional settings such as bookmark, languages, start position and server
 * URL before calling build. Every setter writes to the single castMetadata instance, so later
 * calls overwrite earlier ones. The static image helpers choose one image URL by falling through
 * preferred types and sizes.
 */
package tv.mirada.iris.android.cast;


import org.apache.commons.lang3.StringUtils;

import tv.mirada.iris.android.androidinterface.model.Bookmark;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.ImageLinkByType;
import tv.mirada.iris.android.androidinterface.model.ImageSize;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.android.androidinterface.model.Images;
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.URLImageLocator;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;

public class CastMetadataBuilder {
    private static final String TAG = "CastMetadataBuilder";

    /**
     * This is the single instance that build returns; every setter mutates it in place, so one
     * builder should describe one item.
     */
    private final CastMetadata castMetadata = new CastMetadata();
    private final CastTitleFormatter formatter;

    public CastMetadataBuilder(final CastTitleFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * A null channel leaves serviceId and image untouched.
     */
    private void parseChannelToCastMetadata(final Channel channel) {
        if (channel != null) {
            castMetadata.serviceId = channel.id;
            castMetadata.image = getImagePosterFor(channel);
        }
    }

    /**
     * content must be non-null; its image replaces any image set earlier, and a null images set
     * gives an empty string.
     */
    private void parseContentToCastMetadata(final Content content) {
        castMetadata.contentId = content.contentId;
        castMetadata.image = getImagePosterFor(content.images);
    }

    private void parseDeliveryToCastMetadata(final ContentDelivery contentItem) {
        castMetadata.deliveryId = contentItem.deliveryId;
    }

    private void parseEventToCastMetadata(final Event event) {
        castMetadata.deliveryId = event.deliveryId;
    }

    /**
     * deliveryId comes from the recording's event, and is null when the recording has no event.
     */
    private void parseRecordingToCastMetadata(final Recording recording) {
        castMetadata.deliveryId = recording.event != null ? recording.event.deliveryId : null;
        castMetadata.recordingId = String.valueOf(recording.recordingId);
        castMetadata.image = getImagePosterFor(recording.images);
    }

    /**
     * The content's id and image take priority; the recording's contentId is used only when the
     * content has none.
     */
    private void parseContentToCastMetadata(final Content content, final Recording recording) {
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
        return castMetadata;
    }

    /**
     * bookmarkId is cleared when the bookmark or its id is missing. Languages and start position
     * are copied only when the bookmark has settings, and a null time becomes position 0.
     */
    public CastMetadataBuilder setBookmark(final Bookmark bookmark) {
        if (bookmark != null && bookmark.bookmarkId != null) {
            castMetadata.bookmarkId = bookmark.bookmarkId.toString();
        } else {
            castMetadata.bookmarkId = null;
        }
        if ((bookmark != null) && (bookmark.settings != null)) {
            setSubtitleLanguage(bookmark.settings.getSublang());
            setAudioLanguage(bookmark.settings.getAudlang());
            final Integer timeSeconds = bookmark.getTimeSeconds();
            setStartPosition(timeSeconds == null ? 0 : timeSeconds);
        }
        return this;
    }

    public CastMetadataBuilder setConcurrencyDelay(final long concurrencyDelay) {
        castMetadata.concurrencyDelay = concurrencyDelay;
        return this;
    }

    /**
     * item is passed as the delivery, so VODProgramme is a ContentDelivery. contentType here is
     * the empty string, while the other variants set a named tag, and item.content must be
     * non-null.
     */
    public CastMetadataBuilder setContentData(final VODProgramme item) {
        final Content content = item.content;
        parseContentToCastMetadata(content);
        parseDeliveryToCastMetadata(item);
        castMetadata.contentType = "";
        castMetadata.title = formatter.formatTitle(content);
        castMetadata.subtitle = formatter.formatSubtitle(item);
        return this;
    }

    /**
     * A null channel still yields contentType LIVE, with no ids, image or titles.
     */
    public CastMetadataBuilder setContentData(final Channel channel) {
        if (channel != null) {
            parseChannelToCastMetadata(channel);
            castMetadata.title = formatter.formatTitle(channel);
            castMetadata.subtitle = formatter.formatSubtitle(channel);
        }
        castMetadata.contentType = "LIVE";
        return this;
    }

    /**
     * recording must be non-null, but content may be null. In that case ids and image come from
     * the recording alone, and the formatter receives null for the title. The content's seriesId
     * wins, and the recording's seriesId fills in only while seriesId is still null.
     */
    public CastMetadataBuilder setContentData(final Recording recording, final Content content) {
        parseRecordingToCastMetadata(recording);
        if (content != null) {
            parseContentToCastMetadata(content, recording);
            setSeriesId(content.seriesId);
        }
        if (castMetadata.seriesId == null) {
            castMetadata.seriesId = recording.seriesId;
        }
        castMetadata.title = formatter.formatTitle(content);
        castMetadata.subtitle = formatter.formatSubtitle(recording);
        castMetadata.contentType = "RECORDING";
        return this;
    }

    /**
     * Catch-up and start-over fill the same fields from the event and its content; they differ
     * only in the contentType tag. event.content must be non-null.
     */
    public CastMetadataBuilder setContentDataForCatchUp(final Event event) {
        final Content content = event.content;
        parseContentToCastMetadata(content);
        parseEventToCastMetadata(event);
        castMetadata.title = formatter.formatTitle(content);
        castMetadata.subtitle = formatter.formatSubtitle(event);
        castMetadata.contentType = "CATCHUP";
        return this;
    }

    public CastMetadataBuilder setContentDataForStartOver(final Event event) {
        final Content content = event.content;
        parseContentToCastMetadata(content);
        parseEventToCastMetadata(event);
        castMetadata.title = formatter.formatTitle(content);
        castMetadata.subtitle = formatter.formatSubtitle(event);
        castMetadata.contentType = "STARTOVER";
        return this;
    }

    /**
     * A trailer carries no delivery id and an empty subtitle.
     */
    public CastMetadataBuilder setContentDataForTrailer(final Content contentItem) {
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

    /**
     * Unlike the other setters, this returns void, so it cannot be chained.
     */
    public void setSeriesId(final String seriesId) {
        castMetadata.seriesId = seriesId;
    }

    /**
     * Reads the endpoint from the current platform's connection settings at the time of the call.
     */
    public CastMetadataBuilder setServerUrlToCastMetadata() {
        final PlatformConnectionSettings platformSettings = AndroidIrisInterface.getPlatform().getConnectionSettings();
        castMetadata.endpointUrl = platformSettings.resolveServerUrl();
        return this;
    }

    /**
     * This is a narrowing cast, so values above Integer.MAX_VALUE wrap; for example, 2147483648
     * becomes -2147483648.
     */
    public CastMetadataBuilder setStartPosition(final long startPosition) {
        castMetadata.position = (int) startPosition;
        return this;
    }

    public CastMetadataBuilder setSubtitleLanguage(final String subtitleLanguage) {
        castMetadata.subtitleLanguage = subtitleLanguage;
        return this;
    }

    /**
     * Tries posters from XL down to S, then snapshots XL, L and M, then logos XL, M and L, and
     * returns the first non-empty URL. StringUtils.isEmpty treats null and an empty string alike,
     * so a locator with a null url also falls through to the next choice. A null set returns an
     * empty string.
     */
    public static String getImagePosterFor(final Images imageSet) {
        if (imageSet == null) {
            return "";
        }

        String poster;

        poster = getPosterBySize(imageSet, ImageSize.XL);
        if (StringUtils.isEmpty(poster)) {
            poster = getPosterBySize(imageSet, ImageSize.L);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getPosterBySize(imageSet, ImageSize.M);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getPosterBySize(imageSet, ImageSize.S);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getSnapshotBySize(imageSet, ImageSize.XL);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getSnapshotBySize(imageSet, ImageSize.L);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getSnapshotBySize(imageSet, ImageSize.M);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getLogoBySize(imageSet, ImageSize.XL);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getLogoBySize(imageSet, ImageSize.M);
        }
        if (StringUtils.isEmpty(poster)) {
            poster = getLogoBySize(imageSet, ImageSize.L);
        }
        return poster;
    }

    /**
     * channel and its imageLinkByType must be non-null. The logo is preferred, then poster,
     * snapshot and background. The first type present wins, even if its URL for the chosen size is
     * empty.
     */
    public static String getImagePosterFor(final Channel channel) {
        final ImageLinkByType imageLinks = channel.imageLinkByType;
        URLImageLocator locator = imageLinks.getLogo();
        if (locator != null) {
            return getBiggestImage(locator);
        }

        locator = imageLinks.getPoster();
        if (locator != null) {
            return getBiggestImage(locator);
        }

        locator = imageLinks.getSnapShot();
        if (locator != null) {
            return getBiggestImage(locator);
        }

        locator = imageLinks.getBackground();
        if (locator != null) {
            return getBiggestImage(locator);
        }

        return "";
    }

    /**
     * Starts from S and keeps the listed size with the highest ordinal. A null or empty sizes
     * array therefore asks the locator for S.
     */
    private static String getBiggestImage(final URLImageLocator locator) {
        final ImageSize[] sizes = locator.sizes != null
                ? locator.sizes
                : new ImageSize[0];
        ImageSize selectedSize = ImageSize.S;
        for (final ImageSize item : sizes) {
            if (selectedSize.ordinal() < item.ordinal()) {
                selectedSize = item;
            }
        }
        return locator.urlForSize(selectedSize);
    }

    /**
     * The instanceof test doubles as a null check, so a missing locator yields an empty string;
     * the snapshot and logo helpers work the same way.
     */
    private static String getPosterBySize(final Images imageSet, final ImageSize size) {
        final URLImageLocator locator = imageSet.getLocatorForSize(ImageType.POSTER, size);
        return locator instanceof URLImageLocator ? locator.url : "";
    }

    private static String getSnapshotBySize(final Images imageSet, final ImageSize size) {
        final URLImageLocator locator = imageSet.getLocatorForSize(ImageType.SNAPSHOT, size);
        return locator instanceof URLImageLocator ? locator.url : "";
    }

    private static String getLogoBySize(final Images imageSet, final ImageSize size) {
        final URLImageLocator locator = imageSet.getLocatorForSize(ImageType.LOGO, size);
        return locator instanceof URLImageLocator ? locator.url : "";
    }
}
