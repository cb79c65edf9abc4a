/*
 * Presents a page component built from strips of artwork, some of them backed by named data
 * sessions from a StripSessionFactory. applyState collects the distinct session names across rows
 * and creates a session for each, recording its row index and a not-loaded flag. It then filters
 * the state and attaches a RowListener to each session and loads it; a component left with no
 * items is removed. applyFilters keeps the artworks every filter accepts, stores them in
 * lastState, updates the view and registers for service events. stopRefresh detaches and releases
 * every session and clears the name-keyed maps.
 */
package unnamed;

import tv.mirada.iris.uiframework.components.pagecomponent.ComponentView;
import tv.mirada.iris.domain.parental.ParentalControl;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.mirada.iris.screens.elements.multistrip.MultistripHandheldComponentView;

public final class MultistripPresenter extends BaseElementsPresenter implements ServiceUpdateListener {
    public final TaskRunner executor;
    public final TriggerSource startTrigger;
    public final TriggerSource stopTrigger;
    public final FilterSource filterSource;
    public final ServiceEventSource startListener;
    public final ServiceEventSource stopListener;
    public final Settings2 errorSource;
    public final StripSessionFactory sourceFactory;
    /**
     * An artwork is kept only if every ArtworkFilter here accepts it, both at the top level and
     * inside each row.
     */
    public final Collection filters;
    public final ErrorReporter errorReporter;
    public final ContentPresenter serviceBinder;
    /**
     * The four maps below are keyed by session name and filled in applyState. stopRefresh expects
     * every session key to also have a listener entry.
     */
    public final LinkedHashMap sessionsByName;
    public final LinkedHashMap listenersByName;
    public final LinkedHashMap indexesByName;
    /**
     * Starts FALSE when a session is created and is set TRUE right after load if the session holds
     * no items; applyFilters and applyState read it to decide on removal.
     */
    public final LinkedHashMap loadedByName;
    /**
     * Null until applyFilters stores a state, and null again after stopRefresh; while it is null,
     * onServiceEvent ignores events.
     */
    public ChannelState lastState;
    /**
     * Keeps this presenter from being added to the start and stop listeners more than once.
     */
    public boolean registered;

    public MultistripPresenter(PlaybackSourceListener multistripHandheldComponentView, AnalyticsLogger analyticsLogger, ImageLoader executor, TriggerSource startTrigger, DeliverySelector deliverySelector, PageState pageState, ParentalControl parentalControl, TriggerSource stopTrigger, FilterSource filterSource, ServiceEventSource startListener, ServiceEventSource stopListener, NodeActionHandler errorSource, PlatformSettings settings, StripSessionFactory sourceFactory, Collection filters, ComponentScheduler scheduler, boolean isOpening, SimpleCallback errorReporter) {
        super((ComponentView) multistripHandheldComponentView, analyticsLogger, scheduler, isOpening);
        Intrinsics.checkNotNullParameter(multistripHandheldComponentView, "view");
        Intrinsics.checkNotNullParameter(settings, "connectionSettings");
        this.executor = executor;
        this.startTrigger = startTrigger;
        this.stopTrigger = stopTrigger;
        this.filterSource = filterSource;
        this.startListener = startListener;
        this.stopListener = stopListener;
        this.errorSource = errorSource;
        this.sourceFactory = sourceFactory;
        this.filters = filters;
        this.errorReporter = errorReporter;
        this.serviceBinder = new ContentPresenter(deliverySelector, pageState, parentalControl, settings);
        this.sessionsByName = new LinkedHashMap<>();
        this.listenersByName = new LinkedHashMap<>();
        this.indexesByName = new LinkedHashMap<>();
        this.loadedByName = new LinkedHashMap<>();
    }

    /**
     * Queues a sync of one row through the executor's runOnLifecycle; calling getClass on the
     * presentation acts as a null check.
     */
    public static final void scheduleSync(MultistripPresenter presentation, Row strip) {
        presentation.getClass();
        PresenterAction jobManager = new PresenterAction(presentation, 2);
        PresenterTask jobManager2 = new PresenterTask(presentation, strip, 5);
        SimpleCallback jobManager1 = new SimpleCallback(10);
        ((ImageLoader) presentation.executor).runOnLifecycle(jobManager, jobManager2, jobManager1);
    }

