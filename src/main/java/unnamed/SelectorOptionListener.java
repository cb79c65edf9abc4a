package unnamed;

import tv.mirada.iris.android.androidcomponents.common.SelectorView;

/**
 * Told by a SelectorView which option the user picked from its popup list.
 */
public interface SelectorOptionListener {
    void onOptionSelected(SelectorView selector, Object option);
}
