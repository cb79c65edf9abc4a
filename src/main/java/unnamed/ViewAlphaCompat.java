package unnamed;

import android.view.View;

// Reads and writes a view's alpha through View.getTransitionAlpha()/setTransitionAlpha()
// when available, falling back to getAlpha()/setAlpha().
public abstract class ViewAlphaCompat extends BaseViewHelper {
    // Cleared for good once the transition-alpha methods turn out to be missing
    public static boolean useTransitionAlpha = true;

    public float getViewAlpha(View view) {
        if (useTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float v) {
        if (useTransitionAlpha) {
            try {
                view.setTransitionAlpha(v);
                return;
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        view.setAlpha(v);
    }

    protected ViewAlphaCompat() {
        super(null, 0);
    }
}
