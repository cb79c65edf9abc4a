/*
 * Frames a content fragment under a SecondaryToolbar that shows title, and forwards key events to
 * the content. The toolbar is created once and kept. title is copied into it on each view
 * creation, including its title view when that already exists.
 */
package tv.mirada.iris.android.televisa.framescreens.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.utility.DimensionsHelperKt;
import tv.mirada.iris.android.televisa.framescreens.FrameScreenFragmentInterface;
import tv.mirada.iris.android.televisa.toolbar.view.SecondaryToolbar;
import tv.mirada.iris.android.televisa.utility.InspireKeyEvent;

public class SecondaryFrameScreenFragment extends Fragment implements FrameScreenFragmentInterface, InspireKeyEvent{

    public Fragment contentFragment;
    public String title;
    public SecondaryToolbar toolbar;

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        View mRoot = inflater.inflate(R.layout.secondary_screen_tv, container, false);

        DimensionsHelperKt.applyInsets(mRoot, (view, insets, padding) -> {
            return kotlin.Unit.INSTANCE;
        });

        // Reused across view recreation, so a title set after the first view takes effect on the
        // next onCreateView.
        if (this.toolbar == null) {
            this.toolbar = new SecondaryToolbar();
        }
        if (this.title != null) {
            this.toolbar.title = this.title;
            TextView titleView = this.toolbar.titleView;
            if (titleView != null) {
                titleView.setText(this.title);
            }
        }

        // The toolbar is added only when no fragment already occupies the toolbar placeholder, so
        // a rebuilt view does not replace one the child fragment manager still holds.
        if (getChildFragmentManager().findFragmentById(R.id.base_screen_main_toolbar_placeholder) == null) {
            getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.base_screen_main_toolbar_placeholder, this.toolbar, null)
                .commit();
        }

        // Unlike the toolbar, the content is replaced on every view creation whenever it is set.
        if (contentFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.base_screen_content_placeholder, contentFragment, null)
                    .commit();
        }

        return mRoot;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Content without InspireKeyEvent, or no content at all, yields false.
        if (contentFragment instanceof InspireKeyEvent) {
            return ((InspireKeyEvent)contentFragment).onKeyEvent(event);
        }
        return false;
    }
}
