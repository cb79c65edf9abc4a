/*
 * A combined interface that joins session awareness and authenticated repository access, and adds
 * a release operation.
 */
package unnamed;

public interface ResettableComponent extends SessionAware, AuthenticatedRepository {

    public abstract void release();
}
