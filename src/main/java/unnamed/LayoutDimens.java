/*
 * Holds fixed layout constants set once in the static initializer; none is derived from the scale
 * or default dimension values read there.
 */
package unnamed;

public abstract class LayoutDimens {
    public static final float LARGE_GAP;
    public static final int TEXT_SIZE;
    public static final float SMALL_GAP;
    public static final int BUTTON_MARGIN;
    public static final int ITEM_PADDING;

    static {
        SMALL_GAP = (float) 3.0;
        // these reads only trigger class initialization
        DimensionSet defaults = DimensionDefaults.DEFAULT;
        TEXT_SIZE = 25;
        float scale = DimensionScale.SCALE;
        LARGE_GAP = (float) 48.0;
        BUTTON_MARGIN = 20;
        ITEM_PADDING = 15;
    }
}
