/*
 * Lists six DRM security levels, from unknown through the software crypto and decode levels to the
 * hardware levels.
 */
package unnamed;

public enum DrmSecurityLevel {
    SECURITY_LEVEL_UNKNOWN,
    SECURITY_LEVEL_SW_SECURE_CRYPTO,
    SECURITY_LEVEL_SW_SECURE_DECODE,
    SECURITY_LEVEL_HW_SECURE_CRYPTO,
    SECURITY_LEVEL_HW_SECURE_DECODE,
    SECURITY_LEVEL_HW_SECURE_ALL;
}
