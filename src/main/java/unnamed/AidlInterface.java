/*
 * Marker interface adding nothing beyond the platform's binder IInterface contract.
 */
package unnamed;

import android.os.IInterface;

public interface AidlInterface extends IInterface {
}
