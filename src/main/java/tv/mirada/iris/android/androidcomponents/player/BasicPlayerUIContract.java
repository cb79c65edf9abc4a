/*
 * Defines the contract between a player presenter and its view, plus the callback types and
 * content kinds they share. The presenter holds playback state such as channel, content, event,
 * delivery, playable, position and tracks, and exposes control calls ranging from startPlayback to
 * destroy. The view offers display operations and hands back its presenter through getPresenter.
 * Playback, thumbnail and advertisement events reach other objects through the three listener
 * types, which are registered on the presenter with its add and set methods. PlayerContentType
 * names the kind of content being played.
 */
package tv.mirada.iris.android.androidcomponents.player;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

import tv.mirada.iris.android.MiradaLifecycle;
import tv.mirada.iris.android.androidcomponents.common.Resumable;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.player.ITracksManager;
import tv.mirada.iris.android.player.Player;
import tv.mirada.iris.android.player.model.Thumbnail;
import tv.mirada.iris.android.shared.brireria.helper.MetrixHelperInterface;
import tv.mirada.iris.uiframework.permissions.location.IrisLocation;

public interface BasicPlayerUIContract {

    /**
     * Every method here is abstract, so an implementation must supply all of them, including the
     * second group declared further down.
     */
    interface Presenter {
        Channel getChannel();

        void setChannel(Channel channel);

        Content getContent();

        void setContent(final Content content);

        /**
         * Paired with setContentType; the value is one of the seven PlayerContentType constants
         * declared at the end of this interface.
         */
        PlayerContentType getContentType();

        void setContentType(final PlayerContentType type);

        String getStreamUrl();

        void setLivePresenter(final LivePlayerUIContract.Presenter livePresenter);

        void init();

        /**
         * The timeshift offset, position, duration and buffered position are all long values; the
         * interface fixes no unit, so implementations and callers must agree on one.
         */
        long getTimeshiftOffset();

        long getPosition();

        long getDuration();

        long getBufferedPosition();

        boolean isReady();

        Playable getCurrentPlayable();

        /**
         * The bookmark is boxed, so callers can pass null.
         */
        void startPlayback(final Playable playable, final Integer bookmark);

        void setStartPosition(final long position);

        /**
         * setBookmark is overloaded with a long and an Integer form: a call such as
         * setBookmark(30) picks this long form, because widening is preferred over boxing, while
         * setBookmark(null) or an Integer argument picks the other.
         */
        void setBookmark(long startPosition);

        void seek(long position);

        Event getCurrentEvent();

        void setEvent(final Event event);

        ContentDelivery getContentDelivery();

        void setRecording(final Recording recording);

        void setContentDelivery(final ContentDelivery contentDelivery);

        boolean isTimeshifted();

        boolean isEnded();

        void addListener(final Listener listener);

        void addThumbnailsListener(final ThumbnailsControlListener listener);

        void addAdvertisementListener(final AdvertisementControlListener listener);

        void skipAdvertisement();

        boolean isPlayingAd();

        boolean isMuted();

        boolean hasTrack(final Player.TrackType trackType);

        /**
         * getTrackMap and getTracks use raw types, so their elements come back as Object and
         * callers must cast; getTrackNames further down declares String keys and values.
         */
        HashMap getTrackMap(final Player.TrackType trackType);

        ArrayList getTracks(final Player.TrackType trackType);

        void setMuted(final boolean mute);

        void attachToView(final ViewGroup view);

        void addPlayerView(final FrameLayout view, final FrameLayout.LayoutParams params);

        void togglePlayPause();

        void setPlayable(final Playable playable);

        void setResizeMode(final Player.MediaResizeMode mode);

        MetrixHelperInterface getMetrixHelper();

        void reportEvent(final String event, final String eventModel);

        void onPause();

        void onResume();

        void clearState();

        ITracksManager getTracksManager();

        void selectTrack(final Playable playable, final Player.TrackType trackType, final String trackId);

        boolean isBuffering();

        void setChromecastEnabled(final boolean hasChromecast);

        boolean isChromecastEnabled();

        /**
         * A raw Pair, whose components are Object, whereas getVideoSize declares both components
         * as Integer.
         */
        Pair getResolution();

        boolean isPaused();

        boolean isPlaying();

        /**
         * getPlaybackSpeed and getPlaybackRate are separate abstract methods; nothing in the
         * interface ties their results together, so each implementation decides how they relate.
         */
        float getPlaybackSpeed();

        /**
         * Declared apart from findThumbnail, which takes a width where this takes a quality; each
         * must be implemented on its own.
         */
        Thumbnail getThumbnail(final int previewIndex, final long position, final int quality);

        void clearThumbnails();

        void destroy();

        void setTrackEnabled(final Player.TrackType trackType, final boolean enabled);

        boolean checkTrackEnabled(final Player.TrackType trackType);

        Playable getPlayable();

        // Members the presenter implements beyond the ones above.
        void pausePlayback();

        void resumePlayback();

        void pauseContent(final String reason);

        void pauseOnDemand();

        boolean isAudioMuted();

        void setAudioMuted(final boolean isMuted);

        int getStartOffset();

        long getStartPosition();

        void setStartBookmark(final long bookmark);

        boolean hasStartBookmark();

        /**
         * The Integer overload of setBookmark(long); a boxed argument or null resolves here.
         */
        void setBookmark(final Integer bookmark);

        /**
         * startPlayback has one-argument and two-argument forms, and startPlaybackAt takes the
         * same two arguments under another name, so call sites pick the method explicitly.
         */
        void startPlayback(final Playable locator);

        void startPlaybackAt(final Playable locator, final Integer bookmark);

        void requestPlayback();