    @Override
    public final void onServiceEvent(String name, String event) {
        Intrinsics.checkNotNullParameter(name, "serviceName");
        Intrinsics.checkNotNullParameter(event, "type");
        ChannelState state = this.lastState;
        if (state == null) {
            return;
        }
        // A refresh event always re-syncs the last state. A linked-item event does so only when
        // some item's row has a non-null link, and any other event type is ignored.
        if (!Intrinsics.areEqual(event, RefreshEventType.value)) {
            if (!Intrinsics.areEqual(event, LinkedItemEventType.value)) {
                return;
            }
            List channels = state.rows;
            Intrinsics.checkNotNull(channels);
            // Only refresh when some item carries a linked row
            boolean showDelete = false;
            Iterator outerIterator = ((Iterable) channels).iterator();
            // The outer loop stops once a match is found; the inner break only ends the scan of
            // the current row.
            while (!showDelete && outerIterator.hasNext()) {
                Iterable innerItems = (Iterable) ((StripGroup) outerIterator.next()).items;
                Iterator innerIterator = innerItems.iterator();
                while (innerIterator.hasNext()) {
                    Row album = ((Artwork) innerIterator.next()).content.row;
                    if ((album != null ? album.link : null) != null) {
                        showDelete = true;
                        break;
                    }
                }
            }
            if (!showDelete) {
                return;
            }
        }
        // The job gets the local state read above, not the field, so a later change to lastState
        // does not change its input.
        PresenterAction jobManager3 = new PresenterAction(this, 3);
        SimpleCallback jobManager = new SimpleCallback(11);
        PresenterTask jobManager2 = new PresenterTask(this, state, 6);
        ((ImageLoader) this.executor).runOnLifecycle(jobManager3, jobManager, jobManager2);
    }

