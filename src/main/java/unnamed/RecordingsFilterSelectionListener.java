/*
 * Applies a filter choice picked by its string key, with kind choosing the option map and the
 * state to change. Kind 0 sets the type filter from the phone filter bar, kind 1 the sort order,
 * kind 2 a primary category, kind 3 a secondary category, and any other kind the type filter of a
 * NewRecFilterBarFragment. Kinds 0 to 3 require the listener to be a FilterClickListener and the
 * others a NewRecFilterHolder, or the cast throws.
 */
package unnamed;

import android.view.View;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.android.televisa.pvr.NewRecFilterBarFragment;
import tv.mirada.iris.android.televisa.pvr.RecordingsFilterBarPhoneFragment;

public final class RecordingsFilterSelectionListener implements ItemSelectionCallback {
    public final View.OnClickListener listener;
    public final int kind;

    public RecordingsFilterSelectionListener(View.OnClickListener onClickListener, int n) {
        this.kind = n;
        this.listener = onClickListener;
    }

    @Override
    public final void onItemSelected(String string) {
        switch (this.kind) {
            case 0: {
                FilterOptionsDialog dialog = ((FilterClickListener) this.listener).dialog;
                RecordingsFilterBarPhoneFragment filterBar = (RecordingsFilterBarPhoneFragment) dialog.filterBar;
                // A key with no mapped option, or an option that is not a type option, leaves the
                // filter unchanged, but the dialog still closes.
                FilterOption option = (FilterOption) filterBar.typeOptions.get(string);
                if (option instanceof TypeFilterOption) {
                    // The choice is saved in the shared filter store and also kept on the filter
                    // bar; persistable options are also passed to setPersistableFilter.
                    FilterStore store = AppServices.filterStore;
                    TypeFilterOption typeOption = (TypeFilterOption) option;
                    ((FilterPreferences) store).setTypeFilter(typeOption);
                    filterBar.selectedType = typeOption;
                    if (option instanceof PersistableFilter) {
                        ((FilterPreferences) AppServices.filterStore).setPersistableFilter((PersistableFilter) typeOption);
                    }
                }
                dialog.closeDialog();
                // Unlike kinds 1 to 3, this path sends no refresh broadcast and instead calls
                // onBackPressed on the held activity.
                ActivityHolder.instance.activity.onBackPressed();
                return;
            }
            case 1: {
                FilterOptionsDialog dialog = ((FilterClickListener) this.listener).dialog;
                RecordingsFilterBarPhoneFragment filterBar = (RecordingsFilterBarPhoneFragment) dialog.filterBar;
                SortOption sortOption = (SortOption) filterBar.sortOptions.get(string);
                filterBar.filterState.sortOrder = sortOption;
                // The subtitle is rebuilt after the sort order is set, and then the recordings are
                // refreshed.
                filterBar.toolbar.setSubtitle(filterBar.getSubtitleText());
                filterBar.refreshRecordings();
                dialog.closeDialog();
                // After the dialog closes, a refresh intent built with true is sent through
                // BroadcastHelper for the dialog's activity.
                BroadcastHelper.getInstance(dialog.getActivity()).send(ApplicationActivity.createRefreshIntent(true));
                return;
            }
            case 2: {
                FilterOptionsDialog dialog = ((FilterClickListener) this.listener).dialog;
                RecordingsFilterBarPhoneFragment filterBar = (RecordingsFilterBarPhoneFragment) dialog.filterBar;
                CategoryOption categoryOption = (CategoryOption) filterBar.primaryCategoryOptions.get(string);
                filterBar.filterState.category = categoryOption;
                // Only this primary-category path then calls updateFilterLabels; otherwise kind 3
                // repeats the same steps.
                filterBar.refreshRecordings();
                ((RecordingsFilterBarPhoneFragment) dialog.filterBar).updateFilterLabels();
                dialog.closeDialog();
                BroadcastHelper.getInstance(dialog.getActivity()).send(ApplicationActivity.createRefreshIntent(true));
                return;
            }
            case 3: {
                FilterOptionsDialog dialog = ((FilterClickListener) this.listener).dialog;
                RecordingsFilterBarPhoneFragment filterBar = (RecordingsFilterBarPhoneFragment) dialog.filterBar;
                // Both category kinds write the same category field, so the last choice from
                // either map wins.
                CategoryOption categoryOption = (CategoryOption) filterBar.secondaryCategoryOptions.get(string);
                filterBar.filterState.category = categoryOption;
                filterBar.refreshRecordings();
                dialog.closeDialog();
                BroadcastHelper.getInstance(dialog.getActivity()).send(ApplicationActivity.createRefreshIntent(true));
                return;
            }
            default: {
                // Here no dialog is closed; the option is stored and then onBackPressed is called.
                NewRecFilterBarFragment fragment = ((NewRecFilterHolder) this.listener).fragment;
                FilterOption option = (FilterOption) fragment.typeOptions.get(string);
                if (option instanceof TypeFilterOption) {
                    FilterStore store = AppServices.filterStore;
                    TypeFilterOption typeOption = (TypeFilterOption) option;
                    ((FilterPreferences) store).setTypeFilter(typeOption);
                    fragment.selectedType = typeOption;
                    ((FilterPreferences) AppServices.filterStore).setPersistableFilter((PersistableFilter) typeOption);
                }
                ActivityHolder.instance.activity.onBackPressed();
                return;
            }
        }
    }
}
