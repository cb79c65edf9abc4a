/*
 * Supplier of a single untyped value through get.
 */
package unnamed;

public interface ValueProvider3 {
    Object get();
}
