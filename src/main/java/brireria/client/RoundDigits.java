/*
 * Rounds to decimal places by scaling with a power of ten, rounding to a whole long and scaling
 * back, so a numeric input always comes out as a double.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Var;

public final class RoundDigits extends AFunction {

    public final static Var NUMBER_Q = RT.var("clojure.core", "number?");

    public final static Object TEN = ((Number) 10L).longValue();

    public final static Var DIVIDE = RT.var("clojure.core", "/");

    public final static Var MULTIPLY = RT.var("clojure.core", "*");

    public final static Var FLOAT = RT.var("clojure.core", "float");

    // Rounds x to sig decimal places; anything that is not a number is returned unchanged.
    @Override
    public Object invoke(Object sig, Object x) {
        Object isNumber = ((IFn) NUMBER_Q.getRawRoot()).invoke(x);
        if (isNumber != null && isNumber != Boolean.FALSE) {
            // x is narrowed to float before scaling, so results carry only float precision. With
            // sig 2 and x 3.14159, the scaled value 314.159 rounds to 314, and 314/100 gives 3.14;
            // a negative sig rounds to tens or hundreds.
            double ten_n = Math.pow(RT.doubleCast(TEN), RT.doubleCast(sig));
            return Numbers.divide(
                Math.round(
                    RT.floatCast(x) * ten_n
                ),
                ten_n
            );
        }
        else {
            return x;
        }
    }
}
