/*
 * Frames a content fragment with two toolbars that swap on selectionMode. The main toolbar shows
 * outside selection and the MyContentToolbar shows inside it. onVisibilityChanged switches the
 * mode and tells the content to load or reset on each real change. onPageChanged, onHide and
 * onShow keep the selection count on the selection toolbar. contract and contentFragment must be
 * set before the view is created to reach the toolbar and the placeholder.
 */
package tv.mirada.iris.android.televisa.framescreens.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.utility.DimensionsHelperKt;
import tv.mirada.iris.android.androidinterface.model.ElementsSection;
import tv.mirada.iris.android.televisa.framescreens.FrameScreenFragmentInterface;
import tv.mirada.iris.android.televisa.pvr.contract.MyContentContract;
import tv.mirada.iris.android.televisa.toolbar.view.MyContentToolbar;
import tv.mirada.iris.android.televisa.utility.InspireKeyEvent;
import tv.mirada.iris.screens.toolbar.ToolbarView;

public class MyContentFrameScreenFragment extends Fragment implements FrameScreenFragmentInterface, InspireKeyEvent, MyContentContract.up {

    public Fragment contentFragment;
    public MyContentToolbar toolbar;
    public ToolbarView mainToolbar;

    /**
     * Decides which toolbar is shown; it outlives the view, so a recreated view opens in the same
     * mode.
     */
    public boolean selectionMode = false;
    /**
     * Last count from onPageChanged, reapplied by onHide and onShow.
     */
    public int numberSelected = 0;
    public MyContentContract.down contract;

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {

        View root = inflater.inflate(R.layout.my_content_frame_screen_fragment, container, false);

        // The insets callback does nothing but return Unit to the Kotlin helper.
        DimensionsHelperKt.applyInsets(root.findViewById(R.id.base_screen_content_placeholder), (view, insets, padding) -> {
            return kotlin.Unit.INSTANCE;
        });

        this.mainToolbar = root.findViewById(R.id.toolbar_view);
        this.mainToolbar.setup(getViewLifecycleOwner().getLifecycle(), ElementsSection.Type.MYSTUFF, true);


        this.toolbar = root.findViewById(R.id.my_content_toolbar);
        // contract is passed as it is at this moment; setting it after the view exists does not
        // reach this toolbar.
        this.toolbar.setContractDown(contract);

        this.mainToolbar.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        this.toolbar.setVisibility(selectionMode ? View.VISIBLE : View.GONE);

        if (contentFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.base_screen_content_placeholder, contentFragment, null)
                    .commit();
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainToolbar = null;
        toolbar = null;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        if (contentFragment instanceof InspireKeyEvent) {
            return ((InspireKeyEvent)contentFragment).onKeyEvent(event);
        }
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only a change of mode calls the content: leaving selection resets it and entering
        // selection loads it, while repeating the current value calls neither. Example: going from
        // false to true calls onLoad once, and a second true does nothing.
        if (selectionMode && !visible) {
            if (contentFragment instanceof MyContentContract.down) {
                ((MyContentContract.down)contentFragment).onReset();
            }
        }

        if (!selectionMode && visible) {
            if (contentFragment instanceof MyContentContract.down) {
                ((MyContentContract.down)contentFragment).onLoad();
            }
        }

        selectionMode = visible;

        // Both toolbars are null after onDestroyView, so then only the mode is stored, and
        // onCreateView applies it to the next view.
        if (mainToolbar != null) {
            mainToolbar.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        }
        if (toolbar != null) {
            toolbar.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPageChanged(int numberSelected) {
        // Stored even without a toolbar, so onHide and onShow can push it later.
        this.numberSelected = numberSelected;
        if (this.toolbar != null) {
            this.toolbar.setNumberSelected(numberSelected);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHide() {
        if (this.toolbar != null) {
            this.toolbar.setNumberSelected(this.numberSelected);
        }
    }

    @Override
    public void onShow() {
        if (this.toolbar != null) {
            this.toolbar.setNumberSelected(this.numberSelected);
        }
    }
}
