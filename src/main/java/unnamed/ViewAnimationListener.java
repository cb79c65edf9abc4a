/*
 * Callbacks for a view being attached and an animation starting or ending.
 */
package unnamed;

import android.view.View;

public interface ViewAnimationListener {
    public abstract void onViewAttached(View view);

    public abstract void onAnimationStart();

    public abstract void onAnimationEnd();
}
