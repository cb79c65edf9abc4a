package unnamed;

/**
 * This objects contains some float values for zero, one, three, and six.
 */
public abstract class DimensionConstants {

    /**
     * These are set in the static block, so they are not compile-time constants.
     */
    public static final float ZERO;
    public static final float ONE;
    public static final float THREE;
    public static final float SIX;

    static {
        ZERO = 0.0F;
        ONE = 1.0F;
        THREE = 3.0F;
        SIX = 6.0F;
    }
}