        void restartPlayback();

        void reprovisionAndPlay();

        void releasePlayer();

        void requestClose();

        boolean isStopped();

        boolean isIdle();

        boolean isEnabled();

        void setEnabled(final boolean enabled);

        void setLocator(final String locator);

        /**
         * Both setListener and addListener take a Listener; how the two differ is left to the
         * implementation.
         */
        void setListener(final Listener listener);

        void setThumbnailsControlListener(final ThumbnailsControlListener listener);

        void setAdvertisementControlListener(final AdvertisementControlListener listener);

        void setAdvertisementPaused(final boolean paused);

        void addAdContainer(final ViewGroup view);

        void attachPlayerView(final FrameLayout videogroup, final FrameLayout.LayoutParams videogroupLayoutParams);

        void changeResizeMode(final Player.MediaResizeMode mode);

        void changeTrackEnabled(final Player.TrackType trackType, final boolean enabled);

        void setInitialTrack(final Playable playable, final Player.TrackType selectedTrack, final String language);

        HashMap<String, String> getTrackNames(final Player.TrackType trackType);

        String getAudioLanguage();

        String getSubtitleLanguage();

        Pair<Integer, Integer> getVideoSize();

        boolean isAtLiveEdge();

        float getPlaybackRate();

        boolean hasThumbnails();

        Thumbnail findThumbnail(final int index, final long position, final int width);

        void enableMetrix();

        void disableMetrix();

        void enableAssetOption();

        void notifyErrorShown();

        void reportPlaybackError(final String playableUrl, final String cdn);

        void reportOperationalUpdate();

        boolean isChannelNotSubscribed();

        void onViewStarted();

        void onViewStopped();

        String getDebugText();

        void onConcurrencyRecheck(final int position);

        void onConcurrencyLimitReached();

    }

    /**
     * Implementers must also supply every method of Resumable and
     * IrisLocation.IrisLocationPermissionsPopup, which this interface extends.
     */
    interface View extends Resumable, IrisLocation.IrisLocationPermissionsPopup {

        void showLoadingSpinner();

        void hideLoadingSpinner();

        void showError();

        void hideError();

        void showPlayerControls();

        void hidePlayerControls();

        void showProgramInfo(final Channel channel, final Event currentEvent);

        void showPlayButton();

        void hidePlayButton();

        void showPauseButton();

        boolean isControlsShowing();

        void updateProgressBar();

        void setProgress(final int progress);

        void setTitleAndSubtitle(final String title, final String subtitle);

        Presenter getPresenter();

        MiradaLifecycle getPlayerLifecycle();

        void showBufferingIndicator();

        void hideBufferingIndicator();

        void showMessage(final String message);

        void clearView();

        void showChannelLabel(final Integer channelNumber, final String channelName);

        BasicPlayerUIViewStrings getStrings();

        /**
         * The default delegates to getStrings, so implementers need only provide getStrings;
         * overriding this as well can make the two return different objects.
         */
        default BasicPlayerUIViewStrings getStringProvider() {
            return getStrings();
        }

        void showThumbnailPreview();

        Resources getViewResources();

        /**
         * The default delegates to getViewResources, so both calls return the same Resources
         * unless an implementation overrides this one.
         */
        default Resources getPlayerResources() {
            return getViewResources();
        }

        void showFullscreenButton();

        void hideFullscreenButton();

        void resetLayout();

        void hideAudioMenu();

        void hideSubtitleMenu();

        boolean isLandscape();

        // View members the presenter calls beyond the ones above.
        void showEndScreen();

        void showSubtitleMenu();

        void showAudioMenu();

        /**
         * Overloads showMessage(String): this form adds a title given as a resource id.
         */
        void showMessage(final int titleId, final String message);

        boolean isShowing();

        boolean isPlayerVisible();

        void hideOverlays();

        void onSignalReceived();

        void refreshControls();

        void onChannelChanged();

        void enableSeeking();

        void disableSeeking();

        void showBlockedState();

        void showBlockedMessage();

        void showNotSubscribedMessage();

        void showAudioOnly();

        void hideAudioOnly();

        void showConcurrencyLimitReached();

        void showConcurrencyError();

    }

    /**
     * The seven methods from onPlaybackStarted to onError are abstract, so every listener must
     * implement them; only the last three callbacks have bodies.
     */
    interface Listener {
        void onPlaybackStarted();
        void onPlaybackStopped();
        void onPlaybackEnded();
        /**
         * The volume is a boxed Float.
         */
        void onVolumeChanged(final Float volume);
        void onSeekStarted();
        void onSeekEnded();
        /**
         * Takes no arguments, so a listener learns that an error occurred but not its cause from
         * this call.
         */
        void onError();

        // Further playback events; listeners that don't follow them keep these no-ops.
        default void onTracksUpdated() {
        }

        default void onCloseRequested() {
        }

        default void onErrorShown() {
        }
    }

    /**
     * onThumbnailsHidden is the only abstract method, so a lambda can implement this interface;
     * onThumbnailsAvailable does nothing unless overridden.
     */
    interface ThumbnailsControlListener {
        void onThumbnailsHidden();

        default void onThumbnailsAvailable() {
        }
    }

    /**
     * With a single abstract method, a lambda or method reference can serve as this listener.
     */
    interface AdvertisementControlListener {
        void onAdvertisementSkipped();
    }

    /**
     * Ordinals follow declaration order, so inserting or reordering constants changes the values
     * of ordinal() and compareTo.
     */
    enum PlayerContentType {
        STARTOVER,
        CATCHUP,
        TRAILER,
        EXTENDED_INFO_TRAILER,
        VOD,
        LIVE,
        RECORDING
    }

}
