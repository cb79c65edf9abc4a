/*
 * Remote command to start the app named by app, described by appParams. It uses the four-argument
 * base constructor, so its name is "launch_app" and its detail is null, and toString shows only
 * these two fields.
 */
package tv.mirada.iris.android.androidinterface.model;

public class RemoteCommandLaunchApp extends RemoteCommand{

	public final String app;
	public final RemoteAppParams appParams;

	 public RemoteCommandLaunchApp(
			 String requestId,
			 String responseTopic,
			 String clientId,
	         Boolean needsResponse,
			 String app,
	         RemoteAppParams appParams) {
         super(requestId, responseTopic, clientId, needsResponse);
		 this.app = app;
		 this.appParams = appParams;
    }

    @Override
    public final String toString() {
        return "RemoteCommandLaunchApp{" +
               "app='" + app + '\'' +
               ", appParams=" + appParams +
               '}';
    }

}
