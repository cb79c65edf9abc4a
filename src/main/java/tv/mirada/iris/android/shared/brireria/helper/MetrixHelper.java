/*
 * Tracks playback sessions of a MetrixMediaPlayer and reports them to a metrics service as
 * playbackStart events, periodic updates, pause updates and stops. Every event payload is
 * assembled by buildEventInfo from the player's current content, delivery, channel, position and
 * formats, plus the purchase found for the delivery's products. sendPlaybackStart is the only path
 * that sets the started flag. The update, pause, position and plain stop paths do nothing while
 * that flag is false, so a successful start must come first. A live start-time anchor, kept
 * alongside the last started event and channel, lets checkEventChange tell a programme or channel
 * change, which triggers a new start, from a plain update.
 */
package tv.mirada.iris.android.shared.brireria.helper;

import java.util.Date;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;
import tv.mirada.iris.android.androidcomponents.player.BasicPlayerUIContract;
import tv.mirada.iris.android.androidcomponents.utility.DefaultPageNameFormatter;
import tv.mirada.iris.android.androidcomponents.utility.NetworkHelper;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.LiveContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Product;
import tv.mirada.iris.android.androidinterface.model.Purchase;
import tv.mirada.iris.android.androidinterface.model.metrix.Options;
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo;
import tv.mirada.iris.android.androidinterface.model.metrix.Subscription;
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;
import tv.mirada.iris.android.player.Player;
import tv.mirada.iris.android.player.model.PlayerOperationalUpdateInfo;
import tv.mirada.iris.android.shared.consumable.ConsumableModule;
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper;
import tv.mirada.iris.android.shared.brireria.wrapper.BrireRiaEventBuilder;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;

/**
 * Instance methods that change state are synchronized on the helper, while the static failure
 * reporter locks the class, so the two do not exclude each other; paused is static and therefore
 * shared by every helper.
 */
public class MetrixHelper implements MetrixHelperInterface {
    public final MetrixMediaPlayer player;
    public final MetrixServiceWrapper metrixService;
    public final PurchaseRepository purchaseRepository;
    public final String appId;

    /**
     * Set only by a playbackStart that is neither cancelled nor carrying an error, and cleared
     * after each stop; while it is false, updates, pauses and plain stops are not sent.
     */
    public boolean started         = false;
    /**
     * Event and channel recorded at the last start, compared by reference in checkEventChange to
     * detect a programme or channel change.
     */
    public Event   currentEvent    = null;
    public Channel currentChannel  = null;

    /**
     * The three live fields form one anchor: they are set together on the first live NPause start
     * and cleared by any other start, and liveEvent and liveContent replace the player's data
     * while the play time precedes the player's current event start.
     */
    public Date    liveStartTime   = null;  //Current time of the start of the live content
    public Event   liveEvent       = null;
    public Content liveContent     = null;

    /**
     * Set only when a pause update is sent, and cleared by every start, position, update and stop
     * path.
     */
    public static boolean paused;

    /**
     * Cleared, under the class lock, by the playback start errors sent outside a player.
     */
    public static boolean playbackStarted;


    /**
     * Takes the player whose state feeds every event, the service that receives the events and the
     * repository used to match deliveries to purchases.
     */
    public MetrixHelper(
            MetrixMediaPlayer metrixMediaPlayer
            , MetrixServiceWrapper metrixService
            , PurchaseRepository purchaseRepository
            , String appId) {

        this.player             = metrixMediaPlayer;
        this.metrixService      = metrixService;
        this.purchaseRepository = purchaseRepository;
        this.appId              = appId;
    }

