/*
 * Holds one static e87, created at class load by z64.P from l9.k.
 */
package unnamed;

public abstract class SharedStateHolder {
   public static final e87 sharedState = z64.P(l9.k);
}
