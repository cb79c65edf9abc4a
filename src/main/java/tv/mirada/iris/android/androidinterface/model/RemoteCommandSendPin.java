/*
 * Remote "send_pin" command carrying a PIN string and a title for it, with null detail; both
 * fields stay writable.
 */
package tv.mirada.iris.android.androidinterface.model;

public class RemoteCommandSendPin extends RemoteCommand {

    public String pin;
    public String pinTitle;

    public RemoteCommandSendPin(Boolean needsResponse, String requestId, String responseTopic, String clientId, String pin, String pinTitle) {
        super(needsResponse, "send_pin", requestId, responseTopic, clientId, null);
        this.pin = pin;
        this.pinTitle = pinTitle;
    }

}
