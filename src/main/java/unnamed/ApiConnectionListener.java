/*
 * Callback pair reporting a connection with a Bundle, or its suspension with an int.
 */
package unnamed;

import android.os.Bundle;

public interface ApiConnectionListener {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);
}
