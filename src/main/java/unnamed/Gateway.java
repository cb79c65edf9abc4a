package unnamed;

/**
 * The user profile gateway: the source of the profile pages and avatars the screens navigate
 * with.
 */
public interface Gateway {
}
