/*
 * Singleton visibility named "private_to_this"; its display name is private followed by an inline
 * marker comment.
 */
package unnamed;

public final class PrivateToThisVisibility extends Visibility
{
    public static final PrivateToThisVisibility INSTANCE = new PrivateToThisVisibility();

    public PrivateToThisVisibility()
    {
        super("private_to_this", false);
    }

    @Override
    public final String displayName()
    {
        return "private/*private to this*/";
    }
}
