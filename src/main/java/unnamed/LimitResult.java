/*
 * Outcomes of a limit check: success, near-limit warning, four specific limits reached, or request
 * error.
 */
package unnamed;

public enum LimitResult {
    SUCCESS,
    LIMIT_ALMOST_REACHED,
    ASSET_LIMIT_REACHED,
    STANDALONE_LIMIT_REACHED,
    EPISODES_LIMIT_REACHED,
    ASSET_IN_CURRENT_DEVICE_LIMIT_REACHED,
    ERROR_REQUEST
}
