/*
 * Adds getType, which returns a Class, to the KClassRef contract.
 */
package unnamed;

public interface TypeProvider extends KClassRef {
    Class getType();
}
