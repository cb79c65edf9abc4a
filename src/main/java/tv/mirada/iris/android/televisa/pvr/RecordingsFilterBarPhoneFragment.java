/*
 * Phone filter bar for recordings that builds the choices behind a single summary line. It keeps
 * three lists in step with the presenter inherited from FilterBarFragment. The first holds
 * top-level categories: an all entry, the filtered categories, and a manual entry when a live
 * source is selected. The others hold the subcategory labels of the selected category and the
 * content filters All, NotWatched and DeletedSoon. refreshFilterBar rebuilds all three and the
 * subtitle. onCreateView must run first, since rebuilding needs the filter bar and the all and
 * manual nodes it creates; before onAttach, labels come back empty.
 */
package tv.mirada.iris.android.televisa.pvr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import tv.mirada.iris.android.androidcomponents.common.FilterBar;

import unnamed.ContentType;
import unnamed.EmptyHolder;
import unnamed.EnumUtils;
import unnamed.FilterBarFragment;
import unnamed.FilterClickListener;
import unnamed.FilterListener;
import unnamed.IrisRuntime;
import unnamed.MenuNode;
import unnamed.MultiModeHandler;
import unnamed.OptionsLoadedListener;
import unnamed.PlaybackState;
import unnamed.PurchasableItem;
import unnamed.PurchaseItem;
import unnamed.RecordingsFilterView;
import unnamed.SortOrder;
import unnamed.StatusFilter;

public class RecordingsFilterBarPhoneFragment extends FilterBarFragment implements RecordingsFilterView, OptionsLoadedListener {
    public FilterListener filterListener;

    public FilterBar filterBar;

    public HashMap categoriesByLabel;
    /**
     * Insertion order is kept, so getFilterKeys lists the labels for All, NotWatched and
     * DeletedSoon in that order.
     */
    public LinkedHashMap filterOptionLabels;
    public View containerView;
    /**
     * Set in onAttach; while it is null, labels and the summary text are empty strings.
     */
    public Activity activity;

    public ArrayList optionKeys;
    public ArrayList categories;
    public HashMap categoryMap;
    public MenuNode allCategory;
    public MenuNode manualCategory;
    public ArrayList categoryKeys;
    public ArrayList categoryLabels;
    public HashMap optionsByKey;
    public PurchasableItem selectedOption;

    @Override
    public final void onOptionsLoaded(List list, PurchasableItem currentOption) {
        this.optionsByKey = new HashMap();
        this.optionKeys = new ArrayList();
        for (PurchaseItem option : (List<PurchaseItem>) list) {
            if (option instanceof PurchasableItem) {
                PurchasableItem purchasableItem = (PurchasableItem) option;
                optionsByKey.put(purchasableItem.key, option);
                optionKeys.add(purchasableItem.key);
            }
        }
        this.selectedOption = currentOption;
    }

    @Override
    public final void refreshFilterBar() {
        // The subtitle is built before rebuildCategoryList, which may default the presenter's
        // selected category to the all node.
        super.refreshFilterBar();
        this.filterBar.setTitle(R.string.selector_title_filter);
        this.filterBar.setSubtitle(this.buildSummaryText());
        this.rebuildCategoryList();
        this.rebuildCategoryLabels();
        this.filterOptionLabels = new LinkedHashMap();
        ContentType all = ContentType.All;
        this.filterOptionLabels.put(this.getFilterLabel(all), all);
        ContentType not_watched = ContentType.NotWatched;
        this.filterOptionLabels.put(this.getFilterLabel(not_watched), not_watched);
        ContentType deleted_soon = ContentType.DeletedSoon;
        this.filterOptionLabels.put(this.getFilterLabel(deleted_soon), deleted_soon);
    }

    @Override
    public final void setFilteredItems(ArrayList categories) {
        // The list must be non-null, because rebuildCategoryList iterates it.
        this.categories = categories;
        this.rebuildCategoryList();
        this.rebuildCategoryLabels();
    }

    @Override
    public final void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public final void setContainerVisibility(int visibility) {
        View view = this.containerView;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }


