/*
 * Plain mutable holder for one icon view and two text views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class FilterViews {
    public ImageView icon;
    public TextView primaryText;
    public TextView secondaryText;
}