    /**
     * Builds a playback event info for the given delivery, outside of the player's current state.
     */
    public static PlaybackEventInfo createPlaybackEventInfo(
              PlaybackEventInfo.PlaybackType type
            , ContentDelivery delivery
            , PurchaseRepository repository) {
        // Starts from fixed values rather than player state: position 0, PLAY trickplay mode and
        // empty options; only the IP, type, delivery and its content are filled in.
        PlaybackEventInfo playbackEventInfo = new PlaybackEventInfo();
        playbackEventInfo.setIp(NetworkHelper.getIpAddress());
        playbackEventInfo.setDelivery(delivery);

        if(delivery != null)
            playbackEventInfo.setContent(delivery.content);

        playbackEventInfo.setType(type);
        playbackEventInfo.setPlayPosition(0L);
        playbackEventInfo.setTrickplayMode(PlaybackEventInfo.TrickplayMode.PLAY);
        playbackEventInfo.setOptions(new Options());

        // Add the first product of the delivery that has a purchase
        if(delivery != null && delivery.products != null) {
            // The first product with a matching purchase is recorded and the loop stops; unlike
            // buildEventInfo, a free product without a purchase is not picked. For a service
            // product, a purchase of its core service's packages is preferred over a purchase of
            // the service itself.
            for(Product product : (java.util.List<Product>) delivery.products) {
                Purchase purchase;

                if(ConsumableModule.isServiceProduct(product)) {
                    if (product.coreService.packages != null && repository.findPurchaseForPackages(product.coreService.packages) != null)
                        purchase = repository.findPurchaseForPackages(product.coreService.packages);
                    else
                        purchase = repository.findPurchaseForService(product.coreService);
                }
                else {
                    purchase = repository.findPurchaseForProduct(product);
                }

                if(purchase != null) {
                    playbackEventInfo.setProduct(product);
                    // For subscription products the purchase's package is paired with the
                    // product's core service.
                    if(ConsumableModule.isSubscription(product)) {
                        Subscription subscription = new Subscription();
                        subscription.setCoreService(product.coreService);
                        subscription.setCorePackage(purchase.corePackage);
                        playbackEventInfo.setSubscription(subscription);
                    }
                    break;
                }
            }
        }

        if(playbackEventInfo.getPageName() != null)
            playbackEventInfo.setAppSection(toAppSection(playbackEventInfo.getPageName()));

        return playbackEventInfo;
    }

    /**
     * Sends a failed playbackStart event for a delivery that never reached a player, as the
     * player helper's error paths do.
     */
    public static void sendPlaybackStartBrireRiaEvents(
              PlaybackEventInfo.PlaybackType type
            , ContentDelivery delivery
            , PurchaseRepository repository
            , String errorCode
            , String errorMessage) {
        // Locks the class, not an instance, and posts through the shared wrapper instance with no
        // operational info, since no player is involved.
        synchronized (MetrixHelper.class) {
            PlaybackEventInfo info = createPlaybackEventInfo(type, delivery, repository);
            playbackStarted = false;
            info.setErrorCode(errorCode);
            info.setErrorMessage(errorMessage);
            MetrixServiceWrapper.Companion.getInstance().postEvent("playbackStart", BrireRiaEventBuilder.buildPlaybackEvent(info, null));
        }
    }

    @Override
    public final void initialize() {
        // Same as reset: a running session is either refreshed or stopped, and nothing happens
        // when none is running.
        reset();
    }

    @Override
    public final synchronized void trackError(String errCode, String errDescription) {
        // Let's build the requested event info object
        PlaybackEventInfo playbackEventInfo = buildEventInfo(null, errCode, errDescription, null, null);

        // Let's send the appropriated event to TV Metrix service
        if(!started) {
            // With no session running, the error is reported as a failed playbackStart, and the
            // non-null errCode keeps started false.
            sendPlaybackStart(false, null, null, errCode, errDescription);

        } else {
            // With a session running, the error closes it: the player's latest operational data
            // goes first, then a stop carrying the error code and message.
            paused = false;

            // Update player information
            if(player.getOperationalUpdateInfo() != null)
                metrixService.onPlayerOperationalUpdate(player.getOperationalUpdateInfo());

            // Send an playback stop event
            metrixService.onPlaybackStop(playbackEventInfo);

            started = false;
        }
    }

