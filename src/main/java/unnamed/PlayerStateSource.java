/*
 * Source that also reports whether it is active, its player state and its controller.
 */
package unnamed;

public interface PlayerStateSource extends Source {
    boolean isActive();

    PlayerState getState();

    PlayerController getController();
}
