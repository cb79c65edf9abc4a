package tv.mirada.iris.android.televisa.databinding;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder for the preferences screen: an action button, a progress indicator and the
 * preference list.
 */
public final class ProfileManagePreferencesBinding implements ViewBinding {
    private final View rootView;

    public final Button actionButton;
    public final ProgressBar progressBar;
    public final RecyclerView preferencesRecyclerView;

    /**
     * Arguments are stored in the same order as the fields, with no null checks.
     */
    public ProfileManagePreferencesBinding(View rootView, Button actionButton, ProgressBar progressBar, RecyclerView preferencesRecyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.preferencesRecyclerView = preferencesRecyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
