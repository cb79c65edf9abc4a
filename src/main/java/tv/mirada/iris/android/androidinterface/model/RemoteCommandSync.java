/*
 * Remote "sync" command whose three boxed flags select whether channels, settings and favorites
 * are synchronized.
 */
package tv.mirada.iris.android.androidinterface.model;

public class RemoteCommandSync extends RemoteCommand{

    public final Boolean syncChannels;
    public final Boolean syncSettings;
    public final Boolean syncFavorites;

    public RemoteCommandSync(
            String requestId,
            String responseTopic,
            String clientId,
            Boolean syncChannels,
            Boolean syncSettings,
            Boolean syncFavorites){
        // When needsResponse is not given, false is passed, so this form asks for no response.
        this(requestId, responseTopic, clientId, syncChannels, syncSettings, syncFavorites, false);
    }

    public RemoteCommandSync(
            String requestId,
            String responseTopic,
            String clientId,
            Boolean syncChannels,
            Boolean syncSettings,
            Boolean syncFavorites,
            Boolean needsResponse) {
		// Detail is always null for this command.
		super(needsResponse, "sync", requestId, responseTopic, clientId, null);
        this.syncChannels = syncChannels;
        this.syncSettings = syncSettings;
        this.syncFavorites = syncFavorites;
    }
}
