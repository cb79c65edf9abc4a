/*
 * Focus node that links itself to the nearest enclosing FocusNode, read from modifier locals, and
 * provides itself under the same key to the nodes below. Detaching walks the parent chain:
 * beginDetach marks this node and every ancestor. endDetach clears the mark, then reports this
 * node's icon source if it holds focus, reports null at the root, or hands the call to its parent.
 * A node is focusable if it or any ancestor allows focus.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FocusNode implements IconSource, LocalsConsumer, LocalsProvider {

    /**
     * Decides whether endDetach stops at this node and reports its delegate, or continues upward.
     */
    public boolean hasCapturedFocus;

    public IconSource delegate;

    public boolean canFocus;

    public ie3 focusCallback;

    /**
     * Holds the parent read in e; it starts as null, so the node acts as a root until the scope
     * supplies a parent.
     */
    public final qg6 parentRef;

    public final ModifierLocalKey key;

    /**
     * Returned as the modifier-local value, so child nodes read this node as their parent.
     */
    public final FocusNode self;

    public boolean isDetaching;

    public FocusNode(IconSource icon, boolean canFocus, DispatchFunction dispatchFn) {
        Intrinsics.checkNotNullParameter(icon, "icon");

        this.delegate = icon;
        this.canFocus = canFocus;
        this.focusCallback = dispatchFn;

        this.parentRef = RequestBuilder2.T(null);
        this.key = FocusKeys.KEY;
        this.self = this;
    }

    @Override
    public final void e(ModifierLocalScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");

        // The old parent is captured before the overwrite so that losing the parent can be
        // detected.
        final FocusNode parentOld = this.getParentFocus();
        final FocusNode parent = (FocusNode) scope.read(FocusKeys.KEY);

        this.parentRef.setValue(parent);

        // Only a change from having a parent to having none resets focus; switching to another
        // parent keeps the captured state.
        if (parentOld != null && this.getParentFocus() == null) {
            if (this.hasCapturedFocus) {
                parentOld.endDetach();
            }

            this.hasCapturedFocus = false;
            this.focusCallback = FocusStates.INACTIVE;
        }
    }

    @Override
    public final ModifierLocalKey getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.self;
    }

    public final FocusNode getParentFocus() {
        return (FocusNode) this.parentRef.getValue();
    }

    /**
     * Recurses up the parent chain, so the cost grows with nesting depth.
     */
    public final boolean isFocusable() {
        boolean focusable;
        if (this.canFocus) {
            return true;
        }

        FocusNode parentFocus = this.getParentFocus();
        if (parentFocus != null && parentFocus.isFocusable()) {
            focusable = true;
        } else {
            focusable = false;
        }
        return focusable;
    }

    public final void beginDetach() {
        this.isDetaching = true;
        FocusNode parentFocus = this.getParentFocus();
        if (parentFocus != null) {
            parentFocus.beginDetach();
        }
    }

    public final void endDetach() {
        this.isDetaching = false;

        if (this.hasCapturedFocus) {
            // Example: in root ← A ← B where only A holds focus, B.endDetach calls A.endDetach,
            // A's callback receives A's delegate, and the root is never reached.
            this.focusCallback.invoke(this.delegate);
        } else if (this.getParentFocus() == null) {
            this.focusCallback.invoke(null);
        } else {
            FocusNode parentFocus = this.getParentFocus();
            if (parentFocus != null) {
                parentFocus.endDetach();
            }
        }
    }

}