    @Override
    public final synchronized void reset() {
        // A ready player goes through checkEventChange, which restarts on a programme or channel
        // change and otherwise sends an update; a player that is not ready gets a stop instead.
        if(started) {
            if(player.isReady())
                checkEventChange();
            else
                // We have to send a stop event to stop track previous content
                trackStart();
        }
    }

    @Override
    public final synchronized void trackPlaybackEvent(boolean cancel, Event event, Channel channel) {
        sendPlaybackStart(cancel, event, channel, null, null);
    }

    @Override
    public final synchronized void updatePlayerInfo(PlayerOperationalUpdateInfo playerOperationalUpdateInfo) {
        // Operational data is forwarded only while a session is running.
        if(started)
            metrixService.onPlayerOperationalUpdate(playerOperationalUpdateInfo);
    }

    @Override
    public final synchronized void trackPosition(long position) {
        if(started) {
            paused = false;

            // Let's build the requested event info object
            PlaybackEventInfo playbackEventInfo = buildEventInfo(PlaybackEventInfo.TrickplayMode.SEEK, null, null, null, null);
            // Position arrives in milliseconds and is reported in whole seconds, truncated: 90500
            // becomes 90.
            playbackEventInfo.setPlayPosition(position / 1000);   // Set up the current position

            // Let's send the appropriated event to TV Metrix service
            metrixService.onPlaybackUpdate(playbackEventInfo);
        }
    }

    /**
     * Sends a playback stop event for the content being tracked.
     */
    @Override
    public final synchronized void trackStart() {
        // started is cleared after the stop, so a second call sends nothing and a later start
        // begins a new session.
        if(started) {
            paused = false;

            // Update player information
            if(player.getOperationalUpdateInfo() != null)
                metrixService.onPlayerOperationalUpdate(player.getOperationalUpdateInfo());

            // Send an playback stop event
            metrixService.onPlaybackStop(buildEventInfo(null, null, null, null, null));

            started = false;
        }
    }

    /**
     * Sends a playback start event for the player's current content.
     */
    @Override
    public final synchronized void trackStop() {
        // Neither cancelled nor carrying an error, so started becomes true afterwards even if it
        // already was; no stop is sent for the previous content.
        trackPlaybackEvent(false, null, null);
    }

    /**
     * Sends a pause update carrying the given state.
     */
    @Override
    public final synchronized void trackScreen(String state) {
        if(started) {
            paused = true;

            // Let's build the requested event info object
            PlaybackEventInfo playbackEventInfo = buildEventInfo(PlaybackEventInfo.TrickplayMode.PAUSE, null,  null, null, null);
            // The state string travels in the user agent field of the event.
            playbackEventInfo.setUserAgent(state);

            // Let's send the appropriated event to TV Metrix service
            metrixService.onPlaybackUpdate(playbackEventInfo);
        }
    }

