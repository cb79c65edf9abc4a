/*
 * Empty abstract class with no members, usable only as a base.
 */
package unnamed;

public abstract class EmptyBase2 {
}
