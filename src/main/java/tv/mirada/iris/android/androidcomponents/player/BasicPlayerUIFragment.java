/*
 * Inflates a player overlay layout once, caches its views and carries out view commands from the
 * presenter. These commands drive an error panel, a progress text panel, cast and program images,
 * and a zip-code text placed at random low on the screen. The presenter must be assigned before
 * onCreateView, which calls presenter.init after caching the views. Lifecycle callbacks and audio
 * broadcasts are forwarded to the presenter; the receiver is registered on view creation and
 * released in onDestroy. Most updates go through postOnUiThread, and in picture-in-picture mode
 * several calls send the task to the back through hidePlayButton.
 */
package tv.mirada.iris.android.androidcomponents.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Lifecycle;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Random;

import tv.mirada.iris.android.MiradaLifecycle;
import tv.mirada.iris.android.player.ResumableFragment;
import tv.mirada.iris.android.androidcomponents.utility.UIHelper;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidcomponents.utility.UIRunnable;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.android.androidinterface.model.Images;
import tv.mirada.iris.android.androidinterface.model.OfflinePlayable;
import tv.mirada.iris.android.androidinterface.model.URLImageLocator;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.cast.ChromecastHelper;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.uiframework.DebugPlayerComponent;
import tv.mirada.iris.uiframework.core.AppConfig;
import tv.mirada.iris.uiframework.core.image.CoilRequestManager;
import tv.mirada.iris.uiframework.core.image.ImageDownloader;
import tv.mirada.iris.uiframework.core.image.ImageHelper;
import tv.mirada.iris.uiframework.permissions.location.IrisLocation;
import tv.mirada.iris.uiframework.utils.CoreUIHelperKt;

import unnamed.LifecycleHolder;
import unnamed.ServiceLocator;

public class BasicPlayerUIFragment extends ResumableFragment implements BasicPlayerUIContract.View {
    /**
     * Resolves strings through this fragment; its view field is set at the end of every
     * onCreateView, so lookups made earlier hit a null view and return an empty string.
     */
    public final BasicPlayerUIViewStrings viewStrings;

    public static final int INITIAL_CODE = 0;


    /**
     * Inflated once; while non-null, onCreateView returns this cached tree instead of building a
     * new one.
     */
    public ConstraintLayout rootLayout;

    // Error views
    public LinearLayout errorLayout;
    public TextView errorCodeText;
    public TextView errorMessageText;
    /**
     * Registered with the activity in onCreateView and set back to null in onDestroy, so a second
     * onDestroy does not unregister it again.
     */
    public BroadcastReceiver receiver;
    public BasicPlayerUIContract.Presenter presenter;


    public DebugPlayerComponent debugComponent;
    /**
     * Main-looper handler for the delayed fingerprint hide; hideError and onPause drop every
     * pending callback on it.
     */
    public final Handler mainHandler;
    public boolean debugInfoEnabled;
    /**
     * Created on the first onCreateView; until then postOnUiThread discards what it is given.
     */
    public Handler viewHandler;
    /**
     * Set by showEndScreen and cleared by showPauseButton; isControlsShowing reports this flag.
     */
    public boolean mirroringDetected;
    public RelativeLayout progressLayout;
    public TextView progressText;

    /**
     * Calls findViewById on rootLayout, so it throws if called before onCreateView and returns
     * null for an id not in the layout.
     */
    public View findViewByIdSafe(int id) {
        return rootLayout.findViewById(id);
    }

    /**
     * Inclusive bounds: min 640, max 900 gives range 261 and a result from 640 to 900. If max is
     * below min, or max - min + 1 overflows, range is not positive and 0 is returned, not min.
     */
    public static int randomInRange(int min, int max) {
        int range = (max - min) + 1;
        if (range <= 0) return 0;
        return new Random().nextInt(range) + min;
    }

    public BasicPlayerUIFragment() {
        this.viewStrings = new BasicPlayerUIViewStrings();
        // Bound to the main looper, so the delayed callbacks posted here run on the UI thread
        // whichever thread posts them.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.debugInfoEnabled = true;
    }

    @Override
    public void showLoadingSpinner() {
        // Shows no spinner; it only stops the debug text updates through clearView.
        clearView();
    }

    @Override
    public void hideLoadingSpinner() {
        // Hides the progress panel and the error panel in one posted batch.
        postOnUiThread(() -> progressLayout.setVisibility(View.INVISIBLE), UIRunnable.setVisibilityRunnable(View.INVISIBLE, errorLayout));
    }

