/*
 * Binds the ct_toolbar layout, a RelativeLayout root that holds a Toolbar with navigation, search
 * and EPG actions, an up button, a logo and a title. inflate inflates the layout and passes the
 * root to bind, which resolves all ten child views by id in a fixed order. Only when every one is
 * found does it return an instance with all fields set; otherwise it throws naming the first id
 * that came back null, and no partial binding is produced.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class CtToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layoutIcNavbar;

    @NonNull
    public final LinearLayout layoutIcSearch;

    /**
     * Found by its own id rather than taken from the root; since findViewById also tests the view
     * it is called on, it may be the root if the root carries this id.
     */
    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarActionEpg;

    @NonNull
    public final ImageView toolbarActionNavbar;

    @NonNull
    public final ImageView toolbarActionSearch;

    @NonNull
    public final ImageView toolbarHomeAsUp;

    @NonNull
    public final ImageView toolbarImageLogo;

    @NonNull
    public final TextView toolbarTextTitle;

    /**
     * Private; bind is the sole caller and passes only views it has confirmed to be present.
     */
    private CtToolbarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutIcNavbar,
                             @NonNull LinearLayout layoutIcSearch, @NonNull RelativeLayout rlToolbar,
                             @NonNull Toolbar toolbar, @NonNull TextView toolbarActionEpg,
                             @NonNull ImageView toolbarActionNavbar, @NonNull ImageView toolbarActionSearch,
                             @NonNull ImageView toolbarHomeAsUp, @NonNull ImageView toolbarImageLogo,
                             @NonNull TextView toolbarTextTitle) {
        this.rootView = rootView;
        this.layoutIcNavbar = layoutIcNavbar;
        this.layoutIcSearch = layoutIcSearch;
        this.rlToolbar = rlToolbar;
        this.toolbar = toolbar;
        this.toolbarActionEpg = toolbarActionEpg;
        this.toolbarActionNavbar = toolbarActionNavbar;
        this.toolbarActionSearch = toolbarActionSearch;
        this.toolbarHomeAsUp = toolbarHomeAsUp;
        this.toolbarImageLogo = toolbarImageLogo;
        this.toolbarTextTitle = toolbarTextTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no container-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The inflater never attaches; a supplied parent only shapes layout parameters, and the
        // addView call below attaches it, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ct_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtToolbarBinding bind(@NonNull View rootView) {
        // Always holds the id being looked up, so a break hands the failing id to the message
        // below.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss; for example, if both the
            // search icon and the title are absent, the message names toolbar_action_search, since
            // it is checked earlier.
            id = R.id.layout_ic_navbar;
            LinearLayout layoutIcNavbar = rootView.findViewById(id);
            if (layoutIcNavbar == null) {
                break missingId;
            }
            id = R.id.layout_ic_search;
            LinearLayout layoutIcSearch = rootView.findViewById(id);
            if (layoutIcSearch == null) {
                break missingId;
            }
            id = R.id.rl_toolbar;
            RelativeLayout rlToolbar = (RelativeLayout) rootView.findViewById(id);
            if (rlToolbar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            // This is the appcompat Toolbar found as a descendant by id; the root view itself is a
            // RelativeLayout.
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbar_action_epg;
            TextView toolbarActionEpg = rootView.findViewById(id);
            if (toolbarActionEpg == null) {
                break missingId;
            }
            id = R.id.toolbar_action_navbar;
            ImageView toolbarActionNavbar = rootView.findViewById(id);
            if (toolbarActionNavbar == null) {
                break missingId;
            }
            id = R.id.toolbar_action_search;
            ImageView toolbarActionSearch = rootView.findViewById(id);
            if (toolbarActionSearch == null) {
                break missingId;
            }
            id = R.id.toolbar_home_as_up;
            ImageView toolbarHomeAsUp = rootView.findViewById(id);
            if (toolbarHomeAsUp == null) {
                break missingId;
            }
            id = R.id.toolbar_image_logo;
            ImageView toolbarImageLogo = rootView.findViewById(id);
            if (toolbarImageLogo == null) {
                break missingId;
            }
            id = R.id.toolbar_text_title;
            TextView toolbarTextTitle = rootView.findViewById(id);
            if (toolbarTextTitle == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast fails.
            return new CtToolbarBinding((RelativeLayout) rootView, layoutIcNavbar, layoutIcSearch,
                    rlToolbar, toolbar, toolbarActionEpg, toolbarActionNavbar, toolbarActionSearch,
                    toolbarHomeAsUp, toolbarImageLogo, toolbarTextTitle);
        }
        // Produces the package-qualified resource name, such as package:id/toolbar_home_as_up, for
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
