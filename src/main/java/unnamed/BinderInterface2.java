/*
 * Marker interface extending android.os.IInterface that declares no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface BinderInterface2 extends IInterface {
	
}
