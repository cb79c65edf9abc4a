/*
 * Abstract base with no members; subclasses inherit only Object behaviour.
 */
package unnamed;

public abstract class EmptyBase {
}
