/*
 * Loads one content item in the background and then binds the extended-info screen for it. start
 * and the other entry points queue work through request(). buildContentInfo works out which
 * delivery the screen is about (a VOD programme, a broadcast event or a recording), then gathers
 * offers, bookmarks and related events into a ContentInfo. applyContent binds the shared parts and
 * then takes one of three branches: the inline episode branch, setupVod or setupEvent.
 * updateWatchButtons, which reads lastInfoContent, runs only after setupVod has stored it. The
 * view is held weakly and fetched again before each binding step, and service listeners are
 * removed and added again on every apply so that later events trigger a reload.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent;
import tv.mirada.iris.uiframework.domain.Subscriptions;
import tv.mirada.iris.uiframework.utils.UIExtensionsKt;
import androidx.core.view.ViewKt;
import tv.mirada.iris.android.androidinterface.service.CallbackAdapter;
import tv.mirada.iris.android.androidinterface.model.DownloadInfo;
import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import androidx.core.provider.RequestExecutor;
import tv.mirada.iris.screens.settings.vouchers.ViewHolder;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import tv.mirada.iris.screens.extendedinfo.series.EpisodesView;
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView;
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView;
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoProductView;
import tv.mirada.iris.uiframework.screen.view.ExtendedInfoRecordingsView;

/**
 * The overridden callbacks cover service events (onEvent), service-type updates (onServiceUpdated)
 * and download events (onSelected, onCancelled, onError, onDismissed, onOpened). Download jobs go
 * through CoroutineLauncher.launch(this, ...), so they run in the coroutine context that
 * getCoroutineContext takes from the lifecycle scope passed to the constructor.
 */
public final class ExtendedInfoPresenter implements ServiceLifecycle, ServiceEvent2, StringEventListener, CoroutineScope {
    /**
     * contentId, sourceId and contentType are written only by start. updateMoreLikeThis, onEvent
     * and the entitlement branch of onServiceUpdated read contentId and skip their request while
     * it is still null.
     */
    public String contentId;
    public String sourceId;
    /**
     * contentType is the type the screen was opened with. It is kept apart from info.deliveryType,
     * which buildContentInfo resolves to VOD or BROADCAST when this is null. applyContent and
     * setupEvent check this field for the DVR and BROADCAST cases and use deliveryType elsewhere.
     */
    public SessionState contentType;
    /**
     * Set by setupEvent to the event on screen. It then feeds both the ended-outside-DVR check and
     * playbackHolder.canPlay in that method.
     */
    public Event lastDelivery;
    public Content lastContent;
    /**
     * Written at the end of setupVod. updateWatchButtons reads it repeatedly and throws
     * UninitializedPropertyAccessException if it is still null, so that method must not run before
     * a VOD setup.
     */
    public ContentInfo lastInfoContent;
    /**
     * Only start writes this field, setting it to true; no method here sets it back to false.
     */
    public boolean isLoaded;
    public final ServiceHolder2 dataSource;
    public final AsyncExecutor requestQueue;
    public final ContentRepository contentRepository;
    public final GuideConstants contentMapper;
    public final EpisodeSourceBase episodeSource;
    public final DeliverySelector deliverySelector;
    public final ServiceLocator recordingSource;
    public final PlaybackHolder2 recordingRepository;
    public final PlaybackHolder2 tvRepository;
    public final ServiceLocator contextMapper;
    public final ContentRepository vodRepository;
    public final ServiceLocator guideSource;
    public final FeatureFlags featureFlags;
    public final NetworkConfig subscriptionCheck;
    public final DeliverySelector deliveries;
    public final PlaybackHolder playbackHolder;
    public final TypeProjectionFactory typeFactory;
    public final RecordingActionHandler recordingActions;
    public final PlaybackHolder concurrency;
    public final DownloadManager downloadManager;
    public final ParentalControl parentalControl;
    public final ActiveProfileProvider profileProvider;
    public final ServiceRef service1;
    public final ServiceRef service2;
    public final ServiceRef service3;
    public final ServiceRef service4;
    public final ListenerRegistry authCallback;
    public final ListenerRegistry sessionListener;
    public final boolean isTv;
    public final AccessChecker accessChecker;
    public final ConfigContext configContext;
    public final ConfigProvider metadataRepository;
    public final ServiceLocator guideServiceLocator;
    public final ConfigProvider personalRecommendations;
    public final PlaybackHolder session;
    public final CoroutineScope scope;
    public final ViewHolder viewHolder;
    /**
     * Holds the view weakly so the presenter does not keep a destroyed fragment alive. getView
     * returns null once the view is gone, which is why every binding step fetches it again and
     * skips when it is null.
     */
    public final WeakReference viewRef;
    /**
     * Bound to the main looper, so posted work runs on the UI thread. It carries the
     * missing-recording post from buildContentInfo and the 30-second refresh from setupEvent.
     * start, applyContent and setupEvent each clear all of its pending callbacks.
     */
    public final Handler mainHandler;
    /**
     * Starts as the injected parentalControl. buildContentInfo replaces it with a ParentalControl2
     * built from parentalControl and the loaded content, and checkAdultAndRun checks against
     * whichever value is current.
     */
    public ParentalControl activeParental;

    /**
     * The constructor only stores collaborators and starts no work; loading begins with start.
     * networkInfo goes only into the ViewHolder, and the view is kept only through that holder and
     * viewRef.
     */
    public ExtendedInfoPresenter(ExtendedInfoView view, LifecycleCoroutineScopeImpl lifecycleScope,
            ServiceHolder2 dataSource, AsyncExecutor requestQueue, ContentRepository contentRepository,
            GuideConstants contentMapper, EpisodeSourceBase episodeSource, DeliverySelector deliverySelector,
            ServiceLocator recordingSource, PlaybackHolder2 recordingRepository, PlaybackHolder2 tvRepository,
            ServiceLocator contextMapper, ContentRepository vodRepository, ServiceLocator guideSource,
            FeatureFlags featureFlags, NetworkConfig subscriptionCheck, DeliverySelector deliveries,
            PlaybackHolder playbackHolder, TypeProjectionFactory typeFactory, RecordingActionHandler recordingActions,
            PlaybackHolder concurrency, DownloadManager downloadManager, ParentalControl parentalControl,
            ActiveProfileProvider profileProvider, ServiceRef service1, ServiceRef service2, ServiceRef service3,
            ServiceRef service4, ListenerRegistry authCallback, ListenerRegistry sessionListener, boolean isTv,
            AccessChecker accessChecker, ConfigContext configContext, ConfigProvider metadataRepository,
            NetworkInfo networkInfo, ServiceLocator guideServiceLocator, ConfigProvider personalRecommendations,
            PlaybackHolder session) {
        // The view must not be null; this check throws before any field is assigned.
        Intrinsics.checkNotNullParameter(view, "view");
        this.dataSource = dataSource;
        this.requestQueue = requestQueue;
        this.contentRepository = contentRepository;
        this.contentMapper = contentMapper;
        this.episodeSource = episodeSource;
        this.deliverySelector = deliverySelector;
        this.recordingSource = recordingSource;
        this.recordingRepository = recordingRepository;
        this.tvRepository = tvRepository;
        this.contextMapper = contextMapper;
        this.vodRepository = vodRepository;
        this.guideSource = guideSource;
        this.featureFlags = featureFlags;
        this.subscriptionCheck = subscriptionCheck;
        this.deliveries = deliveries;
        this.playbackHolder = playbackHolder;
        this.typeFactory = typeFactory;
        this.recordingActions = recordingActions;
        this.concurrency = concurrency;
        this.downloadManager = downloadManager;
        this.parentalControl = parentalControl;
        this.profileProvider = profileProvider;
        this.service1 = service1;
        this.service2 = service2;
        this.service3 = service3;
        this.service4 = service4;
        this.authCallback = authCallback;
        this.sessionListener = sessionListener;
        this.isTv = isTv;
        this.accessChecker = accessChecker;
        this.configContext = configContext;
        this.metadataRepository = metadataRepository;
        this.guideServiceLocator = guideServiceLocator;
        this.personalRecommendations = personalRecommendations;
        this.session = session;
        // getCoroutineContext returns this scope's context, so coroutines the presenter launches
        // are bound to the lifecycle that owns this scope.
        this.scope = lifecycleScope;
        // start later attaches this holder's lifecycle to the holder itself.
        this.viewHolder = new ViewHolder(view, networkInfo);
        this.viewRef = new WeakReference<>(view);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Until the first buildContentInfo call, adult and PIN checks use the plain injected
        // control.
        this.activeParental = parentalControl;
    }

    /**
     * Runs callback on item only when the active parental control allows it with no extra step.
     * ADULT_DISABLED shows the adult-content dialog, and callback is not invoked here. A result
     * with requiresPin hands callback and item to the PIN dialog inside a PresenterAction. Any
     * other result invokes callback at once. The view is cast to ExtendedInfoFragment2, so a view
     * of another class throws ClassCastException.
     */
    public static final void checkAdultAndRun(ExtendedInfoPresenter presenter, VODProgramme item,
            CallbackFunction callback) {
        AccessResult access = presenter.activeParental.check(item);
        if (access == AccessResult.ADULT_DISABLED) {
            ExtendedInfoView view = presenter.getView();
            if (view != null) {
                Fragment fragment = (ExtendedInfoFragment2) view;
                // getContext is null when the fragment is not attached; in that case no dialog is
                // shown and the call ends silently.
                Context context = fragment.getContext();
                if (context != null) {
                    AdultContentDialog.show(context, fragment);
                }
            }
        } else if (access.requiresPin) {
            ExtendedInfoView view = presenter.getView();
            if (view != null) {
                // Mode 0 of PresenterAction carries the callback and item to the PIN dialog. What
                // runs after the PIN is entered is decided inside that action.
                PresenterAction action = new PresenterAction(callback, item, 0);
                ((ExtendedInfoFragment2) view).showPinDialog(action);
            }
        } else {
            callback.invoke(item);
        }
    }

    /**
     * Gives an ApiResponse whose error is a fresh Throwable in two cases: the presenter was never
     * started, or fetchContent returns null. Otherwise buildContentInfo builds the result. The
     * content is fetched with a null sourceId; buildContentInfo may fetch again with the real
     * sourceId when it cannot find the delivery in the first result.
     */
    public static final ApiResponse loadContent(ExtendedInfoPresenter presenter, String contentId, String sourceId,
            SessionState type) {
        ApiResponse response;
        if (!presenter.isLoaded) {
            Throwable error = new Throwable();
            response = new ApiResponse(error, null);
        } else {
            Content content = presenter.fetchContent(contentId, null);
            if (content == null) {
                Throwable error = new Throwable();
                response = new ApiResponse(error, null);
            } else {
                response = presenter.buildContentInfo(content, sourceId, type);
            }
        }
        return response;
    }

