/*
 * Single click-listener class used for two actions of the profile-creation fragment, chosen by the
 * mode passed in: mode 0 submits and any other value dismisses.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {

    public final int mode;

    public final CreateProfileFragment fragment;

    public FragmentClickListener(CreateProfileFragment createProfileFragment, int i) {
        this.mode = i;
        this.fragment = createProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        CreateProfileFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                CreateProfileCompanion companion = CreateProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Submit goes to the view model only while the fragment has no pending selection;
                // otherwise the click does nothing.
                if (fragment.pendingSelection == null) {
                    fragment.getViewModel().onEvent(CreateProfileEvent.SUBMIT);
                }
                return;
            }
            // Every mode other than 0 lands here and sends DISMISS unconditionally.
            default: {
                CreateProfileCompanion companion = CreateProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().onEvent(CreateProfileEvent.DISMISS);
                return;
            }
        }
    }
}
