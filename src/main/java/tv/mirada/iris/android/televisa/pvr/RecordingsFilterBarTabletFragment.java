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

import tv.mirada.iris.android.androidcomponents.recording.OnRecordingsFilterBarListener;
import tv.mirada.iris.android.androidcomponents.recording.OnRecordingsFilterBarListener.FilterType;
import tv.mirada.iris.android.androidcomponents.recording.OnRecordingsFilterBarListener.RecType;
import tv.mirada.iris.android.androidcomponents.recording.OnRecordingsFilterBarListener.SortType;
import tv.mirada.iris.android.androidcomponents.recording.RecordingsFilterBar;
import tv.mirada.iris.android.androidinterface.model.Category;
import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;

import unnamed.SelectorOptionListener;

/**
 * Fragment providing a filter bar to filter the pvr content
 */
public class RecordingsFilterBarTabletFragment extends RecordingsFilterBar implements SelectorOptionListener {

    /** all / not watched / deleted soon filter  **/
    public ArrayList<String> filterLabels;
    /**
     * Maps each label in filterLabels to its FilterType, so onOptionSelected can turn the chosen
     * label back into a filter. It is rebuilt on every setCategories call.
     */
    public HashMap<String, FilterType> filterMap;
    public SelectorView typeSelector;
    public SelectorView categorySelector;
    public SelectorView subcategorySelector;
    public SelectorView stbSelector;
    public ArrayList<Category> categories = new ArrayList<>();
    public Category allCategory;
    public Category manualCategory;
    public Button alphaSortButton;
    public Button newestSortButton;
    public View rootView;
    public OnRecordingsFilterBarListener callback;

