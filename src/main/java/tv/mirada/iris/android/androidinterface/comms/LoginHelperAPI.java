/*
 * Maps login error codes, held as strings, to message keys. A lookup for a code not listed returns
 * null. The map is concurrent, so it can be read from several threads.
 */
package tv.mirada.iris.android.androidinterface.comms;

import java.util.concurrent.ConcurrentHashMap;

public class LoginHelperAPI {

    public final ConcurrentHashMap<String, String> errorMessages;

    public LoginHelperAPI() {
        super();
        this.errorMessages = new ConcurrentHashMap<>();
        // Keys are strings, so an int code must first be turned into text; for example, 404
        // becomes "404".
        this.errorMessages.put("6", "IRIS_ERROR_LOGGING_6");
        this.errorMessages.put("150", "IRIS_ERROR_LOGGING_150");
        this.errorMessages.put("151", "IRIS_ERROR_LOGGING_151");
        this.errorMessages.put("152", "IRIS_ERROR_LOGGING_152");
        this.errorMessages.put("153", "IRIS_ERROR_LOGGING_153");
        this.errorMessages.put("154", "IRIS_ERROR_LOGGING_154");
        this.errorMessages.put("155", "IRIS_ERROR_LOGGING_155");
        this.errorMessages.put("156", "IRIS_ERROR_LOGGING_156");
        this.errorMessages.put("157", "IRIS_ERROR_LOGGING_157");
        this.errorMessages.put("404", "IRIS_ERROR_LOGGING_404");
        this.errorMessages.put("110", "IRIS_ERROR_LOGGING_110");
    }
}
