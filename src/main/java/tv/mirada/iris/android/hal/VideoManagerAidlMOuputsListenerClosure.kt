/*
 * Binder stub for VideoOutputsListener that ignores every outputs-updated callback, including null
 * arrays.
 */
package tv.mirada.iris.android.hal

import tv.mirada.iris.device.VideoOutputsListener

class VideoManagerAidlMOuputsListenerClosure: VideoOutputsListener.Stub() {
    override fun onVideoOutputsUpdated(types: IntArray?) {
    }
}
