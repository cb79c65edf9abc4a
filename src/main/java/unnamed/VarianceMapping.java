/*
 * Switch table that maps TypeVariance ordinals 0, 1 and 2 to case numbers 1, 2 and 3. Each store
 * is guarded against NoSuchFieldError, and any higher ordinal keeps the value 0.
 */
package unnamed;

/**
 * Switch map from {@link TypeVariance} ordinals to case numbers.
 */
public abstract class VarianceMapping {
    public static final int[] $SwitchMap$unnamed$TypeVariance;

    static {
        int[] ordinals = new int[TypeVariance.values().length];
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TypeVariance = ordinals;
    }
}
