package unnamed;

/**
 * Marks the player screen that is told when the user leaves the app (to enter picture-in-picture).
 */
public interface UserLeaveListener {
}
