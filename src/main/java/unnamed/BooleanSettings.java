/*
 * Layout parameters carrying flags and an index range; of this class's own fields, the copy
 * constructor copies only selected, and the no-argument form passes -2 upward.
 */
package unnamed;

public final class BooleanSettings extends WrapHeightLayoutParams {
    public boolean visible;
    public boolean pinned;
    public boolean enabled;
    public boolean selected;
    public int firstIndex;
    public int lastIndex;

    public BooleanSettings(BooleanSettings layoutParams) {
        super(layoutParams);
        this.selected = layoutParams.selected;
    }

    public BooleanSettings() {
        super(-2);
        this.selected = false;
    }
}
