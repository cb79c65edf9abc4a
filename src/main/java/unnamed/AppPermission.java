package unnamed;

/**
 * A runtime permission the app asks for, with its manifest name and the request code its result
 * comes back with.
 */
public enum AppPermission {
    LOCATION("android.permission.ACCESS_FINE_LOCATION", 2),
    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS", 1);

    public final String manifestName;
    public final int requestCode;

    AppPermission(String manifestName, int requestCode) {
        this.manifestName = manifestName;
        this.requestCode = requestCode;
    }
}
