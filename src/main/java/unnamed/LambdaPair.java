/*
 * Immutable pair of callbacks; the constructor takes the secondary first and the primary second,
 * the opposite of field order.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class LambdaPair {
    public final Function2 primaryLambda;
    public final Callback1 secondaryLambda;

    public LambdaPair(Callback1 secondaryLambda, Function2 primaryLambda) {
        this.primaryLambda = primaryLambda;
        this.secondaryLambda = secondaryLambda;
    }
}
