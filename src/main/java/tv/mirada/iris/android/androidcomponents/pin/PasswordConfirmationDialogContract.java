/*
 * Holds the empty View interface that the password confirmation dialog fragment implements.
 */
package tv.mirada.iris.android.androidcomponents.pin;

public abstract class PasswordConfirmationDialogContract {

    public interface View {
    }
}
