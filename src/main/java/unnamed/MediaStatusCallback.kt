package unnamed

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Listener for status changes of the media playing on the Cast receiver.
 */
abstract class MediaStatusCallback : RemoteMediaClient.Callback()
