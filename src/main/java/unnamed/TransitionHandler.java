/*
 * Contract for a handler that can be enabled and builds a Transition for a view within a host and
 * context.
 */
package unnamed;

import android.view.View;

public interface TransitionHandler {
    boolean isEnabled();

    Transition createTransition(TransitionHost host, View view, TransitionContext context, float nestedTransitionProgress);
}
