/*
 * Value type for a tab's left edge and width. equals compares both floats with DpUnit.areEqual,
 * and hashCode combines them as 31 times the left hash plus the width hash.
 */
package unnamed;

public final class TabPosition
{
    public final float left;
    public final float width;

    public TabPosition(float left_, float width_)
    {
        this.left = left_;
        this.width = width_;
    }

    @Override
    public final int hashCode()
    {
        int result = Float.hashCode(this.left);
        int w = Float.hashCode(this.width);
        return w + (result * 31);
    }

    @Override
    public final String toString()
    {
        float left = this.left;
        // right is never stored; it is derived here for display only, so left 10 and width 20
        // print right=30, each value formatted through DpUnit.format.
        float right = left + this.width;
        float width = this.width;

        String leftString = String.valueOf(DpUnit.format(left));
        String rightString = String.valueOf(DpUnit.format(right));
        String widthString = String.valueOf(DpUnit.format(width));
        return "TabPosition(left=" + leftString + ", right=" + rightString + ", width=" + widthString + ")";
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (!(other instanceof TabPosition))
            return false;

        TabPosition o = (TabPosition) other;
        if(!DpUnit.areEqual(this.left, o.left))
            return false;

        if(!DpUnit.areEqual(this.width, o.width))
            return false;

        return true;
    }
}
