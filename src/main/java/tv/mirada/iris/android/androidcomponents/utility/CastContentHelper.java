/*
 * Holds the content state a caller sets before casting, and loads that content on a Cast receiver
 * along with a metrix PlaybackEventInfo. The constructor prepares a CastMetadataBuilder with the
 * default subtitle and audio languages read from preferences, falling back to resource defaults.
 * Callers fill the content fields, such as through playCatchUp, and set the bookmark, provisioning
 * and concurrency flags; only then does startPlayback pass its checks. startPlayback builds the
 * playback info for the chosen content type, adds the page name and app section, and hands the
 * built metadata, the info and a listener to the receiver proxy.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.content.Context;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Date;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;
import tv.mirada.iris.android.cast.CastClientListener;
import tv.mirada.iris.android.cast.CastException;
import tv.mirada.iris.android.cast.CastMetadataBuilder;
import tv.mirada.iris.android.cast.CastReceiverProxy;
import tv.mirada.iris.android.cast.DefaultCastTitleFormatter;
import tv.mirada.iris.android.cast.ExpandedControlLauncher;
import tv.mirada.iris.android.shared.brireria.helper.MetrixHelper;
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager;
import tv.mirada.iris.assembler.Assemblers;

/**
 * Holds the state of the local player's content and loads it on a Cast receiver, together with
 * the metrix playback information.
 */
public class CastContentHelper {

    /**
     * Fixed at construction; startPlayback does nothing when receiverProxy is null.
     */
    public final CastReceiverProxy receiverProxy;
    public final CastMetadataBuilder metadataBuilder;
    public final ExpandedControlLauncher expandedControlLauncher;

    /**
     * Chooses both whether a bookmark is required and which PlaybackType the metrix info reports.
     */
    public PlayerContentType contentType;
    public Event event;
    public Channel channel;
    public VODProgramme vodProgramme;
    public Content content;

    public String title;

    /*
     * The bookmark flag is required for the recording and vod content types before playback
     * can start.
     */
    public boolean bookmarkFound = false;

    /**
     * Both flags must be set by callers before startPlayback, which checks them but never resets
     * them.
     */
    public boolean provisioningLoaded = false;
    public boolean concurrencyDelayPassed = false;

    /**
     * Constructor.
     *
     * @param context Android {@link Context}
     * @param receiverProxy Unified Cast interface
     * @param expandedControlLauncher ExpandedControl activity launcher
     */
    public CastContentHelper(Context context, CastReceiverProxy receiverProxy, ExpandedControlLauncher expandedControlLauncher) {
        this.receiverProxy = receiverProxy;
        this.expandedControlLauncher = expandedControlLauncher;

        DefaultCastTitleFormatter titleFormatter = new DefaultCastTitleFormatter(context);
        this.metadataBuilder = new CastMetadataBuilder(titleFormatter);

        MemoryCachedPreferencesManager assembledKeyValueStore = Assemblers.getPreferencesManager();

        // Reads the stored default from the preferences context and falls back to the configured
        // resource value when none is stored.
        String defaultSubs = assembledKeyValueStore.getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "pref_logged_account_default_languages_subtitles", context.getString(R.string.configuration_default_sub_lang));
        this.metadataBuilder.setSubtitleLanguage(defaultSubs);

