/*
 * Extends GoogleApi with one operation, which writes a TelemetryData record as a best-effort task
 * against the static ClientTelemetry API descriptor.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.base.zaf;

// Class: unnamed.ClientTelemetryClient
// Kind: GoogleApi client for client telemetry.

public final class ClientTelemetryClient extends GoogleApi {
  public static final ResultKey API;

  static {
    ApiOptions apiOptions = new ApiOptions();
    ClientBuilder factory;
    factory = new ClientBuilder(10);
    // Built once when the class loads and passed by every instance to the superclass constructor.
    API = new ResultKey("ClientTelemetry.API", factory, apiOptions);
  }

  public ClientTelemetryClient(Context context) {
    super(context, API, NoOptions.INSTANCE, GoogleApiSettings.DEFAULT_SETTINGS);
  }

  public final TelemetryTask writeTelemetry(TelemetryData telemetryData) {
    TaskBuilder builder = new TaskBuilder();
    builder.features = new Feature[]{zaf.zaa};
    // The task declares feature zaf.zaa and has auto-resolve turned off before doBestEffortWrite
    // submits it.
    builder.autoResolve = false;
    builder.runner = new TelemetryWriter(telemetryData, 9);
    TaskApiCall taskApiCall = builder.build();
    return doBestEffortWrite(taskApiCall);
  }
}
