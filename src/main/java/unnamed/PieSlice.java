package unnamed;

/**
 * One slice of a pie chart: its value, in the same unit as the chart total, and its colour
 * resource.
 */
public final class PieSlice {
    public final float value;
    public final int color;

    public PieSlice(float value, int color) {
        this.value = value;
        this.color = color;
    }
}
