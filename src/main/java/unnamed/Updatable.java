/*
 * Single method with no arguments and no result, usable as a lambda target.
 */
package unnamed;

public interface Updatable {
    void update();
}
