/*
 * Binds the content_watchlist layout, exposing the content container, progress bar, content list,
 * negative-scenario view and no-content text as typed fields. inflate inflates that layout and
 * delegates to bind, which looks up each id in a fixed order, returns an instance once all five
 * views are present, and otherwise throws naming the first absent view. Fields and lookups match
 * ContentMoreWatchlistBinding; only the layout resource differs.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class ContentWatchlistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerContentList;

    @NonNull
    public final NegativeScenarioView scenarioView;

    @NonNull
    public final TextView txtNoContent;

    /**
     * Private; bind constructs it only after each view has passed its null check.
     */
    private ContentWatchlistBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout contentLayout,
                                    @NonNull ProgressBar progressBar,
                                    @NonNull RecyclerView recyclerContentList,
                                    @NonNull NegativeScenarioView scenarioView,
                                    @NonNull TextView txtNoContent) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerContentList = recyclerContentList;
        this.scenarioView = scenarioView;
        this.txtNoContent = txtNoContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the inflated root is left detached, without layout parameters
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentWatchlistBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater; the parent only informs layout
        // parameters, and a true attachToParent needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.content_watchlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentWatchlistBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that a break carries the failing id out of the labeled
        // block.
        int id;
        missingId: {
            id = R.id.content_layout;
            RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recycler_content_list;
            RecyclerView recyclerContentList = rootView.findViewById(id);
            if (recyclerContentList == null) {
                break missingId;
            }
            id = R.id.scenario_view;
            NegativeScenarioView scenarioView = rootView.findViewById(id);
            if (scenarioView == null) {
                break missingId;
            }
            id = R.id.txtNoContent;
            TextView txtNoContent = rootView.findViewById(id);
            if (txtNoContent == null) {
                break missingId;
            }
            // Requires the root view itself to be a RelativeLayout; otherwise the cast fails.
            return new ContentWatchlistBinding((RelativeLayout) rootView, contentLayout, progressBar,
                    recyclerContentList, scenarioView, txtNoContent);
        }
        // Only the first missing view is reported; for example, if the progress bar is absent, the
        // message names progress_bar even when later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
