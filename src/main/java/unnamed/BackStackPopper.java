package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * A {@link BackStackOpGenerator} that pops the back stack of a fragment manager.
 */
public final class BackStackPopper implements BackStackOpGenerator {

    public final String name;
    public final int id;
    public final int flags;
    public final FragmentManager fragmentManager;

    public BackStackPopper(FragmentManager fragmentManager, int id, int flags) {
        this.fragmentManager = fragmentManager;
        // Always null here, so the pop is chosen by id and flags alone.
        this.name = null;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public final boolean execute(ArrayList records, ArrayList isPop) {
        Fragment primaryNav = fragmentManager.y;
        // If id is < 0, popping to null represents popping to the bottom of the stack - when
        // there is a primary navigation fragment, that means when its back stack is empty, we
        // should pop all the way to the initial state
        if (primaryNav != null && id < 0 && name == null) {
            if (primaryNav.getChildFragmentManager().U()) {
                // Returns false at once, so no records or pops are added.
                return false;
            }
        }
        // Otherwise the manager handles the pop with these lists, the null name, the id and the
        // flags.
        return fragmentManager.W(records, isPop, name, id, flags);
    }
}
