/*
 * Remote "send_key" command carrying one writable key string, with a null detail.
 */
package tv.mirada.iris.android.androidinterface.model;

public class RemoteCommandSendKey extends RemoteCommand {

    public String key;

    public RemoteCommandSendKey(String requestId, String responseTopic, String clientId, String key, Boolean needsResponse) {
        super(needsResponse, "send_key", requestId, responseTopic, clientId,null);
        this.key = key;
    }
}
