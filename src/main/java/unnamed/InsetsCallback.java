package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import tv.mirada.iris.android.androidcomponents.utility.InitialPadding;

/**
 * The main activity's insets actions, the kind picking the view: 5 moves the side menu below the
 * status bar (it gets the status bar height); 4 and 6 lift the cast mini controller above the
 * system bars (they get the window insets). Each starts from the view's initial padding.
 */
public final class InsetsCallback implements Function3<View, Object, InitialPadding, Unit> {
    public final int kind;

    public InsetsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(View view, Object insets, InitialPadding padding) {
        if (kind == 5) {
            int statusBarHeight = insets != null ? (Integer) insets : 0;
            view.setPadding(padding.getLeft(), padding.getTop() + statusBarHeight, padding.getRight(), padding.getBottom());
        } else {
            int bottom = ((WindowInsetsCompat) insets).getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            view.setPadding(padding.getLeft(), padding.getTop(), padding.getRight(), padding.getBottom() + bottom);
        }
        return Unit.INSTANCE;
    }
}
