/*
 * Remote "now_playing" command whose boxed includeDetails flag travels with the common fields;
 * detail is always null.
 */
package tv.mirada.iris.android.androidinterface.model;

public class RemoteCommandNowPlaying extends RemoteCommand {

    public final Boolean includeDetails;


    public RemoteCommandNowPlaying(
            String requestId,
            String responseTopic,
            String clientId,
            Boolean needsResponse,
            Boolean includeDetails) {
        super(needsResponse, "now_playing", requestId, responseTopic, clientId,null);
        this.includeDetails = includeDetails;
    }
}
