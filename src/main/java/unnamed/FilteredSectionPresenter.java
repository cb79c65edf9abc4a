/*
 * Presents a section of artwork and marks every item that fails a configured filter, without
 * removing it. applyFilters builds a filtered copy of a ChannelState, covering both its top-level
 * items and each group's items. It stores the copy as currentState, sends it to the view's grid at
 * the saved position, and registers the presenter with both observer registries.
 * onContentTypeChanged posts a task carrying the current state to the executor when the new type
 * calls for a refresh. stopRefresh unregisters the presenter and clears the state, so type changes
 * are ignored until applyFilters runs again.
 */
package unnamed;

import tv.mirada.iris.presenters.ComponentListener;
import tv.mirada.iris.uiframework.components.pagecomponent.ComponentView;
import tv.mirada.iris.domain.parental.ParentalControl;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tv.mirada.iris.screens.elements.template.TemplateHandheldComponentView;

public final class FilteredSectionPresenter extends BaseElementsPresenter implements ContentObserver, SectionObserver {

    /**
     * Declared as TaskRunner but cast to AsyncExecutor when posting; the constructor assigns an
     * AsyncExecutor to it.
     */
    public final TaskRunner dispatcher;
    public final ContentRepository repository;
    public final ContentPresenter filterMapper;
    public final ObserverRegistry primaryObservers;
    public final ObserverRegistry secondaryObservers;
    public final SectionStore sectionStore;

    /**
     * An item passes unchanged only if every filter accepts it; an empty collection lets every
     * item pass.
     */
    public final Collection filters;
    /**
     * Null until applyFilters stores a filtered state, and null again after stopRefresh;
     * onContentTypeChanged returns early while it is null.
     */
    public ChannelState currentState;
    public int position;

    public FilteredSectionPresenter(TemplateContainer view,
                                    Lifecycle lifecycle,
                                    AsyncExecutor executor,
                                    ContentRepository repository,
                                    DeliverySelector selector,
                                    PageState pageState,
                                    ParentalControl parentalControl,
                                    ObserverRegistry observers,
                                    ObserverRegistry observers2,
                                    Settings2 store,
                                    PlatformSettings connectionSettings,
                                    Collection filters, ComponentListener listener,
                                    boolean b) {
        super((ComponentView) view, lifecycle, listener, b);
        this.dispatcher = executor;
        this.repository = repository;
        this.primaryObservers = observers;
        this.secondaryObservers = observers2;
        this.sectionStore = store;
        this.filters = filters;
        this.filterMapper = new ContentPresenter(selector, pageState, parentalControl, connectionSettings);
    }

    @Override
    public void onContentTypeChanged(String serviceName, String type) {
        ChannelState state = this.currentState;
        if (state == null) return;

        boolean needsRefresh;
        // The all-content type always needs a refresh; any type other than the two checked here
        // returns without posting.
        if (Intrinsics.areEqual(type, AllContentType.VALUE)) {
            needsRefresh = true;
        } else if (Intrinsics.areEqual(type, ActionContentType.VALUE)) {
            // only refresh when some item carries an action target
            boolean found = false;
            // Items without an action are skipped, and the first action with a non-null target is
            // enough. E.g. for [no action, action with no target, action with target], found
            // becomes true on the third item.
            for (Artwork art : (Iterable<Artwork>) state.items) {
                if (art.content.action == null) continue;
                if (art.content.action.target != null) {
                    found = true;
                    break;
                }
            }
            needsRefresh = found;
        } else {
            return;
        }
        if (!needsRefresh) return;

        // The task carries the state read at the top of this method, not whatever currentState
        // holds when the executor runs it.
        DispatchRunnable dn = new DispatchRunnable(this, state, 14);
        ((AsyncExecutor) this.dispatcher).post(dn);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Unregistering from both registries stops further callbacks, and clearing currentState
        // makes any late type change return early.
        this.primaryObservers.remove(this);
        this.secondaryObservers.remove(this);
        this.currentState = null;
        this.position = 0;
    }

    public void applyFilters(ChannelState state) {
        TemplateContainer container = (TemplateContainer) this.getView();
        // With no view attached, nothing is filtered, stored or registered.
        if (container == null) return;

        // A failing item is replaced by this handler's result instead of being dropped, so every
        // list keeps its length and order.
        PlayerCompletionHandler markFiltered = new PlayerCompletionHandler(this, 9);
        Collection filters = this.filters;

        // an item stays unchanged only when every filter accepts it
        List<Artwork> allFiltered = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(state.items, 10));
        for (Artwork art : (Iterable<Artwork>) state.items) {
            boolean matches = true;
            if (!filters.isEmpty()) {
                for (ContentFilter filter : (Iterable<ContentFilter>) filters) {
                    if (!filter.matches(art)) {
                        matches = false;
                        break;
                    }
                }
            }
            Artwork result = matches ? art : (Artwork) markFiltered.invoke(art);
            allFiltered.add(result);
        }

        // filteredGroups stays null when the state has no groups, so the copy carries none.
        // Otherwise each group is copied with its items filtered by the same rule as the top-level
        // list.
        List<ContentGroup> filteredGroups = null;
        List<ContentGroup> fromState = (List<ContentGroup>) state.groups;
        if (fromState != null) {
            filteredGroups = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(fromState, 10));
            for (ContentGroup group : fromState) {
                List<Artwork> groupItems = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(group.items, 10));
                for (Artwork art : (Iterable<Artwork>) group.items) {
                    boolean matches = true;
                    if (!filters.isEmpty()) {
                        for (ContentFilter filter : (Iterable<ContentFilter>) filters) {
                            if (!filter.matches(art)) {
                                matches = false;
                                break;
                            }
                        }
                    }
                    Artwork result = matches ? art : (Artwork) markFiltered.invoke(art);
                    groupItems.add(result);
                }
                ContentGroup filteredGroup = ContentGroup.copyWith(group, groupItems);
                filteredGroups.add(filteredGroup);
            }
        }

        ChannelState filteredState = ChannelState.copy(state, allFiltered, filteredGroups, 9);
        // The filtered copy replaces currentState before the grid is populated, so later
        // content-type checks see the marked items.
        this.currentState = filteredState;
        ((TemplateHandheldComponentView) container).populateGrid(filteredState, this.position);

        // Registration comes after the first filtered state is stored, so callbacks that arrive
        // through these registries find currentState set.
        this.primaryObservers.add(this);
        this.secondaryObservers.add(this);
    }
}
