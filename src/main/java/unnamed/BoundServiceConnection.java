/*
 * Abstract base combining the platform ServiceConnection callbacks with BinderCallback.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class BoundServiceConnection implements BinderCallback, ServiceConnection {
}
