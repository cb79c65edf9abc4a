/*
 * User-service failure kinds; UserResult picks them from thrown exceptions, service status codes
 * or HTTP statuses.
 */
package tv.mirada.iris.android.androidinterface.comms.user;

public enum UserError {
	GENERIC_ERROR, WRONG_REQUEST, NOT_FOUND, UNAUTHORIZED, FORBIDDEN, INTERNAL_SERVER_ERROR, NETWORK_ERROR,
	TOKEN_NOT_FOUND,
	CONCURRENT_MODIFICATION,
	SUBSCRIBER_DEACTIVATED,
	GEOIP_FAILED,
	PROXY_FAILED,
	TIMEOUT_ERROR_CODE
}
