/*
 * Declares the shared PropertyKey "MagnifierPositionInRoot", built with
 * KeyPolicies.MAGNIFIER_POSITION.
 */
package unnamed;

public abstract class MagnifierSemantics {
   public static final PropertyKey MAGNIFIER_POSITION_IN_ROOT_KEY = new PropertyKey("MagnifierPositionInRoot", KeyPolicies.MAGNIFIER_POSITION);
}