    /**
     * Assembles one event payload from player state. A non-null customEvent supplies the event and
     * content, but the player's current delivery, when present, replaces the delivery. The channel
     * comes from the chosen event, else from the player's delivery if it is an Event, else from
     * customChannel or the player's channel. The type follows the player's content type, and play
     * time and position follow the live or non-live rules below.
     */
    public final PlaybackEventInfo buildEventInfo(
              PlaybackEventInfo.TrickplayMode currentTrickPlayMode
            , String errCode
            , String errDescription
            , Event customEvent
            , Channel customChannel) {
        ContentDelivery delivery = customEvent;
        Event currentEvent = customEvent;

        // Build the play back event info with current data.
        PlaybackEventInfo playbackEventInfo = new PlaybackEventInfo();
        playbackEventInfo.setIp(NetworkHelper.getIpAddress());

        Content    content    = player.getContent();

        if(customEvent != null) {
            content    = customEvent.content;
        } else {
            currentEvent = player.getCurrentEvent();
            delivery = currentEvent;
        }

        if (customChannel == null)
            customChannel = player.getChannel();

        if (currentEvent != null) {
            playbackEventInfo.setChannel(currentEvent.getChannel());
        } else if (player.getCurrentDelivery() != null && player.getCurrentDelivery() instanceof Event) {
            playbackEventInfo.setChannel(((Event) player.getCurrentDelivery()).getChannel());
        } else {
            playbackEventInfo.setChannel(customChannel);
        }

        // The player's current delivery outranks customEvent here, so customEvent survives as the
        // delivery only when the player has none.
        if(player.getCurrentDelivery() != null) {
            delivery = player.getCurrentDelivery();
        }

        BasicPlayerUIContract.PlayerContentType playerContentType = player.getContentType2();
        // Content types not listed leave the type unset. Live playback counts as NPAUSE only when
        // it is not timeshifted and the NPause capability is on, otherwise as TV; this is the same
        // condition that sets the live anchor in sendPlaybackStart.
        switch (playerContentType) {
            case RECORDING:
                playbackEventInfo.setType(PlaybackEventInfo.PlaybackType.PVR);
                break;

            case STARTOVER:
                playbackEventInfo.setType(PlaybackEventInfo.PlaybackType.STARTOVER);
                break;
            case CATCHUP:
                playbackEventInfo.setType(PlaybackEventInfo.PlaybackType.RETROGRID);
                break;
            case VOD:
                playbackEventInfo.setType(PlaybackEventInfo.PlaybackType.VOD);
                break;
            case TRAILER:
                playbackEventInfo.setType(PlaybackEventInfo.PlaybackType.VODPREVIEW);
                break;
            case LIVE:
                if(player.isTimeshifted() || !CapabilityDecisions.Companion.getDefault().getHasNPause()) {
                    playbackEventInfo.setType(PlaybackEventInfo.PlaybackType.TV);
                } else {
                    playbackEventInfo.setType(PlaybackEventInfo.PlaybackType.NPAUSE);
                }

                break;
        }

        if(player.getContentType2() == BasicPlayerUIContract.PlayerContentType.LIVE) {
            if(liveStartTime != null) {
                // Play time is the anchor plus the live offset: an anchor T and an offset of 90 s
                // give T + 90000 ms, and the position is reported as 90.
                long currentTime = player.getLiveOffsetSeconds() * 1000 + liveStartTime.getTime();
                playbackEventInfo.setPlayTime(new Date(currentTime));
                playbackEventInfo.setPlayPosition(player.getLiveOffsetSeconds());

                // While that time falls before the player's current event starts, the anchored
                // event and content are reported instead of the player's.
                if(isEventRunningAt(playbackEventInfo.getPlayTime())) {
                    content = liveContent;
                    delivery = liveEvent;
                }
            } else {
                // Live playback without an anchor, such as timeshifted or without NPause, reports
                // the current wall-clock time.
                playbackEventInfo.setPlayTime(new Date());
            }
        } else {
            long position = player.getPosition();

            playbackEventInfo.setPlayPosition(position / 1000);

            if(delivery instanceof LiveContentDelivery) {
                // Play time is the delivery start plus the position, less a margin in seconds
                // taken from the recording's total or else the playable's start padding: start S,
                // position 600000 ms and padding 120 s give S + 480000 ms.
                long currentTime = ((LiveContentDelivery) delivery).getStart().getTime() + position;
                // Substract recording margin introduced in timeshift mode.
                if(player.getRecording() != null) {
                    long recordingMarginInMills = player.getRecording().total * 1000L;

                    currentTime -= recordingMarginInMills;
                } else if (player.getCurrentPlayable() != null){
                    long recordingMarginInMills = player.getCurrentPlayable().startPadding * 1000L;

                    currentTime -= recordingMarginInMills;
                }

                playbackEventInfo.setPlayTime(new Date(currentTime));
            }
        }

        Player.SignalStatus signalStatus = player.getSignalStatus();

        // The signal's metadata, when present, becomes the session id.
        if(signalStatus != null && signalStatus.getMetadata() != null) {
            playbackEventInfo.setSessionId(signalStatus.getMetadata());
        }

        playbackEventInfo.setDelivery(delivery);
        playbackEventInfo.setContent(content);
        playbackEventInfo.setTrickplayMode(currentTrickPlayMode);

        // Create some event options
        tv.mirada.iris.android.androidinterface.model.metrix.Options options = new Options();
        options.setAudioFormat(player.getAudioFormat());
        options.setAudioLanguage(player.getVideoFormat());
        options.setAudioMode("Decode");
        options.setSubtitleLanguage(player.getStreamFormat());
        // The player's delivery again outranks the anchored live event, both for the video format
        // and for the product lookup below; 3D wins over HD, which wins over SD.
        if (player.getCurrentDelivery() != null) {
            delivery = player.getCurrentDelivery();
        }

        if(delivery != null) {
            options.setVideoFormat(delivery.is3d ? "3D" : delivery.isHd ? "HD" : "SD");
        }

        playbackEventInfo.setOptions(options);

        /******************************************************************************************/
        // Check the products related to current request delivery and add related purchase if present.
        /******************************************************************************************/
        if(delivery != null && delivery.products != null) {
            // Picks one product: a free one is taken at once even without a purchase, otherwise
            // the first one with a purchase, looked up in the same order as in
            // createPlaybackEventInfo; if none matches, no product is set.
            for(Product product : (java.util.List<Product>) delivery.products) {
                Purchase purchase = null;

                if(ConsumableModule.isServiceProduct(product)) {
                    if (product.coreService.packages != null && purchaseRepository.findPurchaseForPackages(product.coreService.packages) != null)
                        purchase = purchaseRepository.findPurchaseForPackages(product.coreService.packages);
                    else
                        purchase = purchaseRepository.findPurchaseForService(product.coreService);
                }
                else {
                    purchase = purchaseRepository.findPurchaseForProduct(product);
                }


                if(ConsumableModule.isFree(product)) {
                    playbackEventInfo.setProduct(product);
                    break;
                } else if(purchase != null) {
                    playbackEventInfo.setProduct(product);
                    if(ConsumableModule.isSubscription(product)) {
                        Subscription subscription = new Subscription();
                        subscription.setCoreService(product.coreService);
                        subscription.setCorePackage(purchase.corePackage);
                        playbackEventInfo.setSubscription(subscription);
                    }
                    break;
                }
            }
        }

        // The page name comes from the formatter, and the app section is derived from it.
        DefaultPageNameFormatter formatter = new DefaultPageNameFormatter();
        NavigationStack.getInstance();
        playbackEventInfo.setPageName(formatter.formatPageName());

        if(playbackEventInfo.getPageName() != null)
            playbackEventInfo.setAppSection(toAppSection(playbackEventInfo.getPageName()));

        // The error message is attached only together with a code.
        if(errCode != null) {
            playbackEventInfo.setErrorCode(errCode);
            playbackEventInfo.setErrorMessage(errDescription);
        }

        playbackEventInfo.setPlayable(player.getCurrentPlayable());
        return playbackEventInfo;
    }
    /**
     * Returns true only when the player has a current event starting strictly after the date: an
     * event starting at T gives true for T minus 1 ms and false for T.
     */
    public final boolean isEventRunningAt(Date date ) {
        if(player.getCurrentEvent() == null || player.getCurrentEvent().start.getTime() <= date.getTime()) {
            return false;
        }

        return true;
    }

