package unnamed;

/**
 * The signed-in user, as the screens compare it with the user a launch intent carries.
 */
public class UserProfile {
    public String userId;

    public UserProfile() {
    }

    public UserProfile(String userId) {
        this.userId = userId;
    }
}
