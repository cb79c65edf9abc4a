package unnamed;

/**
 * Told the result of a runtime permission request.
 */
public interface PermissionResultListener {
    void onPermissionGranted(AppPermission permission);

    void onPermissionDenied(AppPermission permission);
}
