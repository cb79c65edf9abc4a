/*
 * Inflates or binds the secondary screen under a RelativeLayout root. inflate creates the tree
 * detached, optionally adds it to the parent, and passes the root to bind, which resolves the
 * status bar background and two FragmentContainerView placeholders in order and throws a
 * NullPointerException naming the first missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the secondary screen: the status bar background strip, the toolbar
 * placeholder and the content placeholder.
 */
public final class SecondaryScreenTvBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View baseScreenMainStatusbarBackground;

    /**
     * A FragmentContainerView, which hosts fragments placed by its id; the view with this id must
     * be of that class for the cast in bind to pass.
     */
    @NonNull
    public final FragmentContainerView baseScreenMainToolbarPlaceholder;

    @NonNull
    public final FragmentContainerView baseScreenContentPlaceholder;

    public SecondaryScreenTvBinding(@NonNull RelativeLayout rootView, @NonNull View baseScreenMainStatusbarBackground,
                                    @NonNull FragmentContainerView baseScreenMainToolbarPlaceholder,
                                    @NonNull FragmentContainerView baseScreenContentPlaceholder) {
        this.rootView = rootView;
        this.baseScreenMainStatusbarBackground = baseScreenMainStatusbarBackground;
        this.baseScreenMainToolbarPlaceholder = baseScreenMainToolbarPlaceholder;
        this.baseScreenContentPlaceholder = baseScreenContentPlaceholder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecondaryScreenTvBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the root gets no LayoutParams from its layout attributes and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecondaryScreenTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the RelativeLayout root for bind; addView
        // below attaches it only on request and throws NullPointerException for a null parent.
        View root = inflater.inflate(R.layout.secondary_screen_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an inflated secondary_screen_tv layout; every view with an id in it is required.
     */
    @NonNull
    public static SecondaryScreenTvBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that the error path after the block can name
        // the view that was missing.
        int id;
        missingId: {
            id = R.id.base_screen_main_statusbar_background;
            // The local names are shorter than the field names, but bind still passes the views in
            // the constructor's order: background, toolbar, then content.
            View statusbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (statusbarBackground == null) {
                break missingId;
            }
            id = R.id.base_screen_main_toolbar_placeholder;
            FragmentContainerView toolbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPlaceholder == null) {
                break missingId;
            }
            id = R.id.base_screen_content_placeholder;
            FragmentContainerView contentPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (contentPlaceholder == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a RelativeLayout; reached only after
            // the three lookups succeeded.
            return new SecondaryScreenTvBinding((RelativeLayout) rootView, statusbarBackground, toolbarPlaceholder, contentPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
