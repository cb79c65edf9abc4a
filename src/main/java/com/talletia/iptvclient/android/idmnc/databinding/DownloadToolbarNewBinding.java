/*
 * Binds the download_toolbar_new layout, whose root is a Toolbar carrying start and end icons, a
 * logo, a title, a connect label and an action button that has its own container and progress
 * indicator. inflate inflates the layout and delegates to bind, which resolves each child by id in
 * order and throws naming the first missing one. The defaultToolbar field is not looked up: it is
 * the root view itself, so it and getRoot return the same object.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class DownloadToolbarNewBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Button btnAction;

    /**
     * Same object as rootView; it is exposed publicly, while the root is otherwise reached only
     * through getRoot.
     */
    @NonNull
    public final Toolbar defaultToolbar;

    @NonNull
    public final ImageView ivEnd;

    @NonNull
    public final ImageView ivLogoToolbar;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final RelativeLayout lytBtnAction;

    @NonNull
    public final ProgressBar progressActionButton;

    @NonNull
    public final TextView tvConnect;

    @NonNull
    public final TextView tvTitleToolbar;

    /**
     * Private; bind creates it only after all eight child lookups have succeeded.
     */
    private DownloadToolbarNewBinding(@NonNull Toolbar rootView, @NonNull Button btnAction,
                                      @NonNull Toolbar defaultToolbar, @NonNull ImageView ivEnd,
                                      @NonNull ImageView ivLogoToolbar, @NonNull ImageView ivStart,
                                      @NonNull RelativeLayout lytBtnAction,
                                      @NonNull ProgressBar progressActionButton,
                                      @NonNull TextView tvConnect, @NonNull TextView tvTitleToolbar) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.defaultToolbar = defaultToolbar;
        this.ivEnd = ivEnd;
        this.ivLogoToolbar = ivLogoToolbar;
        this.ivStart = ivStart;
        this.lytBtnAction = lytBtnAction;
        this.progressActionButton = progressActionButton;
        this.tvConnect = tvConnect;
        this.tvTitleToolbar = tvTitleToolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadToolbarNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the toolbar root is inflated without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadToolbarNewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only for layout parameters; attaching happens in the
        // explicit addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.download_toolbar_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadToolbarNewBinding bind(@NonNull View rootView) {
        // Updated before each id lookup; the root cast below does not touch it, so a later break
        // still reports the last looked-up id.
        int id;
        missingId: {
            id = R.id.btn_action;
            Button btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            // No id lookup or null check here, because the root is reused directly; the cast runs
            // after the button check, so a non-Toolbar root with the button present fails here
            // with a ClassCastException rather than the missing-view exception.
            Toolbar defaultToolbar = (Toolbar) rootView;

            id = R.id.iv_end;
            ImageView ivEnd = rootView.findViewById(id);
            if (ivEnd == null) {
                break missingId;
            }
            id = R.id.iv_logo_toolbar;
            ImageView ivLogoToolbar = rootView.findViewById(id);
            if (ivLogoToolbar == null) {
                break missingId;
            }
            id = R.id.iv_start;
            ImageView ivStart = rootView.findViewById(id);
            if (ivStart == null) {
                break missingId;
            }
            id = R.id.lyt_btn_action;
            // No explicit cast is needed; the generic findViewById infers RelativeLayout from the
            // assignment.
            RelativeLayout lytBtnAction = rootView.findViewById(id);
            if (lytBtnAction == null) {
                break missingId;
            }
            id = R.id.progress_action_button;
            ProgressBar progressActionButton = rootView.findViewById(id);
            if (progressActionButton == null) {
                break missingId;
            }
            id = R.id.tv_connect;
            TextView tvConnect = rootView.findViewById(id);
            if (tvConnect == null) {
                break missingId;
            }
            id = R.id.tv_title_toolbar;
            TextView tvTitleToolbar = rootView.findViewById(id);
            if (tvTitleToolbar == null) {
                break missingId;
            }
            // rootView and defaultToolbar are passed the same Toolbar instance.
            return new DownloadToolbarNewBinding((Toolbar) rootView, btnAction, defaultToolbar, ivEnd,
                    ivLogoToolbar, ivStart, lytBtnAction, progressActionButton, tvConnect,
                    tvTitleToolbar);
        }
        // Names only the first missing view; if the title alone is missing, the message ends with
        // package:id/tv_title_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
