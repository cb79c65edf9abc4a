/*
 * Remote "power_status" command carrying the requested power status as a string; it passes null
 * for needsResponse and for detail.
 */
package tv.mirada.iris.android.androidinterface.model;

public class RemoteCommandChangePowerStatus extends RemoteCommand {

    public String powerStatus;

    public RemoteCommandChangePowerStatus(
            String requestId,
            String responseTopic,
            String clientId,
            String powerStatus) {
        super(null, "power_status", requestId, responseTopic, clientId,null);
        this.powerStatus = powerStatus;
    }
}
