package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the fragment container plus the divider and overlay views of the secondary screen.
 */
public final class SecondaryScreenTvBinding implements ViewBinding {
    private final View rootView;

    public final FragmentContainerView fragmentContainer;
    public final View dividerView;
    public final View overlayView;

    /**
     * The RelativeLayout argument is accepted but never stored; only the last three views are
     * kept.
     */
    public SecondaryScreenTvBinding(View rootView, RelativeLayout layout, FragmentContainerView fragmentContainer, View dividerView, View overlayView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.dividerView = dividerView;
        this.overlayView = overlayView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
