package tv.mirada.iris.android.televisa.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Matrix layout binding. It nests the error page binding next to the grid's RecyclerView.
 */
public final class ElementsMatrixLayoutBinding implements ViewBinding {
    public final ComponentsErrorPageBinding errorPage;

    public final RecyclerView matrixRecyclerView;

    public ElementsMatrixLayoutBinding(ComponentsErrorPageBinding errorPage,
                                       RecyclerView matrixRecyclerView) {
        this.errorPage = errorPage;
        this.matrixRecyclerView = matrixRecyclerView;
    }
}
