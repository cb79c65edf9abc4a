/*
 * Wraps the inflated download screen layout in one object that holds a typed, final reference to
 * each of its views, so callers look each view up only once. Callers get an instance from either
 * inflate overload, which inflates the layout and passes its root to bind, or by calling bind on a
 * view tree they already have. bind finds every required view under the root and throws a
 * NullPointerException naming the first id it can't find. Only after all lookups succeed does it
 * run the private constructor, so every instance has all its fields set. The toolbar is kept as a
 * nested DownloadToolbarBinding instead of a raw view.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

// ============================================================
// ActivityDownloadBinding
//
// View binding class for the Download screen layout
// (activity_download.xml).
// ============================================================
public final class ActivityDownloadBinding implements ViewBinding {

    /**
     * Private and reached through getRoot; bind casts the view it receives to ConstraintLayout, so
     * a root of any other type fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    // ----------------------------------------------------------
    // App Bar Layout
    // ----------------------------------------------------------

    @NonNull
    public final AppBarLayout appBar;

    // ----------------------------------------------------------
    // Toolbar — uses DownloadToolbarBinding.
    // ----------------------------------------------------------

    @NonNull
    public final DownloadToolbarBinding defaultToolbar;

    // ----------------------------------------------------------
    // Content Layout
    // ----------------------------------------------------------

    @NonNull
    public final LinearLayout contenLayout;

    // ----------------------------------------------------------
    // Download List
    // ----------------------------------------------------------

    @NonNull
    public final RecyclerView rvDownload;

    // ----------------------------------------------------------
    // Progress
    // ----------------------------------------------------------

    @NonNull
    public final ProgressBar progressBar;

    // ----------------------------------------------------------
    // Swipe Refresh
    // ----------------------------------------------------------

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    // ----------------------------------------------------------
    // No Library Layout
    // ----------------------------------------------------------

    @NonNull
    public final RelativeLayout layoutNoDownload;

    @NonNull
    public final ImageView ivNoLibrary;

    @NonNull
    public final TextView tvDontHaveLibrary;

    // ----------------------------------------------------------
    // Season Title
    // ----------------------------------------------------------

    @NonNull
    public final TextView tvSeasonTitle;

    // ----------------------------------------------------------
    // Custom Components
    // ----------------------------------------------------------

    @NonNull
    public final NegativeScenarioView scenarioView;

    /**
     * The non-null annotation holds because bind throws before construction whenever
     * popup_message_view is missing, as it does for every field here.
     */
    @NonNull
    public final PopupMessageView popupMessageView;

    // ============================================================
    // Private constructor
    // ============================================================

    private ActivityDownloadBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout contenLayout,
            @NonNull DownloadToolbarBinding defaultToolbar,
            @NonNull ImageView ivNoLibrary,
            @NonNull RelativeLayout layoutNoDownload,
            @NonNull PopupMessageView popupMessageView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvDownload,
            @NonNull NegativeScenarioView scenarioView,
            @NonNull CustomSwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvDontHaveLibrary,
            @NonNull TextView tvSeasonTitle) {

        // The order of these assignments does not matter, but the parameter order does: bind
        // passes its arguments by position, and the parameters after rootView are in alphabetical
        // order, so a new view must go in the same position in the parameter list and in the
        // constructor call at the end of bind.
        this.rootView = rootView;
        this.appBar = appBar;
        this.contenLayout = contenLayout;
        this.defaultToolbar = defaultToolbar;
        this.ivNoLibrary = ivNoLibrary;
        this.layoutNoDownload = layoutNoDownload;
        this.popupMessageView = popupMessageView;
        this.progressBar = progressBar;
        this.rvDownload = rvDownload;
        this.scenarioView = scenarioView;
        this.swipeRefresh = swipeRefresh;
        this.tvDontHaveLibrary = tvDontHaveLibrary;
        this.tvSeasonTitle = tvSeasonTitle;
    }

    // ============================================================
    // ViewBinding contract
    // ============================================================

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root that bind received, so getRoot and every field refer to the same view
        // tree.
        return rootView;
    }

    // ============================================================
    // inflate()
    // ============================================================

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the root is then added to
     * parent directly.
     */
    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passes parent but never lets the inflater attach, so parent only supplies layout params
        // and the inflater returns the layout's own root. With attach set to true it would return
        // parent instead, and bind would search and cast the wrong view.
        View root = inflater.inflate(
                R.layout.activity_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the root is attached, so if bind throws for a missing view, the root
        // has already been added to parent and stays there.
        return bind(root);
    }

    // ============================================================
    // bind()
    // Resolves all IDs from rootView in this order; the first
    // missing one is reported:
    //
    // 1. appBar
    // 2. contenLayout
    // 3. defaultToolbar — delegates to DownloadToolbarBinding
    // 4. ivNoLibrary
    // 5. layoutNoDownload
    // 6. popupMessageView
    // 7. progressBar
    // 8. rvDownload
    // 9. scenarioView
    // 10. swipeRefresh
    // 11. tvDontHaveLibrary
    // 12. tvSeasonTitle
    // ============================================================

    @NonNull
    public static ActivityDownloadBinding bind(@NonNull View rootView) {
        // ----------------------------------------------------------
        // App Bar Layout
        // ----------------------------------------------------------
        int id = R.id.appBar;
        // findChildViewById returns null instead of throwing when no view under rootView has the
        // id, which is why each lookup is followed by its own null check.
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            // The helper returns the exception instead of throwing it, so this line can say throw
            // and the compiler treats the branch as ending here.
            throw missingId(rootView, id);
        }

        // ----------------------------------------------------------
        // Content Layout
        // ----------------------------------------------------------
        id = R.id.conten_layout;
        LinearLayout contenLayout = ViewBindings.findChildViewById(rootView, id);
        if (contenLayout == null) {
            throw missingId(rootView, id);
        }

        // ----------------------------------------------------------
        // Toolbar (included layout, bound by DownloadToolbarBinding)
        // ----------------------------------------------------------
        id = R.id.default_toolbar;
        // Fetched as a plain View because its inner views are resolved by DownloadToolbarBinding,
        // not here.
        View defaultToolbarView = ViewBindings.findChildViewById(rootView, id);
        if (defaultToolbarView == null) {
            throw missingId(rootView, id);
        }
        // Runs only after the null check, so the nested bind never gets null; anything it throws
        // passes straight out of this method.
        DownloadToolbarBinding defaultToolbar = DownloadToolbarBinding.bind(defaultToolbarView);

        // ----------------------------------------------------------
        // No Library Layout
        // ----------------------------------------------------------
        id = R.id.iv_no_library;
        ImageView ivNoLibrary = ViewBindings.findChildViewById(rootView, id);
        if (ivNoLibrary == null) {
            throw missingId(rootView, id);
        }

        // The single id variable is overwritten before each lookup, so missingId always gets the
        // id of the step that failed. For example, if appBar through ivNoLibrary are found but
        // layout_no_download is not, the message names layout_no_download.
        id = R.id.layout_no_download;
        RelativeLayout layoutNoDownload = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoDownload == null) {
            throw missingId(rootView, id);
        }

        // ----------------------------------------------------------
        // Popup Message
        // ----------------------------------------------------------
        id = R.id.popup_message_view;
        PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
        if (popupMessageView == null) {
            throw missingId(rootView, id);
        }

        // ----------------------------------------------------------
        // Progress Bar
        // ----------------------------------------------------------
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw missingId(rootView, id);
        }

        // ----------------------------------------------------------
        // Download List RecyclerView
        // ----------------------------------------------------------
        id = R.id.rv_download;
        RecyclerView rvDownload = ViewBindings.findChildViewById(rootView, id);
        if (rvDownload == null) {
            throw missingId(rootView, id);
        }

        // ----------------------------------------------------------
        // Negative Scenario View
        // ----------------------------------------------------------
        id = R.id.scenario_view;
        NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
        if (scenarioView == null) {
            throw missingId(rootView, id);
        }

        // ----------------------------------------------------------
        // Swipe Refresh Layout
        // ----------------------------------------------------------
        id = R.id.swipe_refresh;
        CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tv_dont_have_library;
        TextView tvDontHaveLibrary = ViewBindings.findChildViewById(rootView, id);
        if (tvDontHaveLibrary == null) {
            throw missingId(rootView, id);
        }

        // ----------------------------------------------------------
        // Season Title
        // ----------------------------------------------------------
        id = R.id.tv_season_title;
        TextView tvSeasonTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSeasonTitle == null) {
            throw missingId(rootView, id);
        }

        // Reached only when all twelve lookups have succeeded. The cast comes last, so a missing
        // view is reported before a root of the wrong type would be.
        return new ActivityDownloadBinding(
                (ConstraintLayout) rootView,
                appBar,
                contenLayout,
                defaultToolbar,
                ivNoLibrary,
                layoutNoDownload,
                popupMessageView,
                progressBar,
                rvDownload,
                scenarioView,
                swipeRefresh,
                tvDontHaveLibrary,
                tvSeasonTitle);
    }

    // ============================================================
    // Error helper
    // Builds the exception for a required view that is missing.
    // ============================================================

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView,
                                                  int id) {
        // getResourceName turns the integer id into a readable resource name, for example one
        // ending in id/rv_download, which is easier to trace than the raw number.
        String resourceName = rootView.getResources()
                .getResourceName(id);
        return new NullPointerException(
                "Missing required view with ID: " + resourceName);
    }
}
