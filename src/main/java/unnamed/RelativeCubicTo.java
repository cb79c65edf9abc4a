package unnamed;

/**
 * A relative path segment given by two offset points; its text form is {@code RelativeQuadTo}.
 * @param dx1 The x offset of the first point.
 * @param dy1 The y offset of the first point.
 * @param dx2 The x offset of the second point.
 * @param dy2 The y offset of the second point.
 */
public final class RelativeCubicTo extends PathSegment {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelativeCubicTo(float dx1, float dy1, float dx2, float dy2) {
        super(false, true, 1);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RelativeCubicTo)) {
            return false;
        } else {
            RelativeCubicTo that = (RelativeCubicTo) other;
            if (Float.compare(this.dx1, that.dx1) != 0) {
                return false;
            } else if (Float.compare(this.dy1, that.dy1) != 0) {
                return false;
            } else if (Float.compare(this.dx2, that.dx2) != 0) {
                return false;
            } else {
                return Float.compare(this.dy2, that.dy2) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Float.hashCode follows the same bit-based equality as Float.compare, so instances that
        // are equal hash alike.
        int result = Float.hashCode(this.dx1) * 31;
        int combined = CommonHelpers.hashFloatCombine(this.dy1, result, 31);
        combined = CommonHelpers.hashFloatCombine(this.dx2, combined, 31);
        return Float.hashCode(this.dy2) + combined;
    }

    @Override
    public final String toString() {
        // The text form is labelled RelativeQuadTo; EnumOrdinals.appendValue appends the last
        // field and the closing character.
        StringBuilder builder = (new StringBuilder()).append("RelativeQuadTo(dx1=").append(this.dx1).append(", dy1=").append(this.dy1).append(", dx2=").append(this.dx2).append(", dy2=");
        float last = this.dy2;
        return EnumOrdinals.appendValue(builder, last, ')');
    }
}
