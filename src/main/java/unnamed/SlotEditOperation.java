/*
 * One deferred edit to a slot table, stored as kind, data and index and applied when invoked with
 * an applier, a slot editor and a remember tracker. Kinds 0 and 2 clear a slot after checking it
 * still holds data, and kind 0 also reports the value as forgotten. Kind 1 writes data into a slot
 * and releases whatever it replaces, and any other kind moves the node named by an anchor into the
 * applier at index. invoke routes every kind to apply.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScope;
import kotlin.jvm.internal.Intrinsics;

public final class SlotEditOperation extends LambdaBase implements PaddingFunction {
    public final int kind;
    public final Object data;
    public final int index;

    /**
     * The constructor takes index first, while the fields hold kind and data first; the superclass
     * gets 3, the argument count of invoke.
     */
    public SlotEditOperation(int index, int kind, Object data) {
        super(3);
        this.kind = kind;
        this.data = data;
        this.index = index;
    }

    public final void apply(NodeApplier applier, SlotEditor slots, RememberTracker rememberManager) {
        Object emptySlot = ComposerConstants.EMPTY;
        int kind = this.kind;
        Object data = this.data;
        int index = this.index;
        switch (kind) {
            case 0:
                {
                    NullChecks.checkParameters(applier, "<anonymous parameter 0>", slots, "slots", rememberManager, "rememberManager");
                    // The slot at index in the current group must still equal data; otherwise an
                    // out-of-sync runtime error is raised before anything is forgotten or cleared.
                    if (!Intrinsics.areEqual(data, slots.slot(slots.currentGroup, index))) {
                        ComposeErrors.runtimeError("Slot table is out of sync".toString());
                        throw null;
                    }
                    // Forgetting is reported before the slot is overwritten with the EMPTY marker.
                    rememberManager.forgetting((RememberedValue) data);
                    slots.set(index, emptySlot);
                    return;
                }
            case 1:
                {
                    NullChecks.checkParameters(applier, "<anonymous parameter 0>", slots, "slots", rememberManager, "rememberManager");
                    if (data instanceof RememberedValue) {
                        // A remembered data value is registered before the write and the replaced
                        // value is handled after it, so writing a RememberedValue over itself
                        // reports both remembering and forgetting.
                        rememberManager.remembering((RememberedValue) data);
                    }
                    Object previous = slots.set(index, data);
                    if (previous instanceof RememberedValue) {
                        rememberManager.forgetting((RememberedValue) previous);
                    } else if (previous instanceof RecomposeScope) {
                        // A replaced RecomposeScope is released from its owner, if it has one, and
                        // its owner, tracked values and tracked states are nulled.
                        RecomposeScope scope = (RecomposeScope) previous;
                        ScopeOwner owner = scope.owner;
                        if (owner != null) {
                            owner.scopeReleased(scope);
                        }
                        scope.owner = null;
                        scope.trackedValues = null;
                        scope.trackedStates = null;
                    }
                    return;
                }
            case 2:
                {
                    NullChecks.checkParameters(applier, "<anonymous parameter 0>", slots, "slots", rememberManager, "<anonymous parameter 2>");
                    if (!Intrinsics.areEqual(data, slots.slot(slots.currentGroup, index))) {
                        ComposeErrors.runtimeError("Slot table is out of sync".toString());
                        throw null;
                    }
                    // Same check as kind 0, but the slot is cleared with no forgetting call.
                    slots.set(index, emptySlot);
                    return;
                }
            default:
                {
                    NullChecks.checkParameters(applier, "applier", slots, "slots", rememberManager, "<anonymous parameter 2>");
                    SlotAnchor anchor = (SlotAnchor) data;
                    Intrinsics.checkNotNullParameter(anchor, "anchor");
                    // The anchor is resolved to its current index before the node is read, so the
                    // move uses the node's present position; up is called on the applier before
                    // insertBottomUp places the node at index.
                    Object node = slots.node(slots.anchorIndex(anchor));
                    applier.up();
                    applier.insertBottomUp(index, node);
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object applier, Object slots, Object rememberManager) {
        UnitResult unit = UnitResult.INSTANCE;
        switch (kind) {
            case 0:
                apply((NodeApplier) applier, (SlotEditor) slots, (RememberTracker) rememberManager);
                return unit;
            case 1:
                apply((NodeApplier) applier, (SlotEditor) slots, (RememberTracker) rememberManager);
                return unit;
            case 2:
                apply((NodeApplier) applier, (SlotEditor) slots, (RememberTracker) rememberManager);
                return unit;
            default:
                apply((NodeApplier) applier, (SlotEditor) slots, (RememberTracker) rememberManager);
                return unit;
        }
    }
}
