/*
 * Bridges player events to a PlayerPresenter and its screen fragment. UI requests (settings,
 * rating, options and errors) are forwarded to the fragment. onContentLoaded stores new content on
 * the presenter, resets player state, restores the bookmark and picks a playback URL.
 * onEpisodeNotFound and onFinished first require the view to be added and of the screen type,
 * while the other UI methods assume the view is a PlayerScreenFragment.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.DownloadInfo;
import tv.mirada.iris.android.androidinterface.model.Recording;
import kotlin.jvm.internal.Intrinsics;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;

public final class PlaybackViewCallbacks implements PlaybackView2 {
    public final PlayerPresenter presenter;

    public PlaybackViewCallbacks(PlayerPresenter playerPresenter) {
        this.presenter = playerPresenter;
    }

    @Override
    public final void onSettingsRequested() {
        // Settings open only while the fragment has an activity.
        PlayerScreenFragment fragment = (PlayerScreenFragment) ((PlayerScreenView) this.presenter.view);
        androidx.fragment.app.m activity = fragment.getActivity();
        if (activity != null) {
            BinaryEncoder.openSettings(activity, activity);
        }
    }

    @Override
    public final void onRatingReceived(ContentRating contentRating) {
        // requireActivity throws if the fragment has no activity at this point.
        BinaryEncoder.showRating(((PlayerScreenFragment) ((PlayerScreenView) this.presenter.view)).requireActivity(), contentRating);
    }

    @Override
    public final void onEpisodeNotFound() {
        ChannelPlayer channelPlayer = this.presenter;
        PlayerView player = channelPlayer.view;
        // Does nothing unless the view exists and has been added to its host.
        if (player != null && ((BaseFragment) player).isAdded()) {
            PlayerView player_ = channelPlayer.view;
            if (player_ instanceof PlayerScreenView) {
                PlayerScreenFragment fragment = (PlayerScreenFragment) ((PlayerScreenView) player_);
                String message = fragment.getResources().getString(R.string.playback_error_content_not_found);
                Integer code = R.string.iris_error_continuity_episode_not_found_code;
                // The error dialog appears only when the fragment is resumed and has an activity,
                // but the player exits in every case that reaches this point.
                if (fragment.getActivity() != null && fragment.isResumed()) {
                    CommonUtils.showErrorDialog(fragment.getParentFragmentManager(), message, code);
                }
                fragment.exitPlayer();
            }
        }
    }

    @Override
    public final void onOptionsAvailable(ArrayList arrayList, PlayerCompletionHandler playerCompletionHandler) {
        PlayerScreenFragment fragment = (PlayerScreenFragment) ((PlayerScreenView) this.presenter.view);
        // The completion handler is passed wrapped in a CallbackDispatcher of kind 8.
        CommonUtils.showOptionsDialog(fragment.requireContext(), arrayList, new CallbackDispatcher(8, playerCompletionHandler));
    }

    @Override
    public final void onContentLoaded(ContentItem contentItem, Recording recording, Bookmark bookmark, String str, String str2) {
        PlayerPresenter playerPresenter = this.presenter;
        // The new asset id, title and content replace the presenter's, and the session, if any,
        // receives the same content.
        playerPresenter.assetId = str;
        playerPresenter.assetTitle = str2;
        playerPresenter.content = contentItem;
        PlaybackSession session = playerPresenter.session;
        if (session != null) {
            ((PlaybackPresenter2) session).setContent(contentItem);
        }
        // The bookmark is stored only after resetPlayer and resetState have both run.
        playerPresenter.view.resetPlayer();
        playerPresenter.resetState();
        playerPresenter.bookmark = bookmark;
        BookmarkTracker bookmarkTracker = playerPresenter.bookmarkTracker;
        // The tracker takes the bookmark and its time only when both the tracker and the bookmark
        // exist. A null bookmark leaves the tracker's previous values in place.
        if (bookmarkTracker != null && bookmark != null) {
            bookmarkTracker.bookmark = bookmark;
            bookmarkTracker.positionSeconds = bookmark.getTimeSeconds();
        }
        playerPresenter.updateControls(false);

        // The item counts as downloaded only if it has an id, the manager knows that id, and
        // isDownloaded confirms it by the download's own id.
        String str3 = contentItem.details.id;
        DownloadInfo downloadInfo = null;
        if (str3 != null) {
            DownloadsService downloadsService = ServiceLocator.downloadManager;
            // ServiceLocator.downloadManager must be set whenever the content has an id, or
            // checkNotNull throws.
            Intrinsics.checkNotNull(downloadsService);
            downloadInfo = downloadsService.getDownload(str3);
        }
        boolean z = false;
        if (downloadInfo != null) {
            DownloadsService downloadsService2 = ServiceLocator.downloadManager;
            Intrinsics.checkNotNull(downloadsService2);
            z = downloadsService2.isDownloaded(downloadInfo.id);
        }
        Integer startPositionMs = null;
        // Seconds become milliseconds only for positive times. For example, 90 s gives 90000,
        // while 0 or a null time leaves the start position null.
        if (bookmark != null) {
            Integer timeSeconds = bookmark.getTimeSeconds();
            if (timeSeconds != null && timeSeconds.intValue() > 0) {
                startPositionMs = Integer.valueOf(bookmark.getTimeSeconds().intValue() * 1000);
            }
        }
        // URL priority runs from a downloaded copy (getVideoUrl with true), to the recording's
        // playback id, to the streaming URL (getVideoUrl with false). All three use the same start
        // position.
        if (z) {
            String url = ViewUtils2.getVideoUrl(contentItem, null, true);
            playerPresenter.startPlayback(url, startPositionMs);
        } else if (recording != null) {
            // playbackListener must be non-null here, because getClass is called on it before the
            // static getPlaybackUrl.
            ServiceLocator.playbackListener.getClass();
            String url2 = PlaybackListener.getPlaybackUrl(recording.playbackId);
            playerPresenter.startPlayback(url2, startPositionMs);
        } else {
            String url3 = ViewUtils2.getVideoUrl(contentItem, null, false);
            playerPresenter.startPlayback(url3, startPositionMs);
        }
    }

    /**
     * Expects session to be set, unlike onContentLoaded, which checks it for null.
     */
    @Override
    public final void onResumeRequested() {
        ((PlaybackPresenter2) this.presenter.session).resumePlayback();
    }

    @Override
    public final void onStopped(boolean z) {
        // Bookmark tracking stops before the controls are updated with the flag.
        stopBookmarkTracking();
        this.presenter.updateControls(z);
    }

    @Override
    public final void onFinished() {
        ChannelPlayer channelPlayer = this.presenter;
        PlayerView player = channelPlayer.view;
        // Exits only when the view has been added and is a PlayerScreenView.
        if (player != null && ((BaseFragment) player).isAdded()) {
            PlayerView player_ = channelPlayer.view;
            if (player_ instanceof PlayerScreenView) {
                ((PlayerScreenFragment) ((PlayerScreenView) player_)).exitPlayer();
            }
        }
    }

    @Override
    public final void stopBookmarkTracking() {
        BookmarkTracker bookmarkTracker = this.presenter.bookmarkTracker;
        if (bookmarkTracker != null) {
            bookmarkTracker.stop();
        }
    }

    /**
     * Returns the presenter's bookmark, which onContentLoaded sets.
     */
    @Override
    public final Bookmark getBookmark() {
        return this.presenter.bookmark;
    }
}
