/*
 * Base of the remote commands in these files. It holds a command name, the request id and response
 * topic that link a command to its reply, the client id, whether a response is wanted, and an
 * optional detail text. Subclasses add their own payload fields and pass a fixed command name up.
 */
package tv.mirada.iris.android.androidinterface.model;

import tv.mirada.iris.android.androidinterface.comms.messaging.commands.Command;

public class RemoteCommand implements Command {

    public final String commandName;
    /**
     * Unlike the other fields, requestId and responseTopic stay writable after construction.
     */
    public String requestId;
    public String responseTopic;
    public final String clientId;
    public final Boolean needsResponse;
    public final String detail;

    public RemoteCommand(Boolean needsResponse, String commandName, String requestId, String responseTopic, String clientId, String detail) {
        this.commandName = commandName;
        this.requestId = requestId;
        this.responseTopic = responseTopic;
        this.clientId = clientId;
        this.needsResponse = needsResponse;
        this.detail = detail;
    }

    /**
     * Fixes the name to "launch_app" and leaves detail null; RemoteCommandLaunchApp builds through
     * this constructor.
     */
    public RemoteCommand(String requestId, String responseTopic, String clientId, Boolean needsResponse) {
        this.commandName = "launch_app";
        this.requestId = requestId;
        this.responseTopic = responseTopic;
        this.clientId = clientId;
        this.needsResponse = needsResponse;
        this.detail = null;
    }
}
