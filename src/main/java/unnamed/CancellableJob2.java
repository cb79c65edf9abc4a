/*
 * Job contract that can be cancelled with a cause and reports its parent.
 */
package unnamed;

public interface CancellableJob2 extends y42 {
    boolean cancel(Throwable cause);

    pc4 getParent();
}
