/*
 * Sub-interface of IInterface, the Android binder interface type, with no members.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
