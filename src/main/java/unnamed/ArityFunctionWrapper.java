/*
 * Wraps a WrappedFunction as a two-argument function object whose equality and hash depend on the
 * wrapped reference, the plain flag and the stored arity. Its string form comes from the
 * reflection factory's lambda renderer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class ArityFunctionWrapper implements FunctionWithArity, Serializable {
    public final int arityValue;
    public final Object reference;
    public final boolean plain;

    /**
     * The constructor always stores plain as false and arity as 2, so two wrappers compare equal
     * exactly when their references are equal under Intrinsics.areEqual.
     */
    public ArityFunctionWrapper(WrappedFunction function) {
        this.reference = function;
        this.plain = false;
        this.arityValue = 2;
    }

    @Override
    public final boolean equals(Object other) {
        boolean plainDiffers;
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArityFunctionWrapper)) {
            return false;
        }
        ArityFunctionWrapper functionBase = (ArityFunctionWrapper) other;
        boolean otherPlain = functionBase.plain;
        boolean result = true;
        if (this.plain != otherPlain) {
            plainDiffers = true;
        } else {
            plainDiffers = false;
        }
        if (plainDiffers || arityValue != functionBase.arityValue || !Intrinsics.areEqual(reference, functionBase.reference) || !Intrinsics.areEqual(WrappedFunction.class, WrappedFunction.class)) {
            result = false;
        }
        return result;
    }

    @Override
    public final int getArity() {
        // Returns the constant 2 rather than reading arityValue; the two agree because the
        // constructor always stores 2.
        return 2;
    }

    @Override
    public final int hashCode() {
        int referenceHash;
        Object target = reference;
        if (target != null) {
            referenceHash = target.hashCode();
        } else {
            referenceHash = 0;
        }
        // Folds the class hash, the reference hash (0 when null), fixed constants, the
        // Boolean-style 1231/1237 code for plain and the arity with multiplier 31, so equal
        // wrappers share every input and hash alike.
        return (((((WrappedFunction.class.hashCode() + referenceHash * 31) * 31 - 584535736) * 31 + 1554688608) * 31 + (this.plain ? 1231 : 1237)) * 31 + 2) * 31 + arityValue;
    }

    @Override
    public final String toString() {
        return ReflectionSupport.factory.renderLambdaToString(this);
    }
}
