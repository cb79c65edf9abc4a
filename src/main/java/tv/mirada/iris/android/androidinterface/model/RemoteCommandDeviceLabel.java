/*
 * Remote "device_label" command with two boxed flags for showing the label and the name; detail is
 * always null.
 */
package tv.mirada.iris.android.androidinterface.model;

public class RemoteCommandDeviceLabel extends RemoteCommand {

    public final Boolean showLabel;
    public final Boolean showName;

    public RemoteCommandDeviceLabel(
            String requestId,
            String responseTopic,
            String clientId,
            Boolean showLabel,
            Boolean showName
    ) {
        // When needsResponse is not given, false is passed, so this form asks for no response.
        this(requestId, responseTopic, clientId, showLabel, showName, false);
    }

    public RemoteCommandDeviceLabel(
            String requestId,
            String responseTopic,
            String clientId,
            Boolean showLabel,
            Boolean showName,
            Boolean needsResponse
    ) {
        super(needsResponse, "device_label", requestId, responseTopic, clientId,null);
        this.showLabel = showLabel;
        this.showName = showName;
    }
}
