/*
 * Registration check that returns true only when the parsed integer equals exactly 1; absent means
 * 0, which gives false.
 */
package id.cyvobex.network.models.legacy;

public class WatchlistStatus {
    private int isRegistered = 0;

    public boolean isRegistered() {
        return isRegistered == 1;
    }
}
