package tv.mirada.iris.android.televisa.pvr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.common.SelectorView;

import unnamed.PurchasableItem;
import unnamed.FilterBarFragment;
import unnamed.OnOptionChangeListener;
import unnamed.EmptyHolder;
import unnamed.ContentType;
import unnamed.StatusFilter;
import unnamed.SortOrder;
import unnamed.FilterBarView;
import unnamed.FilterListener;
import unnamed.MediaSource;
import unnamed.MultiModeHandler;
import unnamed.MenuNode;
import unnamed.PlaybackState;
import unnamed.IrisRuntime;
import unnamed.RecordingsFragment;

/**
 * Fragment providing a filter bar to filter the pvr content
 */
public class RecordingsFilterBarTabletFragment extends FilterBarFragment implements FilterBarView, OnOptionChangeListener {

    /** all / not watched / deleted soon filter  **/
    public ArrayList<String> filterLabels;
    /**
     * Maps each label in filterLabels to its ContentType, so onSelectorChanged can turn the chosen
     * label back into a filter. It is rebuilt on every setCategories call.
     */
    public HashMap<String, ContentType> filterMap;
    public SelectorView typeSelector;
    public SelectorView categorySelector;
    public SelectorView subcategorySelector;
    public SelectorView stbSelector;
    public ArrayList<MenuNode> categories = new ArrayList<>();
    public MenuNode allCategory;
    public MenuNode manualCategory;
    public Button alphaSortButton;
    public Button newestSortButton;
    public View rootView;
    public FilterListener callback;