    @Override
    public final void stopRefresh() {
        super.stopRefresh();
        // Clearing lastState first means service events are ignored until a new state is applied.
        this.lastState = null;
        Iterator iterator = this.sessionsByName.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            StripSessionHandle sessionManager = (StripSessionHandle) mapEntry.getValue();
            Object listener = this.listenersByName.get(mapEntry.getKey());
            // Every session gets a listener in applyState, so a missing listener here throws
            // instead of leaving a session attached.
            Intrinsics.checkNotNull(listener);
            StripSessionListener rowListener = (StripSessionListener) listener;
            StripSession session = (StripSession) sessionManager;
            session.getClass();
            // The listener is removed before release so the released session holds no reference to
            // this presenter's RowListener.
            session.listeners.remove(rowListener);
            ((StripSession) (StripSessionHandle) mapEntry.getValue()).release();
        }
        // All four maps are cleared together so the next applyState starts with empty bookkeeping.
        sessionsByName.clear();
        listenersByName.clear();
        indexesByName.clear();
        loadedByName.clear();
        // Unregisters only if applyFilters registered earlier, which keeps add and remove paired.
        if (this.registered) {
            startListener.removeListener(this);
            stopListener.removeListener(this);
            this.registered = false;
        }
    }

    /**
     * If the delivery has an action code, the error is handled through the executor using that
     * code. Otherwise the attached view, if any, is told directly to show its delete error.
     */
    public final void notifyError(Artwork artwork) {
        Delivery delivery = artwork.delivery;
        if (delivery != null) {
            Integer num = delivery.actionCode;
            if (num != null) {
                int i = num.intValue();
                PresenterAction jobManager = new PresenterAction(this, 1);
                IndexedCallback contextHandler = new IndexedCallback(i, 1, this);
                io.sentry.util.h networkEventClient = new io.sentry.util.h(this, 20);
                ((ImageLoader) this.executor).runOnLifecycle(jobManager, contextHandler, networkEventClient);
                return;
            }
        }
        PlaybackSourceListener view = (PlaybackSourceListener) getView();
        if (view != null) {
            ((MultistripHandheldComponentView) view).showDeleteError();
        }
    }

    /**
     * Order matters here: session bookkeeping comes first, then applyFilters updates lastState and
     * registration, and sessions are loaded last with their listeners already attached.
     */
    public final void applyState(ChannelState state, PageLink pageLink) {
        List rows = state.rows;
        LinkedHashMap indexes = this.indexesByName;
        LinkedHashMap sessionManagers = this.sessionsByName;
        Map loadedMap = this.loadedByName;
        if (rows != null) {
            ArrayList sessionNames = new ArrayList<>();
            for (StripGroup group : (Iterable<StripGroup>) rows) {
                String sessionName = group.sessionName;
                if (sessionName != null) {
                    sessionNames.add(sessionName);
                }
            }
            // For each name from CollectionUtils.distinct, a session is stored only when a factory
            // exists and returns non-null, and it starts out marked not loaded.
            for (String str : (List<String>) CollectionUtils.distinct(sessionNames)) {
                StripSessionFactory factory = this.sourceFactory;
                if (factory != null) {
                    StripSession dataSession = factory.create(str, pageLink);
                    if (dataSession != null) {
                        sessionManagers.put(str, dataSession);
                        loadedMap.put(str, Boolean.FALSE);
                    }
                }
                // The index is recorded even when no session was created, taken by
                // CollectionUtils.firstOrNull from the non-null indexes of rows with this name.
                List groups = state.rows;
                if (groups != null) {
                    ArrayList matching = new ArrayList<>();
                    for (Object item : (Iterable) groups) {
                        if (Intrinsics.areEqual(((StripGroup) item).sessionName, str)) {
                            matching.add(item);
                        }
                    }
                    ArrayList stripIndexes = new ArrayList<>();
                    for (StripGroup group : (ArrayList<StripGroup>) matching) {
                        Integer index = group.index;
                        if (index != null) {
                            stripIndexes.add(index);
                        }
                    }
                    Number strip = (Integer) CollectionUtils.firstOrNull(stripIndexes);
                    if (strip != null) {
                        indexes.put(str, strip.intValue());
                    }
                }
            }
        }
        applyFilters(state, pageLink);
        List channels = state.rows;
        // Counts the items in the unfiltered rows of the state argument: rows holding 2 and 3
        // items give 5 before the session items are added.
        int total = 0;
        if (channels != null) {
            Iterable groups = (Iterable) channels;
            ArrayList sizes = new ArrayList<>(IterableSizes.collectionSizeOrDefault(groups, 10));
            for (StripGroup group : (Iterable<StripGroup>) groups) {
                sizes.add(Integer.valueOf(group.items.size()));
            }
            for (Number value : (ArrayList<Number>) sizes) {
                total += value.intValue();
            }
        }

        // For each session: register a new RowListener, load it at its recorded index (null if
        // none), mark it loaded if it is still empty, and add its item count to the total.
        for (Map.Entry sessionManager : (Set<Map.Entry>) sessionManagers.entrySet()) {
            RowListener rowListener = new RowListener(this, sessionManager);
            this.listenersByName.put(sessionManager.getKey(), rowListener);
            StripSession session = (StripSession) (StripSessionHandle) sessionManager.getValue();
            session.getClass();
            session.listeners.add(rowListener);
            StripSessionHandle value2 = (StripSessionHandle) sessionManager.getValue();
            Integer strip2 = (Integer) indexes.get(sessionManager.getKey());
            ((StripSession) value2).load(strip2);
            // A session with no items right after load counts as loaded, which lets the removal
            // checks treat it as finished.
            if (((Collection) ((StripSession) (StripSessionHandle) sessionManager.getValue()).items).size() == 0) {
                loadedMap.put(sessionManager.getKey(), Boolean.TRUE);
            }
            total += ((Collection) ((StripSession) (StripSessionHandle) sessionManager.getValue()).items).size();
        }
        // Removes the component only when at least one session entry exists and the rows and
        // sessions hold 0 items in total. A page with no session entries is kept here even when
        // empty.
        if (!loadedMap.isEmpty() && total == 0) {
            removeComponent(pageLink.componentId);
        }
    }

    /**
     * With no view attached, the method returns before lastState or listener registration changes.
     */
    public final void applyFilters(ChannelState state, PageLink pageLink) {
        PlaybackSourceListener view = (PlaybackSourceListener) getView();
        if (view == null) {
            return;
        }
        Collection filters = this.filters;
        Intrinsics.checkNotNullParameter(filters, "filters");
        Iterable artworks = (Iterable) state.artworks;
        ArrayList filteredArtworks = new ArrayList<>();
        for (Object name : artworks) {
            // Kept only when every filter accepts it
            boolean accepted = true;
            for (Object filter : (Iterable) filters) {
                if (!((ArtworkFilter) filter).accepts((Artwork) name)) {
                    accepted = false;
                    break;
                }
            }
            if (accepted) {
                filteredArtworks.add(name);
            }
        }
        // Rows are rebuilt with the same all-filters rule through StripGroup.withItems, and a null
        // row list stays null.
        List filteredRows2 = state.rows;
        ArrayList filteredRows;
        if (filteredRows2 != null) {
            Iterable groups = (Iterable) filteredRows2;
            filteredRows = new ArrayList<>(IterableSizes.collectionSizeOrDefault(groups, 10));
            for (StripGroup group : (Iterable<StripGroup>) groups) {
                ArrayList keptItems = new ArrayList<>();
                for (Object artwork : (Iterable) group.items) {
                    boolean accepted = true;
                    for (Object filter : (Iterable) filters) {
                        if (!((ArtworkFilter) filter).accepts((Artwork) artwork)) {
                            accepted = false;
                            break;
                        }
                    }
                    if (accepted) {
                        keptItems.add(artwork);
                    }
                }
                filteredRows.add(StripGroup.withItems(group, keptItems));
            }
        } else {
            filteredRows = null;
        }

        // The filtered result is a separate copy passed onward, and this method does not modify
        // the state argument.
        ChannelState newState = ChannelState.copy(state, filteredArtworks, filteredRows, 9);
        if (AnimationHelpersKt.isEmpty(newState)) {

            // An empty filtered state removes the component only when every session is marked
            // loaded. Example: {a: TRUE, b: FALSE} keeps it. With no sessions the loop finds
            // nothing false, so the component is removed.
            Iterator loadedIterator = ((Iterable) this.loadedByName.values()).iterator();
            int allLoaded = 1;
            while (true) {
                boolean hasNext = loadedIterator.hasNext();
                if (hasNext) {
                    boolean loaded = ((Boolean) loadedIterator.next()).booleanValue();
                    if (allLoaded != 0 && loaded) {
                        continue;
                    }
                    allLoaded = 0;
                } else {
                    break;
                }
            }
            if (allLoaded != 0) {
                removeComponent(pageLink.componentId);
                return;
            }
        }

        // Stored whether or not it is empty, so onServiceEvent can act on it later.
        lastState = newState;

        boolean empty = AnimationHelpersKt.isEmpty(newState);
        if (!empty) {
            // cancellableCdL is handed to the load callback; if its value is non-null after the
            // load call returns, the strip update below is skipped.
            CoroutineScope2 cancellableCdL = new CoroutineScope2();
            String name2 = newState.name;

            if (name2 != null) {
                DispatchLambda dispatchLambda = new DispatchLambda(cancellableCdL, this, 24);
                this.contentLoader.load(name2, dispatchLambda);
            }
            // The view receives the state after AnimationHelpersKt.filtered applies the filters
            // again, not newState itself.
            if (cancellableCdL.value == null) {
                ChannelState updatedState = AnimationHelpersKt.filtered(newState, filters);
                ((MultistripHandheldComponentView) view).updateStrips(updatedState);
            }

        }

        // Registration happens once until stopRefresh clears the flag, including for an empty
        // state that was not removed.
        if (!this.registered) {
            this.startListener.addListener(this);
            this.stopListener.addListener(this);
            this.registered = true;
        }
    }
}
