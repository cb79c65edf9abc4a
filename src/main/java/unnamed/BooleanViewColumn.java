/*
 * Pairs a column key with a fixed selector that decides which of two view-reading calls turns a
 * view into a Boolean.
 */
package unnamed;

import android.view.View;

public final class BooleanViewColumn extends vw9 {
    /**
     * Chosen in d: 0 uses ix9.d, and any other value uses ix9.c.
     */
    public final int which;

    public BooleanViewColumn(int key, int which) {
        super(key, Boolean.class, 0, 28);
        this.which = which;
    }

    public final Boolean d(View view) {
        switch (this.which) {
            case 0:
                return ix9.d(view);
            default:
                return ix9.c(view);
        }
    }

    public BooleanViewColumn(int key, int flags, int level, int which) {
        super(key, CharSequence.class, flags, level);
        this.which = which;
    }
}
