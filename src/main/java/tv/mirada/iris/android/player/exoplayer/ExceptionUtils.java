package tv.mirada.iris.android.player.exoplayer;

/**
 * Checks on the messages of a player exception and its causes.
 */
final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /** True when the exception, or any exception that caused it, has a message containing text. */
    static boolean containsMessage(String text, Throwable exception) {
        Throwable current = exception;
        while (current != null) {
            String message = current.getMessage();
            if (message != null && message.contains(text)) {
                return true;
            }
            if (current.getCause() == current) {
                break;
            }
            current = current.getCause();
        }
        return false;
    }
}
