/*
 * Modifier node that applies focus settings by invoking its stored scope callback on them. scope
 * is public and non-final, so the callback can be replaced after construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FocusPropertiesNode extends ModifierNodeBase implements FocusPropertiesTarget {
    public Callback1 scope;

    public FocusPropertiesNode(Callback1 focusPropertiesScope) {
        Intrinsics.checkNotNullParameter(focusPropertiesScope, "focusPropertiesScope");
        this.scope = focusPropertiesScope;
    }

    @Override
    public final void applyTo(FocusSettings properties) {
        this.scope.invoke(properties);
    }
}
