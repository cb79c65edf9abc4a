/*
 * Wraps a RelativeLayout as a LayoutProvider and stores the given layout unchecked.
 */
package unnamed;

import android.widget.RelativeLayout;

public final class RelativeLayoutHolder implements LayoutProvider {
    public final RelativeLayout layout;

    public RelativeLayoutHolder(RelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }
}
