/*
 * Plain holder of view references for a profile item; nothing here sets or reads them, and every
 * field is public and mutable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ProfileItemBinding {
    public View containerView;
    public ImageView arrowView;
    public ImageView badgeView;
    public ImageView iconView;
    public TextView nameView;
    public TextView captionView;
    public ImageView thumbnailView;
    public TextView labelView;
    public TextView subtitleView;
    public View overlayView;
}
