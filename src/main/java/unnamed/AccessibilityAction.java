/*
 * Immutable pair of a label string and an action of type ue3. Both fields may be null, and
 * equality, hashing and printing all use both of them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityAction {

    public final String label;

    public final ue3 action;

    public AccessibilityAction(String str, ue3 listenerHolder) {
        this.label = str;
        this.action = listenerHolder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityAction)) {
            return false;
        }
        AccessibilityAction accessibilityAction = (AccessibilityAction) obj;
        return Intrinsics.areEqual(this.label, accessibilityAction.label) && Intrinsics.areEqual(this.action, accessibilityAction.action);
    }

    @Override
    public final int hashCode() {
        String str = this.label;
        ue3 action = this.action;
        // The hash is 31 times the label hash plus the action hash, and a null counts as 0. For
        // example, a null label and a null action hash to 0, so two such instances are equal and
        // hash alike.
        return (action == null ? 0 : action.hashCode()) + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
    }
}
