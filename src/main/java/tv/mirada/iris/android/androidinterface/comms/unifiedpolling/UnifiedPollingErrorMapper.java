/*
 * Maps an HTTP status to a DataSourceUpdaterError; only 400, 401, 403, 404, 405, 500 and 503 get
 * specific values, so 502 or even 200 returns GENERIC_ERROR.
 */
package tv.mirada.iris.android.androidinterface.comms.unifiedpolling;

public class UnifiedPollingErrorMapper {
	public static DataSourceUpdaterError fromHttpStatus(int code) {
		switch(code) {
			case 401:
				return DataSourceUpdaterError.UNAUTHORIZED;
			case 400:
				return DataSourceUpdaterError.BAD_REQUEST;
			case 403:
				return DataSourceUpdaterError.FORBIDDEN;
			case 404:
				return DataSourceUpdaterError.NOT_FOUND;
			case 405:
				return DataSourceUpdaterError.BAD_METHOD;
			case 500:
				return DataSourceUpdaterError.INTERNAL_SERVER_ERROR;
			case 503:
				return DataSourceUpdaterError.UNAVAILABLE;
			default:
				return DataSourceUpdaterError.GENERIC_ERROR;
		}
	}
}
