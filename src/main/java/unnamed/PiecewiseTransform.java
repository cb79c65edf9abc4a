/*
 * Piecewise curve with a linear part below a threshold and a power part above it, chosen by kind.
 * Kind 2 applies the curve and kind 3 adds the shift and linearShift offsets. Kinds 0 and 1 solve
 * those two forms back for the input.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PiecewiseTransform implements DoubleTransform {
    public final PiecewiseParams params;
    public final int kind;

    public PiecewiseTransform(PiecewiseParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final double evaluate(double value) {
        switch (kind) {
            case 0: {
                // checkNotNullParameter throws if params is null.
                Intrinsics.checkNotNullParameter(params, "$function");
                double breakPoint = params.threshold;
                double linearSlope = params.slope;

                // The cut lies at threshold × slope, the output of the linear piece at the
                // threshold. With threshold 0.5 and slope 2 the cut is 1.0, so 0.6 maps to 0.3.
                // With exponent 2, offset 0 and scale 1, the value 4 maps to 2.
                double threshold = breakPoint * linearSlope;
                if (value >= threshold) {
                    return (Math.pow(value, 1.0 / params.exponent) - params.offset) / params.scale;
                } else {
                    return value / linearSlope;
                }
            }
            case 1: {
                Intrinsics.checkNotNullParameter(params, "$function");
                double breakPoint = params.threshold;
                double linearSlope = params.slope;

                double x = breakPoint * linearSlope;
                if (value >= x) {
                    // Subtracts shift before the root and linearShift before dividing, undoing
                    // kind 3's additions.
                    return (Math.pow(value - params.shift, 1.0 / params.exponent) - params.offset) / params.scale;
                } else {
                    return (value - params.linearShift) / linearSlope;
                }
            }
            case 2:
                Intrinsics.checkNotNullParameter(params, "$function");
                // The cut is tested on the input itself, unlike kinds 0 and 1.
                return value >= params.threshold ? Math.pow((params.scale * value) + params.offset, params.exponent) : value * params.slope;
            default:
                Intrinsics.checkNotNullParameter(params, "$function");
                return value >= params.threshold ? Math.pow((params.scale * value) + params.offset, params.exponent) + params.shift : (params.slope * value) + params.linearShift;
        }
    }
}
