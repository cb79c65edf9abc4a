/*
 * Memberless PinCheck implementation, shared through the single INSTANCE field.
 */
package unnamed;

public final class DeleteProfileAction implements PinCheck {
    public static final DeleteProfileAction INSTANCE = new DeleteProfileAction();
}
