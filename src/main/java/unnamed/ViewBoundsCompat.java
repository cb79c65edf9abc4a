package unnamed;

import android.view.View;

public abstract class ViewBoundsCompat extends ViewCompatBase {
    public static boolean supportsLeftTopRightBottom = true;

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // Hidden platform method; stop calling it once it turns out to be missing.
        if (supportsLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                supportsLeftTopRightBottom = false;
            }
        }
    }
}
