/*
 * Holds a platform transition implementation and, when reflection can construct it, a support one,
 * plus a helper that applies one visibility to every view in a list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewVisibilityUtils {
    public static final PlatformTransitionImpl fallbackImpl = new PlatformTransitionImpl();
    public static final TransitionImplBase reflectedImpl;

    static {
        TransitionImplBase impl = null;
        try {
            impl = (TransitionImplBase) SupportTransitionImpl.class.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // the support implementation stays unset when it cannot be created
        }
        reflectedImpl = impl;
    }

    public static void setAllVisibility(int visibility, ArrayList views) {
        // A null list is a no-op; otherwise the views are visited from last to first, and any
        // element that is not a View throws ClassCastException.
        if (views == null) {
            return;
        }
        for (int index = views.size() - 1; index >= 0; index--) {
            ((View) views.get(index)).setVisibility(visibility);
        }
    }
}
