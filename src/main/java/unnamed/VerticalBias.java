/*
 * Alignment described by a single bias value, with value equality on that bias.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import kotlin.math.MathKt;

public final class VerticalBias implements Alignment {

    public final float bias;

    public VerticalBias(float bias) {
        this.bias = bias;
    }

    @Override
    public final boolean equals(Object obj) {
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, unlike ==.
        return this == obj || ((obj instanceof VerticalBias) && Float.compare(bias, ((VerticalBias) obj).bias) == 0);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        StringBuilder $this$toString_u24lambda_u240 = new StringBuilder();
        $this$toString_u24lambda_u240.append("Vertical(bias=");
        $this$toString_u24lambda_u240.append(bias);
        $this$toString_u24lambda_u240.append(')');
        return $this$toString_u24lambda_u240.toString();
    }

    public final int computeOffset(int size, int space) {
        // Bias -1, 0 and 1 place the item at the start, centre and end: size 20 in space 100 gives
        // offsets 0, 40 and 80.
        return MathKt.roundToInt(((space - size) / 2.0F) * (1 + bias));
    }
}
