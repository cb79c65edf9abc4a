/*
 * Single-method predicate: apply returns whether the given object passes.
 */
package unnamed;

public interface Filter2 {
    boolean apply(Object obj);
}