    /**
     * Tests the markers in order and returns the first hit, or CATALOGUE if none matches;
     * "search|like-this|" yields LIKE_THIS because that test runs first. A null argument would
     * throw, so the callers check for null.
     */
    public static PlaybackEventInfo.AppSection toAppSection(String appSection) {
        if(appSection.contains("|like-this|")) {
            return PlaybackEventInfo.AppSection.LIKE_THIS;
        } else if(appSection.contains("my-rentals|")) {
            return PlaybackEventInfo.AppSection.MY_RENTALS;
        } else if(appSection.contains("rental-history|")) {
            return PlaybackEventInfo.AppSection.RENTAL_HISTORY;
        } else if(appSection.contains("playback-continuity|")) {
            return PlaybackEventInfo.AppSection.PLAYBACK_CONTINUITY;
        } else if(appSection.contains("search|")) {
            return PlaybackEventInfo.AppSection.SEARCH;
        } else if(appSection.contains("recording|")) {
            return PlaybackEventInfo.AppSection.RECORDING;
        } else if(appSection.contains("miniguide")) {
            return PlaybackEventInfo.AppSection.MINIGUIDE;
        }

        return PlaybackEventInfo.AppSection.CATALOGUE;
    }

    /**
     * Starts a session: it updates the live anchor, clears paused and posts playbackStart with the
     * player's operational info. It then records the event and channel for change detection and
     * sets started unless the start was cancelled or failed.
     */
    public final synchronized void sendPlaybackStart(boolean cancel, Event customEvent, Channel customChannel
            , String errCode, String errDescription) {

        // Same condition under which buildEventInfo reports NPAUSE.
        boolean isLiveNPause = ( player.getContentType2() == BasicPlayerUIContract.PlayerContentType.LIVE
                && !player.isTimeshifted()
                && CapabilityDecisions.Companion.getDefault().getHasNPause() );
        if(isLiveNPause) {
            // The anchor is set only on the first start of a live NPause session; later starts
            // keep it, so play times stay measured from that moment.
            if(liveStartTime == null) {
                liveStartTime   = new Date();
                liveEvent       = player.getCurrentEvent();
                liveContent     = player.getContent();
            }
        } else {
            // Any other start drops the anchor, so the live fields do not outlive an NPause
            // session.
            liveStartTime = null;
            liveEvent       = null;
            liveContent     = null;
        }

        paused = false;



        PlaybackEventInfo playbackEventInfo = buildEventInfo(null, errCode, errDescription, customEvent, customChannel);
        playbackEventInfo.setCancelled(cancel);

        metrixService.postEvent(
                 "playbackStart"
                , BrireRiaEventBuilder.buildPlaybackEvent(playbackEventInfo, player.getOperationalInfo())
        );


        // Falls back to the player's own event and channel, matching what buildEventInfo used, so
        // checkEventChange compares against what was reported.
        currentEvent = customEvent != null ? customEvent : player.getCurrentEvent();
        currentChannel = customChannel != null ? customChannel : player.getChannel();

        if(!cancel && errCode == null)
            started = true;
    }

