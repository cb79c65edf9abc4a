/*
 * Records a telemetry entry when an API call finishes. onComplete stops early unless the manager
 * allows recording, the profile settings are not disabled, a connection exists for the key and its
 * client is an ApiClient2. It then decides whether to record timing and takes its limits either
 * from the profile settings or from the per-connection config that findEligibleConfig picks.
 * Finally it maps the task outcome to status and connection codes and posts a message carrying the
 * invocation to the manager's handler.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class TelemetryCompletionListener implements TaskCompleteListener {
    public final ApiManager clientManager;
    public final int operationId;
    public final ClientKey key;
    public final long requestTimeMillis;
    public final long startElapsedMillis;

    public TelemetryCompletionListener(ApiManager clientManager, int operationId, ClientKey key, long requestTimeMillis, long startElapsedMillis) {
        this.clientManager = clientManager;
        this.operationId = operationId;
        this.key = key;
        this.requestTimeMillis = requestTimeMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    /**
     * Returns null when the telemetry config is absent or disabled, when a non-null allow list
     * lacks the method, when the block list contains it, or when the connection has reached
     * maxInvocations. The block list is checked only when there is no allow list. Example: allowed
     * {3,7}, methodKey 7, invocationCount 2 and maxInvocations 5 return the config.
     */
    public static ConnectionTelemetryConfig findEligibleConfig(ClientConnection connection, ApiClient2 apiClient2, int methodKey) {
        ConnectionTelemetryConfig telemetryConfiguration = apiClient2.getTelemetryConfiguration();
        if (telemetryConfiguration != null && telemetryConfiguration.enabled) {
            int[] allowed = telemetryConfiguration.allowedMethods;
            if (allowed != null) {
                boolean found = false;
                int i2 = 0;
                while (true) {
                    if (i2 >= allowed.length) {
                        break;
                    } else if (allowed[i2] == methodKey) {
                        found = true;
                        break;
                    } else {
                        i2++;
                    }
                }
                if (!found) {
                    return null;
                }
            } else {
                int[] blocked = telemetryConfiguration.blockedMethods;
                if (blocked != null) {
                    boolean found2 = false;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= blocked.length) {
                            break;
                        } else if (blocked[i3] == methodKey) {
                            found2 = true;
                            break;
                        } else {
                            i3++;
                        }
                    }
                    if (found2) {
                        return null;
                    }
                }
            }
            // The comparison is strict: with maxInvocations 5, counts 0 to 4 pass and 5 fails.
            if (connection.invocationCount < telemetryConfiguration.maxInvocations) {
                return telemetryConfiguration;
            }
            return null;
        }
        return null;
    }

    @Override
    public final void onComplete(PendingTask task) {
        if (this.clientManager.canRecordTelemetry()) {
            ProfileSettings profileSettings = ConfigSingleton.getInstance().options;
            // Missing settings do not stop recording; only settings that are present with enabled
            // false do.
            if (profileSettings != null && !profileSettings.enabled) {
                return;
            }
            ClientConnection connection = (ClientConnection) this.clientManager.connections.get(this.key);
            if (connection == null) {
                return;
            }
            ApiClient client = connection.client;
            if (client instanceof ApiClient2) {
                ApiClient2 apiClient2 = (ApiClient2) client;
                int version = 0;
                // Timing starts out allowed only for a positive request time. The settings can
                // narrow this, and the connection config can replace it.
                boolean recordTiming = this.requestTimeMillis > 0;
                int gCoreServiceId = apiClient2.getGCoreServiceId();
                int count;
                int retries;
                if (profileSettings != null) {
                    recordTiming &= profileSettings.pinned;
                    count = profileSettings.count;
                    retries = profileSettings.retries;
                    version = profileSettings.version;
                    // The connection config is used only while connection info exists and the
                    // client is not connecting. In that case it overrides the timing decision and
                    // the retries, and a null result drops the entry altogether.
                    if (apiClient2.hasConnectionInfo() && !apiClient2.isConnecting()) {
                        ConnectionTelemetryConfig eligibleConfig = findEligibleConfig(connection, apiClient2, this.operationId);
                        if (eligibleConfig == null) {
                            return;
                        }
                        recordTiming = eligibleConfig.timingEnabled && this.requestTimeMillis > 0;
                        retries = eligibleConfig.maxInvocations;
                    }
                } else {
                    // Without profile settings, fixed defaults apply and version stays 0.
                    retries = 100;
                    count = 5000;
                }
                int connectionCode;
                int statusCode = 0;
                // Outcome codes are as follows. Success gives 0 and 0, and a canceled task gives
                // status 100 and connection -1. An ApiException gives its status code and its
                // connection error code, or -1 when there is no connection error. Any other
                // failure gives status 101 and -1.
                if (task.isSuccessful()) {
                    connectionCode = 0;
                } else if (((PendingTaskImpl) task).canceled) {
                    statusCode = 100;
                    connectionCode = -1;
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        Status status = ((ApiException) exception).a;
                        statusCode = status.g;
                        ConnectionError connectionResult = status.j;
                        connectionCode = connectionResult == null ? -1 : connectionResult.errorCode;
                    } else {
                        statusCode = 101;
                        connectionCode = -1;
                    }
                }
                // With timing off, elapsed stays -1 and both times stay 0.
                int elapsedMillis = -1;
                long requestTime = 0;
                long completionTime = 0;
                if (recordTiming) {
                    long startTime = this.requestTimeMillis;
                    long currentTimeMillis = System.currentTimeMillis();
                    // Elapsed time comes from the time since boot minus the start mark, narrowed
                    // to int. For example, a start of 10000 and a current reading of 10250 give
                    // 250.
                    elapsedMillis = (int) (SystemClock.elapsedRealtime() - this.startElapsedMillis);
                    requestTime = startTime;
                    completionTime = currentTimeMillis;
                }
                MethodInvocation invocation = new MethodInvocation(this.operationId, statusCode, connectionCode, requestTime, completionTime, null, null, gCoreServiceId, elapsedMillis);
                Handler handler = this.clientManager.handler;
                // Message 18 hands the invocation to the manager's handler for recording.
                handler.sendMessage(handler.obtainMessage(18, new TelemetryMessage(invocation, version, count, retries)));
            }
        }
    }
}
