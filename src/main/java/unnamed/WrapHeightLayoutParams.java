/*
 * LinearLayout params with a width chosen by the caller and a height of -2, which is
 * LayoutParams.WRAP_CONTENT.
 */
package unnamed;

import android.widget.LinearLayout;

public class WrapHeightLayoutParams extends LinearLayout.LayoutParams {

    public WrapHeightLayoutParams(int width) {
        super(width, -2);
    }
}
