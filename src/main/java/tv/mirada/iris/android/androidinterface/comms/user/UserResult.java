/*
 * Result subclass for user-service calls whose constructors pick the UserError: none on success,
 * NETWORK_ERROR or GENERIC_ERROR from a throwable, or one derived by mapError from a short status
 * code and an HTTP status.
 */
package tv.mirada.iris.android.androidinterface.comms.user;

import java.io.IOException;

import tv.mirada.iris.android.androidinterface.comms.Result;

public class UserResult<T> extends Result<UserError, T> {
	public UserResult(int status, UserError userError) {
		super(status, (short) -1, userError, null, null);
	}

	public UserResult(Throwable throwable) {
		// IOException and its subclasses count as network failures; status and status code are
		// both -1.
		super(-1, (short) -1, (throwable instanceof IOException) ? UserError.NETWORK_ERROR : UserError.GENERIC_ERROR, null, throwable);
	}

	public UserResult(int status, T data) {
		// Success: status code 0 and a null error.
		super(status, (short) 0, null, data, null);
	}

	public UserResult(short statusCode, int status) {
		super(status, statusCode, mapError(statusCode, status), null, null);
	}

	/**
	 * The status code wins over the HTTP status. Example: code 7 with HTTP 500 gives
	 * CONCURRENT_MODIFICATION; code 2 with HTTP 404 gives NOT_FOUND; code 2 with HTTP 502 stays
	 * GENERIC_ERROR.
	 */
	private static UserError mapError(short statusCode, int credentialsUserResponse) {
		UserError result = UserError.GENERIC_ERROR;
		switch (statusCode) {
			case 13:
				result = UserError.SUBSCRIBER_DEACTIVATED;
				break;
			case 4:
				result = UserError.TOKEN_NOT_FOUND;
				break;
			case 207:
				result = UserError.TIMEOUT_ERROR_CODE;
				break;
			case 110:
				result = UserError.GEOIP_FAILED;
				break;
			case 111:
				result = UserError.PROXY_FAILED;
				break;
			case 7:
				result = UserError.CONCURRENT_MODIFICATION;
				break;
			default:
				break;
		}
		// Fall back to the HTTP status when the status code gives no specific error
		if (result == UserError.GENERIC_ERROR) {
			switch (credentialsUserResponse) {
				case 400:
					result = UserError.WRONG_REQUEST;
					break;
				case 401:
					result = UserError.UNAUTHORIZED;
					break;
				case 403:
					result = UserError.FORBIDDEN;
					break;
				case 404:
					result = UserError.NOT_FOUND;
					break;
				case 500:
					result = UserError.INTERNAL_SERVER_ERROR;
					break;
			}
		}
		return result;
	}
}
