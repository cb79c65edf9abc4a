/*
 * Context type that also reports a layout direction.
 */
package unnamed;

public interface LayoutDirectionScope extends TransitionContext {
    LayoutDirectionKind getLayoutDirection();
}