    public final void setStbOptions(List<PVR> homes, PVR home) {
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
    public final void showCategories(ArrayList<Category> categories) {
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
        filterMap = new HashMap<String, FilterType>();
        if (getActivity() != null) {
            String allLabel = getActivity().getResources().getString(R.string.rec_filter_all);
            // The list is cleared first, so each call leaves exactly these three labels.
            filterLabels.clear();
            filterLabels.add(allLabel);
            String notDeletedLabel = getActivity().getResources().getString(R.string.rec_filter_not_watched);
            filterLabels.add(notDeletedLabel);
            String deletedSoonLabel = getActivity().getResources().getString(R.string.rec_filter_deleted_soon);
            filterLabels.add(deletedSoonLabel);
            filterMap.put(allLabel, FilterType.All);
            filterMap.put(notDeletedLabel, FilterType.NotWatched);
            filterMap.put(deletedSoonLabel, FilterType.DeletedSoon);
        }
        // setup the currently selected filter, or "all" if none selected
        FilterType contentType = filterStatus.filterType;
        // typeSelector is dereferenced here without the null check used above, so this needs the
        // layout to contain a typeSelector.
        if (contentType != null) {
            typeSelector.setOption(filterLabel(contentType));
            filterStatus.filterType = contentType;
        } else {
            typeSelector.setOption(filterLabel(FilterType.All));
            // With no stored type, DEFAULT_INDEX 0 picks the first label, which is the "all"
            // label, so this resolves to FilterType.All.
            filterStatus.filterType = filterMap.get(filterLabels.get(DEFAULT_INDEX));
        }
        // refresh the list with new content categories
        List<Category> categoriesAtTopLevel = new ArrayList<>();
        for (Category it : this.categories) {
            categoriesAtTopLevel.add(it);
        }
        // only add the manual category when the active holder is not empty
        if (!(((DeviceRepository) AndroidIrisInterface.deviceService).getPvr() instanceof NPVR)) {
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
        Category category = filterStatus.category;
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
    /**
     * Selects the top-level category at the given index of the category selector ("all" first,
     * then the loaded categories, "manual" last); an index past the end leaves the selection.
     */
    @Override
    public final void selectCategory(int id) {
        if (allCategory == null || categorySelector == null) {
            return;
        }
        List<Category> topLevel = new ArrayList<>();
        topLevel.add(allCategory);
        topLevel.addAll(categories);
        if (!(((DeviceRepository) AndroidIrisInterface.deviceService).getPvr() instanceof NPVR)) {
            topLevel.add(manualCategory);
        }
        if (id >= 0 && id < topLevel.size()) {
            onOptionSelected(categorySelector, topLevel.get(id));
        }
    }

    @Override
    public final void setListener(OnRecordingsFilterBarListener listener) {
        this.callback = listener;
    }

    public final void setFilterBarVisibility(int  visibility) {
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }

    /**
     * @param filterType - the type of filter for displaying one of the associated titles
     * @return the title to display for the filter name
     */
    public final String filterLabel(FilterType filterType) {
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
            Category category = filterStatus.category;
            RecType statusFilter = RecType.All;
            if (category != null) {
                // Category ids decide the status: "all" gives All, "manual" gives Manual, and
                // anything else gives Event. A null category also gives All.
                if (!category.path.equals(allCategory.path)) {
                    statusFilter = category.path.equals(manualCategory.path) ? RecType.Manual : RecType.Event;
                }
            }

            filterStatus.recType = statusFilter;
            callback.onFilterChanged();
        }
    }

    /**
     * Update the contents of the subcategory selector based on the current category selection
     */
    public final void updateSubcategorySelector() {
        // set up the subcategory options
        ArrayList<Category> subcatList = new ArrayList<Category>();
        // "All" is always the first subcategory option, even when the category has no children.
        subcatList.add(allCategory);
        Category category = filterStatus.category;
        Category subcategory = filterStatus.subCategory;
        if (category == null) {
            category = allCategory;
        }
        // only list the children of the category when it has any
        if (category.children != null) {
            for (Category item : category.children) {
                // Hidden children are skipped, so they can never be chosen as a subcategory.
                if (!isExcludedCategory(item)) {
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
    public final void onOptionSelected(SelectorView selector, Object option) {
        // Any exception from a selector change is only printed, so a failed change leaves the
        // presenter partly updated and no error surfaces.
        try {

            if ((stbSelector != null) && (selector == stbSelector)) {
                PVR defaultStb = (PVR) selector.getCurrentOption();
                // The chosen recorder becomes the active PVR.
                if (defaultStb != null) {
                    ((DeviceRepository) AndroidIrisInterface.deviceService).setActivePvr(defaultStb);
                }
                notifyFilterChanged();

            } else if ((typeSelector != null) && (selector == typeSelector)) {
                // The option is looked up as a label key. An unknown label gives a null content
                // type.
                FilterType filterType = filterMap.get(option);
                if (typeSelector != null) {
                    typeSelector.setOption(option);
                    filterStatus.filterType = filterType;
                    notifyFilterChanged();
                }

            } else if ((categorySelector != null) && (selector == categorySelector)) {
                Category cat = (Category) option;
                filterStatus.category = cat;
                // A new category resets the subcategory to "all" before notifying and rebuilding
                // the subcategory list.
                filterStatus.subCategory = allCategory;
                notifyFilterChanged();
                updateSubcategorySelector();

            } else if ((subcategorySelector != null) && (selector == subcategorySelector)) {
                Category subcategory = (Category) selector.getCurrentOption();
                // Picking "all" moves up to the parent of the current subcategory. It does nothing
                // when no subcategory, or "all", is set.
                if (subcategory == allCategory) {
                    if (filterStatus.subCategory != null && filterStatus.subCategory != allCategory) {
                        // then we're moving up
                        filterStatus.category = filterStatus.subCategory.parent;
                        filterStatus.subCategory = subcategory;
                        notifyFilterChanged();
                    }
                } else {
                    // Picking a real subcategory makes it both the category and the subcategory.
                    // Reselecting the current one does not notify again.
                    if (filterStatus.subCategory == null || !filterStatus.subCategory.equals(subcategory)) {
                        filterStatus.category = subcategory;
                        filterStatus.subCategory = subcategory;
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
        SortType sortOrder = filterStatus.sortType;
        // Selected and activated state are kept identical on both buttons. Any other sort order
        // leaves the buttons unchanged.
        if (sortOrder == SortType.Alpha) {
            alphaSortButton.setSelected(true);
            alphaSortButton.setActivated(true);
            newestSortButton.setSelected(false);
            newestSortButton.setActivated(false);
        } else if (sortOrder == SortType.Newest){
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
            stbSelector.optionListener = this;
        }

        typeSelector = (SelectorView) rootView.findViewById(R.id.typeSelector);
        if (typeSelector != null) {
            typeSelector.optionListener = this;
        }

        categorySelector = (SelectorView) rootView.findViewById(R.id.categorySelector);
        if (categorySelector != null) {
            categorySelector.optionListener = this;
        }

        subcategorySelector = (SelectorView) rootView.findViewById(R.id.subcategorySelector);
        if (subcategorySelector != null) {
            subcategorySelector.optionListener = this;
        }


        // setup the sort buttons
        alphaSortButton = (Button) rootView.findViewById(R.id.catAlphaSort);
        newestSortButton = (Button) rootView.findViewById(R.id.catNewestSort);
        alphaSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterStatus.sortType = SortType.Alpha;
                updateSortButtons();
                notifyFilterChanged();
            }
        });
        newestSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterStatus.sortType = SortType.Newest;
                updateSortButtons();
                notifyFilterChanged();
            }
        });

        // These sentinel nodes are compared by id ("all", "manual") in notifyFilterChanged. They
        // must exist before requestData can deliver categories.
        allCategory = new Category("all", getString(R.string.rec_filter_all), false, null, null);
        manualCategory = new Category("manual", getString(R.string.rec_filter_manual), false, null, null);
        // request data now the on-screen elements are defined
        DeviceRepository devices = (DeviceRepository) AndroidIrisInterface.deviceService;
        // The recorder list comes last, after the views and sentinel nodes are set up; the
        // categories arrive through initFilters.
        setStbOptions(devices.getPvrs() != null ? (List) devices.getPvrs().getData() : new ArrayList<PVR>(), devices.getPvr());

        return rootView;

    }
    public static final int DEFAULT_INDEX = 0;
}
