/*
 * Fragment arguments whose kind is passed to the base as 1 when it is 1, and as 2 otherwise.
 */
package unnamed;

import android.os.Bundle;

public final class ModeFragmentArgs extends FragmentArgs {
    public final int kind;

    public ModeFragmentArgs(int i, Bundle bundle, int kind) {
        super(i, kind != 1 ? 2 : 1, bundle);
        this.kind = kind;
    }
}
