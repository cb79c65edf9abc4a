/*
 * Declares a listener type with two argument-free callbacks that return nothing.
 */
package unnamed;

public interface EventListener2 {
    void onFirstEvent();
    void onSecondEvent();
}
