/*
 * Remote user info built from a package name, pid and uid, given either directly or read from a
 * platform MediaSessionManager.RemoteUserInfo.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class MediaControllerInfo extends RemoteUserInfoBase {
    public MediaControllerInfo(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        // The helper's return value is discarded.
        MediaSessionCompatHelper.createRemoteUserInfo(packageName, pid, uid);
    }

    public MediaControllerInfo(MediaSessionManager.RemoteUserInfo info) {
        super(info.getPackageName(), info.getPid(), info.getUid());
    }
}