    @Override
    public void showError() {
        postOnUiThread(UIRunnable.setVisibilityRunnable(View.VISIBLE, errorLayout));
    }

    @Override
    public void hideError() {
        // Clears all pending mainHandler callbacks, including the one-minute fingerprint hide,
        // before hiding the error panel.
        mainHandler.removeCallbacksAndMessages(null);
        CoreUIHelperKt.runOnMainThread(this, () -> errorLayout.setVisibility(View.GONE));
    }

    @Override
    public void showPlayerControls() {
        postOnUiThread(() -> findViewByIdSafe(R.id.player_fragment).setVisibility(View.VISIBLE));
    }


    @Override
    public void hidePlayerControls() {
        postOnUiThread(() -> findViewByIdSafe(R.id.player_fragment).setVisibility(View.GONE));
        // The picture-in-picture check runs at once on the calling thread, not inside the posted
        // runnable.
        if (isLandscape()) hidePlayButton();
    }

    @Override
    public void showProgramInfo(Channel channel, Event event) {
        // These view calls are made directly rather than posted, so this method has to be called
        // on the main thread.
        rootLayout.findViewById(R.id.cast_connected_view).setVisibility(View.VISIBLE);
        ((TextView) rootLayout.findViewById(R.id.text_connected_device)).setText(requireContext().getString(R.string.casting_title_player, ChromecastHelper.extractCastDeviceName()));
        updateProgressBar();
        ImageView eventBackgroundImageView = rootLayout.findViewById(R.id.event_background);
        ImageView channelBackgroundImageView = rootLayout.findViewById(R.id.channel_background);
        ImageView channelLogoImageView = rootLayout.findViewById(R.id.channel_logo);
        // Used as the fallback image for both the event snapshot and the channel logo requests.
        Integer bannerDrawable = R.drawable.banner_default;
        boolean imageLoaded = false;

        // Event images take priority: an event with images loads its snapshot and skips the
        // channel branch, an event without images hides the event background, and a null event
        // leaves that view as it was.
        if (event != null) {
            Images images = event.images;
            if (images != null) {
                eventBackgroundImageView.setVisibility(View.VISIBLE);
                URLImageLocator imageLocator = ImageHelper.getImageLocator(images, ImageType.SNAPSHOT, getContext());

                CoilRequestManager requestManager = ImageDownloader.createRequestManager(getContext());
                requestManager.setLocator(imageLocator);
                requestManager.setFallbackResId(bannerDrawable);
                requestManager.display(eventBackgroundImageView);
                imageLoaded = true;
            } else {
                eventBackgroundImageView.setVisibility(View.GONE);
            }
        }

        if (!imageLoaded && channel != null) {
            channelBackgroundImageView.setVisibility(View.VISIBLE);
            channelLogoImageView.setVisibility(View.VISIBLE);

            // Built directly with the shared image sizes and interceptor; only the logo view gets
            // an image, while the channel background view is only made visible.
            CoilRequestManager requestManager = new CoilRequestManager(requireContext(), ImageDownloader.imageSizes, ImageDownloader.requestMapperInterceptor);

            requestManager.setLocator(channel.imageLinkByType.getLogo());
            requestManager.setFallbackResId(bannerDrawable);
            requestManager.display(channelLogoImageView);
        }
    }

    @Override
    public void showPlayButton() {
    }

    @Override
    public void hidePlayButton() {
        // Acts only in picture-in-picture mode; moveTaskToBack(false) moves the task only if this
        // activity is the task root, and each registered PIPListener then gets onPipExited.
        if (isLandscape()) {
            requireActivity().moveTaskToBack(false);

            for (AppConfig.PIPListener listener : AppConfig.listeners) {
                listener.onPipExited();
            }
        }
    }

    @Override
    public void showPauseButton() {
        // The isAdded guard keeps the posted hide from being queued for a fragment that is not
        // attached.
        if (isAdded()) hideLoadingSpinner();
        mirroringDetected = false;
    }

    @Override
    public boolean isControlsShowing() {
        return mirroringDetected;
    }

    @Override
    public void onGrantClicked() {
        // The location permission dialog is bound to this fragment's lifecycle.
        UIPopupHelperKt.bindDialogToLifecycle(((IrisLocation) ServiceLocator.lazyLocationManager.getValue()).createPermissionsDialog(requireContext()), this);
    }

