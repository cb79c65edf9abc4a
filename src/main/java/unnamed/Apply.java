/*
 * Single-method contract that takes a continuation and returns an arbitrary result object.
 */
package unnamed;

public interface Apply {
    Object apply(SuspendContinuation continuation);
}
