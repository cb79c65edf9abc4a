/*
 * Turns playback errors into network error info, returning null when the error is not a recognised
 * network failure.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class NetworkErrorMapper implements ErrorMapper {
    @Override // unnamed.ErrorMapper
    public final ErrorInfo mapError(Throwable error, ErrorContext errorContext) {
        // Checked first, so a connection-failure message wins over the exception type.
        if (DialogUtils.messageContains("Unable to connect to", error)) {
            return new ErrorInfo(ErrorCategory.NETWORK, 2, 2);
        }
        if (error instanceof HttpDataSource.InvalidResponseCodeException) {
            int responseCode = ((HttpDataSource.InvalidResponseCodeException) error).responseCode;
            if (responseCode == 403) {
                return new ErrorInfo(ErrorCategory.NETWORK, 1027, 1);
            }
            // A 404 falls through to the general HTTP check below and gets the same result as a
            // connection failure; a 403 and every other code get results of their own.
            if (responseCode != 404) {
                return new ErrorInfo(ErrorCategory.NETWORK, 4, 2);
            }
        }
        if (error instanceof HttpDataSource.HttpDataSourceException) {
            return new ErrorInfo(ErrorCategory.NETWORK, 2, 2);
        }
        return null;
    }
}
