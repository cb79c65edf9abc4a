/*
 * Replays a group of recorded change operations against a list applier. For kind 0 and any kind
 * other than 1, each child is itself a PaddingFunction that is invoked with the same slot table
 * and remember manager, through an OffsetApplier when group.count is positive. For kind 1, the
 * children are plain elements written into the applier at consecutive positions starting at
 * group.count. invoke only casts its three arguments and hands them to apply, so the action can be
 * stored and called as a three-argument function.
 */
package unnamed;

import androidx.compose.runtime.GroupInfo;
import androidx.compose.runtime.OffsetApplier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotTable;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;

public final class ApplyChangesAction extends TaskBase implements PaddingFunction {
    public final int kind;
    public final GroupInfo group;
    public final List children;

    public final void apply(ListMutator applier, SlotTable slots, RememberManager rememberManager) {
        int index = 0;
        switch(kind) {
            case 0:
                {
                    int offset = group.count;
                    // A zero group.count uses the given applier directly; a positive one wraps it
                    // so each child's operations are shifted by that offset.
                    ListMutator target = offset > 0 ? new OffsetApplier(applier, offset) : applier;
                    int size = children.size();
                    for (; index < size; index++) {
                        ((PaddingFunction) children.get(index)).invoke(target, slots, rememberManager);
                    }
                    return;
                }
            case 1:
                {
                    int offset = group.count;
                    int size = children.size();
                    for (; index < size; index++) {
                        Object element = children.get(index);
                        // Positions run from the group's offset upward, e.g. offset 3 with two
                        // children writes to 3 and 4; each element is inserted and then set at the
                        // same position.
                        int position = offset + index;
                        applier.insertAt(position, element);
                        applier.setAt(position, element);
                    }
                    return;
                }
            default:
                {
                    int offset = group.count;
                    ListMutator target = offset > 0 ? new OffsetApplier(applier, offset) : applier;
                    int size = children.size();
                    for (; index < size; index++) {
                        ((PaddingFunction) children.get(index)).invoke(target, slots, rememberManager);
                    }
                    return;
                }
        }

    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Unit unit = Unit.INSTANCE;
        switch(kind) {
            case 0:
                this.apply((ListMutator)p1, (SlotTable)p2, (RememberManager)p3);
                return unit;
            case 1:
                this.apply((ListMutator)p1, (SlotTable)p2, (RememberManager)p3);
                return unit;
            default:
                this.apply((ListMutator)p1, (SlotTable)p2, (RememberManager)p3);
                return unit;
        }
    }

    public ApplyChangesAction(GroupInfo group, ArrayList children, int kind) {
        // The 3 handed to TaskBase matches the three parameters invoke accepts.
        super(3);
        this.kind = kind;
        this.group = group;
        this.children = children;
    }
}
