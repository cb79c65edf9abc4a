/*
 * Zero-sized margin layout params that carry flags for fixed width and fixed height.
 */
package unnamed;

import android.view.ViewGroup;

public final class CustomLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean fixedHeight;
    public boolean fixedWidth;

    public CustomLayoutParams() {
        super(0, 0);
    }
}
