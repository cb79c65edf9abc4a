/*
 * Six error kinds: one generic error and five specific failure categories.
 */
package unnamed;

public enum ErrorType3 {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR
}
