/*
 * Runs one of seven deferred UI or playback actions, chosen by the integer kind, on whatever
 * thread posts it. Each instance captures up to three objects (target, argument, value) whose real
 * types depend on kind. run() casts them back to the types its branch expects and performs the
 * action once. The first constructor always builds the channel-switch case. The second lets the
 * caller pick any kind, and any kind outside 0–5 falls into the same channel-switch branch. A kind
 * that does not match the captured types fails in run() with a ClassCastException.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.devicecontent.input.ChannelType;
import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Objects;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView;
import tv.mirada.iris.screens.toolbar.ToolbarButtonsView;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(): 0 to 5 are explicit cases, and every other value takes the
     * channel-switch default.
     */
    public final int kind;
    /**
     * Object the action is performed on; its type is fixed by kind, for example a GuideAdapter for
     * kind 4.
     */
    public final Object target;
    public final Object value;
    public final Serializable argument;

    /**
     * Channel-switch form: kind is fixed to 6, which reaches the default branch, where argument is
     * read as the channel id and value as the event.
     */
    public ActionRunnable(ChannelSwitchTimer target, Event value, String argument) {
        kind = 6;
        this.target = target;
        this.value = value;
        this.argument = argument;
    }

    /**
     * General form: the caller must pass a kind whose branch casts target, argument and value to
     * the types actually supplied, or run() throws ClassCastException.
     */
    public ActionRunnable(Object target, Serializable argument, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Stays true and is read only by kind 2, to decide whether the progress bar is shown.
        boolean flag = true;
        Object value = this.value;
        Serializable argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
            {
                CastStarter starter = (CastStarter) target;
                String title = (String) argument;
                String message = (String) value;
                Fragment fragment = starter.fragment;
                // The dialog is shown only while the fragment is resumed; if it is paused or
                // stopped when this runs, the message is dropped, not queued.
                if (fragment.isResumed()) {
                    AppUtils.showMessageDialog(fragment.getFragmentManager(), title, message, null, null, 112);
                }
                return;
            }
            case 1:
            {
                StreamingPlayerController controller = (StreamingPlayerController) target;
                PlaybackState previousState = (PlaybackState) argument;
                PlaybackState state = (PlaybackState) value;
                // Each checkNotNullParameter throws a NullPointerException when its argument is
                // null, so a null controller or state fails here instead of reaching the listener.
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(previousState, "$previousState");
                Intrinsics.checkNotNullParameter(state, "$state");
                Callback2 listener = controller.eventListener;
                // With no listener registered the state change is simply not reported.
                if (listener != null) {
                    listener.invoke(previousState, state);
                }
                return;
            }
            case 2:
            {
                // Rebuilds the "like this" list for new content in two passes: first tear down any
                // presenter and lifecycle observer left from earlier content, then create and wire
                // new ones.
                ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) target;
                Content content = (Content) argument;
                Insets2 params = (Insets2) value;
                int flags = ExtendedInfoFragment2.NO_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(content, "$content");
                Intrinsics.checkNotNullParameter(params, "$likeThisDeliveryLimitParams");
                ExtendedInfoViews views = fragment.viewBinding;
                if (views != null) {
                    LikeThisView likeThis = views.likeThisView;
                    if (likeThis != null) {
                        likeThis.adapter.clear();
                        LikeThisPresenter presenter = likeThis.listener;
                        if (presenter != null) {
                            // The old presenter is unregistered before the listener field is
                            // cleared, so the resource provider stops calling it before the
                            // reference is lost.
                            presenter.resourceProvider.unregister(presenter);
                        }
                        likeThis.listener = null;
                        LifecycleHost lifecycle = DimensionUtils.findLifecycle(likeThis);
                        if (lifecycle != null) {
                            lifecycle.removeObserver(likeThis);
                        }
                        likeThis.lifecycleRegistry = null;
                    }
                }
                // viewBinding is read again and null-checked on its own, so the rebuild is skipped
                // if the fragment has no views.
                ExtendedInfoViews views1 = fragment.viewBinding;
                if (views1 != null) {
                    LikeThisView likeThis = views1.likeThisView;
                    if (likeThis != null) {
                        // If no lifecycle is found the view is not added as an observer, but
                        // lifecycleRegistry is still set from wrap(null).
                        LifecycleHost lifecycle = DimensionUtils.findLifecycle(likeThis);
                        if (lifecycle != null) {
                            lifecycle.addObserver(likeThis);
                        }
                        likeThis.lifecycleRegistry = ActionBuilder.wrap(lifecycle);
                        ParentalControl parentalControl = IrisRuntime.parentalControl;
                        Intrinsics.checkNotNullExpressionValue(parentalControl, "getParentalControl()");
                        // One ParentalContext is shared by the presenter and the card mapper, so
                        // both apply the same parental rules to this content.
                        ParentalContext parentalContext = new ParentalContext(parentalControl, content);
                        Context context = likeThis.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        DialogCallback lifecycleOwner = likeThis.getLifecycle();
                        ViewLifecycleBridge bridge = new ViewLifecycleBridge(context, lifecycleOwner);
                        Context context1 = likeThis.getContext();
                        Intrinsics.checkNotNullExpressionValue(context1, "context");
                        ResourceResolver resolver = new ResourceResolver(context1);
                        AsyncExecutor executor = ServiceLocator.getMiradaExecutor();
                        ServiceLocator.buildHelper.getClass();
                        DeliverySelector selector = ServiceHolder2.createRecordingService();
                        PageState state = ServiceHolder2.createPurchaseService();
                        ParentalControl parentalControl1 = IrisRuntime.parentalControl;
                        Intrinsics.checkNotNullExpressionValue(parentalControl1, "getParentalControl()");
                        PlatformSettings settings = IrisRuntime.config.platformSettings;
                        ContentPresenter contentPresenter = new ContentPresenter(selector, state, parentalControl1, settings);
                        ContentService contentService = IrisRuntime.getContentService();
                        Intrinsics.checkNotNullExpressionValue(contentService, "getContentService()");
                        UserService userService = IrisRuntime.userService;
                        Intrinsics.checkNotNullExpressionValue(userService, "getUserService()");
                        ContentSource source = new ContentSource(contentService, userService, 1);
                        ServicesList servicesList = ServiceHolder2.createServicesList("ProfileService");
                        ResultHandle handle = new ResultFactory().create(bridge);
                        FallbackFactory fallback = new FallbackFactory(5);
                        // The new presenter is stored as the view's listener before anything
                        // registers it, so the later null check always finds it.
                        likeThis.listener = new LikeThisPresenter(likeThis, resolver, executor, contentPresenter, source, servicesList, parentalContext, handle, content, fallback);
                        GenreService2 genreService = ServiceHolder2.createGenreService();
                        BadgeProvider badgeProvider = ServiceHolder2.createRecordingSyncService();
                        Clock2 clock = ServiceLocator.epochStart;
                        likeThis.dataSource = new CardMapper(parentalContext, genreService, badgeProvider, clock);
                        TitleBinding binding = likeThis.binding;
                        ProgressBar progress = (ProgressBar) binding.progressBar;
                        Intrinsics.checkNotNullExpressionValue(progress, "binding.progressBar");
                        LikeThisAdapter adapter = likeThis.adapter;
                        // The progress bar is visible only while the adapter is empty: with 0
                        // items the expression yields flag (true), and with 3 items it yields
                        // false.
                        DimensionUtils.setVisible(progress, adapter.getItemCount() != 0 ? false : flag);
                        LikeThisPresenter presenter = likeThis.listener;
                        if (presenter != null) {
                            // Registration comes first; then the presenter observes its content
                            // loader for the view's lifecycle, with onLoaded carrying the content
                            // and delivery-limit params for when results arrive.
                            presenter.resourceProvider.register(presenter);
                            DialogCallback lifecycle1 = presenter.view.getLifecycle();
                            ContentLambda onLoaded = new ContentLambda(11, presenter, content, params);
                            io.sentry.util.h handler = new io.sentry.util.h(presenter, 23);
                            ((ContentLoader) presenter.sessionManager).observe(lifecycle1, onLoaded, handler);
                        }
                        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                        // The adapter is attached to the RecyclerView only after the presenter and
                        // data source exist.
                        adapter.attach(recyclerView);
                    }
                }
                return;
            }
            case 3:
            {
                // Forwards the image set and artwork params to the fragment's onContentEvent.
                ExtendedInfoFragment fragment = (ExtendedInfoFragment) target;
                ImageSet image = (ImageSet) argument;
                ArtworkParams params = (ArtworkParams) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onContentEvent(image, params);
                return;
            }
            case 4:
            {
                GuideAdapter adapter = (GuideAdapter) target;
                Channel channel = (Channel) argument;
                Calendar calendar = (Calendar) value;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(channel, "$channel");
                // calendar is checked with checkNotNullExpressionValue, so a null value throws
                // before the formatter is called.
                Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
                // The channel and calendar go to the adapter's titleFormatter callback, and its
                // result is not used here.
                adapter.titleFormatter.invoke(channel, calendar);
                return;
            }
            case 5:
            {
                // Loads the settings image into the toolbar action view, with iconResId as the
                // fallback resource, and then gives the view equal padding on all four sides.
                ToolbarButtonsView view = (ToolbarButtonsView) target;
                RequestParams settingsImage = (RequestParams) argument;
                Integer iconResId = (Integer) value;
                int initialState = ToolbarButtonsView.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Intrinsics.checkNotNullParameter(settingsImage, "$settingsImage");
                ViewBindings binding = view.binding;
                ImageRequest request = AppHelpers.newImageRequest(((AppCompatImageView) binding.action).getContext());
                // The image source is taken from settingsImage.value, so that field must hold a
                // ConfigListener or the cast fails.
                request.source = (ConfigListener) settingsImage.value;
                request.fallbackRes = iconResId;
                AppCompatImageView actionView = (AppCompatImageView) binding.action;
                Intrinsics.checkNotNullExpressionValue(actionView, "binding.settingsButton");
                request.into(actionView);
                Integer dp1 = 4;
                Resources resources = view.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                int left = DimensionUtils.dpToPx(dp1, resources);
                Integer dp2 = 4;
                Resources resources1 = view.getResources();
                Intrinsics.checkNotNullExpressionValue(resources1, "resources");
                int top = DimensionUtils.dpToPx(dp2, resources1);
                Integer dp3 = 4;
                Resources resources2 = view.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "resources");
                int right = DimensionUtils.dpToPx(dp3, resources2);
                Integer dp4 = 4;
                Resources resources3 = view.getResources();
                Intrinsics.checkNotNullExpressionValue(resources3, "resources");
                // Each side converts the same 4 dp through dpToPx, so left, top, right and bottom
                // always get the same pixel value.
                actionView.setPadding(left, top, right, DimensionUtils.dpToPx(dp4, resources3));
                return;
            }
            default:
            {
                // Reports to the timer callback whether the switch to channelId counts as hidden,
                // based on the event's exclusion and the channel's type.
                ChannelSwitchTimer timer = (ChannelSwitchTimer) target;
                Event delivery = (Event) value;
                String channelId = (String) argument;
                Intrinsics.checkNotNullParameter(timer, "this$0");
                Intrinsics.checkNotNullParameter(channelId, "$channelId");
                boolean excluded = timer.exclusionFilter.isExcluded(delivery);
                // A channel id missing from the provider's list gives null, which is treated the
                // same as a channel that is not a mosaic.
                Channel channel = timer.channelSource.provider.getChannels().find(channelId);
                int mosaic;
                if (channel != null) {
                    ChannelType mosaicType = ChannelType.MOSAIC_CHANNEL;
                    if (channel.type == mosaicType) {
                        mosaic = 1;
                    } else {
                        mosaic = 0;
                    }
                } else {
                    mosaic = 0;
                }
                Objects.toString(delivery);
                // The result is true only when the event is not excluded and the channel is not a
                // mosaic; for example, an unexcluded event on a MOSAIC_CHANNEL gives mosaic 1 and
                // therefore false.
                boolean hidden = !excluded && mosaic == 0;
                timer.callback.onResult(channelId, hidden);
                return;
            }
        }
    }
}
