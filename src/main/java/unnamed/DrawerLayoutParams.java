/*
 * Margin layout params that carry a gravity plus three more fields, isPeeking, openState and
 * onScreen, which no constructor sets. Gravity is read from XML, copied from another instance of
 * this class, or left at 0 for any other source.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;
    public boolean isPeeking;
    public int openState;
    public float onScreen;

    public DrawerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gravity = 0;
        TypedArray a = context.obtainStyledAttributes(attrs, DrawerLayout.F);
        // Reads index 0 of the styled attributes, defaulting to 0 when unset; recycle returns the
        // TypedArray for reuse, so the array must not be touched afterwards.
        this.gravity = a.getInt(0, 0);
        a.recycle();
    }

    public DrawerLayoutParams() {
        // -1 is MATCH_PARENT for both width and height.
        super(-1, -1);
        this.gravity = 0;
    }

    public DrawerLayoutParams(DrawerLayoutParams source) {
        super(source);
        this.gravity = 0;
        // Only gravity is copied; isPeeking, openState and onScreen keep their default values.
        this.gravity = source.gravity;
    }

    public DrawerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.gravity = 0;
    }

    public DrawerLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        this.gravity = 0;
    }
}
