package unnamed

import android.view.View

import tv.mirada.iris.android.televisa.remoteControl.RemoteParentFragment

/**
 * The remote parent's shared click listener; which tells the tapped view: 0 close, 1 standby,
 * 2 background, 3 root, 4 top layout. The last three only take the tap, so it does not reach the
 * screen below the remote.
 */
class RemoteParentClickListener(private val fragment: RemoteParentFragment, private val which: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            0 -> fragment.closeRemote()
            1 -> fragment.presenter.release()
        }
    }
}