    @Override
    public final void setStbOptions(List<PurchasableItem> homes, PurchasableItem home) {
        if (stbSelector != null) {
            if (homes.size() > 1) {
                stbSelector.setOptions(homes.toArray());
                stbSelector.setOption(home);
                stbSelector.setVisibility(View.VISIBLE);
            } else {
                stbSelector.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public final void setCategories(ArrayList<MenuNode> categories) {
        this.categories = categories;
        // now we have the category data, update the sort buttons
        updateSortButtons();
        // get the filter type settings
        if (typeSelector != null) {
            // The options are set before the labels below are appended, so they come from the
            // three labels added in onCreateView.
            typeSelector.setOptions(this.filterLabels.toArray());
        }
        // map the filter labels to their content types
        filterMap = new HashMap<String, ContentType>();
        if (getActivity() != null) {
            String allLabel = getActivity().getResources().getString(R.string.rec_filter_all);
            // Each call appends three more labels without clearing the list, so the list grows by
            // three every time categories arrive.
            filterLabels.add(allLabel);
            String notDeletedLabel = getActivity().getResources().getString(R.string.rec_filter_not_watched);
            filterLabels.add(notDeletedLabel);
            String deletedSoonLabel = getActivity().getResources().getString(R.string.rec_filter_deleted_soon);
            filterLabels.add(deletedSoonLabel);
            filterMap.put(allLabel, ContentType.All);
            filterMap.put(notDeletedLabel, ContentType.NotWatched);
            filterMap.put(deletedSoonLabel, ContentType.DeletedSoon);
        }
        // setup the currently selected filter, or "all" if none selected
        ContentType contentType = (ContentType) presenter.contentType;
        // typeSelector is dereferenced here without the null check used above, so this needs the
        // layout to contain a typeSelector.
        if (contentType != null) {
            typeSelector.setOption(filterLabel(contentType));
            presenter.contentType = contentType;
        } else {
            typeSelector.setOption(filterLabel(ContentType.All));
            // With no stored type, DEFAULT_INDEX 0 picks the first label, which is the "all"
            // label, so this resolves to ContentType.All.
            presenter.contentType = filterMap.get(filterLabels.get(DEFAULT_INDEX));
        }
        // refresh the list with new content categories
        List<MenuNode> categoriesAtTopLevel = new ArrayList<>();
        for (MenuNode it : this.categories) {
            categoriesAtTopLevel.add(it);
        }
        // only add the manual category when the active holder is not empty
        if (!(((PlaybackState) IrisRuntime.liveTvService).getActiveHolder() instanceof EmptyHolder)) {
            categoriesAtTopLevel.add(manualCategory);
        }
        // "All" goes in at index 0 after the loop, so DEFAULT_INDEX always selects it. For
        // example, categories [A, B] plus manual becomes [all, A, B, manual].
        categoriesAtTopLevel.add(0, allCategory);
        // update all together
        if (categorySelector != null) {
            categorySelector.setOptions(categoriesAtTopLevel.toArray());
        }
        // restore the category value
        MenuNode category = (MenuNode) presenter.getCategory();
        // categorySelector is used without a null check, so a layout without it fails here.
        if (category == null) {
            categorySelector.setOption(categoriesAtTopLevel.get(DEFAULT_INDEX));
        } else {
            categorySelector.setOption(category);
        }
        // The subcategory list depends on the category restored just above, so it must be rebuilt
        // after that, and listeners are notified last.
        updateSubcategorySelector();
        notifyFilterChanged();
    }
    @Override
    public final void setFilterListener(FilterListener listener) {
        this.callback = listener;
    }

    @Override
    public final void setFilterBarVisibility(int  visibility) {
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }

    /**
     * @param filterType - the type of filter for displaying one of the associated titles
     * @return the title to display for the filter name
     */
    public final String filterLabel(ContentType filterType) {
        if (getActivity() != null) {
            switch (filterType) {
                case All:
                    return getActivity().getResources().getString(R.string.rec_filter_all);
                case NotWatched:
                    return getActivity().getResources().getString(R.string.rec_filter_not_watched);
                case DeletedSoon:
                    return getActivity().getResources().getString(R.string.rec_filter_deleted_soon);
                default:
            }
        }
        return ("");
    }

    /**
     * Update parts of the UI dependent on the filter being changed and notify the parent container to refresh
     */
    public final void notifyFilterChanged() {
        if (callback != null) {
            MenuNode category = presenter.getCategory();
            StatusFilter statusFilter = StatusFilter.All;
            if (category != null) {
                // Category ids decide the status: "all" gives All, "manual" gives Manual, and
                // anything else gives Event. A null category also gives All.
                if (!category.id.equals(allCategory.id)) {
                    statusFilter = category.id.equals(manualCategory.id) ? StatusFilter.Manual : StatusFilter.Event;
                }
            }

            presenter.statusFilter = statusFilter;
            ((RecordingsFragment) callback).updateContent();
        }
    }

    /**
     * Update the contents of the subcategory selector based on the current category selection
     */
    public final void updateSubcategorySelector() {
        // set up the subcategory options
        ArrayList<MenuNode> subcatList = new ArrayList<MenuNode>();
        // "All" is always the first subcategory option, even when the category has no children.
        subcatList.add(allCategory);
        MenuNode category = (MenuNode) presenter.getCategory();
        MenuNode subcategory = (MenuNode) presenter.subcategory;
        if (category == null) {
            category = allCategory;
        }
        // only list the children of the category when it has any
        if (category.children != null) {
            for (MenuNode item : category.children) {
                // Hidden children are skipped, so they can never be chosen as a subcategory.
                if (!isHiddenCategory(item)) {
                    subcatList.add(item);
                }
            }
            if (subcategorySelector != null) {
                subcategorySelector.setOptions(subcatList.toArray());
                // The stored subcategory is selected as it is, and it may be null.
                subcategorySelector.setOption(subcategory);
            }
        } else {
            // This branch does not null-check subcategorySelector, unlike the branch above.
            subcategorySelector.setOptions(subcatList.toArray());
            subcategorySelector.setOption(allCategory);
        }
    }

    @Override
    public final void onSelectorChanged(SelectorView selector, Object option) {
        // Any exception from a selector change is only printed, so a failed change leaves the
        // presenter partly updated and no error surfaces.
        try {

            if ((stbSelector != null) && (selector == stbSelector)) {
                PurchasableItem defaultStb = (PurchasableItem) selector.getCurrentOption();
                ((PlaybackState) IrisRuntime.liveTvService).setSelectedItem(defaultStb);
                // The item always becomes the selected item. Only a MediaSource also becomes the
                // selected source.
                if (defaultStb instanceof MediaSource) {
                    ((PlaybackState) IrisRuntime.liveTvService).setSelectedSource((((MediaSource) defaultStb)));
                }
                notifyFilterChanged();

            } else if ((typeSelector != null) && (selector == typeSelector)) {
                // The option is looked up as a label key. An unknown label gives a null content
                // type.
                ContentType filterType = filterMap.get(option);
                if (typeSelector != null) {
                    typeSelector.setOption(option);
                    presenter.contentType = filterType;
                    notifyFilterChanged();
                }

            } else if ((categorySelector != null) && (selector == categorySelector)) {
                MenuNode cat = (MenuNode) selector.getCurrentOption();
                presenter.category = cat;
                // A new category resets the subcategory to "all" before notifying and rebuilding
                // the subcategory list.
                presenter.subcategory = allCategory;
                notifyFilterChanged();
                updateSubcategorySelector();

            } else if ((subcategorySelector != null) && (selector == subcategorySelector)) {
                MenuNode subcategory = (MenuNode) selector.getCurrentOption();
                // Picking "all" moves up to the parent of the current subcategory. It does nothing
                // when no subcategory is set.
                if (subcategory == allCategory) {
                    if (presenter.getSubcategory() != null) {
                        // then we're moving up
                        presenter.category = presenter.getSubcategory().parent;
                        presenter.subcategory = subcategory;
                        notifyFilterChanged();
                    }
                } else {
                    // Picking a real subcategory makes it both the category and the subcategory.
                    // Reselecting the current one does not notify again.
                    if (presenter.getSubcategory() == null || !presenter.getSubcategory().equals(subcategory)) {
                        presenter.category = subcategory;
                        presenter.subcategory = subcategory;
                        notifyFilterChanged();
                    }
                }
            }
            // The selector is reset to the received option in every branch, including when no
            // branch matched.
            selector.setOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateSortButtons() {
        // update the sort button selection state
        SortOrder sortOrder = (SortOrder) presenter.sortOrder;
        // Selected and activated state are kept identical on both buttons. Any other sort order
        // leaves the buttons unchanged.
        if (sortOrder == SortOrder.Alpha) {
            alphaSortButton.setSelected(true);
            alphaSortButton.setActivated(true);
            newestSortButton.setSelected(false);
            newestSortButton.setActivated(false);
        } else if (sortOrder == SortOrder.Newest){
            alphaSortButton.setSelected(false);
            alphaSortButton.setActivated(false);
            newestSortButton.setSelected(true);
            newestSortButton.setActivated(true);
        }
    }

    @Override

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // get top level view
        rootView = inflater.inflate(R.layout.category_filter_tablet_layout, container, false);
        // initialise the content options
        filterLabels = new ArrayList<String>();
        // These three labels fill the type selector in setCategories, whose DEFAULT_INDEX 0 relies
        // on "all" being first.
        filterLabels.add(getActivity().getResources().getString(R.string.rec_filter_all));
        filterLabels.add(getActivity().getResources().getString(R.string.rec_filter_not_watched));
        filterLabels.add(getActivity().getResources().getString(R.string.rec_filter_deleted_soon));

        // listen for option changes on the selectors

        stbSelector = (SelectorView) rootView.findViewById(R.id.stbSelector);
        if (stbSelector != null) {
            stbSelector.optionChangeListener = this;
        }

        typeSelector = (SelectorView) rootView.findViewById(R.id.typeSelector);
        if (typeSelector != null) {
            typeSelector.optionChangeListener = this;
        }

        categorySelector = (SelectorView) rootView.findViewById(R.id.categorySelector);
        if (categorySelector != null) {
            categorySelector.optionChangeListener = this;
        }

        subcategorySelector = (SelectorView) rootView.findViewById(R.id.subcategorySelector);
        if (subcategorySelector != null) {
            subcategorySelector.optionChangeListener = this;
        }


        // setup the sort buttons
        alphaSortButton = (Button) rootView.findViewById(R.id.catAlphaSort);
        newestSortButton = (Button) rootView.findViewById(R.id.catNewestSort);
        alphaSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.sortOrder = SortOrder.Alpha;
                updateSortButtons();
                notifyFilterChanged();
            }
        });
        newestSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.sortOrder = SortOrder.Newest;
                updateSortButtons();
                notifyFilterChanged();
            }
        });

        // These sentinel nodes are compared by id ("all", "manual") in notifyFilterChanged. They
        // must exist before requestData can deliver categories.
        allCategory = new MenuNode("all", getString(R.string.rec_filter_all), false, null, null);
        manualCategory = new MenuNode("manual", getString(R.string.rec_filter_manual), false, null, null);
        // request data now the on-screen elements are defined
        MultiModeHandler multiContentManager = new MultiModeHandler(this);
        multiContentManager.enabled = true;
        // The data request comes last, after the views and sentinel nodes are set up.
        multiContentManager.requestData();

        return rootView;

    }
    public static final int DEFAULT_INDEX = 0;
}
