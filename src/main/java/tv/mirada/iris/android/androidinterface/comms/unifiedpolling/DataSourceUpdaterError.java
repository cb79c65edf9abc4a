/*
 * Failure kinds for unified polling, chosen by UnifiedPollingErrorMapper from HTTP statuses.
 */
package tv.mirada.iris.android.androidinterface.comms.unifiedpolling;

public enum DataSourceUpdaterError {
	GENERIC_ERROR, UNAUTHORIZED, BAD_REQUEST, FORBIDDEN, NOT_FOUND, BAD_METHOD, INTERNAL_SERVER_ERROR, UNAVAILABLE
}
