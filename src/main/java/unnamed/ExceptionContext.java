/*
 * Keeps an ordered list of key/value pairs describing the situation around an exception. It
 * appends them to a message as a numbered block. Serializable, so the list travels with the
 * object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ExceptionContext implements Serializable {

    /**
     * Changing this id makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 20110706L;

    /**
     * Raw list; formatMessage casts every element to ContextEntry, so any other element type
     * throws ClassCastException there.
     */
    public final ArrayList contexts = new ArrayList();

    /**
     * Example: message "Boom" with one entry id=42 gives "Boom\nException Context:\n\t[1:id=42]\n"
     * plus the dashed line. An empty list returns the message unchanged, or "" when the message is
     * null.
     */
    public final String formatMessage(String message) {
        StringBuilder builder = new StringBuilder(256);
        if (message != null) {
            builder.append(message);
        }
        ArrayList contexts = this.contexts;
        if (!contexts.isEmpty()) {
            // The separating newline is added only when message text precedes the block, so a null
            // message yields output that starts with the header.
            if (builder.length() > 0) {
                builder.append('\n');
            }

            builder.append("Exception Context:\n");
            int i = 0;
            for (MapEntryBase entry : (ArrayList<MapEntryBase>) contexts) {
                builder.append("\t[");
                // Numbering starts at 1 because the counter is incremented before it is written.
                i++;
                builder.append(i);
                builder.append(':');
                // Calling getClass() on a null entry throws NullPointerException here, before the
                // cast.
                entry.getClass();
                ContextEntry contextEntry = (ContextEntry) entry;
                builder.append((String) contextEntry.key);
                builder.append("=");
                Object contextValue = contextEntry.value;
                if (contextValue == null) {
                    builder.append("null");
                } else {
                    String text;
                    // An Exception from a value's toString() is caught and its stack trace printed
                    // in place of the value, so one bad value does not stop the rest of the block.
                    try {
                        text = contextValue.toString();
                    } catch (Exception e) {
                        text = "Exception thrown on toString(): " + StackTraces.getStackTrace(e);
                    }
                    builder.append(text);
                }

                builder.append("]\n");
            }

            builder.append("---------------------------------");
        }

        return builder.toString();
    }
}
