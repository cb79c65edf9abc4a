/*
 * Binds the content_layout layout, exposing its inner content container, progress bar, content
 * list, negative-scenario view and no-content text as typed fields. inflate creates the view tree
 * and hands the root to bind. bind searches the tree for each required id in a fixed order and
 * returns a filled instance only when all five are found; otherwise it throws with the name of the
 * first one that is missing.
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

public final class ContentLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up by id rather than taken from the root; because findViewById also tests the view it
     * is called on, this can be the root itself if the root carries that id.
     */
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
     * Private, so instances come only from bind, which passes in views it has already checked for
     * null.
     */
    private ContentLayoutBinding(@NonNull RelativeLayout rootView,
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
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; a given parent only shapes the layout
        // parameters, and attachment happens in the addView call, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.content_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentLayoutBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that a break leaves it pointing at the view that was not
        // found.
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
            // The root view must itself be a RelativeLayout, or this cast fails.
            return new ContentLayoutBinding((RelativeLayout) rootView, contentLayout, progressBar,
                    recyclerContentList, scenarioView, txtNoContent);
        }
        // The failure is raised as a NullPointerException whose message ends with the resource
        // name of the absent view, e.g. package:id/txtNoContent when only the no-content text is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
