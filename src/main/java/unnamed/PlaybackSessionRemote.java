/*
 * Binder interface for a remote playback session: read its current PlaybackStateCompat and add or
 * remove qu3 callbacks. Each call can fail with RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.session.PlaybackStateCompat;

public interface PlaybackSessionRemote extends IInterface {
   PlaybackStateCompat getPlaybackState() throws RemoteException;

   void registerCallback(qu3 var1) throws RemoteException;

   void unregisterCallback(qu3 var1) throws RemoteException;
}
