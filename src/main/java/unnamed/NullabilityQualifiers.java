/*
 * Four shared QualifierState constants. They cross nullable versus not-null with whether
 * UserProfileHelper.TRACKER_INSTANCE is attached.
 */
package unnamed;

public abstract class NullabilityQualifiers {
    public static final QualifierState NOT_NULL;
    public static final QualifierState NULLABLE;
    public static final QualifierState NOT_NULL_DEFAULT;
    public static final QualifierState NULLABLE_DEFAULT;

    static {
        NOT_NULL = new QualifierState((UserProfileHelper) null, false);
        NULLABLE = new QualifierState((UserProfileHelper) null, true);
        // The two default variants carry the tracker instance, while the plain NOT_NULL and
        // NULLABLE carry null.
        UserProfileHelper tracker = UserProfileHelper.TRACKER_INSTANCE;
        NOT_NULL_DEFAULT = new QualifierState(tracker, false);
        NULLABLE_DEFAULT = new QualifierState(tracker, true);
    }
}
