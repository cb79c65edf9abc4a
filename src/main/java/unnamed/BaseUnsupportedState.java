/*
 * Abstract base state whose constructor always passes null to the BaseState constructor.
 */
package unnamed;

public abstract class BaseUnsupportedState extends BaseState {
   protected BaseUnsupportedState() {
      super(null);
   }
}
