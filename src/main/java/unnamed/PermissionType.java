/*
 * Lists the app's runtime permissions, each paired with its Android permission string and a
 * request code.
 */
package unnamed;

/**
 * Application permissions, each with its permission string and a code.
 */
public enum PermissionType {

    // permission strings
    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS", 0),
    LOCATION("android.permission.ACCESS_FINE_LOCATION", 1),
    RECORD_AUDIO("android.permission.RECORD_AUDIO", 2),
    READ_EXTERNAL_STORAGE("android.permission.READ_EXTERNAL_STORAGE", 3),
    MANAGE_EXTERNAL_STORAGE("android.permission.MANAGE_EXTERNAL_STORAGE", 4);

    public final String permission;
    /**
     * The codes run from 0 to 4 in declaration order, so each one equals its constant's ordinal.
     */
    public final int requestCode;

    private PermissionType(String permission, int requestCode) {
        this.permission = permission;
        this.requestCode = requestCode;
    }
}