    /**
     * Binds a built ContentInfo into the screen. The steps are the error dialog or the header,
     * titles and trailer, the details and crew lists, more-like-this, rating, then one setup
     * branch, then listener registration and one-time analytics. It does nothing before start has
     * set isLoaded. Handler callbacks are cleared first so a refresh posted by an earlier
     * setupEvent cannot fire against the new content.
     */
    public static final void applyContent(ExtendedInfoPresenter presenter, ApiResponse response) {
        if (presenter.isLoaded) {
            presenter.mainHandler.removeCallbacksAndMessages(null);
            ContentInfo info = (ContentInfo) response.value;
            // A null value covers both a failed load and the DVR missing-recording response from
            // buildContentInfo, which has neither error nor value. Either way the generic error
            // dialog is shown.
            if (info == null) {
                ExtendedInfoView errorView = presenter.getView();
                if (errorView != null) {
                    ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) errorView;
                    fragment.showErrorDialog(com.talletia.iptvclient.android.idmnc.R.string.alert_dialog_error_title,
                            com.talletia.iptvclient.android.idmnc.R.string.ext_info_generic_error, null,
                            new ErrorDialogAction(fragment, 1));
                }
            } else {
                SessionState type = info.deliveryType;
                // Picks the delivery limits for the more-like-this request from the ordinal of the
                // delivery type. Ordinal 0 uses zero for the first and third limits and keeps the
                // default VOD limit. Ordinals 1 and 2 use DeliveryLimits.DEFAULT. Any ordinal
                // above 2 throws NoWhenBranchMatchedException, so adding a SessionState constant
                // needs a branch here.
                int ordinal = type.ordinal();
                DeliveryLimits limits;
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    limits = DeliveryLimits.DEFAULT;
                } else {
                    limits = DeliveryLimits.create(0, DeliveryLimits.DEFAULT.vodLimit, 0);
                }
                boolean isTv = presenter.isTv;
                Content content = info.content;
                // On non-TV builds the more-like-this row is filled through a LikeThisTask run on
                // the fragment's view. On TV builds the row is hidden instead, and limits goes
                // unused.
                if (!isTv) {
                    ExtendedInfoView likeThisView = presenter.getView();
                    if (likeThisView != null) {
                        Intrinsics.checkNotNullExpressionValue(limits, "likeThisDeliveryLimitParams");
                        ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) likeThisView;
                        Intrinsics.checkNotNullParameter(content, "content");
                        UiUtils.runOnView(fragment, new LikeThisTask(fragment, content, limits, 2));
                    }
                } else {
                    ExtendedInfoView likeThisView = presenter.getView();
                    if (likeThisView != null) {
                        ExtendedInfoViews views = ((ExtendedInfoFragment2) likeThisView).views;
                        View moreLikeThis;
                        if (views != null) {
                            moreLikeThis = views.moreLikeThis;
                        } else {
                            moreLikeThis = null;
                        }
                        if (moreLikeThis != null) {
                            // 8 is View.GONE, so the row takes no layout space.
                            moreLikeThis.setVisibility(8);
                        }
                    }
                }
                // onContentLoaded runs before any button is bound. Each following step fetches the
                // view again, because the weak reference can clear between steps.
                ExtendedInfoView loadedView = presenter.getView();
                if (loadedView != null) {
                    ((ExtendedInfoFragment2) loadedView).onContentLoaded();
                }
                ExtendedInfoView detailsButtonView = presenter.getView();
                if (detailsButtonView != null) {
                    // InfoAction mode 4 is the details action. The button is made visible and
                    // given a click handler on every apply, replacing any earlier listener.
                    InfoAction detailsAction = new InfoAction(presenter, info, 4);
                    ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) detailsButtonView;
                    ExtendedInfoViews views = fragment.views;
                    if (views != null) {
                        ActionBarBinding actionBar = views.actionBar;
                        if (actionBar != null) {
                            View detailsButton = actionBar.detailsButton;
                            if (detailsButton != null) {
                                UIExtensionsKt.setVisible(detailsButton, true);
                                detailsButton.setOnClickListener(new ClickHandler(fragment, detailsAction, 5));
                            }
                        }
                    }
                }
                List trailers = content.trailers;
                // The getClass call only forces a null check on typeFactory. findTrailer is static
                // and receives just the trailer list.
                presenter.typeFactory.getClass();
                PlaybackListener trailer = TypeProjectionFactory.findTrailer(trailers);
                if (trailer != null) {
                    ConfigContext config = presenter.configContext;
                    // Autoplay needs a config context, the autoplay setting, a fast network and
                    // the remote flag. A missing config context skips autoplay but still shows the
                    // trailer button below.
                    if (config != null && config.settings.isAutoplayEnabled()) {
                        NetworkInfo network = config.network;
                        // Only ethernet and Wi-Fi count as fast; a connected mobile link fails
                        // this check, so autoplay does not start.
                        boolean fastNetwork = network.isConnected() && CollectionUtils.contains(
                                (Iterable) ArrayUtils.listOf(new ConnectionType[]{ConnectionType.TYPE_ETHERNET,
                                        ConnectionType.TYPE_WIFI}),
                                network.getConnectionType());
                        RemoteConfig remoteConfig = config.remoteConfig;
                        if (fastNetwork && remoteConfig.getBoolean(ConfigKey.EXTENDED_INFO_AUTOPLAY_TRAILED)) {
                            ExtendedInfoView trailerView = presenter.getView();
                            if (trailerView != null) {
                                // The remote delay is in seconds and is converted to milliseconds;
                                // a value of 5 schedules the trailer after 5000 ms.
                                trailerView.scheduleTrailer(trailer,
                                        remoteConfig.getInt(ConfigKey.EXTENDED_INFO_TRAILER_DELAY_SEC) * 1000L);
                            }
                        }
                    }
                    ExtendedInfoView trailerButtonView = presenter.getView();
                    if (trailerButtonView != null) {
                        // The trailer button is set whenever a trailer exists, independent of
                        // autoplay, and ContentTask mode 2 plays that trailer.
                        ContentTask trailerAction = new ContentTask(presenter, info, trailer, 2);
                        ExtendedInfoViews views = ((ExtendedInfoFragment2) trailerButtonView).views;
                        if (views != null) {
                            ActionBarBinding actionBar = views.actionBar;
                            if (actionBar != null) {
                                View trailerButton = actionBar.trailerButton;
                                if (trailerButton != null) {
                                    UIExtensionsKt.setVisible(trailerButton, true);
                                    trailerButton.setOnClickListener(new ClickAdapter(4, trailerAction));
                                }
                            }
                        }
                    }
                } else {
                    // With no trailer, the button is hidden and given an IGNORE_CLICK listener, so
                    // a listener left from earlier content cannot start a stale trailer.
                    // hideTrailer also stops any trailer still scheduled or shown.
                    ExtendedInfoView trailerButtonView = presenter.getView();
                    if (trailerButtonView != null) {
                        NoOpActions ignoreClick = NoOpActions.IGNORE_CLICK;
                        ExtendedInfoViews views = ((ExtendedInfoFragment2) trailerButtonView).views;
                        if (views != null) {
                            ActionBarBinding actionBar = views.actionBar;
                            if (actionBar != null) {
                                View trailerButton = actionBar.trailerButton;
                                if (trailerButton != null) {
                                    UIExtensionsKt.setVisible(trailerButton, false);
                                    trailerButton.setOnClickListener(new ClickAdapter(4, ignoreClick));
                                }
                            }
                        }
                    }
                    ExtendedInfoView hideTrailerView = presenter.getView();
                    if (hideTrailerView != null) {
                        hideTrailerView.hideTrailer();
                    }
                }
                // Episodes show the series title and an episode label and hide the plain title.
                // Other types show only the formatted title. Every view in both branches is set
                // explicitly, because the same views are reused across reloads.
                if (content.type == ContentType.EPISODE) {
                    ExtendedInfoView titleView = presenter.getView();
                    if (titleView != null) {
                        InfoAction seriesAction = new InfoAction(presenter, info, 5);
                        ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) titleView;
                        ExtendedInfoViews views = fragment.views;
                        if (views != null) {
                            TitleBinding titles = views.titleBinding;
                            if (titles != null) {
                                TextView seriesTitle = (TextView) titles.seriesTitle;
                                String seriesName = content.seriesTitle;
                                // A null or empty series name becomes an empty string. The view
                                // stays visible and still gets the series click action (InfoAction
                                // mode 5).
                                seriesTitle.setText(seriesName != null && !seriesName.isEmpty() ? content.seriesTitle : "");
                                seriesTitle.setOnClickListener(new ClickAdapter(6, seriesAction));
                                TextView episodeTitle = (TextView) titles.episodeTitle;
                                episodeTitle.setText(ContentMapper.episodeLabel(content, fragment.getContext()));
                                TextView title = (TextView) titles.title;
                                Intrinsics.checkNotNullExpressionValue(title, "title");
                                UIExtensionsKt.setVisible(title, false);
                                UIExtensionsKt.setVisible(seriesTitle, true);
                                UIExtensionsKt.setVisible(episodeTitle, true);
                            }
                        }
                    }
                } else {
                    ExtendedInfoView titleView = presenter.getView();
                    if (titleView != null) {
                        ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) titleView;
                        ExtendedInfoViews views = fragment.views;
                        if (views != null) {
                            TitleBinding titles = views.titleBinding;
                            if (titles != null) {
                                TextView title = (TextView) titles.title;
                                title.setText(Checks.formatTitle(content, fragment.getContext()));
                                UIExtensionsKt.setVisible(title, true);
                                TextView seriesTitle = (TextView) titles.seriesTitle;
                                Intrinsics.checkNotNullExpressionValue(seriesTitle, "seriesTitle");
                                UIExtensionsKt.setVisible(seriesTitle, false);
                                TextView episodeTitle = (TextView) titles.episodeTitle;
                                Intrinsics.checkNotNullExpressionValue(episodeTitle, "episodeTitle");
                                UIExtensionsKt.setVisible(episodeTitle, false);
                            }
                        }
                    }
                }
                ExtendedInfoView headerView = presenter.getView();
                if (headerView != null) {
                    // The header gets the content artwork and category.
                    headerView.showHeader(content.artwork, content.getCategory());
                }
                // The details delivery is the VOD programme when one was selected, otherwise the
                // event, otherwise null. It drives the audio icon, the audio info and both
                // language lists.
                ExtendedInfoView detailsTarget = presenter.getView();
                ArtworkHolder eventInfo = info.eventInfo;
                ContentInfo2 vodInfo = info.vodInfo;
                if (detailsTarget != null) {
                    ActionContext delivery;
                    if (vodInfo == null || (delivery = vodInfo.vodProgramme) == null) {
                        if (eventInfo != null) {
                            delivery = eventInfo.event;
                        } else {
                            delivery = null;
                        }
                    }
                    ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) detailsTarget;
                    List genres = info.genres;
                    Intrinsics.checkNotNullParameter(genres, "genres");
                    ExtendedInfoViews views = fragment.views;
                    if (views != null) {
                        ExtendedInfoDetailsView details = views.detailsView;
                        // The audio icon is bound even for a null delivery, but setAudioInfo runs
                        // only when a delivery exists, so the audio line may keep stale text when
                        // there is none.
                        UiUtils.bindAudioIcon(details.getAudioIcon(), delivery);
                        if (delivery != null) {
                            details.setAudioInfo(delivery, content.duration);
                        }
                        details.bind(content, genres);
                        String description = content.description;
                        TextView descriptionText = views.descriptionText;
                        descriptionText.setText(description);
                        // prepareDescription runs after the text is set, so it acts on the new
                        // description; the click handler on the text is then attached with
                        // ClickHandler mode 6.
                        fragment.prepareDescription();
                        descriptionText.setOnClickListener(new ClickHandler(views, fragment, 6));
                        ExtendedInfoMoreInfoView moreInfo = views.moreInfoView;
                        moreInfo.getClass();
                        // One limit, derived from all five crew lists, caps each of presenters,
                        // creators, directors, writers and producers. Actors use their own fixed
                        // cap of 10 further down.
                        int limit = ExtendedInfoMoreInfoView.computeLimit(content.presenters, content.creators,
                                content.directors, content.writers, content.producers);
                        ArrayList presenters = content.presenters;
                        List shownPresenters;
                        if (presenters != null) {
                            // take keeps at most limit entries from the start. A null list gives
                            // null text, which the blank check below turns into a hidden row.
                            shownPresenters = CollectionUtils.take(presenters, limit);
                        } else {
                            shownPresenters = null;
                        }
                        String presentersLine = shownPresenters != null ? CollectionUtils.joinToString(
                                (Iterable) shownPresenters, moreInfo.separator, null, null, 0, null, null, 62) : null;
                        TextView presentersText = moreInfo.presentersText;
                        presentersText.setText(presentersLine);
                        CharSequence presentersValue = presentersText.getText();
                        // A row is shown only when its text is non-null and not blank. Its title
                        // follows the row: visibility 0 is View.VISIBLE.
                        UIExtensionsKt.setVisible(presentersText,
                                !(presentersValue == null || TextHelpers.isBlank(presentersValue)));
                        TextView presenterTitle = moreInfo.presenterTitle;
                        Intrinsics.checkNotNullExpressionValue(presenterTitle, "presenterTitle");
                        UIExtensionsKt.setVisible(presenterTitle, presentersText.getVisibility() == 0);
                        TextView producersText = moreInfo.producersText;
                        TextView writersText = moreInfo.writersText;
                        TextView directorsText = moreInfo.directorsText;
                        TextView creatorsText = moreInfo.creatorsText;
                        // The crew divider is worked out again after each list is bound. At this
                        // point the later rows still hold whatever visibility they had before,
                        // possibly from earlier content. The last evaluation, after producers,
                        // uses only fresh values and decides the final state.
                        View crewDivider = moreInfo.crewDivider;
                        if (crewDivider != null) {
                            boolean showDivider;
                            if (presentersText.getVisibility() != 0) {
                                Intrinsics.checkNotNullExpressionValue(creatorsText, "creatorsTextView");
                                if (creatorsText.getVisibility() != 0) {
                                    Intrinsics.checkNotNullExpressionValue(directorsText, "directorsTextView");
                                    if (directorsText.getVisibility() != 0) {
                                        Intrinsics.checkNotNullExpressionValue(writersText, "writersTextView");
                                        if (writersText.getVisibility() != 0) {
                                            Intrinsics.checkNotNullExpressionValue(producersText, "producersTextView");
                                            showDivider = ViewKt.isVisible(producersText);
                                        } else {
                                            showDivider = true;
                                        }
                                    } else {
                                        showDivider = true;
                                    }
                                } else {
                                    showDivider = true;
                                }
                            } else {
                                showDivider = true;
                            }
                            UIExtensionsKt.setVisible(crewDivider, showDivider);
                        }
                        // Creators follow the same steps as presenters: cut to limit, join with
                        // the view's separator, hide when blank, then link the title to the row.
                        ArrayList creators = content.creators;
                        List shownCreators;
                        if (creators != null) {
                            shownCreators = CollectionUtils.take(creators, limit);
                        } else {
                            shownCreators = null;
                        }
                        creatorsText.setText(shownCreators != null ? CollectionUtils.joinToString(
                                (Iterable) shownCreators, moreInfo.separator, null, null, 0, null, null, 62) : null);
                        CharSequence creatorsValue = creatorsText.getText();
                        boolean creatorsBlank = creatorsValue == null || TextHelpers.isBlank(creatorsValue);
                        UIExtensionsKt.setVisible(creatorsText, !creatorsBlank);
                        TextView creatorTitle = moreInfo.creatorTitle;
                        Intrinsics.checkNotNullExpressionValue(creatorTitle, "creatorTitle");
                        UIExtensionsKt.setVisible(creatorTitle, ViewKt.isVisible(creatorsText));
                        if (crewDivider != null) {
                            boolean showDivider;
                            if (!ViewKt.isVisible(presentersText) && !ViewKt.isVisible(creatorsText)) {
                                Intrinsics.checkNotNullExpressionValue(directorsText, "directorsTextView");
                                if (!ViewKt.isVisible(directorsText)) {
                                    Intrinsics.checkNotNullExpressionValue(writersText, "writersTextView");
                                    if (!ViewKt.isVisible(writersText)) {
                                        Intrinsics.checkNotNullExpressionValue(producersText, "producersTextView");
                                        showDivider = ViewKt.isVisible(producersText);
                                    } else {
                                        showDivider = true;
                                    }
                                } else {
                                    showDivider = true;
                                }
                            } else {
                                showDivider = true;
                            }
                            UIExtensionsKt.setVisible(crewDivider, showDivider);
                        }
                        // Directors are cut to the shared limit; the divider check after them
                        // treats all earlier rows as final.
                        ArrayList directors = content.directors;
                        List shownDirectors;
                        if (directors != null) {
                            shownDirectors = CollectionUtils.take(directors, limit);
                        } else {
                            shownDirectors = null;
                        }
                        directorsText.setText(shownDirectors != null ? CollectionUtils.joinToString(
                                (Iterable) shownDirectors, moreInfo.separator, null, null, 0, null, null, 62) : null);
                        CharSequence directorsValue = directorsText.getText();
                        UIExtensionsKt.setVisible(directorsText,
                                !(directorsValue == null || TextHelpers.isBlank(directorsValue)));
                        TextView directorTitle = moreInfo.directorTitle;
                        Intrinsics.checkNotNullExpressionValue(directorTitle, "directorTitle");
                        UIExtensionsKt.setVisible(directorTitle, ViewKt.isVisible(directorsText));
                        if (crewDivider != null) {
                            boolean showDivider;
                            if (!ViewKt.isVisible(presentersText) && !ViewKt.isVisible(creatorsText)
                                    && !ViewKt.isVisible(directorsText)) {
                                Intrinsics.checkNotNullExpressionValue(writersText, "writersTextView");
                                if (!ViewKt.isVisible(writersText)) {
                                    Intrinsics.checkNotNullExpressionValue(producersText, "producersTextView");
                                    showDivider = ViewKt.isVisible(producersText);
                                } else {
                                    showDivider = true;
                                }
                            } else {
                                showDivider = true;
                            }
                            UIExtensionsKt.setVisible(crewDivider, showDivider);
                        }
                        // Writers use the same cap. After this block only the producers row can
                        // still carry visibility from earlier content.
                        ArrayList writers = content.writers;
                        List shownWriters;
                        if (writers != null) {
                            shownWriters = CollectionUtils.take(writers, limit);
                        } else {
                            shownWriters = null;
                        }
                        writersText.setText(shownWriters != null ? CollectionUtils.joinToString(
                                (Iterable) shownWriters, moreInfo.separator, null, null, 0, null, null, 62) : null);
                        CharSequence writersValue = writersText.getText();
                        UIExtensionsKt.setVisible(writersText,
                                !(writersValue == null || TextHelpers.isBlank(writersValue)));
                        TextView writersTitle = moreInfo.writersTitle;
                        Intrinsics.checkNotNullExpressionValue(writersTitle, "writersTitle");
                        UIExtensionsKt.setVisible(writersTitle, ViewKt.isVisible(writersText));
                        if (crewDivider != null) {
                            boolean showDivider;
                            if (!ViewKt.isVisible(presentersText) && !ViewKt.isVisible(creatorsText)
                                    && !ViewKt.isVisible(directorsText) && !ViewKt.isVisible(writersText)) {
                                Intrinsics.checkNotNullExpressionValue(producersText, "producersTextView");
                                showDivider = ViewKt.isVisible(producersText);
                            } else {
                                showDivider = true;
                            }
                            UIExtensionsKt.setVisible(crewDivider, showDivider);
                        }
                        // Producers are the last crew row; the divider line after it is the one
                        // that holds.
                        ArrayList producers = content.producers;
                        List shownProducers;
                        if (producers != null) {
                            shownProducers = CollectionUtils.take(producers, limit);
                        } else {
                            shownProducers = null;
                        }
                        producersText.setText(shownProducers != null ? CollectionUtils.joinToString(
                                (Iterable) shownProducers, moreInfo.separator, null, null, 0, null, null, 62) : null);
                        CharSequence producersValue = producersText.getText();
                        UIExtensionsKt.setVisible(producersText,
                                !(producersValue == null || TextHelpers.isBlank(producersValue)));
                        TextView producerTitle = moreInfo.producerTitle;
                        Intrinsics.checkNotNullExpressionValue(producerTitle, "producerTitle");
                        UIExtensionsKt.setVisible(producerTitle, ViewKt.isVisible(producersText));
                        if (crewDivider != null) {
                            // The final divider rule: it is visible if and only if at least one of
                            // the five crew rows is visible.
                            UIExtensionsKt.setVisible(crewDivider, ViewKt.isVisible(presentersText)
                                    || ViewKt.isVisible(creatorsText) || ViewKt.isVisible(directorsText)
                                    || ViewKt.isVisible(writersText) || ViewKt.isVisible(producersText));
                        }
                        // Actors are capped at 10 whatever the shared crew limit is. The actors
                        // title and divider both follow the actors row's visibility.
                        ArrayList actors = content.actors;
                        List shownActors;
                        if (actors != null) {
                            shownActors = CollectionUtils.take(actors, 10);
                        } else {
                            shownActors = null;
                        }
                        String actorsLine = shownActors != null ? CollectionUtils.joinToString(
                                (Iterable) shownActors, moreInfo.separator, null, null, 0, null, null, 62) : null;
                        TextView actorsText = moreInfo.actorsText;
                        actorsText.setText(actorsLine);
                        CharSequence actorsValue = actorsText.getText();
                        UIExtensionsKt.setVisible(actorsText, !(actorsValue == null || TextHelpers.isBlank(actorsValue)));
                        TextView actorsTitle = moreInfo.actorsTitle;
                        Intrinsics.checkNotNullExpressionValue(actorsTitle, "actorsTitle");
                        UIExtensionsKt.setVisible(actorsTitle, ViewKt.isVisible(actorsText));
                        View actorsDivider = moreInfo.actorsDivider;
                        if (actorsDivider != null) {
                            UIExtensionsKt.setVisible(actorsDivider, ViewKt.isVisible(actorsText));
                        }
                        // Called once after the crew and actors rows change and again after the
                        // language rows, so the view can lay out each group.
                        moreInfo.updateLayout();
                        // The locale comes from a string resource rather than the device setting.
                        // The LanguageNameFormatter instances use it to render each language
                        // entry, with mode 0 for audio and 1 for subtitles.
                        Locale locale = new Locale(fragment.getResources()
                                .getString(com.talletia.iptvclient.android.idmnc.R.string.locale));
                        // One limit is shared by the audio and subtitle lists. With no delivery,
                        // both inputs are null.
                        int languageLimit = ExtendedInfoMoreInfoView.computeLimit(
                                delivery != null ? delivery.audioLanguages : null,
                                delivery != null ? delivery.subtitleLanguages : null);
                        ArrayList audioLanguages;
                        List shownAudios;
                        // With no delivery, or a delivery without audio languages, the text is
                        // null and the row is hidden.
                        if (delivery != null && (audioLanguages = delivery.audioLanguages) != null) {
                            shownAudios = CollectionUtils.take(audioLanguages, languageLimit);
                        } else {
                            shownAudios = null;
                        }
                        String audiosLine = shownAudios != null ? CollectionUtils.joinToString((Iterable) shownAudios,
                                moreInfo.separator, null, null, 0, null, new LanguageNameFormatter(moreInfo, locale, 0), 30)
                                : null;
                        TextView audiosText = moreInfo.audiosText;
                        audiosText.setText(audiosLine);
                        CharSequence audiosValue = audiosText.getText();
                        UIExtensionsKt.setVisible(audiosText, !(audiosValue == null || TextHelpers.isBlank(audiosValue)));
                        TextView audiosTitle = moreInfo.audiosTitle;
                        Intrinsics.checkNotNullExpressionValue(audiosTitle, "audiosTitle");
                        UIExtensionsKt.setVisible(audiosTitle, ViewKt.isVisible(audiosText));
                        TextView subtitlesText = moreInfo.subtitlesText;
                        // The language divider is set once before the subtitles are bound, using
                        // the subtitle row's old visibility, and again after, using fresh values.
                        View languagesDivider = moreInfo.languagesDivider;
                        if (languagesDivider != null) {
                            boolean showDivider;
                            if (!ViewKt.isVisible(audiosText)) {
                                Intrinsics.checkNotNullExpressionValue(subtitlesText, "subtitleLanguagesTextView");
                                showDivider = ViewKt.isVisible(subtitlesText);
                            } else {
                                showDivider = true;
                            }
                            UIExtensionsKt.setVisible(languagesDivider, showDivider);
                        }
                        ArrayList subtitleLanguages;
                        List shownSubtitles;
                        if (delivery != null && (subtitleLanguages = delivery.subtitleLanguages) != null) {
                            shownSubtitles = CollectionUtils.take(subtitleLanguages, languageLimit);
                        } else {
                            shownSubtitles = null;
                        }
                        subtitlesText.setText(shownSubtitles != null ? CollectionUtils.joinToString(
                                (Iterable) shownSubtitles, moreInfo.separator, null, null, 0, null,
                                new LanguageNameFormatter(moreInfo, locale, 1), 30) : null);
                        CharSequence subtitlesValue = subtitlesText.getText();
                        UIExtensionsKt.setVisible(subtitlesText,
                                !(subtitlesValue == null || TextHelpers.isBlank(subtitlesValue)));
                        TextView subtitleTitle = moreInfo.subtitleTitle;
                        Intrinsics.checkNotNullExpressionValue(subtitleTitle, "subtitleTitle");
                        UIExtensionsKt.setVisible(subtitleTitle, ViewKt.isVisible(subtitlesText));
                        // The language divider is visible when either the audio row or the
                        // subtitle row is visible.
                        if (languagesDivider != null) {
                            UIExtensionsKt.setVisible(languagesDivider,
                                    ViewKt.isVisible(audiosText) || ViewKt.isVisible(subtitlesText));
                        }
                        moreInfo.updateLayout();
                    }
                }
                presenter.getView();
                PlatformCapabilities.Companion.getClass();
                // Recommendations need platform support, a VOD delivery type and content not
                // blocked by the base parental control. authCallback is unregistered first and
                // registered only on the success path, so repeated applies keep at most one
                // registration and non-VOD content ends with none.
                boolean recommendationsEnabled = PlatformCapabilities.get().supportsRecommendations();
                SessionState vod = SessionState.VOD;
                presenter.authCallback.unregister(presenter);
                if (recommendationsEnabled && (type == vod && !presenter.parentalControl.isBlocked(content))) {
                    presenter.updateMoreLikeThis();
                    presenter.authCallback.register(presenter);
                } else {
                    // Otherwise the more-like-this section is turned off, with IGNORE_RESULT as
                    // its callback.
                    ExtendedInfoView moreLikeThisView = presenter.getView();
                    if (moreLikeThisView != null) {
                        NoOpActions ignoreResult = NoOpActions.IGNORE_RESULT;
                        ((ExtendedInfoFragment2) moreLikeThisView).showMoreLikeThis(false, false, false, ignoreResult);
                    }
                }
                String id = content.id;
                Intrinsics.checkNotNullExpressionValue(id, "info.content.id");
                // Rating and match are bound from local stores by content id; no request is made.
                presenter.setupUserRating(id);
                ContentType contentKind = content.type;
                // The labelled block lets the DVR missing-recording case skip the rest of the
                // episode setup and still reach listener registration and analytics below.
                setup: {
                    // Case 1 of the ExtendedInfoMappings content-type table runs the episode
                    // branch inline. It is the same case buildContentInfo uses to fetch an episode
                    // selection. Other content goes to setupVod or setupEvent, chosen by which
                    // info part is present.
                    if ((contentKind == null ? -1
                            : ExtendedInfoMappings.$SwitchMap$unnamed$ContentType[contentKind.ordinal()]) == 1) {
                        Subscriptions subscriptions = info.subscriptions;
                        Intrinsics.checkNotNullParameter(subscriptions, "<this>");
                        ArrayList subscribedList = subscriptions.subscribedList;
                        Intrinsics.checkNotNullExpressionValue(subscribedList, "subscribedList");
                        // Subscribed offers pass PresenterCallback mode 4. Other offers come from
                        // nonSubscribedOffers, which also filters by the top subscribed priority.
                        // Both sequences are read twice below, once for the subscription list and
                        // once for the watch-now list.
                        FilteredSequence subscribedOffers = SequenceUtils.filter(
                                CollectionUtils.asSequence(subscribedList), new PresenterCallback(presenter, 4));
                        FilteredSequence otherOffers = presenter.nonSubscribedOffers(subscriptions);
                        // The active PVR device is read here for the cloud checks on recording
                        // buttons. It is read again before the recording block.
                        PvrSource pvr = ((PvrManager) AppContext.pvrManager).getActiveDevice();
                        // lastContent is recorded only on the episode path; setupVod and
                        // setupEvent leave it unchanged.
                        presenter.lastContent = content;
                        ExtendedInfoView subscriptionsView = presenter.getView();
                        ArrayList subscribed = subscriptions.subscribedList;
                        if (subscriptionsView != null) {
                            List subscribedItems = SequenceUtils.toList(
                                    SequenceUtils.map(subscribedOffers, SubscriptionMappers.SUBSCRIBED_MAPPER));
                            List otherItems = SequenceUtils.toList(
                                    SequenceUtils.map(otherOffers, SubscriptionMappers.NON_SUBSCRIBED_MAPPER));
                            Intrinsics.checkNotNullExpressionValue(subscribed, "info.subscriptions.subscribedList");
                            boolean hasSubscription = !subscribed.isEmpty();
                            ((ExtendedInfoFragment2) subscriptionsView).showSubscriptions(subscribedItems, otherItems,
                                    hasSubscription);
                        }
                        ExtendedInfoView watchNowView = presenter.getView();
                        if (watchNowView != null) {
                            // Watch-now lists subscribed offers first, then the other offers, with
                            // empty lists for the events and products slots.
                            List allOffers = SequenceUtils.toList(SequenceFactory.flatten(
                                    SequenceFactory.sequenceOf(new ItemSequence[]{subscribedOffers, otherOffers})));
                            ExtendedInfoViews views = ((ExtendedInfoFragment2) watchNowView).views;
                            if (views != null) {
                                ExtendedInfoMoreInfoView moreInfo = views.moreInfoView;
                                if (moreInfo != null) {
                                    moreInfo.watchNowTitle
                                            .setText(com.talletia.iptvclient.android.idmnc.R.string.EXTENDED_INFO_WATCH_NOW_LABEL);
                                    EmptyItems empty = EmptyItems.INSTANCE;
                                    moreInfo.setWatchNowItems(empty, empty, allOffers, null);
                                }
                            }
                        }
                        // The programme to act on is the current episode if there is one, else the
                        // next episode, else none.
                        ContentInfo3 episodeSelection = info.episodeSelection;
                        EpisodeEntry episode;
                        if (episodeSelection == null || (episode = episodeSelection.currentEpisode) == null) {
                            if (episodeSelection != null) {
                                episode = episodeSelection.nextEpisode;
                            } else {
                                episode = null;
                            }
                        }
                        boolean playbackAllowed = presenter.subscriptionCheck.isEnabled();
                        VODProgramme programme;
                        if (episode != null) {
                            programme = episode.programme;
                        } else {
                            programme = null;
                        }
                        // With no programme on a VOD delivery, a separate request (InfoAction mode
                        // 3) is queued with EpisodePlayCallback to deal with it, while the binding
                        // below goes on without a programme.
                        if (programme == null && type == vod) {
                            presenter.request(new InfoAction(presenter, info, 3),
                                    new EpisodePlayCallback(info, presenter, playbackAllowed));
                        }
                        Intrinsics.checkNotNullExpressionValue(subscribed, "info.subscriptions.subscribedList");
                        // Access needs a programme, plus either a subscription or free access. For
                        // example, no subscriptions, free access and a programme give true; no
                        // subscriptions and no free access give false; a missing programme gives
                        // false in every case.
                        boolean hasAccess = !(subscribed.isEmpty() && !subscriptions.hasFreeAccess() || programme == null);
                        boolean canPlay = presenter.playbackHolder.canPlay(programme);
                        presenter.getView();
                        int versionMode;
                        if (programme != null) {
                            List programmes = SingleItemLists.of(programme);
                            // The version mode comes from building a VOD list of just this
                            // programme. Mode 2, named singleVersion here, can stand in for
                            // canPlay when working out watchable. With no programme the mode is 0.
                            versionMode = presenter.deliverySelector.buildVods(programmes).getMode();
                        } else {
                            versionMode = 0;
                        }
                        boolean singleVersion = 2 == versionMode;
                        // Forwarding needs both access and canPlay. For example, access true, mode
                        // 2 and canPlay false make watchable true but canForward false, and the
                        // purchase button below is not blocked by forwarding.
                        boolean watchable = hasAccess && (singleVersion || canPlay);
                        boolean canForward = watchable && canPlay;
                        List media;
                        PlaybackListener downloadableMedia;
                        // The first downloadable media item of the programme, if any. The play
                        // button below stays hidden without one.
                        if (programme != null && (media = programme.media) != null) {
                            downloadableMedia = null;
                            for (Object item : (Iterable) media) {
                                if (MediaChecks.isDownloadable((PlaybackListener) item)) {
                                    downloadableMedia = (PlaybackListener) item;
                                    break;
                                }
                            }
                        } else {
                            downloadableMedia = null;
                        }
                        boolean canPurchase;
                        // Purchase is offered only with no subscriptions, at least one
                        // non-subscribed offer, and mode 2. For example, one existing subscription
                        // makes it false whatever else holds.
                        if (subscribed.isEmpty()) {
                            ArrayList nonSubscribed = subscriptions.nonSubscribedList;
                            Intrinsics.checkNotNullExpressionValue(nonSubscribed, "info.subscriptions.nonSubscribedList");
                            canPurchase = !nonSubscribed.isEmpty() && singleVersion;
                        } else {
                            canPurchase = false;
                        }
                        if (programme != null) {
                            ExtendedInfoView playView = presenter.getView();
                            if (playView != null) {
                                // Play needs watchable, subscriptionCheck enabled and a
                                // downloadable media item; DeferredTask mode 9 carries the
                                // programme, the episode and the info.
                                boolean showPlay = watchable && playbackAllowed && downloadableMedia != null;
                                DeferredTask playTask = new DeferredTask(presenter, programme, 9, episode, info);
                                ((ExtendedInfoFragment2) playView).setupPlayButton(playTask, showPlay);
                            }
                            // The forward button is set only when a programme exists; otherwise it
                            // keeps whatever the previous binding gave it.
                            presenter.updateForwardButton(canForward, false,
                                    new ForwardPlayAction(presenter, programme, programme, episode));
                        }
                        ExtendedInfoView purchaseView = presenter.getView();
                        if (purchaseView != null) {
                            // Purchase and forward do not show together; a forwardable programme
                            // hides purchase.
                            boolean showPurchase = canPurchase && !canForward;
                            InfoAction purchaseAction = new InfoAction(presenter, info, 9);
                            ((ExtendedInfoFragment2) purchaseView).setupPurchaseButton(purchaseAction, showPurchase);
                        }
                        ExtendedInfoView episodeSelectionView = presenter.getView();
                        if (episodeSelectionView != null) {
                            ((ExtendedInfoFragment2) episodeSelectionView).showEpisodeSelection(episodeSelection);
                        }
                        // Without an active PVR device the whole recording block is skipped,
                        // including the DVR missing-recording exit.
                        boolean hasPvr = ((PvrManager) AppContext.pvrManager).getActiveDevice() != null;
                        SessionState broadcast = SessionState.BROADCAST;
                        if (hasPvr) {
                            // A series recording is looked up only for delivery-type ordinals 1
                            // and 2, and the last argument tells the store whether this is a
                            // broadcast lookup.
                            int typeOrdinal = type.ordinal();
                            LinkedRecordingParent seriesRecording;
                            if (typeOrdinal != 1 && typeOrdinal != 2) {
                                seriesRecording = null;
                            } else {
                                seriesRecording = ((RecordingStore) AppContext.recordingStore)
                                        .findSeriesRecording(content.id, null, type == broadcast);
                            }
                            // The opening type is checked here, not the delivery type. A DVR
                            // screen with no series recording shows the missing-recording view and
                            // leaves the labelled block, skipping the VOD button, the episodes
                            // panel and the episode play request.
                            if (presenter.contentType == SessionState.DVR && seriesRecording == null) {
                                ExtendedInfoView missingView = presenter.getView();
                                if (missingView != null) {
                                    ((ExtendedInfoFragment2) missingView).showMissingRecording();
                                }
                                break setup;
                            }
                            // hasPvr is already true inside this block, so this reduces to the
                            // delivery type being BROADCAST. Record is offered only when no series
                            // recording exists yet.
                            boolean isBroadcast = hasPvr && type == broadcast;
                            ExtendedInfoView recordView = presenter.getView();
                            if (recordView != null) {
                                boolean showRecord = isBroadcast && seriesRecording == null;
                                InfoAction recordAction = new InfoAction(presenter, info, 0);
                                ExtendedInfoViews views = ((ExtendedInfoFragment2) recordView).views;
                                if (views != null) {
                                    ActionBarBinding actionBar = views.actionBar;
                                    if (actionBar != null) {
                                        View recordButton = actionBar.recordButton;
                                        if (recordButton != null) {
                                            UIExtensionsKt.setVisible(recordButton, showRecord);
                                            recordButton.setOnClickListener(new ClickAdapter(14, recordAction));
                                        }
                                    }
                                }
                            }
                            ExtendedInfoView optionsView = presenter.getView();
                            if (optionsView != null) {
                                // Recording options are shown for an existing series recording on
                                // a non-cloud device.
                                boolean showOptions = seriesRecording != null && !(pvr instanceof CloudPvr);
                                InfoAction optionsAction = new InfoAction(presenter, info, 1);
                                ((ExtendedInfoFragment2) optionsView).setupRecordingOptions(optionsAction, showOptions);
                            }
                            ExtendedInfoView stopView = presenter.getView();
                            if (stopView != null) {
                                boolean showStop;
                                // On a cloud device, stop is shown for an active series recording
                                // and delete for an inactive one. The not-null checks on isActive
                                // throw if the store returns a recording with a null flag.
                                if (pvr instanceof CloudPvr && seriesRecording != null) {
                                    Boolean active = seriesRecording.isActive;
                                    Intrinsics.checkNotNullExpressionValue(active, "parentRecording.isActive");
                                    if (active) {
                                        showStop = true;
                                    } else {
                                        showStop = false;
                                    }
                                } else {
                                    showStop = false;
                                }
                                RecordingAction stopAction = new RecordingAction(presenter, info, seriesRecording, 0);
                                ((ExtendedInfoFragment2) stopView).setupStopRecording(stopAction, showStop);
                            }
                            ExtendedInfoView deleteView = presenter.getView();
                            if (deleteView != null) {
                                boolean showDelete = pvr instanceof CloudPvr && seriesRecording != null
                                        && !seriesRecording.isActive;
                                RecordingAction deleteAction = new RecordingAction(presenter, info, seriesRecording, 1);
                                ((ExtendedInfoFragment2) deleteView).setupDeleteRecording(deleteAction, showDelete);
                            }
                            ExtendedInfoView recordingsView = presenter.getView();
                            if (recordingsView != null) {
                                boolean showRecordings;
                                if (seriesRecording != null) {
                                    boolean hasRecorded = false;
                                    // The recordings button is shown when the series has at least
                                    // one recording in state 2, the same state setupEvent counts
                                    // as recorded. The scan runs only when recordingActions is
                                    // non-null, so without it the button stays hidden.
                                    if (presenter.recordingActions != null) {
                                        for (Object recording : seriesRecording.getRecordings()) {
                                            if (((RecordingEntity) recording).state == 2) {
                                                hasRecorded = true;
                                                break;
                                            }
                                        }
                                    }
                                    showRecordings = hasRecorded;
                                } else {
                                    showRecordings = false;
                                }
                                PresenterAction recordingsAction = new PresenterAction(presenter, seriesRecording, 2);
                                ExtendedInfoViews views = ((ExtendedInfoFragment2) recordingsView).views;
                                if (views != null) {
                                    ActionBarBinding actionBar = views.actionBar;
                                    if (actionBar != null) {
                                        View recordingsButton = actionBar.recordingsButton;
                                        if (recordingsButton != null) {
                                            UIExtensionsKt.setVisible(recordingsButton, showRecordings);
                                            recordingsButton.setOnClickListener(new ClickAdapter(2, recordingsAction));
                                        }
                                    }
                                }
                            }
                            ExtendedInfoView recordingInfoView = presenter.getView();
                            if (recordingInfoView != null) {
                                ((ExtendedInfoFragment2) recordingInfoView).showRecordingInfo(seriesRecording, content, type);
                            }
                        }
                        // The VOD button is for screens opened as BROADCAST whose content has a
                        // VOD delivery, on non-TV builds.
                        boolean showVod = presenter.contentType == broadcast && hasVodDelivery(content) && !isTv;
                        ExtendedInfoView vodView = presenter.getView();
                        if (vodView != null) {
                            InfoAction vodAction = new InfoAction(presenter, info, 7);
                            ExtendedInfoViews views = ((ExtendedInfoFragment2) vodView).views;
                            if (views != null) {
                                ActionBarBinding actionBar = views.actionBar;
                                if (actionBar != null) {
                                    View vodButton = actionBar.vodButton;
                                    if (vodButton != null) {
                                        UIExtensionsKt.setVisible(vodButton, showVod);
                                        vodButton.setOnClickListener(new ClickAdapter(1, vodAction));
                                    }
                                }
                            }
                        }
                        // The episodes panel and its loading spinner are turned on before the
                        // request below is queued, so the spinner shows while that work is
                        // pending.
                        ExtendedInfoView episodesTarget = presenter.getView();
                        if (episodesTarget != null) {
                            ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) episodesTarget;
                            ExtendedInfoViews views = fragment.views;
                            EpisodesView episodesView;
                            if (views != null) {
                                episodesView = views.episodesView;
                            } else {
                                episodesView = null;
                            }
                            if (episodesView != null) {
                                UIExtensionsKt.setVisible(episodesView, true);
                            }
                            ExtendedInfoViews currentViews = fragment.views;
                            if (currentViews != null) {
                                EpisodesView currentEpisodes = currentViews.episodesView;
                                if (currentEpisodes != null) {
                                    ProgressBar loading = (ProgressBar) currentEpisodes.binding.loading;
                                    Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
                                    UIExtensionsKt.setVisible(loading, true);
                                }
                            }
                        }
                        // InfoAction mode 8 with PlayCallback is queued for every episode-branch
                        // run that does not exit early, with or without a programme.
                        presenter.request(new InfoAction(presenter, info, 8), new PlayCallback(info, presenter, programme));
                    } else if (vodInfo != null) {
                        presenter.setupVod(info);
                    } else if (eventInfo != null) {
                        presenter.setupEvent(info);
                    }
                }
                // Listeners are removed before being added because applyContent runs on every
                // reload; without this each reload would add another registration and trigger
                // duplicate reloads.
                presenter.unregisterListeners();
                // These registrations mirror unregisterListeners. The bookmark, purchase, channel
                // and entitlement services feed onEvent, and the download manager feeds the
                // download callbacks.
                AppContext.getBookmarkService().addListener(presenter);
                ObservableService purchases = (PurchaseService) AppContext.getPurchaseService();
                purchases.getClass();
                purchases.addListener(presenter);
                AppContext.getChannelService().addListener(presenter);
                presenter.sessionListener.register(presenter);
                AppContext.entitlementService.addListener(presenter);
                presenter.downloadManager.addListener(presenter);
                ExtendedInfoView analyticsView = presenter.getView();
                if (analyticsView != null) {
                    ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) analyticsView;
                    // Analytics is tracked once per fragment instance: later applies for the same
                    // fragment find analyticsScreen set and skip tracking.
                    if (fragment.analyticsScreen == null) {
                        AnalyticsScreen screen = new AnalyticsScreen("ExtendedInfo", "ExtendedInfo", content, null, false, 24);
                        Analytics.getInstance().track(screen);
                        fragment.analyticsScreen = screen;
                    }
                }
            }
        }
    }

    /**
     * Queues a setup request. SetupTask does the work from the delivery, media, offer data and
     * reference, and SetupCallback gets the result along with the same values and the content.
     */
    public static final void loadAndSetup(ExtendedInfoPresenter presenter, Content content, ActionContext delivery,
            PlaybackListener media, String productId, String offerId, String offerType, DateConverter converter,
            String reference) {
        presenter.getClass();
        presenter.request(new SetupTask(presenter, delivery, media, converter, offerType, productId, offerId, reference),
                new SetupCallback(presenter, content, delivery, media, offerId, offerType, converter));
    }

    /**
     * A null offer type is allowed whatever the other arguments are. Otherwise the offer must not
     * be LEGACY, must not be owned, and may be BUNDLE only when bundles are allowed. Examples:
     * ("BUNDLE", false, false) is false, ("BUNDLE", false, true) is true, ("SVOD", true, true) is
     * false because it is owned.
     */
    public static final boolean isOfferAllowed(ExtendedInfoPresenter presenter, String offerType, boolean owned,
            boolean bundlesAllowed) {
        presenter.getClass();
        return offerType == null || (!Intrinsics.areEqual(offerType, "BUNDLE") || bundlesAllowed)
                && !Intrinsics.areEqual(offerType, "LEGACY") && !owned;
    }

    /**
     * Delivery kinds, when present and non-empty, decide the answer on their own. Only an empty or
     * missing kinds list falls back to a non-empty external id. For example, kinds [EVENT] with an
     * external id gives false, and no kinds with external id "x" gives true.
     */
    public static boolean hasVodDelivery(Content content) {
        Collection kinds = (Collection) content.getDeliveryKinds();
        if (kinds != null && !kinds.isEmpty()) {
            return content.getDeliveryKinds().contains(DeliveryKind.VOD);
        }
        String externalId = content.externalId;
        return !(externalId == null || externalId.length() == 0);
    }

    /**
     * Entry point for a screen. It records what to load, clears pending handler work and old
     * listeners, and queues the load: DeferredTask mode 10 carries contentId, sourceId and type,
     * and ResultHandler mode 17 takes the result.
     */
    public final void start(String contentId, String sourceId, SessionState type) {
        this.contentId = contentId;
        this.sourceId = sourceId;
        this.contentType = type;
        ViewHolder holder = viewHolder;
        // The holder's lifecycle is attached before any request, so the holder is active when
        // results arrive.
        holder.lifecycle.attach(holder);
        mainHandler.removeCallbacksAndMessages(null);
        unregisterListeners();
        // The flag is set before the load request is queued. loadContent, applyContent and
        // buildContentInfo all check it. While it is false they return an error response or do
        // nothing, so no half-started screen gets bound.
        isLoaded = true;
        request(new DeferredTask(this, contentId, 10, sourceId, type), new ResultHandler(this, 17));
    }

    /**
     * Queues a reload for a chosen delivery and media item. ContentTask does the work and
     * ReloadCallback gets it together with the previous info and the reference. setLoading(false)
     * is called on the fragment before the request is queued.
     */
    public final void reloadContent(ActionContext delivery, PlaybackListener media, ContentInfo info, String reference) {
        Intrinsics.checkNotNullParameter(info, "info");
        ExtendedInfoView view = getView();
        if (view != null) {
            ((ExtendedInfoFragment2) view).setLoading(false);
        }
        request(new ContentTask(delivery, this, media), new ReloadCallback(this, delivery, media, info, reference));
    }

    /**
     * Refreshes recommendations for the current content. It does nothing before start has set
     * contentId. ContentIdTask mode 6 and ContentIdCallback mode 1 carry the id.
     */
    public final void updateMoreLikeThis() {
        String id = contentId;
        if (id == null) {
            return;
        }
        request(new ContentIdTask(this, id, 6), new ContentIdCallback(this, id, 1));
    }

    /**
     * Binds the VOD-specific parts: the progress bar, the version mode, the product panel,
     * subscriptions, watch-now, then the forward, purchase, versions and play buttons, and an
     * optional concurrency check. It stores the info and finishes with updateWatchButtons. It does
     * nothing when no VOD programme was selected.
     */
    public final void setupVod(ContentInfo info) {
        ContentInfo2 vodInfo = info.vodInfo;
        if (vodInfo == null) {
            return;
        }
        Integer duration = info.content.duration;
        if (duration != null) {
            MediaPair playback = vodInfo.playback;
            if ((playback != null ? (PlaybackListener) playback.first : null) != null) {
                // The displayed duration includes the first playback media's start and end
                // offsets. For example, a duration of 3600 with offsets 60 and 120 gives 3780.
                // With no duration or no first media, it is left as is.
                int intValue = duration;
                PlaybackListener media = (PlaybackListener) vodInfo.playback.first;
                duration = media.startOffset + media.endOffset + intValue;
            }
        }
        VodList vods = info.vods;
        // Progress from the bookmark is shown only when there are fewer than two VOD versions;
        // with two or more, showProgress is not called here.
        if (vods.vods.size() < 2) {
            ExtendedInfoView view = getView();
            if (view != null) {
                ((ExtendedInfoFragment2) view).showProgress(info.bookmark, duration);
            }
        }
        int versionMode = vods.getMode();
        boolean singleVersion = versionMode == 2;
        ExtendedInfoView modeView = getView();
        if (modeView != null) {
            ((ExtendedInfoFragment2) modeView).setVersionMode(versionMode);
        }
        // Rented products (those with a rental) and free products are collected across every
        // version. The panel then picks one of three displays in priority order: free, then
        // rented, then the plain product list.
        ArrayList rentedProducts = new ArrayList<>();
        ArrayList freeProducts = new ArrayList<>();
        Iterable vodItems = vods.vods;
        Intrinsics.checkNotNullExpressionValue(vodItems, "info.vods.vods");
        for (ContentInfo2 vod : (Iterable<ContentInfo2>) vodItems) {
            ArrayList rentals = vod.rentals;
            Intrinsics.checkNotNullExpressionValue(rentals, "v.rentals");
            ArrayList rented = new ArrayList<>();
            for (Object item : rentals) {
                if (((RentalInfo) item).rental != null) {
                    rented.add(item);
                }
            }
            rentedProducts.addAll(rented);
            ArrayList allRentals = vod.rentals;
            Intrinsics.checkNotNullExpressionValue(allRentals, "v.rentals");
            ArrayList free = new ArrayList<>();
            for (Object item : allRentals) {
                if (((RentalInfo) item).isFree) {
                    free.add(item);
                }
            }
            freeProducts.addAll(free);
        }
        // A free product shows a single-version label and the free text, and hides the
        // remaining-time and rented-product rows.
        if (!freeProducts.isEmpty()) {
            ExtendedInfoView productTarget = getView();
            if (productTarget != null) {
                ExtendedInfoViews views = ((ExtendedInfoFragment2) productTarget).views;
                if (views != null) {
                    ProductsBinding products = views.productsBinding;
                    if (products != null) {
                        ExtendedInfoProductView productView = products.productView;
                        Intrinsics.checkNotNullExpressionValue(productView, "productView");
                        UIExtensionsKt.setVisible(productView, true);
                        ViewSlots binding = productView.binding;
                        TextView remainTime = (TextView) binding.second;
                        Intrinsics.checkNotNullExpressionValue(remainTime, "remainTime");
                        UIExtensionsKt.setVisible(remainTime, false);
                        TextView rentedProductInfo = (TextView) binding.third;
                        Intrinsics.checkNotNullExpressionValue(rentedProductInfo, "rentedProductInfo");
                        UIExtensionsKt.setVisible(rentedProductInfo, false);
                        TextView versionsInfo = (TextView) binding.fourth;
                        Intrinsics.checkNotNullExpressionValue(versionsInfo, "versionsInfo");
                        UIExtensionsKt.setVisible(versionsInfo, true);
                        ((TextView) binding.first)
                                .setText(productView.getResources()
                                .getQuantityText(com.talletia.iptvclient.android.idmnc.R.plurals.vod_product_versions, 1));
                        versionsInfo.setText(com.talletia.iptvclient.android.idmnc.R.string.vod_free_product);
                    }
                }
            }
        } else if (!rentedProducts.isEmpty()) {
            ExtendedInfoView productTarget = getView();
            if (productTarget != null) {
                // Only the first rented product is shown, with time left until its expiry date and
                // its product name. A rental with no expiry passes a null date to formatRemaining.
                RentalInfo product = (RentalInfo) CollectionUtils.first(rentedProducts);
                ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) productTarget;
                Intrinsics.checkNotNullParameter(product, "product");
                ExtendedInfoViews views = fragment.views;
                if (views != null) {
                    ProductsBinding products = views.productsBinding;
                    if (products != null) {
                        ExtendedInfoProductView productView = products.productView;
                        Intrinsics.checkNotNullExpressionValue(productView, "productView");
                        UIExtensionsKt.setVisible(productView, true);
                        Rental rental = product.rental;
                        Date date = rental != null ? rental.expiryDate : null;
                        String remaining = Checks.formatRemaining(fragment.getContext(), date);
                        ProductSource source = product.product;
                        String productName = source != null ? source.name : null;
                        ViewSlots binding = productView.binding;
                        TextView rentedProductInfo = (TextView) binding.third;
                        Intrinsics.checkNotNullExpressionValue(rentedProductInfo, "rentedProductInfo");
                        UIExtensionsKt.setVisible(rentedProductInfo, true);
                        TextView remainTime = (TextView) binding.second;
                        Intrinsics.checkNotNullExpressionValue(remainTime, "remainTime");
                        UIExtensionsKt.setVisible(remainTime, true);
                        TextView versionsInfo = (TextView) binding.fourth;
                        Intrinsics.checkNotNullExpressionValue(versionsInfo, "versionsInfo");
                        UIExtensionsKt.setVisible(versionsInfo, false);
                        ((TextView) binding.first).setText(com.talletia.iptvclient.android.idmnc.R.string.vod_product_rented_header);
                        remainTime.setText(remaining);
                        ((TextView) binding.third).setText(productName);
                    }
                }
            }
        } else {
            ExtendedInfoView productTarget = getView();
            if (productTarget != null) {
                // No free or rented products: the panel lists every product name and is hidden
                // when there are no products. The quantity for the plurals text is the count of
                // named products, which can be less than the product count when some products lack
                // a name.
                ArrayList allProducts = vods.getProducts();
                ExtendedInfoViews views = ((ExtendedInfoFragment2) productTarget).views;
                if (views != null) {
                    ProductsBinding products = views.productsBinding;
                    if (products != null) {
                        ExtendedInfoProductView productView = products.productView;
                        Intrinsics.checkNotNullExpressionValue(productView, "productView");
                        UIExtensionsKt.setVisible(productView, !allProducts.isEmpty());
                        ArrayList productNames = new ArrayList<>();
                        for (RentalInfo product : (ArrayList<RentalInfo>) allProducts) {
                            ProductSource source = product.product;
                            String name;
                            if (source != null) {
                                name = source.name;
                            } else {
                                name = null;
                            }
                            if (name != null) {
                                productNames.add(name);
                            }
                        }
                        ViewSlots binding = productView.binding;
                        TextView remainTime = (TextView) binding.second;
                        Intrinsics.checkNotNullExpressionValue(remainTime, "remainTime");
                        UIExtensionsKt.setVisible(remainTime, false);
                        TextView rentedProductInfo = (TextView) binding.third;
                        Intrinsics.checkNotNullExpressionValue(rentedProductInfo, "rentedProductInfo");
                        UIExtensionsKt.setVisible(rentedProductInfo, false);
                        TextView versionsInfo = (TextView) binding.fourth;
                        Intrinsics.checkNotNullExpressionValue(versionsInfo, "versionsInfo");
                        UIExtensionsKt.setVisible(versionsInfo, true);
                        ((TextView) binding.first)
                                .setText(productView.getResources()
                                .getQuantityText(com.talletia.iptvclient.android.idmnc.R.plurals.vod_product_versions,
                                productNames.size()));
                        // Names are joined with ", " and then passed to removeSeparator with the
                        // same separator.
                        versionsInfo.setText(TextHelpers.removeSeparator(", ",
                                CollectionUtils.joinToString(productNames, ", ", null, null, 0, null, null, 62)));
                        View vodLayout = products.vodLayout;
                        Intrinsics.checkNotNullExpressionValue(vodLayout, "vodLayout");
                        View subscriptionsView = products.subscriptionsView;
                        Intrinsics.checkNotNullExpressionValue(subscriptionsView, "subscriptionsView");
                        // Only this branch updates vodLayout: it is visible if the subscriptions
                        // view or the product view is visible.
                        UIExtensionsKt.setVisible(vodLayout,
                                subscriptionsView.getVisibility() == 0 || productView.getVisibility() == 0);
                    }
                }
            }
        }
        ExtendedInfoView subscriptionsTarget = getView();
        if (subscriptionsTarget != null) {
            Subscriptions subscriptions = info.subscriptions;
            Intrinsics.checkNotNullParameter(subscriptions, "<this>");
            ArrayList subscribedList = subscriptions.subscribedList;
            Intrinsics.checkNotNullExpressionValue(subscribedList, "subscribedList");
            // The VOD-specific mappers are used here, unlike the episode branch, but the filters
            // match it: PresenterCallback mode 4 for subscribed offers and nonSubscribedOffers for
            // the rest.
            List subscribedItems = SequenceUtils.toList(SequenceUtils.map(SequenceUtils.filter(
                    CollectionUtils.asSequence(subscribedList), new PresenterCallback(this, 4)),
                    SubscriptionMappers.VOD_SUBSCRIBED_MAPPER));
            List otherItems = SequenceUtils.toList(
                    SequenceUtils.map(nonSubscribedOffers(subscriptions), SubscriptionMappers.VOD_NON_SUBSCRIBED_MAPPER));
            ArrayList subscribed = subscriptions.subscribedList;
            Intrinsics.checkNotNullExpressionValue(subscribed, "info.subscriptions.subscribedList");
            boolean hasSubscription = !subscribed.isEmpty();
            ((ExtendedInfoFragment2) subscriptionsTarget).showSubscriptions(subscribedItems, otherItems, hasSubscription);
        }
        ExtendedInfoView watchNowTarget = getView();
        if (watchNowTarget != null) {
            // This list uses the VOD list's subscriptions, not info.subscriptions.
            ArrayList allProducts = vods.getProducts();
            Subscriptions vodSubscriptions = vods.getSubscriptions();
            ExtendedInfoViews views = ((ExtendedInfoFragment2) watchNowTarget).views;
            if (views != null) {
                ExtendedInfoMoreInfoView moreInfo = views.moreInfoView;
                if (moreInfo != null) {
                    ArrayList subscriptionItems = new ArrayList<>();
                    ArrayList subscribedList = vodSubscriptions.subscribedList;
                    Intrinsics.checkNotNullExpressionValue(subscribedList, "subscriptions.subscribedList");
                    // Subscribed items that pass SUBSCRIBED_ITEMS come first, then non-subscribed
                    // items that pass NON_SUBSCRIBED_ITEMS.
                    FilteredSequence subscribedSequence = SequenceUtils.filter(CollectionUtils.asSequence(subscribedList),
                            SubscriptionMappers.SUBSCRIBED_ITEMS);
                    FilteredSequenceIterator subscribedIterator = new FilteredSequenceIterator(subscribedSequence);
                    while (subscribedIterator.hasNext()) {
                        subscriptionItems.add((SubscriptionItem) subscribedIterator.next());
                    }
                    ArrayList nonSubscribedList = vodSubscriptions.nonSubscribedList;
                    Intrinsics.checkNotNullExpressionValue(nonSubscribedList, "subscriptions.nonSubscribedList");
                    FilteredSequence otherSequence = SequenceUtils.filter(CollectionUtils.asSequence(nonSubscribedList),
                            SubscriptionMappers.NON_SUBSCRIBED_ITEMS);
                    FilteredSequenceIterator otherIterator = new FilteredSequenceIterator(otherSequence);
                    while (otherIterator.hasNext()) {
                        subscriptionItems.add((SubscriptionItem) otherIterator.next());
                    }
                    boolean empty = subscriptionItems.isEmpty();
                    TextView watchNowTitle = moreInfo.watchNowTitle;
                    // With no subscription items, the title falls back to the product-count
                    // plurals text; otherwise the watch-now label is used.
                    if (empty) {
                        watchNowTitle.setText(moreInfo.getResources()
                                .getQuantityText(com.talletia.iptvclient.android.idmnc.R.plurals.vod_product_versions,
                                allProducts.size()));
                    } else {
                        watchNowTitle.setText(com.talletia.iptvclient.android.idmnc.R.string.EXTENDED_INFO_WATCH_NOW_LABEL);
                    }
                    moreInfo.setWatchNowItems(EmptyItems.INSTANCE, allProducts, subscriptionItems, null);
                }
            }
        }
        ArrayList subscribed = vods.getSubscriptions().subscribedList;
        Intrinsics.checkNotNullExpressionValue(subscribed, "info.vods.subscriptions.subscribedList");
        // Access needs at least one subscription, rental or free product, and mode 2. For example,
        // a free product with mode 3 gives false. Because hasAccess already requires mode 2,
        // canForward below equals hasAccess.
        boolean hasAccess = !(subscribed.isEmpty() && rentedProducts.isEmpty() && freeProducts.isEmpty()) && singleVersion;
        getView();
        boolean canForward;
        if (hasAccess && singleVersion) {
            canForward = true;
        } else {
            canForward = false;
        }
        // VodAction is built with the info and the selected VOD programme as the forward action.
        updateForwardButton(canForward, false, new VodAction(this, info, vodInfo));
        boolean canPurchase;
        // Purchase follows the same rule as the episode branch, but reads the VOD list's
        // subscriptions.
        if (vods.getSubscriptions().subscribedList.isEmpty()) {
            ArrayList nonSubscribed = vods.getSubscriptions().nonSubscribedList;
            Intrinsics.checkNotNullExpressionValue(nonSubscribed, "info.vods.subscriptions.nonSubscribedList");
            if (!nonSubscribed.isEmpty() && singleVersion) {
                canPurchase = true;
            } else {
                canPurchase = false;
            }
        } else {
            canPurchase = false;
        }
        ExtendedInfoView purchaseView = getView();
        if (purchaseView != null) {
            boolean showPurchase = canPurchase && !canForward;
            InfoAction purchaseAction = new InfoAction(this, info, 10);
            ((ExtendedInfoFragment2) purchaseView).setupPurchaseButton(purchaseAction, showPurchase);
        }
        // The session state is captured once and passed to both the versions action and the
        // concurrency callback.
        boolean sessionActive = session.isActive();
        boolean showVersions;
        // Versions are offered only when nothing is owned, products exist and the mode is 2.
        if (vods.getOwnedProducts().isEmpty()) {
            boolean empty = vods.getProducts().isEmpty();
            if (!empty && singleVersion) {
                showVersions = true;
            } else {
                showVersions = false;
            }
        } else {
            showVersions = false;
        }
        FeatureFlags flags = this.featureFlags;
        // With the VOD feature on, the versions selector is bound. With it off, the forward button
        // is set again to a LazyTask mode 6 action when versions would be offered and forwarding
        // is not possible, replacing the forward button bound above.
        if (flags.isVodEnabled()) {
            ExtendedInfoView versionsView = getView();
            if (versionsView != null) {
                ArrayList allProducts = vods.getProducts();
                VodAction versionsAction = new VodAction(this, vodInfo, info, sessionActive);
                ((ExtendedInfoFragment2) versionsView).setupVersions(allProducts, null, versionsAction, showVersions);
            }
        } else if (showVersions && !canForward) {
            ExtendedInfoView forwardView = getView();
            if (forwardView != null) {
                LazyTask forwardAction = new LazyTask(this, 6);
                ((ExtendedInfoFragment2) forwardView).setupForwardButton(showVersions, false, forwardAction);
            }
        }
        boolean playbackAllowed = this.subscriptionCheck.isEnabled();
        Intrinsics.checkNotNullExpressionValue(vodItems, "info.vods.vods");
        // The first version whose playback has a second element counts as playable; without one,
        // play stays hidden.
        ContentInfo2 playableVod = null;
        for (Object item : vodItems) {
            MediaPair pair = ((ContentInfo2) item).playback;
            if ((pair != null ? (PlaybackListener) pair.second : null) != null) {
                playableVod = (ContentInfo2) item;
                break;
            }
        }
        ExtendedInfoView playView = getView();
        if (playView != null) {
            // Play needs canForward, subscriptionCheck enabled and a playable version; ContentTask
            // mode 4 carries the VOD programme and the info.
            boolean showPlay = canForward && playbackAllowed && playableVod != null;
            ContentTask playAction = new ContentTask(this, vodInfo, info, 4);
            ((ExtendedInfoFragment2) playView).setupPlayButton(playAction, showPlay);
        }
        if (flags.isVodEnabled()) {
            PlatformCapabilities.Companion.getClass();
            // The concurrency check needs the VOD feature, platform support and an enabled
            // ConcurrencyManager. The cast throws ClassCastException if the concurrency delegate
            // is of another type.
            if (PlatformCapabilities.get().supportsConcurrencyCheck()
                    && ((ConcurrencyManager) this.concurrency.delegate).isEnabled()) {
                request(new InfoAction(this, info, 11),
                        new ConcurrencyCallback(this, showVersions, info, vodInfo, sessionActive));
            }
        }
        // Stored before updateWatchButtons, which reads it and throws while it is null.
        lastInfoContent = info;
        updateWatchButtons();
    }

    @Override
    public final void onEvent(ServiceEvent event) {
        ObservableService source = (ObservableService) event.source;
        // Reloads when the bookmark service reports code 100, the channel service 110, the
        // purchase service 910, or the entitlement service 0 or 1. The first three sources are
        // compared by identity and the entitlement service with equals. Other events are ignored,
        // and nothing reloads before start.
        if (source == AppContext.getBookmarkService() && event.code == 100
                || source == AppContext.getChannelService() && event.code == 110
                || (ObservableService) event.source == AppContext.getPurchaseService() && event.code == 910
                || Intrinsics.areEqual((ObservableService) event.source, AppContext.entitlementService) && event.code == 0
                || Intrinsics.areEqual((ObservableService) event.source, AppContext.entitlementService) && event.code == 1) {
            String id = contentId;
            if (id != null) {
                // ContentIdTask mode 2 reloads the content, and ResultHandler mode 16 takes the
                // result.
                request(new ContentIdTask(this, id, 2), new ResultHandler(this, 16));
            }
        }
    }

    @Override
    public final void onServiceUpdated(String serviceName, String type) {
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        Intrinsics.checkNotNullParameter(type, "type");
        // Recommendation updates refresh more-like-this. Entitlement updates reload the content
        // through ContentIdTask mode 1 and ResultHandler mode 15. Other types are ignored.
        if (Intrinsics.areEqual(type, ServiceTypes.RECOMMENDATION_TYPE)) {
            updateMoreLikeThis();
        } else if (Intrinsics.areEqual(type, ServiceTypes2.ENTITLEMENT_TYPE)) {
            String id = contentId;
            if (id != null) {
                request(new ContentIdTask(this, id, 1), new ResultHandler(this, 15));
            }
        }
    }

    @Override
    public final void onSelected(String downloadId) {
        // The event counts only when downloadId equals the id of the download the manager has for
        // the current content. A mismatch is ignored.
        String id = contentId;
        DownloadInfo download;
        String currentId;
        if (id != null && (download = downloadManager.findByContent(id)) != null) {
            currentId = download.id;
        } else {
            currentId = null;
        }
        if (Intrinsics.areEqual(downloadId, currentId)) {
            // The job is launched in this presenter's coroutine scope, with null as the job
            // argument.
            CoroutineLauncher.launch(this, null, 0, new DownloadSelectedJob(this, null), 3);
        }
    }

    @Override
    public final void onCancelled(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        String id = contentId;
        DownloadInfo download;
        String currentId;
        if (id != null && (download = downloadManager.findByContent(id)) != null) {
            currentId = download.id;
        } else {
            currentId = null;
        }
        // Same content match as the other download callbacks; only the launched job differs.
        if (Intrinsics.areEqual(downloadId, currentId)) {
            CoroutineLauncher.launch(this, null, 0, new DownloadCancelledJob(this, null), 3);
        }
    }

    @Override
    public final void onError(String downloadId) {
        String id = contentId;
        DownloadInfo download;
        String currentId;
        if (id != null && (download = downloadManager.findByContent(id)) != null) {
            currentId = download.id;
        } else {
            currentId = null;
        }
        if (Intrinsics.areEqual(downloadId, currentId)) {
            CoroutineLauncher.launch(this, null, 0, new DownloadErrorJob(this, null), 3);
        }
    }

    @Override
    public final void onDismissed(String downloadId) {
        // Unlike the other download callbacks, a dismissal launches its job without checking which
        // download it belongs to.
        CoroutineLauncher.launch(this, null, 0, new DownloadDismissedJob(this, null), 3);
    }

    @Override
    public final void onOpened(String downloadId) {
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        String id = contentId;
        DownloadInfo download;
        String currentId;
        if (id != null && (download = downloadManager.findByContent(id)) != null) {
            currentId = download.id;
        } else {
            currentId = null;
        }
        // An open is handled only for the current content's download, the same match as the other
        // download callbacks.
        if (Intrinsics.areEqual(downloadId, currentId)) {
            CoroutineLauncher.launch(this, null, 0, new DownloadOpenedJob(this, null), 3);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    /**
     * Picks a delivery of the content for the given type through a DeliveryFilter chosen by
     * ExtendedInfoMappings. Case 1 uses the five-flag filter, case 2 the (true, 25) filter, case 3
     * the (false, 25) filter. Any other case, including a null type, uses the (false, 27) filter.
     */
    public final ActionContext resolveContentItem(Content content, SessionState type) {
        int index;
        if (type == null) {
            index = -1;
        } else {
            index = ExtendedInfoMappings.$SwitchMap$unnamed$SessionState[type.ordinal()];
        }
        DeliveryFilter filter = index != 1 ? index != 2 ? index != 3 ? new DeliveryFilter(false, 27)
                : new DeliveryFilter(false, 25) : new DeliveryFilter(true, 25)
                : new DeliveryFilter(false, true, false, false, false);
        return deliveries.resolveDelivery(content, filter);
    }

    /**
     * Binds an event screen: the event info, watch-now, the VOD button, the play, forward and
     * purchase buttons, the recording controls and panel, start-over and catch-up. It ends by
     * posting a refresh. It returns early, posting no refresh, when the fragment is not resumed or
     * the info has no event.
     */
    public final void setupEvent(ContentInfo info) {
        Handler handler = mainHandler;
        // Pending handler work is cleared before the resumed check, so a refresh posted earlier is
        // dropped even when this call returns early.
        handler.removeCallbacksAndMessages(null);
        ExtendedInfoView view = getView();
        if (!(view != null && ((ExtendedInfoFragment2) view).getOwnerFragment().isResumed())) {
            return;
        }
        ArtworkHolder eventInfo = info.eventInfo;
        if (eventInfo == null) {
            return;
        }
        // lastDelivery is set before the checks below that use it to work out endedOutsideDvr and
        // canPlayLast.
        lastDelivery = eventInfo.event;
        ExtendedInfoView eventView = getView();
        if (eventView != null) {
            Event event = eventInfo.event;
            ((ExtendedInfoFragment2) eventView).showEventInfo(event);
        }
        DeliverySelector selector = this.deliveries;
        Content content = info.content;
        ActionContext defaultDelivery = selector.defaultDelivery(content);
        if (defaultDelivery instanceof Event) {
            String channelId = ((Event) defaultDelivery).channelId;
            if (!metadataRepository.isChannelAllowed(channelId)) {
                getView();
            }
        }
        // Watch-now lists the other events, without the one on screen, matched by event id.
        Iterable events = (Iterable) info.events;
        ArrayList otherEvents = new ArrayList<>();
        for (Object item : events) {
            if (!Intrinsics.areEqual(((ArtworkHolder) item).event.id, eventInfo.event.id)) {
                otherEvents.add(item);
            }
        }
        ExtendedInfoView moreInfoTarget = getView();
        VodList vods = info.vods;
        if (moreInfoTarget != null) {
            ArrayList allProducts = vods.getProducts();
            Subscriptions vodSubscriptions = vods.getSubscriptions();
            // Subscribed and non-subscribed VOD subscriptions are merged into one list for
            // watch-now, with subscribed ones first.
            ArrayList allSubscriptions = new ArrayList<>();
            allSubscriptions.addAll(vodSubscriptions.subscribedList);
            allSubscriptions.addAll(vodSubscriptions.nonSubscribedList);
            ExtendedInfoViews views = ((ExtendedInfoFragment2) moreInfoTarget).views;
            if (views != null) {
                ExtendedInfoMoreInfoView moreInfo = views.moreInfoView;
                if (moreInfo != null) {
                    MoreInfoMapper mapper = MoreInfoMapper.EVENT;
                    moreInfo.watchNowTitle.setText(com.talletia.iptvclient.android.idmnc.R.string.EXTENDED_INFO_WATCH_NOW_LABEL);
                    moreInfo.setWatchNowItems(otherEvents, allProducts, allSubscriptions, mapper);
                }
            }
        }
        SessionState dvr = SessionState.DVR;
        SessionState type = info.deliveryType;
        // DVR deliveries hide the watch-now title and list after they have been filled.
        if (type == dvr) {
            ExtendedInfoView watchNowView = getView();
            if (watchNowView != null) {
                ExtendedInfoViews views = ((ExtendedInfoFragment2) watchNowView).views;
                if (views != null) {
                    ExtendedInfoMoreInfoView moreInfo = views.moreInfoView;
                    if (moreInfo != null) {
                        TextView watchNowTitle = moreInfo.watchNowTitle;
                        Intrinsics.checkNotNullExpressionValue(watchNowTitle, "watchNowTitle");
                        UIExtensionsKt.setVisible(watchNowTitle, false);
                        LinearLayout watchNowList = moreInfo.watchNowList;
                        Intrinsics.checkNotNullExpressionValue(watchNowList, "watchNowList");
                        UIExtensionsKt.setVisible(watchNowList, false);
                    }
                }
            }
        }
        ExtendedInfoView vodView = getView();
        boolean isTv = this.isTv;
        if (vodView != null) {
            Collection vodItems = vods.vods;
            Intrinsics.checkNotNullExpressionValue(vodItems, "info.vods.vods");
            // The VOD button needs at least one VOD version, a non-TV build and a non-DVR delivery
            // type.
            boolean showVod = !vodItems.isEmpty() && !isTv && type != dvr;
            InfoAction vodAction = new InfoAction(info, this);
            ExtendedInfoViews views = ((ExtendedInfoFragment2) vodView).views;
            if (views != null) {
                ActionBarBinding actionBar = views.actionBar;
                if (actionBar != null) {
                    View vodButton = actionBar.vodButton;
                    if (vodButton != null) {
                        UIExtensionsKt.setVisible(vodButton, showVod);
                        vodButton.setOnClickListener(new ClickAdapter(1, vodAction));
                    }
                }
            }
        }
        boolean playableNow;
        // The event counts as playable when it is playable now or live.
        if (!eventInfo.event.isPlayableNow() && !eventInfo.event.isLive()) {
            playableNow = false;
        } else {
            playableNow = true;
        }
        RecordingEntity eventRecording = eventInfo.recording;
        RecordedItem recorded;
        // Segments count only for a RecordedItem with a non-empty segment list.
        if (eventRecording instanceof RecordedItem) {
            recorded = (RecordedItem) eventRecording;
        } else {
            recorded = null;
        }
        boolean hasSegments;
        if (recorded != null) {
            List segments = recorded.segments;
            hasSegments = segments != null && !segments.isEmpty();
        } else {
            hasSegments = false;
        }
        RecordingEntity currentRecording = eventInfo.recording;
        boolean noConflict;
        if (currentRecording != null) {
            // noConflict is true only for an existing recording with conflict state 0; no
            // recording means false.
            noConflict = currentRecording.conflictState == 0;
        } else {
            noConflict = false;
        }
        boolean endedOutsideDvr;
        // Not applied to screens opened as DVR. Otherwise it is true when the event set above has
        // ended. When true, the PVR block below is skipped.
        if (contentType != dvr) {
            Event last = lastDelivery;
            endedOutsideDvr = last != null && last.hasEnded();
        } else {
            endedOutsideDvr = false;
        }
        boolean recordedAvailable;
        // Recorded content counts as available when the parent recording is a RecordedItem, or
        // when the event ended outside DVR and its own recording is a RecordedItem.
        if (!(eventInfo.parentRecording instanceof RecordedItem)
                && (!endedOutsideDvr || !(eventInfo.recording instanceof RecordedItem))) {
            recordedAvailable = false;
        } else {
            recordedAvailable = true;
        }
        ExtendedInfoView recordingsView = getView();
        if (recordingsView != null) {
            EventAction recordingsAction = new EventAction(this, eventInfo, 4);
            ExtendedInfoViews views = ((ExtendedInfoFragment2) recordingsView).views;
            if (views != null) {
                ActionBarBinding actionBar = views.actionBar;
                if (actionBar != null) {
                    View recordingsButton = actionBar.recordingsButton;
                    if (recordingsButton != null) {
                        UIExtensionsKt.setVisible(recordingsButton, recordedAvailable);
                        recordingsButton.setOnClickListener(new ClickAdapter(2, recordingsAction));
                    }
                }
            }
        }
        // Mode 2 or 3 sets cloudMode and mode 1 or 3 sets localMode. The version mode is 2 when
        // cloudMode is set, or localMode with a playable last delivery; otherwise it is 3. For
        // example, pvrMode 1 with canPlayLast false gives 3.
        int pvrMode = RecordingSettings.mode;
        boolean cloudMode = pvrMode == 2 || pvrMode == 3;
        boolean localMode = pvrMode == 1 || pvrMode == 3;
        boolean canPlayLast = this.playbackHolder.canPlay(lastDelivery);
        int versionMode;
        if (!cloudMode && (!localMode || !canPlayLast)) {
            versionMode = 3;
        } else {
            versionMode = 2;
        }
        ExtendedInfoView modeView = getView();
        if (modeView != null) {
            ((ExtendedInfoFragment2) modeView).setVersionMode(versionMode);
        }
        boolean canWatch;
        // Live watching needs entitlement, a channel and a playable event, and then either
        // cloudMode or localMode with the channel in the subscription's channel ids. Every other
        // path falls back to hasSegments.
        watch: {
            if (eventInfo.entitled) {
                ChannelRef channel = eventInfo.channel;
                if (channel != null && playableNow) {
                    if (cloudMode) {
                        canWatch = true;
                        break watch;
                    }
                    if (localMode) {
                        ChannelSubscription subscription = AppContext.getChannelService().getSubscription(false);
                        List channelIds;
                        if (subscription != null && (channelIds = subscription.channelIds) != null
                                && channelIds.contains(channel.id)) {
                            canWatch = true;
                            break watch;
                        }
                    }
                }
            }
            canWatch = hasSegments;
        }
        FeatureFlags flags = this.featureFlags;
        // Catch-up needs the feature flag, entitlement and a catch-up event, and is never offered
        // on DVR deliveries.
        boolean catchUp = flags.isCatchUpEnabled() && eventInfo.entitled && eventInfo.event.isCatchUp() && type != dvr;
        boolean canForward = canWatch || catchUp;
        updateForwardButton(canForward, eventInfo.event.isLive(), new ForwardAction(eventInfo, this, hasSegments, catchUp, 1));
        // Purchase is needed only when the event is not entitled and cannot be forwarded.
        boolean needsPurchase = !eventInfo.entitled && !canForward;
        // With the VOD feature on, purchase uses EventAction mode 5. With it off, the outer check
        // passes only when needsPurchase holds and the delivery is either not DVR or has
        // noConflict. Then mode 6 is used for playable broadcasts or conflict-free DVR screens,
        // and mode 7 otherwise when versionMode is 2. If no branch matches, the purchase button is
        // left as it was.
        if (flags.isVodEnabled()) {
            ExtendedInfoView purchaseView = getView();
            if (purchaseView != null) {
                EventAction purchaseAction = new EventAction(this, eventInfo, 5);
                ((ExtendedInfoFragment2) purchaseView).setupPurchaseButton(purchaseAction, needsPurchase);
            }
        } else if (needsPurchase && (!needsPurchase || noConflict || type != dvr)) {
            if (needsPurchase && (playableNow && type == SessionState.BROADCAST || contentType == dvr && noConflict)) {
                ExtendedInfoView purchaseView = getView();
                if (purchaseView != null) {
                    EventAction purchaseAction = new EventAction(this, eventInfo, 6);
                    ((ExtendedInfoFragment2) purchaseView).setupPurchaseButton(purchaseAction, true);
                }
            } else if ((!needsPurchase || versionMode == 2) && needsPurchase) {
                ExtendedInfoView purchaseView = getView();
                if (purchaseView != null) {
                    EventAction purchaseAction = new EventAction(this, eventInfo, 7);
                    ((ExtendedInfoFragment2) purchaseView).setupPurchaseButton(purchaseAction, true);
                }
            }
        }
        boolean showPlay;
        // Play is shown for a playable event, a segmented recording, or a conflict-free
        // RecordedItem. Otherwise it is shown only for catch-up, and then only when the catch-up
        // feature and the CATCHUP_ENABLED flag are both on.
        if (!playableNow && !hasSegments && (!noConflict || !(eventInfo.recording instanceof RecordedItem))) {
            if (catchUp) {
                showPlay = flags.isCatchUpEnabled() && flags.getBoolean("CATCHUP_ENABLED", false);
            } else {
                showPlay = false;
            }
        } else {
            showPlay = true;
        }
        boolean playbackAllowed = this.subscriptionCheck.isEnabled();
        ExtendedInfoView playView = getView();
        if (playView != null) {
            boolean showPlayButton = showPlay && playbackAllowed;
            // EventPlayAction gets every flag computed above, so it can pick among live, recording
            // and catch-up playback when tapped.
            EventPlayAction playAction = new EventPlayAction(noConflict, this, eventInfo, info, playableNow, hasSegments,
                    catchUp);
            ((ExtendedInfoFragment2) playView).setupPlayButton(playAction, showPlayButton);
        }
        PvrDevice device = ((PvrManager) AppContext.pvrManager).getActiveDevice();
        // Recording controls need an active PVR device and an event that did not end outside DVR.
        if (device != null && !endedOutsideDvr) {
            LinkedRecordingParent seriesRecording;
            if (device != null) {
                // The series recording is looked up by the content's series id on the active
                // device.
                seriesRecording = ((RecordingStore) AppContext.recordingStore).findRecording(content.seriesId,
                        device.deviceId);
            } else {
                seriesRecording = null;
            }
            boolean canRecord;
            // Recording is offered only when the event has no recording yet and recordingActions
            // exists; its rules decide using the event and any series recording.
            if (eventInfo.recording == null) {
                RecordingActionHandler actions = this.recordingActions;
                if (actions != null) {
                    Event event = eventInfo.event;
                    Intrinsics.checkNotNullExpressionValue(event, "event.event");
                    Intrinsics.checkNotNullParameter(content, "content");
                    canRecord = actions.rules.canRecord(event, seriesRecording);
                } else {
                    canRecord = false;
                }
            } else {
                canRecord = false;
            }
            RecordingEntity ownRecording = eventInfo.recording;
            RecordingEntity shownRecording;
            // The recording shown is the event's own recording, or the series recording when the
            // event has none.
            if (ownRecording == null) {
                shownRecording = seriesRecording;
            } else {
                shownRecording = ownRecording;
            }
            // A DVR screen whose event has no recording shows the missing-recording view and
            // returns at once. Start-over, catch-up and the refresh post are all skipped.
            if (contentType == dvr && ownRecording == null) {
                ExtendedInfoView missingView = getView();
                if (missingView != null) {
                    ((ExtendedInfoFragment2) missingView).showMissingRecording();
                }
                return;
            }
            ExtendedInfoView recordingInfoView = getView();
            if (recordingInfoView != null) {
                ((ExtendedInfoFragment2) recordingInfoView).showRecordingInfo(shownRecording, content, type);
            }
            ExtendedInfoView progressView = getView();
            if (progressView != null) {
                RecordingEntity recording = eventInfo.recording;
                // Progress uses the bookmark and the recording's position; without a recording the
                // position is null.
                Integer position = recording != null ? recording.position : null;
                ((ExtendedInfoFragment2) progressView).showProgress(info.bookmark, position);
            }
            ExtendedInfoView recordView = getView();
            if (recordView != null) {
                ContentTask recordAction = new ContentTask(this, eventInfo, info, 0);
                ExtendedInfoViews views = ((ExtendedInfoFragment2) recordView).views;
                if (views != null) {
                    ActionBarBinding actionBar = views.actionBar;
                    if (actionBar != null) {
                        View recordButton = actionBar.recordButton;
                        if (recordButton != null) {
                            UIExtensionsKt.setVisible(recordButton, canRecord);
                            recordButton.setOnClickListener(new ClickAdapter(14, recordAction));
                        }
                    }
                }
            }
            // With no record option and some recording present, the options, stop and delete
            // buttons are bound. Options are for non-cloud devices, stop for cloud recordings of
            // events still running, delete for cloud recordings of ended events.
            if (!canRecord && (seriesRecording != null || shownRecording != null)) {
                ExtendedInfoView optionsView = getView();
                if (optionsView != null) {
                    boolean showOptions = !(device instanceof CloudPvr);
                    EventAction optionsAction = new EventAction(this, eventInfo, 2);
                    ((ExtendedInfoFragment2) optionsView).setupRecordingOptions(optionsAction, showOptions);
                }
                ExtendedInfoView stopView = getView();
                if (stopView != null) {
                    boolean showStop = !eventInfo.event.hasEnded() && device instanceof CloudPvr;
                    EventAction stopAction = new EventAction(this, eventInfo, 0);
                    ((ExtendedInfoFragment2) stopView).setupStopRecording(stopAction, showStop);
                }
                ExtendedInfoView deleteView = getView();
                if (deleteView != null) {
                    boolean showDelete = eventInfo.event.hasEnded() && device instanceof CloudPvr;
                    EventAction deleteAction = new EventAction(this, eventInfo, 1);
                    ((ExtendedInfoFragment2) deleteView).setupDeleteRecording(deleteAction, showDelete);
                }
            } else {
                // Otherwise all three buttons are hidden with null actions, so actions from
                // earlier content cannot run.
                ExtendedInfoView recordingButtonsView = getView();
                if (recordingButtonsView != null) {
                    ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) recordingButtonsView;
                    fragment.setupRecordingOptions(null, false);
                    fragment.setupStopRecording(null, false);
                    fragment.setupDeleteRecording(null, false);
                }
            }
            // Recordings are gathered from every related event, not just the one on screen.
            ArrayList recordings = new ArrayList<>();
            for (ArtworkHolder item : (Iterable<ArtworkHolder>) events) {
                RecordingEntity recording = item.recording;
                if (recording != null) {
                    recordings.add(recording);
                }
            }
            ArrayList recordedItems = new ArrayList<>();
            for (Object item : recordings) {
                // State 2 counts as recorded. On a screen opened as DVR whose event has ended,
                // every recording counts as recorded.
                if (((RecordingEntity) item).state == 2 || eventInfo.event.hasEnded() && contentType == dvr) {
                    recordedItems.add(item);
                }
            }
            ArrayList scheduledItems = new ArrayList<>();
            for (Object item : recordings) {
                // State 0 counts as scheduled, but only while the event on screen is not live.
                if (((RecordingEntity) item).state == 0 && !eventInfo.event.isLive()) {
                    scheduledItems.add(item);
                }
            }
            if (!recordedItems.isEmpty() || type == dvr) {
                Event event = eventInfo.event;
                // After a recording, or on a DVR delivery, the event info is cleared when the
                // event has ended.
                if (event == null || event.hasEnded()) {
                    ExtendedInfoView eventInfoView = getView();
                    if (eventInfoView != null) {
                        ((ExtendedInfoFragment2) eventInfoView).showEventInfo(null);
                    }
                }
            }
            ExtendedInfoView recordingsTarget = getView();
            if (recordingsTarget != null) {
                ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) recordingsTarget;
                ExtendedInfoViews views = fragment.views;
                ProductsBinding products;
                ExtendedInfoRecordingsView recordingsPanel;
                if (views != null && (products = views.productsBinding) != null) {
                    recordingsPanel = products.recordingsView;
                } else {
                    recordingsPanel = null;
                }
                if (recordingsPanel != null) {
                    // ResultHandler mode 13 on the fragment formats event dates for the recordings
                    // panel.
                    recordingsPanel.setFormatEventDate(new ResultHandler(fragment, 13));
                }
                ExtendedInfoViews currentViews = fragment.views;
                if (currentViews != null) {
                    ProductsBinding currentProducts = currentViews.productsBinding;
                    if (currentProducts != null) {
                        ExtendedInfoRecordingsView panel = currentProducts.recordingsView;
                        if (panel != null) {
                            ViewSlots binding = panel.binding;
                            ((TextView) binding.fifth).setText(null);
                            TextView infoText = (TextView) binding.fourth;
                            infoText.setText(null);
                            ((TextView) binding.first).setText(null);
                            TextView dateText = (TextView) binding.third;
                            dateText.setText(null);
                            boolean hasRecorded = !recordedItems.isEmpty();
                            View statusText = binding.fifth;
                            // Recorded items take precedence over scheduled ones. The first
                            // recorded item supplies the channel and the recorded date, and a date
                            // is written only when that item is a RecordedItem with a date.
                            if (hasRecorded) {
                                ((TextView) statusText)
                                        .setText(panel.getResources()
                                        .getText(com.talletia.iptvclient.android.idmnc.R.string.extended_info_recorded_status));
                                Object first = CollectionUtils.first(recordedItems);
                                RecordedItem firstRecorded;
                                if (first instanceof RecordedItem) {
                                    firstRecorded = (RecordedItem) first;
                                } else {
                                    firstRecorded = null;
                                }
                                panel.showChannel(firstRecorded != null ? firstRecorded.channelName : null);
                                Object firstAgain = CollectionUtils.first(recordedItems);
                                RecordedItem datedRecorded;
                                if (firstAgain instanceof RecordedItem) {
                                    datedRecorded = (RecordedItem) firstAgain;
                                } else {
                                    datedRecorded = null;
                                }
                                Date date;
                                if (datedRecorded != null) {
                                    date = datedRecorded.recordedDate;
                                } else {
                                    date = null;
                                }
                                if (date != null) {
                                    dateText.setText(ContentMapper.formatDate(date, panel.getContext(), Boolean.FALSE));
                                }
                            } else if (!scheduledItems.isEmpty()) {
                                ((TextView) statusText)
                                        .setText(panel.getResources()
                                        .getQuantityText(com.talletia.iptvclient.android.idmnc.R.plurals.extended_info_recording_scheduled_label,
                                        scheduledItems.size()));
                                // One scheduled recording shows its channel; two or more show a
                                // count. For example, 3 scheduled items give the info string
                                // formatted with 3.
                                if (scheduledItems.size() == 1) {
                                    Object first = CollectionUtils.first(scheduledItems);
                                    ScheduledItem scheduled;
                                    if (first instanceof ScheduledItem) {
                                        scheduled = (ScheduledItem) first;
                                    } else {
                                        scheduled = null;
                                    }
                                    panel.showChannel(scheduled != null ? scheduled.channelName : null);
                                } else {
                                    infoText.setText(panel.getResources()
                                            .getString(com.talletia.iptvclient.android.idmnc.R.string.extended_info_recording_info_scheduled,
                                            Integer.valueOf(scheduledItems.size())));
                                }
                            }
                            // The panel is visible when anything is recorded or scheduled.
                            UIExtensionsKt.setVisible(panel, !scheduledItems.isEmpty() || !recordedItems.isEmpty());
                        }
                    }
                }
            }
        }
        Event liveEvent;
        boolean canStartOver;
        // Start-over needs entitlement, a channel, a live event with start-over enabled, and a
        // start-over window.
        if (eventInfo.entitled && eventInfo.channel != null && eventInfo.event.isLive()
                && (liveEvent = eventInfo.event).startOverEnabled && liveEvent.startOverWindow != null) {
            canStartOver = true;
        } else {
            canStartOver = false;
        }
        // The start-over button is touched only when the NSTARTOVER_AVAILABLE flag is on;
        // otherwise it keeps its previous state.
        if (flags.getBoolean("NSTARTOVER_AVAILABLE", false)) {
            ExtendedInfoView startOverView = getView();
            if (startOverView != null) {
                EventAction startOverAction = new EventAction(this, eventInfo, 3);
                ExtendedInfoViews views = ((ExtendedInfoFragment2) startOverView).views;
                if (views != null) {
                    ActionBarBinding actionBar = views.actionBar;
                    if (actionBar != null) {
                        View startOverButton = actionBar.startOverButton;
                        if (startOverButton != null) {
                            UIExtensionsKt.setVisible(startOverButton, canStartOver);
                            startOverButton.setOnClickListener(new ClickAdapter(17, startOverAction));
                        }
                    }
                }
            }
        }
        // The catch-up event is looked up through LazyTask mode 5 on the info. The && chain
        // reaches catchUpEvent.getValue() only when every earlier condition holds, and ContentTask
        // receives the same lazy holder.
        LazyTask catchUpLookup = new LazyTask(info, 5);
        LazyValue catchUpEvent = new LazyValue(catchUpLookup);
        boolean showCatchUp = flags.isCatchUpEnabled() && !canStartOver && !recordedAvailable && type != dvr
                && !eventInfo.event.isCatchUp() && (Event) catchUpEvent.getValue() != null && !isTv;
        ExtendedInfoView catchUpView = getView();
        if (catchUpView != null) {
            ContentTask catchUpAction = new ContentTask(this, info, catchUpEvent, 1);
            ExtendedInfoViews views = ((ExtendedInfoFragment2) catchUpView).views;
            if (views != null) {
                ActionBarBinding actionBar = views.actionBar;
                if (actionBar != null) {
                    View catchUpButton = actionBar.catchUpButton;
                    if (catchUpButton != null) {
                        UIExtensionsKt.setVisible(catchUpButton, showCatchUp);
                        catchUpButton.setOnClickListener(new ClickAdapter(16, catchUpAction));
                    }
                }
            }
        }
        // Schedules a RefreshRunnable for the same info 30000 ms, or 30 seconds, later. The next
        // start, applyContent or setupEvent clears it.
        handler.postDelayed(new RefreshRunnable(this, info, 29), 30000L);
    }

    /**
     * Every background load goes through here. RequestStartAction mode 0 runs at the start, the
     * work runs inside TaskAdapter mode 2, and the callback gets the result through
     * CallbackAdapter mode 12. The queue is cast to RequestExecutor, which throws
     * ClassCastException for other types.
     */
    public final void request(WorkFunction work, CallbackFunction callback) {
        RequestStartAction onStart = new RequestStartAction(this, 0);
        TaskAdapter task = new TaskAdapter(2, work);
        CallbackAdapter result = new CallbackAdapter(12, callback);
        ((RequestExecutor) requestQueue).execute(onStart, task, result);
    }

    /**
     * Fetches content for the active profile with the default delivery limits. Without a profile,
     * or with one that has no id, the profile id is the empty string. The response's value is
     * returned, and loadContent treats null as a failure.
     */
    public final Content fetchContent(String contentId, String sourceId) {
        UserProfile profile = AppContext.userSession.profile;
        String profileId;
        if (profile == null || (profileId = profile.id) == null) {
            profileId = "";
        }
        ExtendedInfoConfig.Companion.getClass();
        DeliveryLimits limits = ExtendedInfoDefaults.DELIVERY_LIMITS;
        return (Content) contentRepository.fetchContent(contentId, sourceId, profileId, limits).value;
    }

    public final FilteredSequence nonSubscribedOffers(Subscriptions subscriptions) {
        Intrinsics.checkNotNullParameter(subscriptions, "<this>");
        ArrayList subscribedList = subscriptions.subscribedList;
        Intrinsics.checkNotNullExpressionValue(subscribedList, "subscribedList");
        // highest-priority subscribed item
        Iterator iterator = subscribedList.iterator();
        Object best;
        if (!iterator.hasNext()) {
            best = null;
        } else {
            best = iterator.next();
            if (iterator.hasNext()) {
                // Only a strictly higher priority replaces the current best, so ties keep the
                // earliest item. For example, priorities [3, 7, 7] select the first 7.
                int bestPriority = ((SubscriptionItem) best).getPriority();
                do {
                    Object candidate = iterator.next();
                    int priority = ((SubscriptionItem) candidate).getPriority();
                    if (bestPriority < priority) {
                        best = candidate;
                        bestPriority = priority;
                    }
                } while (iterator.hasNext());
            }
        }
        SubscriptionItem top = (SubscriptionItem) best;
        int topPriority = top != null ? top.getPriority() : -1;
        ArrayList nonSubscribedList = subscriptions.nonSubscribedList;
        Intrinsics.checkNotNullExpressionValue(nonSubscribedList, "nonSubscribedList");
        // Non-subscribed offers pass through PresenterCallback mode 3 first, then through
        // OfferFilter with the top subscribed priority, which is -1 when nothing is subscribed.
        return SequenceUtils.filter(SequenceUtils.filter(CollectionUtils.asSequence(nonSubscribedList),
                new PresenterCallback(this, 3)), new OfferFilter(topPriority, 10));
    }

    /**
     * Returns null once the view has been collected; callers check for null each time and cast the
     * result to ExtendedInfoFragment2.
     */
    public final ExtendedInfoView getView() {
        return (ExtendedInfoView) viewRef.get();
    }

    /**
     * Builds the ContentInfo for a loaded content item in five steps: the category names, the
     * delivery, the resolved type, the VOD list and events, then subscriptions and a bookmark or
     * episode selection. It returns an error response before start. It also replaces
     * activeParental and may mark a recording as watched.
     */
    public final ApiResponse buildContentInfo(Content content, String sourceId, SessionState type) {
        SessionState resolvedType = type;
        if (!isLoaded) {
            Throwable error = new Throwable();
            return new ApiResponse(error, null);
        }
        activeParental = new ParentalControl2(parentalControl, content);
        // Category names are the root ancestor then the category itself, with nulls dropped. For
        // example, a category A with parent B whose parent is C gives [C, A]. A category with no
        // parent gives [A].
        CategoryNode category = content.getCategory();
        ArrayList parents = new ArrayList<>();
        CategoryNode parent;
        if (category != null) {
            parent = category.parent;
        } else {
            parent = null;
        }
        for (; parent != null; parent = parent.parent) {
            parents.add(parent);
        }
        String[] names = new String[2];
        CategoryNode root = (CategoryNode) CollectionUtils.lastOrNull(parents);
        names[0] = root != null ? root.name : null;
        names[1] = category != null ? category.name : null;
        ArrayList categoryNames = NullFilters.listOfNotNull(names);
        ContentType series = ContentType.SERIES;
        EpisodeSourceBase episodes = this.episodeSource;
        ActionContext delivery;
        resolve: {
            // With a sourceId, the delivery is searched in four places in order. First the
            // content's deliveries by id, then the deliveries of a fresh fetch with that sourceId,
            // then the episode events, and finally the type-based resolveContentItem. Without one,
            // series get no delivery and other content is resolved by type.
            if (sourceId != null) {
                Iterable contentDeliveries = content.deliveries;
                if (contentDeliveries != null) {
                    delivery = null;
                    for (Object item : contentDeliveries) {
                        if (Intrinsics.areEqual(((ActionContext) item).id, sourceId)) {
                            delivery = (ActionContext) item;
                            break;
                        }
                    }
                    if (delivery != null) {
                        break resolve;
                    }
                }
                Content sourceContent = fetchContent(content.id, sourceId);
                Iterable sourceDeliveries;
                if (sourceContent != null && (sourceDeliveries = sourceContent.deliveries) != null) {
                    delivery = null;
                    for (Object item : sourceDeliveries) {
                        if (Intrinsics.areEqual(((ActionContext) item).id, sourceId)) {
                            delivery = (ActionContext) item;
                            break;
                        }
                    }
                } else {
                    delivery = null;
                }
                if (delivery == null) {
                    for (Object item : episodes.getEvents(content)) {
                        if (Intrinsics.areEqual(((Event) item).id, sourceId)) {
                            delivery = (Event) item;
                            break;
                        }
                    }
                    if (delivery == null) {
                        delivery = resolveContentItem(content, type);
                    }
                }
            } else if (content.type == series) {
                delivery = null;
            } else {
                delivery = resolveContentItem(content, type);
            }
        }
        SessionState dvr = SessionState.DVR;
        // A DVR screen that names a source that cannot be found shows the missing-recording view
        // through the main handler, because this method may run off the UI thread. It returns a
        // response with neither error nor value.
        if (delivery == null && (sourceId != null && sourceId.length() > 0) && type == dvr) {
            mainHandler.post(() -> {
                ExtendedInfoView view = getView();
                if (view != null) {
                    ((ExtendedInfoFragment2) view).showMissingRecording();
                }
            });
            return new ApiResponse(null, null);
        }
        SessionState vod = SessionState.VOD;
        SessionState broadcast = SessionState.BROADCAST;
        // Without a given type, events resolve to BROADCAST and VOD programmes to VOD. Any other
        // delivery, or none, resolves to VOD only when hasVodDelivery is true. Only resolvedType
        // changes; the type parameter stays null for the checks below.
        if (type == null) {
            if (delivery instanceof Event || !(delivery instanceof VODProgramme) && !hasVodDelivery(content)) {
                resolvedType = broadcast;
            } else {
                resolvedType = vod;
            }
        }
        ArrayList contentDeliveries = content.deliveries;
        DeliverySelector selector = this.deliverySelector;
        // The VOD list is built from all deliveries, and the selected version is the one whose
        // programme id equals the delivery's id; a null delivery selects nothing.
        VodList vods = selector.buildVods(contentDeliveries);
        Iterable vodItems = vods.vods;
        Intrinsics.checkNotNullExpressionValue(vodItems, "vods.vods");
        ContentInfo2 selectedVod = null;
        for (Object item : vodItems) {
            if (Intrinsics.areEqual(((ContentInfo2) item).vodProgramme.id, delivery != null ? delivery.id : null)) {
                selectedVod = (ContentInfo2) item;
                break;
            }
        }
        boolean isEvent = delivery instanceof Event;
        GuideConstants mapper = this.contentMapper;
        ApiResponse eventResponse;
        // Only an event delivery produces event info, and only event info produces a
        // related-events list; otherwise events is the empty list.
        if (isEvent) {
            Event event = (Event) delivery;
            mapper.getClass();
            eventResponse = new ApiResponse(null, GuideConstants.buildEventInfo(content, event));
        } else {
            eventResponse = null;
        }
        ArtworkHolder eventInfo;
        if (eventResponse != null) {
            eventInfo = (ArtworkHolder) eventResponse.value;
        } else {
            eventInfo = null;
        }
        List events;
        if (eventInfo != null) {
            mapper.getClass();
            // Channel events are kept only when their built info has a channel; episode events are
            // all kept, and checkNotNull throws if building one returns null.
            ArrayList channelEvents = new ArrayList<>();
            ArrayList deliveryList = content.deliveries;
            if (deliveryList != null) {
                for (ActionContext item : (ArrayList<ActionContext>) deliveryList) {
                    if (item instanceof Event) {
                        ArtworkHolder built = GuideConstants.buildEventInfo(content, (Event) item);
                        if (built.channel != null) {
                            channelEvents.add(built);
                        }
                    }
                }
            }
            new ApiResponse(null, channelEvents);
            ArrayList episodeEvents = episodes.getEvents(content);
            ArrayList mappedEvents = new ArrayList<>(CollectionSizes.sizeOrDefault(episodeEvents, 10));
            for (Event event : (ArrayList<Event>) episodeEvents) {
                Object built = new ApiResponse(null, GuideConstants.buildEventInfo(content, event)).value;
                Intrinsics.checkNotNull(built);
                mappedEvents.add((ArtworkHolder) built);
            }
            // The list is the selected event, then episode events, then channel events, with
            // duplicates by event id removed and the first kept. For example, selected e1,
            // episodes [e1, e2] and channel [e2, e3] give [e1, e2, e3].
            ArrayList combined = CollectionUtils.prepend(eventInfo, CollectionUtils.plus(mappedEvents, channelEvents));
            HashSet seenIds = new HashSet<>();
            ArrayList uniqueEvents = new ArrayList<>();
            for (Object item : combined) {
                if (seenIds.add(((ArtworkHolder) item).event.id)) {
                    uniqueEvents.add(item);
                }
            }
            events = uniqueEvents;
        } else {
            events = EmptyItems.INSTANCE;
        }
        Subscriptions subscriptions;
        // Series build subscriptions from their subscription sources. Other content takes the VOD
        // list's subscriptions only when a version was selected, and everything else falls back to
        // an empty Subscriptions.
        if (content.type == series) {
            List sources = content.subscriptionSources;
            subscriptions = new Subscriptions();
            if (sources != null) {
                for (SubscriptionSource source : (List<SubscriptionSource>) sources) {
                    subscriptions.add(selector.subscriptionFor(source));
                }
            }
            new ApiResponse(null, subscriptions);
        } else if (selectedVod != null) {
            subscriptions = vods.getSubscriptions();
        } else {
            subscriptions = null;
        }
        Subscriptions resolvedSubscriptions = subscriptions == null ? new Subscriptions() : subscriptions;
        ContentInfo3 episodeSelection;
        DeliveryInfo bookmark;
        if (resolvedType == vod) {
            ContentType kind = content.type;
            // VOD content that maps to case 1 fetches the series episode selection and has no
            // bookmark. A failed fetch gives a null selection.
            if ((kind == null ? -1 : ExtendedInfoMappings.$SwitchMap$unnamed$ContentType[kind.ordinal()]) == 1) {
                String seriesId = content.seriesId;
                PurchaseScope purchaseScope = PurchaseScope.VOD;
                ContentInfo3 selection = tvRepository.api.getEpisodeSelection(seriesId, purchaseScope);
                episodeSelection = (ContentInfo3) (selection == null ? new ApiResponse(ErrorCode.UNKNOWN, null)
                        : new ApiResponse(null, selection)).value;
                bookmark = null;
            } else {
                String id = content.id;
                ActionContext programme;
                String vodId;
                if (selectedVod != null && (programme = selectedVod.vodProgramme) != null) {
                    vodId = programme.id;
                } else {
                    vodId = null;
                }
                ServiceLocator source = this.recordingSource;
                source.getClass();
                ApiResponse result;
                try {
                    // Any failure fetching VOD bookmarks is caught and turned into a null bookmark
                    // rather than failing the whole build.
                    ArrayList bookmarks = ((VodApi) source.service).getBookmarks(vodId, id);
                    result = new ApiResponse(null, bookmarks);
                } catch (Throwable error) {
                    result = new ApiResponse(error, null);
                }
                List bookmarks = (List) result.value;
                if (bookmarks != null) {
                    bookmark = (DeliveryInfo) CollectionUtils.firstOrNull(bookmarks);
                } else {
                    bookmark = null;
                }
                episodeSelection = null;
            }
        } else {
            if (resolvedType == broadcast || resolvedType == dvr) {
                RecordingEntity recording;
                Long recordingId;
                if (eventInfo != null && (recording = eventInfo.recording) != null) {
                    recordingId = recording.id;
                } else {
                    recordingId = null;
                }
                // Recording bookmarks are keyed by the recording id as text; with no recording,
                // String.valueOf gives "null".
                String recordingKey = String.valueOf(recordingId);
                String id = content.id;
                ArrayList bookmarks = this.recordingRepository.api.getBookmarks(recordingKey, id);
                new ApiResponse(null, bookmarks);
                if (bookmarks != null) {
                    bookmark = (DeliveryInfo) CollectionUtils.firstOrNull(bookmarks);
                } else {
                    bookmark = null;
                }
                // A bookmark on a recording whose watched flag is FALSE marks it watched and
                // writes it back to the store. This is a side effect of building the info, and the
                // cast to RecordedItem throws for other recording types.
                if (bookmark != null) {
                    RecordingEntity bookmarkedRecording;
                    boolean unwatched;
                    if (eventInfo != null && (bookmarkedRecording = eventInfo.recording) != null) {
                        unwatched = Intrinsics.areEqual(bookmarkedRecording.watched, Boolean.FALSE);
                    } else {
                        unwatched = false;
                    }
                    if (unwatched) {
                        RecordingEntity watchedRecording = eventInfo.recording;
                        watchedRecording.watched = Boolean.TRUE;
                        ((RecordingStore) AppContext.recordingStore).update((RecordedItem) watchedRecording);
                    }
                }
            } else {
                bookmark = null;
            }
            episodeSelection = null;
        }
        // The resolved type, not the given one, is stored as deliveryType; applyContent branches
        // on it.
        ContentInfo info = new ContentInfo(content, eventInfo, selectedVod, events, vods, resolvedSubscriptions,
                categoryNames, resolvedType, bookmark, episodeSelection);
        return new ApiResponse(null, info);
    }

    /**
     * Rebinds the forward button with its visibility, a live flag and the action to run, or does
     * nothing when the view is gone.
     */
    public final void updateForwardButton(boolean visible, boolean live, WorkFunction action) {
        getView();
        ExtendedInfoView view = getView();
        if (view != null) {
            ((ExtendedInfoFragment2) view).setupForwardButton(visible, live, action);
        }
    }

    /**
     * Queues a VOD load for another content item: DeferredTask mode 8 carries the content, the
     * sourceId and the VOD type, and PresenterCallback mode 5 takes the result.
     */
    public final void openVod(Content content, String sourceId) {
        SessionState type = SessionState.VOD;
        ExtendedInfoView view = getView();
        if (view != null) {
            ((ExtendedInfoFragment2) view).setLoading(false);
        }
        request(new DeferredTask(this, content, 8, sourceId, type), new PresenterCallback(this, 5));
    }

    /**
     * Binds the download controls from lastInfoContent and the download manager: download, expired
     * and failed status, retry, options and delete. It throws UninitializedPropertyAccessException
     * unless setupVod has already stored lastInfoContent.
     */
    public final void updateWatchButtons() {
        ContentInfo info = lastInfoContent;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastInfoContent");
            throw null;
        }
        // Versions and purchase follow the same rules as setupVod, but are worked out again from
        // the stored info for the download action.
        int versionMode = info.vods.getMode();
        boolean singleVersion = versionMode == 2;
        ContentInfo versionsInfo = lastInfoContent;
        if (versionsInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastInfoContent");
            throw null;
        }
        boolean showVersions;
        if (versionsInfo.vods.getOwnedProducts().isEmpty()) {
            ContentInfo productsInfo = lastInfoContent;
            if (productsInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lastInfoContent");
                throw null;
            }
            if (!productsInfo.vods.getProducts().isEmpty() && singleVersion) {
                showVersions = true;
            } else {
                showVersions = false;
            }
        } else {
            showVersions = false;
        }
        ContentInfo subscriptionsInfo = lastInfoContent;
        if (subscriptionsInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastInfoContent");
            throw null;
        }
        boolean canPurchase;
        if (subscriptionsInfo.vods.getSubscriptions().subscribedList.isEmpty()) {
            ContentInfo nonSubscribedInfo = lastInfoContent;
            if (nonSubscribedInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lastInfoContent");
                throw null;
            }
            ArrayList nonSubscribed = nonSubscribedInfo.vods.getSubscriptions().nonSubscribedList;
            Intrinsics.checkNotNullExpressionValue(nonSubscribed, "lastInfoContent.vods.sub\u2026iptions.nonSubscribedList");
            if (!nonSubscribed.isEmpty() && singleVersion) {
                canPurchase = true;
            } else {
                canPurchase = false;
            }
        } else {
            canPurchase = false;
        }
        ContentInfo programmesInfo = lastInfoContent;
        if (programmesInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastInfoContent");
            throw null;
        }
        // programme matching the bookmark and offering a downloadable product
        VODProgramme bookmarked = null;
        for (Object item : programmesInfo.vods.getProgrammes()) {
            ActionContext programme = (VODProgramme) item;
            String id = programme.id;
            ContentInfo bookmarkInfo = lastInfoContent;
            if (bookmarkInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lastInfoContent");
                throw null;
            }
            DeliveryInfo bookmark = bookmarkInfo.bookmark;
            if (Intrinsics.areEqual(id, bookmark != null ? bookmark.contentId : null)) {
                ArrayList products = programme.products;
                Intrinsics.checkNotNullExpressionValue(products, "it.products");
                boolean downloadable = false;
                for (Object product : products) {
                    if (((ProductSource) product).downloadable) {
                        downloadable = true;
                        break;
                    }
                }
                if (downloadable) {
                    bookmarked = (VODProgramme) item;
                    break;
                }
            }
        }
        List programmes;
        // The download targets the bookmarked programme alone when it has a downloadable product;
        // otherwise it targets every programme with a downloadable product, which may be an empty
        // list.
        if (bookmarked != null) {
            programmes = SingleItemLists.of(bookmarked);
        } else {
            ContentInfo listInfo = lastInfoContent;
            if (listInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lastInfoContent");
                throw null;
            }
            ArrayList allProgrammes = listInfo.vods.getProgrammes();
            ArrayList downloadableProgrammes = new ArrayList<>();
            programmes = downloadableProgrammes;
            for (Object item : allProgrammes) {
                ArrayList products = ((VODProgramme) item).products;
                Intrinsics.checkNotNullExpressionValue(products, "it.products");
                boolean downloadable = false;
                for (Object product : products) {
                    if (((ProductSource) product).downloadable) {
                        downloadable = true;
                        break;
                    }
                }
                if (downloadable) {
                    downloadableProgrammes.add(item);
                }
            }
        }
        ContentInfo contentInfo = lastInfoContent;
        if (contentInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastInfoContent");
            throw null;
        }
        String id = contentInfo.content.id;
        Intrinsics.checkNotNullExpressionValue(id, "lastInfoContent.content.id");
        DownloadManager downloads = this.downloadManager;
        DownloadInfo download = downloads.findByContent(id);
        // Expiry is checked only for a stored download. A download is removable when it is stored
        // or has failed.
        boolean stored = download != null && downloads.isStored(download.id);
        boolean expired;
        if (stored) {
            Intrinsics.checkNotNull(download);
            expired = downloads.isExpired(download.id);
        } else {
            expired = false;
        }
        boolean failed = download != null && downloads.hasFailed(download);
        boolean removable = stored || failed;
        boolean pending = download != null && downloads.isPending(download.id);
        boolean inProgress = download != null && downloads.isInProgress(download.id);
        boolean paused = download != null && downloads.isPaused(download.id);
        boolean finished = download != null && downloads.isFinished(download.id);
        // Each of these flags requires a non-null download, so hasOptions being true guarantees
        // download is non-null for the checkNotNull further down.
        boolean hasOptions = pending || inProgress || paused || finished;
        boolean redownloadable = download != null && downloads.isRemovable(download.id);
        ContentInfo vodsInfo = lastInfoContent;
        if (vodsInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastInfoContent");
            throw null;
        }
        ArrayList vodItems = vodsInfo.vods.vods;
        Intrinsics.checkNotNullExpressionValue(vodItems, "lastInfoContent.vods.vods");
        // The labelled break stops at the first downloadable product of any version.
        boolean anyDownloadable = false;
        vodSearch:
        for (Object vod : vodItems) {
            ArrayList products = ((ContentInfo2) vod).vodProgramme.products;
            Intrinsics.checkNotNullExpressionValue(products, "it.vodProgramme.products");
            for (Object product : products) {
                if (((ProductSource) product).downloadable) {
                    anyDownloadable = true;
                    break vodSearch;
                }
            }
        }
        // Download is offered when some version has a downloadable product, the feature is on, and
        // there is either no download yet or the manager calls the existing one removable.
        boolean showDownload = anyDownloadable && this.featureFlags.isDownloadEnabled()
                && (download == null || redownloadable);
        ExtendedInfoView downloadView = getView();
        if (downloadView != null) {
            ForwardAction downloadAction = new ForwardAction(this, programmes, canPurchase, showVersions, 2);
            ExtendedInfoViews views = ((ExtendedInfoFragment2) downloadView).views;
            if (views != null) {
                ActionBarBinding actionBar = views.actionBar;
                if (actionBar != null) {
                    // The download action is bound to the action bar's purchaseButton view;
                    // ForwardAction mode 2 gets the target programmes and the purchase and
                    // versions flags.
                    View downloadButton = actionBar.purchaseButton;
                    if (downloadButton != null) {
                        UIExtensionsKt.setVisible(downloadButton, showDownload);
                        downloadButton.setOnClickListener(new ClickAdapter(9, downloadAction));
                    }
                }
            }
        }
        ExtendedInfoView expiredView = getView();
        if (expiredView != null) {
            ExtendedInfoViews views = ((ExtendedInfoFragment2) expiredView).views;
            if (views != null) {
                ViewSlots status = views.downloadStatusBinding;
                if (status != null) {
                    // The status root is only ever turned visible here, never hidden, so it stays
                    // visible after an earlier expired or failed state; the icon and label
                    // themselves follow the current flag.
                    if (expired) {
                        LinearLayout root = status.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "root");
                        UIExtensionsKt.setVisible(root, true);
                    }
                    ImageView expiredIcon = (ImageView) status.third;
                    Intrinsics.checkNotNullExpressionValue(expiredIcon, "downloadExpiredStatusIcon");
                    UIExtensionsKt.setVisible(expiredIcon, expired);
                    TextView expiredLabel = (TextView) status.first;
                    Intrinsics.checkNotNullExpressionValue(expiredLabel, "downloadExpiredStatusLabel");
                    UIExtensionsKt.setVisible(expiredLabel, expired);
                }
            }
        }
        ExtendedInfoView failedView = getView();
        if (failedView != null) {
            ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) failedView;
            ExtendedInfoViews views = fragment.views;
            if (views != null) {
                ViewSlots status = views.downloadStatusBinding;
                if (status != null) {
                    if (failed) {
                        LinearLayout root = status.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "root");
                        UIExtensionsKt.setVisible(root, true);
                    }
                    ImageView failedIcon = (ImageView) status.second;
                    Intrinsics.checkNotNullExpressionValue(failedIcon, "downloadFailedStatusIcon");
                    UIExtensionsKt.setVisible(failedIcon, failed);
                    TextView failedLabel = (TextView) status.fourth;
                    Intrinsics.checkNotNullExpressionValue(failedLabel, "downloadFailedStatusLabel");
                    UIExtensionsKt.setVisible(failedLabel, failed);
                    Object[] args = new Object[1];
                    // The failed label is the failure text formatted with the download error-code
                    // string as its only argument.
                    Intrinsics.checkNotNullExpressionValue(args[0] = fragment.getString(com.talletia.iptvclient.android.idmnc.R.string.iris_error_dnp_failed_download_code),
                            "getString(R.string.iris_\u2026dnp_failed_download_code)");
                    failedLabel.setText(fragment.getString(com.talletia.iptvclient.android.idmnc.R.string.dnp_label_error_failed_download,
                            args));
                }
            }
        }
        ExtendedInfoView retryView = getView();
        if (retryView != null) {
            // DownloadAction mode 3 retries; it gets the download, which may be null when the
            // button is hidden.
            DownloadAction retryAction = new DownloadAction(download, this, 3);
            ExtendedInfoViews views = ((ExtendedInfoFragment2) retryView).views;
            if (views != null) {
                ActionBarBinding actionBar = views.actionBar;
                if (actionBar != null) {
                    View retryButton = actionBar.retryDownloadButton;
                    if (retryButton != null) {
                        UIExtensionsKt.setVisible(retryButton, failed);
                        retryButton.setOnClickListener(new ClickAdapter(13, retryAction));
                    }
                }
            }
        }
        ExtendedInfoView optionsView = getView();
        if (optionsView != null) {
            DownloadAction optionsAction = new DownloadAction(this, download, 4);
            ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) optionsView;
            ExtendedInfoViews views = fragment.views;
            if (views != null) {
                ActionBarBinding actionBar = views.actionBar;
                if (actionBar != null) {
                    View optionsButton = actionBar.downloadOptionsButton;
                    if (optionsButton != null) {
                        UIExtensionsKt.setVisible(optionsButton, hasOptions);
                        // The size job runs only when the options button is visible, and so only
                        // for an existing download. Its result goes to DownloadSizeCallback mode
                        // 13 on the fragment, and the job is launched in the fragment's own
                        // presenter scope.
                        if (optionsButton.getVisibility() == 0) {
                            ExtendedInfoPresenter owner = fragment.presenter;
                            if (owner != null) {
                                Intrinsics.checkNotNull(download);
                                DownloadSizeCallback sizeCallback = new DownloadSizeCallback(fragment, 13);
                                CoroutineLauncher.launch(owner, null, 0,
                                        new DownloadSizeJob(owner, download, sizeCallback, null), 3);
                            }
                            optionsButton.setOnClickListener(new ClickAdapter(15, optionsAction));
                        }
                    }
                }
            }
        }
        ExtendedInfoView deleteView = getView();
        if (deleteView != null) {
            // Delete is shown for stored or failed downloads and uses DownloadAction mode 6.
            DownloadAction deleteAction = new DownloadAction(download, this, 6);
            ExtendedInfoViews views = ((ExtendedInfoFragment2) deleteView).views;
            if (views != null) {
                ActionBarBinding actionBar = views.actionBar;
                if (actionBar != null) {
                    View deleteButton = actionBar.deleteDownloadButton;
                    if (deleteButton != null) {
                        UIExtensionsKt.setVisible(deleteButton, removable);
                        deleteButton.setOnClickListener(new ClickAdapter(5, deleteAction));
                    }
                }
            }
        }
    }

    /**
     * Removes the listeners that applyContent adds. authCallback is not touched here; applyContent
     * manages it on its own.
     */
    public final void unregisterListeners() {
        AppContext.getBookmarkService().removeListener(this);
        ObservableService purchases = (PurchaseService) AppContext.getPurchaseService();
        purchases.getClass();
        purchases.removeListener(this);
        AppContext.getChannelService().removeListener(this);
        sessionListener.unregister(this);
        AppContext.entitlementService.removeListener(this);
        downloadManager.removeListener(this);
    }

    /**
     * Queues playback of the given content as VOD or BROADCAST. PresenterAction mode 3 does the
     * work and PlayCallback gets the type.
     */
    public final void onPlayClicked(Content content, boolean isVod) {
        Intrinsics.checkNotNullParameter(content, "content");
        SessionState type = isVod ? SessionState.VOD : SessionState.BROADCAST;
        ExtendedInfoView view = getView();
        if (view != null) {
            ((ExtendedInfoFragment2) view).setLoading(false);
        }
        request(new PresenterAction(this, content, 3), new PlayCallback(this, content, type));
    }

    /**
     * Binds the match score and the like and dislike buttons from local stores by content id. A
     * missing rating leaves both icons empty, and a missing match score leaves the match view as
     * it was.
     */
    public final void setupUserRating(String contentId) {
        ConfigProvider ratingsProvider = personalRecommendations;
        ratingsProvider.getClass();
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        // The ratings store is reached through the personal-recommendations provider; both casts
        // throw ClassCastException for other store types.
        UserDataStore ratingsStore = (UserDataStore) (UserDataSource) ratingsProvider.store;
        ratingsStore.getClass();
        Number score = null;
        UserRating rating = null;
        for (Object item : (Iterable) ratingsStore.ratings) {
            if (Intrinsics.areEqual(((UserRating) item).contentId, contentId)) {
                rating = (UserRating) item;
                break;
            }
        }
        RatingValue value;
        if (rating != null) {
            value = rating.value;
        } else {
            value = null;
        }
        ServiceLocator matchLocator = guideServiceLocator;
        matchLocator.getClass();
        UserDataStore matchStore = (UserDataStore) (UserDataSource) matchLocator.service;
        matchStore.getClass();
        MatchScore match = null;
        for (Object item : (Iterable) matchStore.matches) {
            if (Intrinsics.areEqual(((MatchScore) item).contentId, contentId)) {
                match = (MatchScore) item;
                break;
            }
        }
        if (match != null) {
            score = match.score;
        }
        if (score != null) {
            int intValue = score.intValue();
            ExtendedInfoView matchView = getView();
            if (matchView != null) {
                // The match panel is hidden when the user disliked the content and shown
                // otherwise, including when there is no rating.
                boolean visible = value != RatingValue.DISLIKE;
                ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) matchView;
                ExtendedInfoViews views = fragment.views;
                if (views != null) {
                    MatchBinding matchBinding = views.matchBinding;
                    if (matchBinding != null) {
                        int variant = matchBinding.variant;
                        ViewGroup root = matchBinding.root;
                        LinearLayout layout;
                        switch (variant) {
                            case 5:
                                layout = (LinearLayout) root;
                                break;
                            default:
                                layout = (LinearLayout) root;
                                break;
                        }
                        Intrinsics.checkNotNullExpressionValue(layout, "root");
                        UIExtensionsKt.setVisible(layout, visible);
                        ((TextView) matchBinding.label)
                                .setText(fragment.getString(com.talletia.iptvclient.android.idmnc.R.string.EXTENDED_INFO_MATCH_LABEL,
                                Integer.valueOf(intValue)));
                    }
                }
            }
        }
        ExtendedInfoView ratingView = getView();
        if (ratingView != null) {
            ContentIdCallback ratingCallback = new ContentIdCallback(this, contentId, 0);
            ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) ratingView;
            ExtendedInfoViews views = fragment.views;
            if (views != null) {
                ActionBarBinding actionBar = views.actionBar;
                if (actionBar != null) {
                    LinearLayout likeLayout = actionBar.likeLayout;
                    Intrinsics.checkNotNullExpressionValue(likeLayout, "setupUserRating$lambda$12$lambda$7");
                    UIExtensionsKt.setVisible(likeLayout, true);
                    likeLayout.setEnabled(true);
                    // Both rating buttons are enabled and given a RatingClickListener carrying the
                    // current value and ContentIdCallback mode 0, mode 0 for like and mode 1 for
                    // dislike.
                    likeLayout.setOnClickListener(new RatingClickListener(likeLayout, fragment, value, ratingCallback, 0));
                    int missing = -1;
                    int likeIndex = value == null ? -1 : RatingMappings.$SwitchMap$unnamed$RatingValue[value.ordinal()];
                    ImageView likeIcon = actionBar.likeIcon;
                    int likeDrawable;
                    // RatingMappings case 1 fills the like icon and case 2 fills the dislike icon.
                    // Any other value, or no rating, leaves both empty.
                    if (likeIndex == 1) {
                        likeIcon.setContentDescription("icon_rating_like_filled");
                        likeDrawable = com.talletia.iptvclient.android.idmnc.R.drawable.icon_rating_like_filled;
                    } else {
                        likeIcon.setContentDescription("icon_rating_like_empty");
                        likeDrawable = com.talletia.iptvclient.android.idmnc.R.drawable.icon_rating_like_empty;
                    }
                    likeIcon.setImageResource(likeDrawable);
                    LinearLayout dislikeLayout = actionBar.dislikeLayout;
                    Intrinsics.checkNotNullExpressionValue(dislikeLayout, "setupUserRating$lambda$12$lambda$10");
                    UIExtensionsKt.setVisible(dislikeLayout, true);
                    dislikeLayout.setEnabled(true);
                    dislikeLayout.setOnClickListener(new RatingClickListener(dislikeLayout, fragment, value, ratingCallback, 1));
                    int dislikeIndex = value != null ? RatingMappings.$SwitchMap$unnamed$RatingValue[value.ordinal()] : missing;
                    ImageView dislikeIcon = actionBar.dislikeIcon;
                    int dislikeDrawable;
                    if (dislikeIndex == 2) {
                        dislikeIcon.setContentDescription("icon_rating_dislike_filled");
                        dislikeDrawable = com.talletia.iptvclient.android.idmnc.R.drawable.icon_rating_dislike_filled;
                    } else {
                        dislikeIcon.setContentDescription("icon_rating_dislike_empty");
                        dislikeDrawable = com.talletia.iptvclient.android.idmnc.R.drawable.icon_rating_dislike_empty;
                    }
                    dislikeIcon.setImageResource(dislikeDrawable);
                }
            }
        }
    }
}
