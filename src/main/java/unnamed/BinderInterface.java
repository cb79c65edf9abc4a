/*
 * Marker for binder-backed interfaces; adds nothing to IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
