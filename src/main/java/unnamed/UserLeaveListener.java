package unnamed;

/**
 * Marks the player screen that is told when the user leaves the app (to enter picture-in-picture).
 */
public interface UserLeaveListener {
    /** The activity that tells its listener when the user leaves the app. */
    interface Host {
        void setUserLeaveListener(UserLeaveListener listener);
    }
}
