/*
 * Bundles runnables that run in order only while a fragment is resumed, plus a factory for a
 * visibility-setting runnable that ignores a null view group.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class UIRunnable implements Runnable {

    public final Fragment fragment;
    public final Runnable[] runnables;

    public UIRunnable(Fragment fragment, Runnable... runnables) {
        this.fragment = fragment;
        this.runnables = runnables;
    }

    @Override
    public final void run() {
        // If the fragment isn't resumed, none of the runnables run; they are skipped, not queued.
        if (!fragment.isResumed()) return;
        for (Runnable runnable : runnables) {
            runnable.run();
        }
    }

    /* Static helper methods */
    public static Runnable setVisibilityRunnable(final int visibility, final ViewGroup viewGroup) {
        return new Runnable() {
            @Override
            public void run() {
                if (viewGroup != null) {
                    viewGroup.setVisibility(visibility);
                }
            }
        };
    }
}
