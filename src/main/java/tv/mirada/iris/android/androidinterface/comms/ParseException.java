package tv.mirada.iris.android.androidinterface.comms;

/**
 * Thrown by the response parsers when a server response cannot be turned into a model.
 */
public class ParseException extends Exception {
    private static final long serialVersionUID = 1L;

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