    @Override
    public void onDenyClicked() {
        UIPopupHelperKt.bindDialogToLifecycle(((IrisLocation) ServiceLocator.lazyLocationManager.getValue()).createSettingsDialog(requireContext()), this);
    }

    @Override
    public void updateProgressBar() {

        postOnUiThread(UIRunnable.setVisibilityRunnable(View.GONE, progressLayout));

    }

    @Override
    public void setProgress(int progress) {

        // Without a user or a zip code the fingerprint text is neither filled nor moved.
        if (AndroidIrisInterface.getUserService().getUser() == null ||
                AndroidIrisInterface.getUserService().getUser().getZipCode() == null) {
            return;
        }

        TextView textView = rootLayout.findViewById(R.id.fingerprinting_text_view);

        try {
            String zip = AndroidIrisInterface.getUserService().getUser().getZipCode();
            textView.setText(zip);
        } catch (Exception e) {
            // No zipcode safe failure
        }

        // Place the fingerprint text at a random spot in the lower third of the view
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // Keeps the text inside the width: root width 1080 and text width 200 give a left margin
        // from 0 to 880.
        int availableSpace = rootLayout.getMeasuredWidth() - textView.getWidth();
        params.leftMargin = randomInRange(0, availableSpace);

        // Lower third of the root: height 1920 and text height 60 give a top margin from 1280 to
        // 1860; if the text is taller than that third, the range is empty and the margin becomes
        // 0.
        params.topMargin = randomInRange((rootLayout.getMeasuredHeight() / 3) * 2, rootLayout.getMeasuredHeight() - textView.getHeight());
        // Mode 2 measures the display height instead of the root; with no activity screenHeight
        // stays 0, so for a text height of 60 the range is -59 and the margin is 0.
        if (progress == 2) {
            int textHeight = textView.getHeight();
            int screenHeight = 0;
            if (getActivity() != null) {

                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                screenHeight = size.y;
            }
            params.topMargin = randomInRange((screenHeight / 3) * 2, screenHeight - textHeight);
        }

        // Setting the params again applies the changed margins and requests a new layout.
        textView.setLayoutParams(params);

    }

    @Override
    public void setTitleAndSubtitle(String subtitle, String title) {
        // The title goes into the code text and the subtitle into the message text, then the panel
        // is shown, all in one posted batch.
        postOnUiThread(() -> { errorMessageText.setText(subtitle); errorCodeText.setText(title); errorLayout.setVisibility(View.VISIBLE); });
        if (isLandscape()) hidePlayButton();
    }

    @Override
    public void clearView() {
        // Removing the component from its text view's queue stops the periodic refresh that
        // showSubtitleMenu or onCreateView scheduled.
        if (debugComponent != null && debugComponent.getActive()) {
            debugComponent.setActive(false);
            debugComponent.getTextView().removeCallbacks(debugComponent);
        }
    }

    @Override
    public void showChannelLabel(Integer channelNumber, String title) {
    }

    @Override
    public boolean isLandscape() {
        // True only while an activity is attached and in picture-in-picture mode.
        return getActivity() != null && getActivity().isInPictureInPictureMode();
    }

