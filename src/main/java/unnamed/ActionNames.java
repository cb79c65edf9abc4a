package unnamed;

/**
 * Names of the events the profile service sends to its listeners.
 */
public final class ActionNames {
    public static final String PROFILES_UPDATED = "PROFILES_UPDATED";
    public static final String ALL_PROFILES_DELETED = "ALL_PROFILES_DELETED";
    public static final String PROFILE_SWITCHED = "PROFILE_SWITCHED";

    private ActionNames() {
    }
}
