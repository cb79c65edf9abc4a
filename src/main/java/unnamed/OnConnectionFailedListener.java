/*
 * Single-method callback that receives a ConnectionError through onConnectionFailed.
 */
package unnamed;

public interface OnConnectionFailedListener {
   void onConnectionFailed(ConnectionError result);
}