        String defaultAudio = assembledKeyValueStore.getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "pref_logged_account_default_languages_audio", context.getString(R.string.configuration_default_aud_lang));
        this.metadataBuilder.setAudioLanguage(defaultAudio);
    }


    /**
     * Only records the catch-up state and metadata; playback starts when startPlayback is called
     * after the flags are set, and CATCHUP needs no bookmark.
     */
    public void playCatchUp(Event event) {
        this.event = event;

        this.metadataBuilder.setContentDataForCatchUp(event);
        this.contentType = PlayerContentType.CATCHUP;
        this.metadataBuilder.setSeriesId(event.seriesId);
    }

    /**
     * Loads the media on the Cast receiver together with the metrix {@link PlaybackEventInfo}.
     *
     * @throws CastException if the bookmark, the provisioning data or the concurrency delay is missing
     */
    public void startPlayback() throws CastException {
        // Returns before any of the checks below, so no CastException is thrown without a proxy.
        if (receiverProxy == null) {
            return;
        }

        // For example, VOD and RECORDING are not in this set, so they throw below unless
        // bookmarkFound is true, while LIVE starts without a bookmark.
        boolean ratingContent = contentType == PlayerContentType.LIVE
                || contentType == PlayerContentType.STARTOVER
                || contentType == PlayerContentType.CATCHUP
                || contentType == PlayerContentType.TRAILER;

        if (!ratingContent && !bookmarkFound) {
            throw new CastException("Bookmark not found");
        }

        // The checks run in order, so the first missing condition is the one reported in the
        // exception.
        if (!provisioningLoaded) {
            throw new CastException("Provisioning data not found");
        }

        if (!concurrencyDelayPassed) {
            throw new CastException("Concurrency delay not found");
        }

        final PlaybackEventInfo playbackEventInfo;
        switch (contentType) {
            // Live and any constant not listed below share this branch, which is the only one that
            // also sets the channel, an explicit TV type and the current time as play time.
            case LIVE:
            default:
                playbackEventInfo = MetrixHelper.createPlaybackEventInfo(PlaybackEventInfo.PlaybackType.TV, this.event, (PurchaseRepository) AndroidIrisInterface.purchaseService);
                playbackEventInfo.setChannel(this.channel);
                playbackEventInfo.setType(PlaybackEventInfo.PlaybackType.TV);
                playbackEventInfo.setPlayTime(new Date());
                break;
            case RECORDING:
                // Recordings are reported as VODPREVIEW, built from the event rather than the VOD
                // programme.
                playbackEventInfo = MetrixHelper.createPlaybackEventInfo(PlaybackEventInfo.PlaybackType.VODPREVIEW, this.event, (PurchaseRepository) AndroidIrisInterface.purchaseService);
                break;
            case VOD:
                playbackEventInfo = MetrixHelper.createPlaybackEventInfo(PlaybackEventInfo.PlaybackType.VOD, this.vodProgramme, (PurchaseRepository) AndroidIrisInterface.purchaseService);
                break;
            case STARTOVER:
                playbackEventInfo = MetrixHelper.createPlaybackEventInfo(PlaybackEventInfo.PlaybackType.STARTOVER, this.event, (PurchaseRepository) AndroidIrisInterface.purchaseService);
                break;
            case CATCHUP:
                // Catch-up is reported as RETROGRID.
                playbackEventInfo = MetrixHelper.createPlaybackEventInfo(PlaybackEventInfo.PlaybackType.RETROGRID, this.event, (PurchaseRepository) AndroidIrisInterface.purchaseService);
                break;
            case TRAILER:
                // Trailers use the VOD programme plus the separately held content object.
                playbackEventInfo = MetrixHelper.createPlaybackEventInfo(PlaybackEventInfo.PlaybackType.VODPREVIEW, this.vodProgramme, (PurchaseRepository) AndroidIrisInterface.purchaseService);
                playbackEventInfo.setContent(this.content);
                break;
        }

        final DefaultPageNameFormatter pageNameFormatter = new DefaultPageNameFormatter();
        NavigationStack.getInstance();
        final String pageName = pageNameFormatter.formatPageName();

        playbackEventInfo.setPageName(pageName);
        // The app section is only derived when a page name exists; a null name is still stored on
        // the info.
        if (pageName != null) {
            playbackEventInfo.setAppSection(MetrixHelper.toAppSection(pageName));
        }

        // The purchase currency is set as the ads profile on the builder just before the metadata
        // is built and sent.
        final String purchaseCurrency = ((PurchaseRepository) AndroidIrisInterface.purchaseService).getPurchaseCurrency();
        final CastClientListener clientListener = new CastClientListener(expandedControlLauncher);

        // start playback
        receiverProxy.loadMedia(metadataBuilder.setAdsProfile(purchaseCurrency).build(), playbackEventInfo, clientListener);
    }

    /**
     * Type wrapper to describe the native integration playback behaviour.
     */
    public enum PlayerContentType {
        STARTOVER,
        CATCHUP,
        TRAILER,
        RECORDING,
        VOD,
        LIVE
    }
}