    public final String getCategoryName() {
        return this.presenter.getSelectedCategory() != null ? this.presenter.getSelectedCategory().name : null;
    }

    public final String getSubcategoryName() {
        return this.presenter.getSelectedSubcategory() != null ? this.presenter.getSelectedSubcategory().name : null;
    }

    /**
     * Example: option key K1, category Movies, subcategory Action, newest-first sort and the
     * NotWatched filter. These give "K1 " followed by rec_filter_summary filled with
     * "Movies/Action", the newest label and the not-watched label, trimmed.
     */
    public final String buildSummaryText() {
        Activity activity = this.activity;
        if (activity == null) {
            return "";
        } else {
            ContentType type = (ContentType) this.presenter.filter;
            // The All filter contributes no label.
            String filterName = type == ContentType.All ? "" : this.getFilterLabel(type);
            String categoryName = this.presenter.getSelectedCategory() != null ? this.presenter.getSelectedCategory().name : null;
            String subcategoryName = this.presenter.getSelectedSubcategory() != null ? this.presenter.getSelectedSubcategory().name : null;
            SortOrder order = (SortOrder) this.presenter.sortOrder;
            String sortName = "";
            if (this.activity != null) {
                // Ordinal 0 gives the alphabetical label and 1 the newest label; any other order
                // leaves the sort part empty.
                int ordinal = order.ordinal();
                if (ordinal == 0) {
                    sortName = this.activity.getResources().getString(R.string.label_sort_alpha);
                } else if (ordinal == 1) {
                    sortName = this.activity.getResources().getString(R.string.label_sort_newest);
                }
            }

            // The caption is the option key, or empty for no option or an EmptyHolder, plus a
            // space. So the result begins with a space when no option is selected.
            String caption = (this.selectedOption != null && !(this.selectedOption instanceof EmptyHolder) ? this.selectedOption.key : "") + " ";
            Context currentContext = this.activity;
            String allString;
            if (currentContext != null) {
                allString = currentContext.getString(R.string.category_all);
                // Names equal to the localized category_all label, ignoring case, count as no
                // selection and are blanked.
                if (categoryName == null || allString.equalsIgnoreCase(categoryName)) {
                    categoryName = "";
                }

                if (subcategoryName == null || allString.equalsIgnoreCase(subcategoryName)) {
                    subcategoryName = "";
                }

                if (filterName == null || allString.equalsIgnoreCase(filterName)) {
                    filterName = "";
                }

                // A path needs both parts: category and subcategory give "Movies/Action", and a
                // category alone gives "Movies". A subcategory without a category is dropped.
                if (!TextUtils.isEmpty(categoryName) && !TextUtils.isEmpty(subcategoryName)) {
                    allString = EnumUtils.concat(categoryName, "/", subcategoryName);
                } else {
                    allString = "";
                    if (!TextUtils.isEmpty(categoryName)) {
                        allString = categoryName;
                    }
                }

                allString = currentContext.getString(R.string.rec_filter_summary, allString, sortName, filterName).trim();
            } else {
                allString = "";
            }

            return caption + allString;
        }
    }

    /**
     * Ordinals 0, 1 and 2 map to the all, not-watched and deleted-soon strings; other ordinals and
     * a missing activity give an empty string.
     */
    public final String getFilterLabel(ContentType contentType) {
        if (this.activity != null) {
            int ordinal = contentType.ordinal();
            if (ordinal == 0) {
                return this.activity.getResources().getString(R.string.rec_filter_all);
            }
            if (ordinal == 1) {
                return this.activity.getResources().getString(R.string.rec_filter_not_watched);
            }
            if (ordinal == 2) {
                return this.activity.getResources().getString(R.string.rec_filter_deleted_soon);
            }
        }
        return "";
    }

    /**
     * filterOptionLabels is filled by refreshFilterBar, which must have run before this is called.
     */
    public final ArrayList getFilterKeys() {
        ArrayList arrayList = new ArrayList();
        for (String key : (Set<String>) this.filterOptionLabels.keySet()) {
            arrayList.add(key);
        }

        return arrayList;
    }


