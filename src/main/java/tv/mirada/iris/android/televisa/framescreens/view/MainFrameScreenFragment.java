/*
 * Hosts one content fragment under a toolbar and forwards toolbar, padding and key calls between
 * the two. onCreateView reads the section type and root-screen flag from the arguments, sets up
 * the toolbar and installs contentFragment in the placeholder. It also keeps the content padding
 * in step with system bar insets. The fullScreen flag and the latest insets decide that padding,
 * which updateContentPadding recomputes whenever either changes. Long-press, key-repeat and key
 * events go to contentFragment when it implements the matching interface; otherwise fixed defaults
 * apply.
 */
package tv.mirada.iris.android.televisa.framescreens.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.utility.DimensionsHelperKt;
import tv.mirada.iris.android.androidcomponents.utility.UIHelperKt;
import tv.mirada.iris.android.androidinterface.model.ElementsSection;
import tv.mirada.iris.android.televisa.framescreens.FrameScreenFragmentInterface;
import tv.mirada.iris.android.televisa.toolbar.ToolbarController;
import tv.mirada.iris.android.televisa.utility.CustomDelayBetweenKeyRepeatController;
import tv.mirada.iris.android.televisa.utility.InspireKeyEvent;
import tv.mirada.iris.android.televisa.utility.LongPressListener;
import tv.mirada.iris.screens.toolbar.ToolbarView;
import tv.mirada.iris.uiframework.utils.UIExtensionsKt;

public class MainFrameScreenFragment extends Fragment implements FrameScreenFragmentInterface, LongPressListener, CustomDelayBetweenKeyRepeatController, InspireKeyEvent, ToolbarController {

    /**
     * Called from onDestroy, so it fires when the fragment itself is destroyed, not each time only
     * its view is torn down.
     */
    public FragmentDestroyListener destroyListener;
    public interface FragmentDestroyListener {
        void onFragmentDestroy();
    }

    public ElementsSection.Type sectionType;
    /**
     * Must be set before onCreateView to be installed there; attachContent installs it later.
     */
    public Fragment contentFragment;
    /**
     * Latest system bar insets from the listener; null until the first dispatch, which
     * updateContentPadding treats as zero insets.
     */
    public Insets contentInsets;
    public boolean fullScreen;

    public FragmentContainerView contentContainer;

    public ToolbarView toolbar;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Without a resolvable activity or window there is nothing to put in fullscreen, so attach
        // finishes without doing so.
        FragmentActivity activity = UIExtensionsKt.findFragmentActivity(context);
        if (activity == null) return;
        if (activity.getWindow() == null) return;

        UIHelperKt.enterFullscreen(activity);
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        View mRoot = inflater.inflate(R.layout.base_screen_tv_everywhere, container, false);

        contentContainer = mRoot.findViewById(R.id.base_screen_content_placeholder);
        toolbar = mRoot.findViewById(R.id.toolbar_view);

        if (contentContainer != null) {
            // Each inset dispatch stores the system bar insets and recomputes the padding; the
            // lambda returns Unit because the helper takes a Kotlin function.
            DimensionsHelperKt.applyInsetsListener(contentContainer, false, (view, insets, padding) -> {
                contentInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
                updateContentPadding();
                return kotlin.Unit.INSTANCE;
            });
        }

        // requireArguments throws when no arguments were set; ARG_SECTION_TYPE must hold an
        // ElementsSection.Type, and a missing ARG_SHOW_ROOT_SCREEN reads as false.
        sectionType = (ElementsSection.Type) requireArguments().getSerializable("ARG_SECTION_TYPE");
        // toolbar_view must exist in the layout, since setup runs on it directly; it receives the
        // view lifecycle, not the fragment's.
        toolbar.setup(
            getViewLifecycleOwner().getLifecycle(),
            (ElementsSection.Type) requireArguments().getSerializable("ARG_SECTION_TYPE"),
            requireArguments().getBoolean("ARG_SHOW_ROOT_SCREEN")
        );

        if (contentFragment != null) {
            getChildFragmentManager().beginTransaction()
                .replace(R.id.base_screen_content_placeholder, contentFragment, null)
                .commit();
        }

        return mRoot;
    }

    /** Puts contentFragment in the content placeholder at once, for a view that already exists. */
    public void attachContent() {
        if (contentFragment != null) {
            getChildFragmentManager().beginTransaction()
                .replace(R.id.base_screen_content_placeholder, contentFragment, null)
                .commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.destroyListener != null) {
            this.destroyListener.onFragmentDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references turns later toolbar and padding calls into no-ops until a
        // new view is created.
        toolbar = null;
        contentContainer = null;
    }

    public void updateContentPadding() {
        if (contentContainer == null) return;

        // Example: with fullScreen false, an action bar height of 56 and a top inset of 24 give
        // top padding 80; with fullScreen true it is 0. The side and bottom insets apply in both
        // cases.
        final Insets insets = contentInsets != null ? contentInsets : Insets.NONE;
        final int top =  (fullScreen ? 0 : (DimensionsHelperKt.getActionBarHeight(this) + insets.top));

        contentContainer.setPadding(insets.left, top, insets.right, insets.bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        if (this.toolbar != null) {
            // Writes the toolbar's visible area in global coordinates into bounds; with no
            // toolbar, bounds keeps its old values.
            this.toolbar.getGlobalVisibleRect(bounds);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        if (this.toolbar != null) {
            this.toolbar.setOpacity(alpha);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // The flag is stored as given: true drops the top padding, and false restores the action
        // bar height plus the top inset.
        this.fullScreen = visible;
        updateContentPadding();
    }

    @Override
    public void setEnabled(boolean enable) {
        if (this.toolbar != null) {
            this.toolbar.state.navigationBackEnabled = enable;
            this.toolbar.refreshState();
        }
    }

    @Override
    public void setTitle(String title) {
        if (this.toolbar != null) {
            this.toolbar.setCustomTitle(title);
        }
    }

    public void setToolbarVisible(boolean visible) {
        if (this.toolbar != null) {
            // A hidden toolbar is GONE and sets fullScreen true, so top padding becomes 0; a shown
            // one sets it false. With no toolbar, neither visibility nor fullScreen changes.
            this.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
            setVisible(visible ? false : true);
        }
    }

    /** The hosted player plays full screen (true) or not (false): the toolbar hides while it does. */
    public void updatePlayerState(boolean fullScreenPlayback) {
        setNavigationVisible(!fullScreenPlayback);
    }

    /** Shows or hides the frame's navigation (its toolbar) around the hosted content. */
    public void setNavigationVisible(boolean visible) {
        setToolbarVisible(visible);
    }

    @Override
    public boolean isLongPressHandled() {
        // Only content implementing LongPressListener can claim long presses; any other content,
        // including null, yields false.
        if (contentFragment instanceof LongPressListener) {
            return ((LongPressListener)contentFragment).isLongPressHandled();
        }
        return false;
    }

    @Override
    public long getKeyRepeatDelay() {
        // Content that does not supply its own delay gets 200.
        return (contentFragment instanceof CustomDelayBetweenKeyRepeatController) ? ((CustomDelayBetweenKeyRepeatController)contentFragment).getKeyRepeatDelay() : 200;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Content that cannot take key events, or null content, yields false.
        return (contentFragment instanceof InspireKeyEvent) ? ((InspireKeyEvent)contentFragment).onKeyEvent(event) : false;
    }
}
