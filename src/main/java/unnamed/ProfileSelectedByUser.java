/*
 * Single shared marker for the profile-selected source; its analytics event is built from itself,
 * and toString returns its fixed name.
 */
package unnamed;

public final class ProfileSelectedByUser implements SourceProvider {
    public static final ProfileSelectedByUser INSTANCE = new ProfileSelectedByUser();

    @Override
    public final AnalyticsEvent getSource() {
        return ActionBuilder.fromSource(this);
    }

    @Override
    public final String toString() {
        return "ProfileSelectedByUser";
    }
}