    /**
     * Does nothing without a filter listener. A null category or the all node gives status All
     * with allCategory, and the manual node gives Manual. Any other category gives Event, with the
     * subcategory if one is selected and otherwise the category. Both results are written to the
     * presenter.
     */
    public final void updateSelectedCategory() {
        if (this.filterListener != null) {
            MenuNode category = this.presenter.getSelectedCategory();
            MenuNode subcategory = this.presenter.getSelectedSubcategory();
            StatusFilter status = StatusFilter.All;
            MenuNode selectedCategory = allCategory;

            if (category != null) {
                if (category.id.equals(allCategory.id)) {
                    status = StatusFilter.All;
                } else if (category.id.equals(manualCategory.id)) {
                    status = StatusFilter.Manual;
                    selectedCategory = manualCategory;
                } else {
                    status = StatusFilter.Event;
                    selectedCategory = category;
                    if (subcategory != null) {
                        selectedCategory = subcategory;
                    }
                }
            }

            this.presenter.selectedCategory = selectedCategory;
            this.presenter.filterStatus = status;
        }
    }

    /**
     * Keys are the all node first, then the filtered categories that isSkippedNode does not
     * reject. The manual node comes last, when liveTvService's selected source is not an
     * EmptyHolder. Duplicate names overwrite the map entry but repeat in categoryKeys.
     */
    public final void rebuildCategoryList() {
        this.categoryKeys = new ArrayList();
        this.categoryMap = new HashMap();
        this.categoryMap.put(this.allCategory.name, this.allCategory);
        this.categoryKeys.add(this.allCategory.name);

        for (MenuNode category : (ArrayList<MenuNode>) this.categories) {
            if (!isSkippedNode(category)) {
                this.categoryKeys.add(category.name);
                this.categoryMap.put(category.name, category);
            }
        }

        if(!(((PlaybackState)IrisRuntime.liveTvService).getSelectedSource() instanceof EmptyHolder)) {
            this.categoryMap.put(this.manualCategory.name, this.manualCategory);
            this.categoryKeys.add(this.manualCategory.name);
        }

        // With nothing selected, the presenter defaults to the all node.
        if ((MenuNode) this.presenter.selectedCategory == null) {
            this.presenter.selectedCategory = this.allCategory;
        }

    }

    /**
     * The localized all label comes first but has no entry in categoriesByLabel. The remaining
     * labels are the selected category's children that isSkippedNode does not reject. No selected
     * category or no children leaves at most that first label.
     */
    public final void rebuildCategoryLabels() {
        this.categoryLabels = new ArrayList();
        this.categoriesByLabel = new HashMap();
        if (this.categoryLabels != null && this.activity != null && this.activity.getResources() != null) {
            this.categoryLabels.add(this.activity.getResources().getString(R.string.category_all));
        }
        MenuNode category = this.presenter.getSelectedCategory();
        if (category != null) {
            MenuNode[] children = category.children;
            if (children != null) {
                for (MenuNode subCategory : children) {
                    if (!isSkippedNode(subCategory)) {
                        this.categoryLabels.add(subCategory.name);
                        this.categoriesByLabel.put(subCategory.name, subCategory);
                    }
                }
            }
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.containerView = inflater.inflate(R.layout.category_filter_phone_layout, container, false);
        // The ids "all" and "manual" are what updateSelectedCategory compares against; the display
        // names come from string resources and become the map keys.
        this.allCategory = new MenuNode("all", this.getString(R.string.rec_filter_all), false, null, null);
        this.manualCategory = new MenuNode("manual", this.getString(R.string.rec_filter_manual), false, null, null);
        this.filterBar = (FilterBar)this.containerView.findViewById(R.id.filterBar);
        // An empty category list lets rebuildCategoryList run before setFilteredItems supplies
        // one.
        this.categories = new ArrayList();
        this.filterBar.setOnClickListener(new FilterClickListener(this, 9));
        this.optionsByKey = new HashMap();
        this.optionKeys = new ArrayList();
        // The handler is marked active before pushPendingData is called.
        MultiModeHandler multiModeHandler = new MultiModeHandler(this);
        multiModeHandler.active = true;
        multiModeHandler.pushPendingData();
        return this.containerView;
    }
}
