/*
 * Chooses and loads the delivery to play for a piece of content, and reports the outcome to an
 * attached view and listener. bindDelivery or bindDeliveryFromState clears the earlier selection,
 * resets the view and stores the new delivery. It also installs a ParentalContext for that
 * content, which later parental checks use. For episodes and series it starts asynchronous work
 * through the executor, tied to the lifecycle. checkParentalAndSelect gates selectDelivery, and
 * selectDelivery filters the episode's deliveries down to one to show, a picker or an
 * extended-info fallback. showDelivery then runs loadDelivery on a background task.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.BackgroundTask;
import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.model.Content;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PlaybackDeliveryPresenter implements PlaybackContract2 {
    public final DialogCallback lifecycle;
    public final AsyncExecutor executor;
    public final DeliverySelector settings;
    public final ParentalControl parentalControl;
    public final boolean autoStart;
    /**
     * Starts as the base control and is replaced by a content-specific ParentalContext each time a
     * non-null delivery is bound; checkParentalAndSelect consults it.
     */
    public ParentalControl currentParentalControl;
    public PlaybackView2 view;
    public Playable player;
    public DeliveryListener listener;
    public ContentItem delivery;
    public Content content;
    public Content lastContent;
    public Recording selectedState;
    public Recording requestState;
    /**
     * Set by showDelivery when only a recording is given; selectDelivery reuses it when the live
     * TV state is an EmptyHolder.
     */
    public Recording pendingSelection;
    public String title;
    public String subtitle;
    public boolean pending;

    public PlaybackDeliveryPresenter(DialogCallback lifecycle, AsyncExecutor executor, DeliverySelector settings, ParentalControl parentalControl, boolean autoStart) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(parentalControl, "parentalControl");
        this.lifecycle = lifecycle;
        this.executor = executor;
        this.settings = settings;
        this.parentalControl = parentalControl;
        this.autoStart = autoStart;
        this.currentParentalControl = parentalControl;
    }

    public final void loadDelivery(ContentItem delivery, Recording requestState, Bookmark bookmark) {
        // The same list instance goes to both the request and the callback, so whatever the
        // request puts into it is what the callback sees.
        ArrayList arrayList = new ArrayList(1);
        DeliveryRequest deliveryRequest = new DeliveryRequest(requestState, delivery, arrayList, null);
        BackgroundTask backgroundTask = new BackgroundTask(deliveryRequest);
        // The callback is assigned before execute so the task has it when it completes.
        backgroundTask.callback = new DeliveryTaskCallback(this, arrayList, delivery, requestState, bookmark);
        backgroundTask.execute();
    }

    /**
     * The selection fields and the view are reset even for a null delivery, which then returns
     * early and leaves the previously stored delivery in place.
     */
    public final void bindDelivery(ContentItem delivery) {
        this.content = null;
        this.lastContent = null;
        this.selectedState = null;
        this.requestState = null;
        PlaybackView2 playbackView2 = this.view;
        if (playbackView2 != null) {
            playbackView2.reset();
        }
        if (delivery == null) {
            return;
        }
        this.delivery = delivery;
        Content content = delivery.content;
        Intrinsics.checkNotNullExpressionValue(content, "delivery.content");
        // The non-null check on delivery.content means a delivery without content throws here
        // rather than being stored without a context.
        this.currentParentalControl = new ParentalContext(this.parentalControl, content);
        // The trailing 1 here, against 0 in bindDeliveryFromState, is the only difference between
        // the actions the two bind paths queue.
        if (isEpisodeOrSeries(delivery.content) && !(this.player instanceof TvPlayerState)) {
            DeliveryAction deliveryAction = new DeliveryAction(this, delivery, 1);
            DeliveryErrorAction deliveryErrorAction = new DeliveryErrorAction(this, 1);
            ((ImageLoader) this.executor).runWithLifecycle(this.lifecycle, deliveryAction, deliveryErrorAction);
        }
    }

    /**
     * Returns without touching the view or analytics when the delivery or its content is null.
     */
    public final void trackExtendedInfo(ContentItem delivery) {
        if (delivery == null || delivery.content == null) {
            return;
        }
        DeliveryListener deliveryListener = this.listener;
        if (deliveryListener != null) {
            ((ExtendedInfoFragment2) deliveryListener).saveContentIds(delivery);
        }
        PlaybackView2 playbackView2 = this.view;
        if (playbackView2 != null) {
            playbackView2.setLoading(true);
        }
        Analytics2 analytics = Analytics2.getInstance();
        // Analytics is flushed before the new event is built, and the event is sent only when a
        // listener is attached.
        analytics.flush();
        DeliveryListener deliveryListener2 = this.listener;
        if (deliveryListener2 != null) {
            ServiceHolder2 stateBuilder = new ServiceHolder2(2);
            stateBuilder.putSetting(EventField.ACTION, EventAction.DELIVERY_SELECTED);
            stateBuilder.putSetting(EventField.NAME, "ExtendedInfo");
            stateBuilder.putSetting(EventField.LABEL, Intrinsics.getContentLabel(delivery.content, ServiceLocator.getApplicationContext()));
            stateBuilder.putSetting(EventField.VIEW, EventView.EXTENDED_INFO);
            stateBuilder.setRootFlag(false);
            analytics.send(stateBuilder.takeState());
        }
    }

    /**
     * The view gets setLoading2 before any outcome is decided.
     */
    public final void selectDelivery(Content episode, Recording requestState, final Callback1 callback) {
        PlaybackView2 playbackView2 = this.view;
        if (playbackView2 != null) {
            playbackView2.setLoading2();
        }
        // When live TV is in the EmptyHolder state and a request state is given, the episode's own
        // deliveries are skipped. The request's delivery is shown together with pendingSelection,
        // and a view must be attached or the non-null check throws.
        if ((((PlaybackState) IrisRuntime.liveTvService).getState() instanceof EmptyHolder) && requestState != null) {
            ContentItem delivery = requestState.delivery;
            Recording recording = this.pendingSelection;
            PlaybackView2 playbackView22 = this.view;
            Intrinsics.checkNotNull(playbackView22);
            showDelivery(delivery, recording, playbackView22.getBookmark());
            callback.invoke(Boolean.TRUE);
            return;
        }
        Collection deliveries = episode.deliveries;
        Intrinsics.checkNotNullExpressionValue(deliveries, "episode.deliveries");
        // An episode with no deliveries only asks the view to show its empty state, and callback
        // is never invoked on this path.
        if (!deliveries.isEmpty()) {
            Iterable iterable = episode.deliveries;
            Intrinsics.checkNotNullExpressionValue(iterable, "episode.deliveries");
            ArrayList filtered = new ArrayList();
            for (Object obj : iterable) {
                ContentItem it = (ContentItem) obj;
                // Only VODProgramme deliveries can pass; every other type is dropped.
                if (it instanceof VODProgramme) {
                    boolean include = true;
                    // Example: a VOD delivery flagged for free rental with an offer of type
                    // RENTAL, category VOD and price 0.0, and no options, is dropped. The same
                    // delivery with a price of 2.5 is kept.
                    if (AppDetailsMapperKt.hasFreeRentalVod(it)) {
                        List list = null;
                        if (it != null) {
                            list = it.offers;
                        }
                        boolean hasFreeRental = false;
                        if (list != null && !list.isEmpty()) {
                            Iterator offerIterator = list.iterator();
                            while (true) {
                                if (!offerIterator.hasNext()) {
                                    break;
                                }
                                MessageSource offer = (MessageSource) offerIterator.next();
                                // Null offers are skipped, and the loop stops at the first offer
                                // that matches all three conditions.
                                if (offer != null && offer.offerType.equals("RENTAL") && offer.category.equals("VOD") && offer.getPrice() == 0.0d) {
                                    hasFreeRental = true;
                                    break;
                                }
                            }
                        }
                        // Without a free VOD rental offer the delivery is kept; otherwise it needs options
                        if (hasFreeRental && AppDetailsMapperKt.getOptions(it).size() <= 0) {
                            include = false;
                        }
                    } else if (AppDetailsMapperKt.getOptions(it).size() <= 0) {
                        include = false;
                    }
                    if (include) {
                        filtered.add(obj);
                    }
                }
            }
            int size = filtered.size();
            // One match is shown directly with no recording, several go to the picker, and none
            // falls back to extended info for the first unfiltered delivery; callback gets TRUE in
            // each case.
            if (size != 0) {
                if (size != 1) {
                    PlaybackView2 playbackView23 = this.view;
                    if (playbackView23 != null) {
                        playbackView23.showPicker(filtered, new PlayerCompletionHandler(this, 1));
                    }
                } else {
                    ContentItem contentItem = (ContentItem) ListUtils2.first(filtered);
                    PlaybackView2 playbackView24 = this.view;
                    Intrinsics.checkNotNull(playbackView24);
                    showDelivery(contentItem, null, playbackView24.getBookmark());
                }
            } else {
                ArrayList arrayList = episode.deliveries;
                Intrinsics.checkNotNullExpressionValue(arrayList, "episode.deliveries");
                trackExtendedInfo((ContentItem) ListUtils2.first(arrayList));
            }
            callback.invoke(Boolean.TRUE);
            return;
        }
        PlaybackView2 playbackView25 = this.view;
        if (playbackView25 != null) {
            playbackView25.showEmpty();
        }
    }

    public final void checkParentalAndSelect(final Content content, final Recording requestState, final Callback1 callback) {
        if (content != null) {
            // Uses the ParentalContext from the most recent bind, or the base control if nothing
            // was bound, together with the currently stored delivery.
            AccessResult access = this.currentParentalControl.checkAccess(content, this.delivery);
            // The blocked path ends without invoking callback, whether or not a view is attached.
            if (access == AccessResult.ADULT_DISABLED) {
                PlaybackView2 playbackView2 = this.view;
                if (playbackView2 != null) {
                    playbackView2.showParentalBlocked();
                    return;
                }
                return;
            }
            if (access.requiresConfirmation) {
                PlaybackView2 playbackView22 = this.view;
                if (playbackView22 != null) {
                    // On confirmation the deferred task holds the content, request state and
                    // callback, so selection resumes later; the error handler also gets the
                    // callback.
                    playbackView22.showAction(new DeferredAction2(new DeferredTask(callback, this, 5, content, requestState), new ErrorHandler(12, callback)));
                    return;
                }
                return;
            }
            // After a direct selection the callback is left to selectDelivery.
            selectDelivery(content, requestState, callback);
            return;
        }
        // Reached only for null content; the blocked, confirmation and direct selection paths
        // return early.
        callback.invoke(Boolean.FALSE);
    }

    /**
     * Behaves like bindDelivery but takes the delivery from the recording, so a null recording or
     * a recording without a delivery only clears state and resets the view.
     */
    public final void bindDeliveryFromState(Recording recording) {
        ContentItem delivery = null;
        this.content = null;
        this.lastContent = null;
        this.selectedState = null;
        this.requestState = null;
        PlaybackView2 playbackView2 = this.view;
        if (playbackView2 != null) {
            playbackView2.reset();
        }
        if (recording != null) {
            delivery = recording.delivery;
        }
        if (delivery == null) {
            return;
        }
        this.delivery = delivery;
        Content content = delivery.content;
        Intrinsics.checkNotNullExpressionValue(content, "delivery.content");
        this.currentParentalControl = new ParentalContext(this.parentalControl, content);
        if (isEpisodeOrSeries(delivery.content) && !(this.player instanceof TvPlayerState)) {
            DeliveryAction deliveryAction = new DeliveryAction(this, delivery, 0);
            DeliveryErrorAction deliveryErrorAction = new DeliveryErrorAction(this, 0);
            ((ImageLoader) this.executor).runWithLifecycle(this.lifecycle, deliveryAction, deliveryErrorAction);
        }
    }

    public final void showDelivery(ContentItem delivery, Recording recording, Bookmark bookmark) {
        if (delivery != null) {
            this.delivery = delivery;
            // Content ids are saved through the listener only when autoStart is off.
            if (!this.autoStart) {
                DeliveryListener deliveryListener = this.listener;
                if (deliveryListener != null) {
                    ((ExtendedInfoFragment2) deliveryListener).saveContentIds(delivery);
                }
            }
            PlaybackView2 playbackView2 = this.view;
            if (playbackView2 != null) {
                playbackView2.setLoading(false);
            }
            loadDelivery(delivery, recording, bookmark);
            return;
        }
        // With no delivery but a recording, the recording is remembered as pendingSelection and
        // loaded with a null delivery; if both are null nothing happens.
        if (recording != null) {
            this.pendingSelection = recording;
            PlaybackView2 playbackView22 = this.view;
            if (playbackView22 != null) {
                playbackView22.setLoading(false);
            }
            loadDelivery(null, recording, bookmark);
        }
    }

    /**
     * Returns true for any content with a non-empty seriesId or of type EPISODE, and false for
     * null content. Example: seriesId "" with type EPISODE gives true, while seriesId "" with any
     * other type gives false.
     */
    public static boolean isEpisodeOrSeries(Content content) {
        ContentType2 contentType2 = null;
        String seriesId = content != null ? content.seriesId : null;
        boolean hasSeriesId = true;
        if (seriesId == null || seriesId.length() <= 0) {
            hasSeriesId = false;
        }
        if (hasSeriesId) {
            return true;
        }
        if (content != null) {
            contentType2 = content.type;
        }
        return contentType2 == ContentType2.EPISODE;
    }
}
