/*
 * Wraps the activity_sub_diagnose layout so callers get typed references to its toolbar, popup
 * message, progress bar, list, negative-scenario view and swipe-refresh container. Both inflate
 * overloads inflate the layout and pass its root to bind, and a caller can also pass an already
 * inflated root to bind directly. bind looks up each view by id in a fixed order and builds the
 * object only when every lookup succeeds; the first missing view stops it with an exception naming
 * that id.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivitySubDiagnoseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Unlike the other fields, this is a binding object rather than a view; the toolbar's own
     * child views are reached through its fields.
     */
    @NonNull
    public final DefaultToolbarBinding defaultToolbar;

    @NonNull
    public final PopupMessageView popupMessageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvSubDiagnose;

    @NonNull
    public final NegativeScenarioView scenarioView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private ActivitySubDiagnoseBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull DefaultToolbarBinding defaultToolbar,
                                       @NonNull PopupMessageView popupMessageView,
                                       @NonNull ProgressBar progressBar,
                                       @NonNull RecyclerView rvSubDiagnose,
                                       @NonNull NegativeScenarioView scenarioView,
                                       @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.defaultToolbar = defaultToolbar;
        this.popupMessageView = popupMessageView;
        this.progressBar = progressBar;
        this.rvSubDiagnose = rvSubDiagnose;
        this.scenarioView = scenarioView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout root stays detached and gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here; a non-null parent only supplies layout
        // parameters, and the addView below does the attaching, so passing true for attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_sub_diagnose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubDiagnoseBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id that came back null,
        // and the message below names that view.
        int id;
        missingId: {
            id = R.id.default_toolbar;
            View defaultToolbar = rootView.findViewById(id);
            // If the toolbar is missing, this branch is skipped and control falls through to the
            // throw with id still set to the toolbar's id.
            if (defaultToolbar != null) {
                // The nested bind checks the toolbar's own children and can throw for one of them
                // before the remaining views here are looked up.
                DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);
                id = R.id.popup_message_view;
                PopupMessageView popupMessageView = rootView.findViewById(id);
                if (popupMessageView == null) {
                    break missingId;
                }
                id = R.id.progress_bar;
                ProgressBar progressBar = rootView.findViewById(id);
                if (progressBar == null) {
                    break missingId;
                }
                id = R.id.rv_sub_diagnose;
                RecyclerView rvSubDiagnose = rootView.findViewById(id);
                if (rvSubDiagnose == null) {
                    break missingId;
                }
                id = R.id.scenario_view;
                NegativeScenarioView scenarioView = rootView.findViewById(id);
                if (scenarioView == null) {
                    break missingId;
                }
                id = R.id.swipe_refresh;
                SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
                if (swipeRefresh == null) {
                    break missingId;
                }
                // The root must be a ConstraintLayout, or this cast fails.
                return new ActivitySubDiagnoseBinding((ConstraintLayout) rootView, binding_defaultToolbar,
                        popupMessageView, progressBar, rvSubDiagnose, scenarioView, swipeRefresh);
            }
        }
        // Turns the numeric id into its full resource name; for example, a missing progress bar
        // gives a message ending in the package-qualified form package:id/progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
