/*
 * Click handler for one slot of a recordings filter bar, where the index picks the list the
 * selector offers: 0 for options, 1 for filter types, 2 for categories and any other value for
 * subcategory labels. Each branch runs only while the owner's activity is an ApplicationActivity.
 * It reads the phone filter bar fragment, shows a selector through the navigation manager with a
 * FilterSelectionCallback carrying this listener, and then tracks an analytics event. The caption,
 * shown as the current choice and sent as the event label, is the current selection when one is
 * set, else the list's first entry.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.android.televisa.pvr.RecordingsFilterBarPhoneFragment;

public final class FilterClickListener implements View.OnClickListener {

    /**
     * Slot code chosen by the owner; values above 2 all behave like 3.
     */
    public final int index;
    public final FilterBarBase owner;

    public FilterClickListener(FilterBarBase owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    /**
     * owner.fragment is cast to RecordingsFilterBarPhoneFragment, so any other fragment type
     * throws ClassCastException. An empty key list makes get(0) throw IndexOutOfBoundsException
     * before any selector is shown.
     */
    @Override
    public final void onClick(View view) {
        EventAction action = EventAction.TYPE;
        EventField viewField = EventField.VIEW;
        EventView viewKey = EventView.GENERIC;
        EventField labelField = EventField.LABEL;
        EventField nameField = EventField.NAME;
        EventField actionField = EventField.ACTION;
        int idx = this.index;
        FilterBarBase owner = this.owner;
        switch (idx) {
            case 0: {
                FragmentActivity activity = owner.getActivity();
                // instanceof is false for null, so an owner with no activity does nothing: no
                // selector and no event.
                if (activity != null && activity instanceof ApplicationActivity) {
                    RecordingsFilterBarPhoneFragment fragment = (RecordingsFilterBarPhoneFragment) owner.fragment;
                    // If selectedOption.label is null the caption stays the first key; otherwise
                    // the label replaces it, so the selector opens on the current choice.
                    String caption = (String) fragment.optionKeys.get(0);
                    String selectedLabel = fragment.selectedOption.label;
                    if (selectedLabel != null) {
                        caption = selectedLabel;
                    }
                    // The selector gets the full key list, the caption as current value, the
                    // localized title and a callback carrying this listener and slot 0.
                    ServiceLocator.navigationManager.show(ActionBuilder.createSelector(fragment.optionKeys, caption, owner.getResources().getString(R.string.selector_title_stb), new FilterSelectionCallback(this, 0)));
                    // The event builder gets the TYPE action, the fixed name "MYSTUFF", the
                    // caption as label and the GENERIC view. setRootFlag(false) is applied before
                    // takeState produces the event handed to Analytics2.
                    ServiceHolder2 builder = new ServiceHolder2(2);
                    builder.putSetting(actionField, action);
                    builder.putSetting(nameField, "MYSTUFF");
                    builder.putSetting(labelField, caption);
                    builder.putSetting(viewField, viewKey);
                    builder.setRootFlag(false);
                    AnalyticsEvent2 event = builder.takeState();
                    Analytics2.getInstance().track(event);
                }
                break;
            }
            case 1: {
                FragmentActivity activity = owner.getActivity();
                if (activity != null && activity instanceof ApplicationActivity) {
                    RecordingsFilterBarPhoneFragment fragment = (RecordingsFilterBarPhoneFragment) owner.fragment;
                    String caption = (String) fragment.getFilterKeys().get(0);

                    // The label for the filter state's current content type replaces the first
                    // filter key when it is non-null.
                    String filterLabel = ((RecordingsFilterBarPhoneFragment) owner.fragment).getFilterLabel((ContentType) ((RecordingsFilterBarPhoneFragment) owner.fragment).filterState.contentType);
                    if (filterLabel != null) {
                        caption = ((RecordingsFilterBarPhoneFragment) owner.fragment).getFilterLabel((ContentType) ((RecordingsFilterBarPhoneFragment) owner.fragment).filterState.contentType);
                    }
                    ServiceLocator.navigationManager.show(ActionBuilder.createSelector(((RecordingsFilterBarPhoneFragment) owner.fragment).getFilterKeys(), caption, owner.getResources().getString(R.string.selector_title_type), new FilterSelectionCallback(this, 1)));
                    ServiceHolder2 builder = new ServiceHolder2(2);
                    builder.putSetting(actionField, action);
                    builder.putSetting(nameField, "MYSTUFF");
                    builder.putSetting(labelField, caption);
                    builder.putSetting(viewField, viewKey);
                    builder.setRootFlag(false);
                    AnalyticsEvent2 event = builder.takeState();
                    Analytics2.getInstance().track(event);
                }
                break;
            }
            case 2: {
                FragmentActivity activity = owner.getActivity();
                if (activity != null && activity instanceof ApplicationActivity) {
                    RecordingsFilterBarPhoneFragment fragment = (RecordingsFilterBarPhoneFragment) owner.fragment;
                    // The category slot reads categoryKeys and the current category name instead.
                    String caption = (String) fragment.categoryKeys.get(0);
                    String categoryName = ((RecordingsFilterBarPhoneFragment) owner.fragment).getCategoryName();
                    if (categoryName != null) {
                        caption = ((RecordingsFilterBarPhoneFragment) owner.fragment).getCategoryName();
                    }
                    ServiceLocator.navigationManager.show(ActionBuilder.createSelector(((RecordingsFilterBarPhoneFragment) owner.fragment).categoryKeys, caption, owner.getResources().getString(R.string.selector_title_filter_genre), new FilterSelectionCallback(this, 2)));
                    ServiceHolder2 builder = new ServiceHolder2(2);
                    // Category clicks are tracked with the CATEGORY action rather than TYPE.
                    builder.putSetting(actionField, EventAction.CATEGORY);
                    builder.putSetting(nameField, "MYSTUFF");
                    builder.putSetting(labelField, caption);
                    builder.putSetting(viewField, viewKey);
                    builder.setRootFlag(false);
                    AnalyticsEvent2 event = builder.takeState();
                    Analytics2.getInstance().track(event);
                }
                break;
            }
            default: {
                FragmentActivity activity = owner.getActivity();
                if (activity != null && activity instanceof ApplicationActivity) {
                    RecordingsFilterBarPhoneFragment fragment = (RecordingsFilterBarPhoneFragment) owner.fragment;
                    String caption = (String) fragment.categoryLabels.get(0);
                    String subcategoryName = ((RecordingsFilterBarPhoneFragment) owner.fragment).getSubcategoryName();
                    if (subcategoryName != null) {
                        caption = ((RecordingsFilterBarPhoneFragment) owner.fragment).getSubcategoryName();
                    }
                    // Any index outside 0 to 2 opens the selector over categoryLabels, with a
                    // callback tagged 3.
                    ServiceLocator.navigationManager.show(ActionBuilder.createSelector(((RecordingsFilterBarPhoneFragment) owner.fragment).categoryLabels, caption, owner.getResources().getString(R.string.selector_title_subcategory), new FilterSelectionCallback(this, 3)));
                    ServiceHolder2 builder = new ServiceHolder2(2);
                    builder.putSetting(actionField, EventAction.SUBCATEGORY);
                    // Unlike the other slots, the event name here is the caption itself rather
                    // than "MYSTUFF".
                    builder.putSetting(nameField, caption);
                    builder.putSetting(labelField, caption);
                    builder.putSetting(viewField, viewKey);
                    builder.setRootFlag(false);
                    AnalyticsEvent2 event = builder.takeState();
                    Analytics2.getInstance().track(event);
                }
                break;
            }
        }
    }
}
