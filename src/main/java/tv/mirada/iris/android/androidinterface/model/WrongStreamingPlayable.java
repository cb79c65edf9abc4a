/*
 * Passes null for all three parent constructor arguments and carries only the error code and
 * message for callers to read.
 */
package tv.mirada.iris.android.androidinterface.model;

/**
 * Signals error in acquiring the streaming url.
 */
public class WrongStreamingPlayable extends StreamingPlayable {
    public final int errorCode;
    public final String errorMessage;

    public WrongStreamingPlayable(int errorCode, String errorMessage) {
        super(null, null, null);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
