package unnamed

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** Status callbacks of a cast session's remote media client. */
typealias MediaClientCallback = RemoteMediaClient.Callback
