/*
 * Three categories for classifying an error: network, DRM or content.
 */
package unnamed;

public enum ErrorCategory {
    NETWORK,
    DRM,
    CONTENT;

    private ErrorCategory() {
    }
}
