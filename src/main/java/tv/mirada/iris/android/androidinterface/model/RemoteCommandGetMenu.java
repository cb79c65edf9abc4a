/*
 * Remote "get_menu" command with no payload beyond the common fields and a null detail.
 */
package tv.mirada.iris.android.androidinterface.model;

public class RemoteCommandGetMenu extends RemoteCommand {

     public RemoteCommandGetMenu(Boolean needsResponse, String requestId, String responseTopic, String clientId){
         super(needsResponse, "get_menu", requestId, responseTopic, clientId,null);
    }

    @Override
    public final String toString() {
        // Prints only requestId and responseTopic; clientId, needsResponse and the command name
        // are left out.
        final StringBuilder sb = new StringBuilder("RemoteCommandGetMenu{");
        sb.append("requestId='").append(requestId).append('\'');
        sb.append(", responseTopic='").append(responseTopic).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
