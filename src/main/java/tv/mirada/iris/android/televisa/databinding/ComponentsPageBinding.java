/*
 * Typed holder for a page whose ConstraintLayout root contains a RecyclerView and a view found by
 * toolbarProtector. bind finds the two ids below the root, throwing with the name of the first
 * missing one, and then casts the root. Unlike most bindings here, the root field is public.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ComponentsPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView pageRecyclerView;

    public final View toolbarProtector;

    public ComponentsPageBinding(ConstraintLayout rootView,
                                 RecyclerView pageRecyclerView,
                                 View toolbarProtector) {
        this.rootView = rootView;
        this.pageRecyclerView = pageRecyclerView;
        this.toolbarProtector = toolbarProtector;
    }

    public static ComponentsPageBinding bind(View rootView) {
        int id;
        // A null lookup breaks out with id set; a root that is not a ViewGroup makes the
        // RecyclerView lookup fail first.
        missingId: {
            id = R.id.pageRecyclerView;
            RecyclerView pageRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (pageRecyclerView == null) {
                break missingId;
            }

            id = R.id.toolbarProtector;
            View toolbarProtector = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProtector == null) {
                break missingId;
            }

            // The root is cast after both lookups, so a non-ConstraintLayout root throws
            // ClassCastException here.
            return new ComponentsPageBinding((ConstraintLayout) rootView, pageRecyclerView,
                    toolbarProtector);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
