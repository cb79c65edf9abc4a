/*
 * Builds failed API responses of three kinds: a server reply described by an HTTP code plus a
 * numeric status, a reply that carries an error body, or a thrown exception. Only the first kind
 * maps its inputs to an ErrorType, and it checks the status before the code.
 */
package unnamed;

import java.io.IOException;

public final class ApiError extends ApiResponse {
   public ApiError(int code, short status) {
      super(code, status, resolveErrorType(code, status), null, null);
   }

   public ApiError(int code, Object body) {
      // The body form sets status 0 and leaves the error type null, so resolveErrorType never runs
      // for it.
      super(code, (short) 0, null, body, null);
   }

   public ApiError(Throwable error) {
      // Code and status are both -1 here. Only an IOException counts as a network error; any other
      // throwable is generic.
      super(-1, (short) -1, error instanceof IOException ? ErrorType.NETWORK_ERROR : ErrorType.GENERIC_ERROR, null, error);
   }

   private static ErrorType resolveErrorType(int code, short status) {
      ErrorType type;
      // A status of 3, 4 or 5 decides the type on its own. For example, status 4 with code 404
      // yields INTERNAL_SERVER_ERROR, not NOT_FOUND.
      if (status != 3) {
         if (status != 4) {
            if (status != 5) {
               type = ErrorType.GENERIC_ERROR;
            } else {
               type = ErrorType.FORBIDDEN;
            }
         } else {
            type = ErrorType.INTERNAL_SERVER_ERROR;
         }
      } else {
         type = ErrorType.UNAUTHORIZED;
      }

      if (type != ErrorType.GENERIC_ERROR) {
         return type;
      }

      // fall back to the HTTP status code
      if (code != 400) {
         if (code != 401) {
            if (code != 403) {
               if (code != 404) {
                  if (code != 500) {
                     if (code != 503) {
                        return type;
                     }

                     return ErrorType.CONNECTION_ERROR;
                  }

                  return ErrorType.INTERNAL_SERVER_ERROR;
               }

               return ErrorType.NOT_FOUND;
            }

            return ErrorType.FORBIDDEN;
         }

         return ErrorType.UNAUTHORIZED;
      }

      return ErrorType.WRONG_REQUEST;
   }
}
