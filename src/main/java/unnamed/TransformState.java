/*
 * Mutable transform values that start at scale 1 on both axes, stiffness 8 and a default
 * timestamp; the other fields keep Java's zero defaults.
 */
package unnamed;

public final class TransformState {
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float rotation;
    public float pivotX;
    public float pivotY;
    public float stiffness;
    public long timestamp;

    public TransformState() {
        int i = TransformDefaults.defaultMode;
        float f = 1.0f;
        this.scaleX = f;
        this.scaleY = f;
        this.stiffness = 8.0f;
        this.timestamp = TransformDefaults.defaultTimestamp;
    }
}
