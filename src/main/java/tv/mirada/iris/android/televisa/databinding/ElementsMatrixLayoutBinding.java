/*
 * Holds a RecyclerView and a nested ComponentsErrorPageBinding, with the root as a plain View. It
 * is built only through its constructor, from views the caller already has, with no lookups or
 * null checks.
 */
package tv.mirada.iris.android.televisa.databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ElementsMatrixLayoutBinding implements ViewBinding {
    private final View rootView;

    public final ComponentsErrorPageBinding errorPage;

    public final RecyclerView matrixRecyclerView;

    public ElementsMatrixLayoutBinding(View rootView, ComponentsErrorPageBinding errorPage,
                                       RecyclerView matrixRecyclerView) {
        this.rootView = rootView;
        this.errorPage = errorPage;
        this.matrixRecyclerView = matrixRecyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
