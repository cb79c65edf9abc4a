/*
 * Typed holder for an error page with a ConstraintLayout root, holding error code and message
 * texts, an error container, a progress bar and a no-results text. bind takes an already inflated
 * view and resolves the five ids in order, throwing with the name of the first missing one. The
 * root is stored as a plain View.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ComponentsErrorPageBinding implements ViewBinding {
    private final View rootView;

    public final TextView errorCodeTextView;

    public final TextView errorTextView;

    public final LinearLayout errorView;

    public final ProgressBar loadingView;

    public final TextView noResultsTextView;

    public ComponentsErrorPageBinding(View rootView, TextView errorCodeTextView, TextView errorTextView, LinearLayout errorView, ProgressBar loadingView, TextView noResultsTextView) {
        this.rootView = rootView;
        this.errorCodeTextView = errorCodeTextView;
        this.errorTextView = errorTextView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.noResultsTextView = noResultsTextView;
    }

    /**
     * The casts below are explicit, so a view of the wrong class under one of these ids throws
     * ClassCastException rather than the missing-view error.
     */
    public static ComponentsErrorPageBinding bind(View rootView) {
        // Fails early when the root is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        // A null lookup breaks out with id holding the failing id. Lookups search only below the
        // root and take the first match in child order.
        missingId: {
            id = R.id.errorCodeTextView;
            TextView errorCodeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorCodeTextView == null) {
                break missingId;
            }

            id = R.id.errorTextView;
            TextView errorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.errorView;
            LinearLayout errorView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.noResultsTextView;
            TextView noResultsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noResultsTextView == null) {
                break missingId;
            }

            // All five were found; the root is passed uncast, as bind received it.
            return new ComponentsErrorPageBinding(rootView, errorCodeTextView,
                    errorTextView, errorView, loadingView, noResultsTextView);
        }
        // Reached only via break; it names the first missing id in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
