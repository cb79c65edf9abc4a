package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import tv.mirada.iris.uiframework.utils.UIExtensionsKt;

/**
 * View helpers shared by the screens.
 */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    /** Gives the view the visibility (View.VISIBLE, INVISIBLE or GONE); a null view is skipped. */
    public static void setVisibility(int visibility, View view) {
        UIExtensionsKt.setViewVisibility(visibility, view);
    }

    /**
     * Draws the drawable into a bitmap of its own size, tinted with the colour resource when one
     * is given.
     */
    public static Bitmap getTintedBitmap(Context context, int drawableRes, Integer colorRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        drawable = DrawableCompat.wrap(drawable).mutate();
        if (colorRes != null) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** A MiradaLifecycle that counts as active while the given lifecycle is started. */
    public static tv.mirada.iris.android.MiradaLifecycle createResumedChecker(androidx.lifecycle.Lifecycle lifecycle) {
        return new LifecycleHolder(lifecycle);
    }

    /** Closes the suggestion list when it is open; returns whether it was. */
    public static boolean dismissDropDownIfShowing(AutoCompleteTextView textView) {
        if (textView.isPopupShowing()) {
            textView.dismissDropDown();
            return true;
        }
        return false;
    }

    /** Runs the action only while the fragment still has its view. */
    public static void runForFragment(Fragment fragment, Runnable action) {
        if (fragment.getView() != null) {
            action.run();
        }
    }
}
