/*
 * Checked exception for cast failures, described by a message only.
 */
package tv.mirada.iris.android.cast;

public class CastException extends Exception {
    private static final long serialVersionUID = 1L;

    public CastException(final String message) {
        super(message);
    }
}