    @Override
    public void showSubtitleMenu() {
        FrameLayout playerView = (FrameLayout) findViewByIdSafe(R.id.player_fragment);
        // Hands the player frame to the presenter, which adds its player view filling the frame.
        presenter.addPlayerView(playerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        if (debugComponent != null && !debugComponent.getActive()) {
            debugComponent.setActive(true);
            Spanned text = HtmlCompat.fromHtml(debugComponent.getTextProvider().invoke(), HtmlCompat.FROM_HTML_MODE_LEGACY);
            debugComponent.getTextView().setText(text);
            debugComponent.getTextView().removeCallbacks(debugComponent);
            // Removing before posting keeps a single pending refresh at the component's own
            // interval.
            debugComponent.getTextView().postDelayed(debugComponent, debugComponent.getUpdateIntervalMs());
        }
    }

    @Override
    public void hideSubtitleMenu() {
    }

    @Override
    public void showAudioMenu() {
    }

    @Override
    public void showPopupState(IrisLocation.RetryAction playbackEvent) {
        UIPopupHelperKt.bindDialogToLifecycle(((IrisLocation) ServiceLocator.lazyLocationManager.getValue()).createRetryDialog(requireContext(), playbackEvent), this);
    }

    @Override
    public void hideAudioMenu() {
    }

    @Override
    public void showMessage(String message) {
        // Sets the message and shows the progress panel in the same posted batch.
        postOnUiThread(() -> progressText.setText(message), UIRunnable.setVisibilityRunnable(View.VISIBLE, progressLayout));
    }

    @Override
    public BasicPlayerUIContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void resetLayout() {
        // Hides the cast, event background, channel background and logo views that showProgramInfo
        // made visible.
        CoreUIHelperKt.runOnMainThread(this, () -> { for (int id : new int[]{R.id.cast_connected_view, R.id.event_background, R.id.channel_background, R.id.channel_logo}) findViewByIdSafe(id).setVisibility(View.GONE); });
    }

    @Override
    public MiradaLifecycle getPlayerLifecycle() {
        Lifecycle lifecycle = getLifecycle();
        // A new wrapper around this fragment's lifecycle is built on each call.
        return new LifecycleHolder(lifecycle);
    }

    @Override
    public void showBufferingIndicator() {
        if (getActivity() != null) {
            TextView textView = (rootLayout.findViewById(R.id.fingerprinting_text_view));
            // Mode 0 places the text within the root's lower third rather than using the display
            // height.
            setProgress(0);
            textView.setVisibility(View.VISIBLE);
        }
        // 1000 * 60 is 60,000 ms, so the text hides after one minute unless onPause or hideError
        // clears the handler first; this is scheduled even when no activity is attached.
        mainHandler.postDelayed(() -> rootLayout.findViewById(R.id.fingerprinting_text_view).setVisibility(View.GONE), 1000 * 60);
    }

    @Override
    public void hideBufferingIndicator() {
        CoreUIHelperKt.runOnMainThread(this, () -> rootLayout.findViewById(R.id.fingerprinting_text_view).setVisibility(View.GONE));
    }

    @Override
    public BasicPlayerUIViewStrings getStrings() {
        return viewStrings;
    }

    @Override
    public void showThumbnailPreview() {
        postOnUiThread(() -> findViewByIdSafe(R.id.event_background).setVisibility(View.VISIBLE));
        if (isLandscape()) hidePlayButton();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole setup runs once; later calls return the cached layout without calling
        // super.onCreateView again.
        if (rootLayout == null) {
            viewHandler = new Handler(Looper.getMainLooper());
            super.onCreateView(inflater, container, savedInstanceState);
            // attachToRoot is false because the fragment manager attaches the returned view.
            rootLayout = (ConstraintLayout) inflater.inflate(R.layout.basic_player_ui_layout, container, false);

            errorLayout = (LinearLayout) findViewByIdSafe(R.id.media_player_error_layout);
            errorCodeText = (TextView) findViewByIdSafe(R.id.media_player_error_code_text_view);
            errorMessageText = (TextView) findViewByIdSafe(R.id.media_player_error_message_text_view);

            // The runnable is posted after viewHandler exists but runs once this method has
            // returned, by which time progressLayout below has been assigned.
            this.hideLoadingSpinner();

            progressLayout = (RelativeLayout) findViewByIdSafe(R.id.media_player_progress_layout);
            progressText = (TextView) findViewByIdSafe(R.id.media_player_progress_text);

            TextView debugTextView = (TextView) findViewByIdSafe(R.id.debug_info_text);
            if (debugTextView != null) {
                if (debugInfoEnabled) {
                    debugTextView.setVisibility(View.VISIBLE);
                    // The debug text is fetched from the presenter on every refresh, not once.
                    kotlin.jvm.functions.Function0<String> textSupplier = () -> presenter.getDebugText();
                    debugComponent = new DebugPlayerComponent(debugTextView, textSupplier);
                    if (!debugComponent.getActive()) {
                        debugComponent.setActive(true);
                        debugTextView.setText(HtmlCompat.fromHtml(debugComponent.getTextProvider().invoke(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                        debugTextView.removeCallbacks(debugComponent);
                        // The first refresh comes one second later; removing first leaves only one
                        // pending refresh.
                        debugTextView.postDelayed(debugComponent, 1000);
                    }
                } else {
                    debugTextView.setVisibility(View.GONE);
                }
            }
            // Views are cached before init, so the presenter can drive them from init onwards.
            presenter.init();


            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            // HDMI audio plug broadcast, whose plug-state extra is 1 when connected.
            intentFilter.addAction("android.media.action.HDMI_AUDIO_PLUG");

            this.receiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    // Audio becoming noisy (for example, headphones unplugged) pauses on-demand
                    // content.
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                        presenter.pauseOnDemand();
                    }

                    // A missing extra reads as -1, so playback resumes only on an explicit plug-in
                    // while the presenter is ready.
                    if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction()) && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1) == 1 && presenter.isReady()) {
                        presenter.resumePlayback();
                    }
                }
            };

