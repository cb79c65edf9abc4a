/*
 * Callback receiving the SelectorView and the value selected in it.
 */
package unnamed;

import tv.mirada.iris.android.androidcomponents.common.SelectorView;

public interface SelectorListener {
    void onSelected(SelectorView selectorView, Object value);
}
