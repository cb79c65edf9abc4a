/*
 * Holds one static value, created once at class load from SharedStateDefault.INSTANCE.
 */
package unnamed;

public abstract class StateHolder3 {
    public static final e87 sharedState = z64.P(SharedStateDefault.INSTANCE);
}