            // With no activity the receiver is created but never registered.
            if (getActivity() != null) {
                getActivity().registerReceiver(this.receiver, intentFilter);
            }

            UIHelper.keepScreenOn(this, true);
        }
        // Set on every call, including the cached path, so string lookups resolve once a view
        // exists.
        viewStrings.view = this;
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed before the receiver is unregistered.
        presenter.destroy();

        if (receiver != null) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
            receiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending fingerprint hide and any other mainHandler callbacks before pausing
        // the presenter.
        mainHandler.removeCallbacksAndMessages(null);
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        boolean isConnected = false;
        if (getActivity() != null) {
            ConnectivityManager connMan = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMan != null) {
                NetworkInfo netInfo = connMan.getActiveNetworkInfo();
                isConnected = netInfo != null && netInfo.isConnected();
            }
        }
        // A null playable is not an OfflinePlayable, so with no network it also takes this branch;
        // hideFullscreenButton acts only in picture-in-picture mode.
        if (!isConnected && !(presenter.getCurrentPlayable() instanceof OfflinePlayable)) {
            hideFullscreenButton();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        presenter.onViewStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onViewStopped();
    }

    @Override
    public Resources getViewResources() {
        // Null when detached; BasicPlayerUIViewStrings turns the resulting NullPointerException
        // into an empty string.
        return isAdded() ? getResources() : null;
    }

    @Override
    public void showFullscreenButton() {
    }

    @Override
    public void hideFullscreenButton() {
        if (isLandscape()) hidePlayButton();
    }

    @Override
    public void showEndScreen() {
        // getString throws when the fragment is not attached, so the message is skipped then, but
        // the mirroring flag is still set.
        if (isAdded()) {
            setTitleAndSubtitle(getString(R.string.iris_error_mirroring_detected), getString(R.string.iris_error_mirroring_detected_code));
        }
        mirroringDetected = true;
        if (isLandscape()) hidePlayButton();
    }

    @Override
    public void showMessage(int titleId, String message) {
        // The resolved title fills the message text and the message fills the code text, by the
        // order of setTitleAndSubtitle's parameters.
        setTitleAndSubtitle(viewStrings.getStringOrEmpty(titleId), message);
    }

    @Override
    public boolean isShowing() {
        return isAdded() && isVisible();
    }

    /**
     * The full player counts as visible while the fragment is shown outside picture-in-picture.
     */
    @Override
    public boolean isPlayerVisible() {
        return isShowing() && !isLandscape();
    }

    @Override
    public void hideOverlays() {
        postOnUiThread(UIRunnable.setVisibilityRunnable(View.GONE, errorLayout), UIRunnable.setVisibilityRunnable(View.GONE, progressLayout));
    }

    @Override
    public void showBlockedMessage() {
        setTitleAndSubtitle(viewStrings.getStringOrEmpty(R.string.iris_warning_common_blocked_content_summary),
                viewStrings.getStringOrEmpty(R.string.iris_warning_common_blocked_content_summary_code));
    }

    @Override
    public void showNotSubscribedMessage() {
        // An empty string leaves the code text blank.
        setTitleAndSubtitle(viewStrings.getStringOrEmpty(R.string.dnp_popup_desc_service_not_subscribed), "");
    }

    // The play, fullscreen, audio/subtitle menu, seek and channel label controls, and the
    // audio-only, blocked and concurrency states, belong to the parent player screen: this
    // layout holds none of them.
    @Override public void onSignalReceived() {}
    @Override public void refreshControls() {}
    @Override public void onChannelChanged() {}
    @Override public void enableSeeking() {}
    @Override public void disableSeeking() {}
    @Override public void showBlockedState() {}
    @Override public void showAudioOnly() {}
    @Override public void hideAudioOnly() {}
    @Override public void showConcurrencyLimitReached() {}
    @Override public void showConcurrencyError() {}

    public void postOnUiThread(Runnable... runnables) {
        // All runnables are wrapped in one UIRunnable and posted to the main looper.
        if (viewHandler != null) {
            viewHandler.post(new UIRunnable(this, runnables));
        }
    }
}