    /**
     * Not synchronized itself; reset calls it while holding the helper's lock. It works out which
     * event is now playing, then either restarts or updates.
     */
    public final void checkEventChange() {
        Event oldEvent = currentEvent;
        Event newEvent;

        if(liveEvent != null) {
            // The live offset is in seconds and is scaled to milliseconds on the next line;
            // liveEvent is non-null only while liveStartTime is set, so the anchor is present
            // here.
            long newTimeMillis = player.getLiveOffsetSeconds();
            Date date = new Date(newTimeMillis * 1000 + liveStartTime.getTime());

            // While the offset time precedes the player's current event, the anchored event counts
            // as current.
            if(isEventRunningAt(date)) {
                newEvent = liveEvent;
            } else {
                newEvent = player.getCurrentEvent();
            }
        } else {
            newEvent = player.getCurrentEvent();
        }

        // Compared by reference: a different event object or channel object triggers a new
        // playbackStart, without a stop for the old one.
        if (oldEvent != newEvent || currentChannel != player.getChannel()) {
            trackStop();
        } else if (started) {
            PlaybackEventInfo playbackEventInfo = buildEventInfo(null, null, null, null, null);

            paused = false;

            // Send a playback update with current data.
            metrixService.onPlaybackUpdate(playbackEventInfo);
        }
    }
}
