/*
 * Binds the content_layout_nested_scroll layout, whose root is a NestedScrollView, exposing the
 * content container, content list and negative-scenario view. Unlike ContentLayoutBinding, it
 * needs no progress bar or no-content text, so bind checks only three ids. inflate builds the tree
 * and passes the root to bind, which either returns the filled object or throws naming the first
 * missing view.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;

public final class ContentLayoutNestedScrollBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerContentList;

    @NonNull
    public final NegativeScenarioView scenarioView;

    /**
     * Private; bind is the only caller and supplies views that have already passed their null
     * checks.
     */
    private ContentLayoutNestedScrollBinding(@NonNull NestedScrollView rootView,
                                             @NonNull RelativeLayout contentLayout,
                                             @NonNull RecyclerView recyclerContentList,
                                             @NonNull NegativeScenarioView scenarioView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerContentList = recyclerContentList;
        this.scenarioView = scenarioView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentLayoutNestedScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentLayoutNestedScrollBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off and then attaches manually when asked; the parent still
        // lends layout parameters, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.content_layout_nested_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentLayoutNestedScrollBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so a break leaves the failing id ready for the
        // message below.
        int id;
        missingId: {
            id = R.id.content_layout;
            RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
            if (contentLayout == null) {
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
            // The root must be a NestedScrollView for this cast to succeed.
            return new ContentLayoutNestedScrollBinding((NestedScrollView) rootView, contentLayout,
                    recyclerContentList, scenarioView);
        }
        // Reached only through a break; resolves the id to its package-qualified resource name,
        // e.g. package:id/scenario_view if the scenario view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
