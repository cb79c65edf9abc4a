/*
 * An immutable path segment for a line given as a relative offset. equals and hashCode compare dx
 * and dy with Float semantics, so NaN equals NaN while 0.0 and -0.0 differ.
 */
package unnamed;

public final class RelativeLineTo extends PathSegment {

    public final float dx;

    public final float dy;

    public RelativeLineTo(float dx, float dy) {
        super(false, false, 3);
        this.dx = dx;
        this.dy = dy;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeLineTo)) {
            return false;
        }
        RelativeLineTo relativeLineTo = (RelativeLineTo) other;
        return Float.compare(this.dx, relativeLineTo.dx) == 0 && Float.compare(this.dy, relativeLineTo.dy) == 0;
    }

    public int hashCode() {
        // Built from the same two fields as equals, so equal segments always hash alike.
        return (Float.hashCode(this.dx) * 31) + Float.hashCode(this.dy);
    }

    public String toString() {
        return EnumUtils.finish(new StringBuilder().append("RelativeLineTo(dx=").append(this.dx).append(", dy="), this.dy, ')');
    }
}
