package unnamed;

/**
 * Asks for and checks the runtime permissions of the app.
 */
public interface PermissionCallback {
    void requestPermission(AppPermission appPermission);

    boolean hasPermission(AppPermission appPermission);
}
