/*
 * Abstract subclass of EmptyResources that adds no members of its own.
 */
package unnamed;

public abstract class BaseEntry extends EmptyResources {
}
