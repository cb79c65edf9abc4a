package unnamed

import androidx.fragment.app.Fragment

/**
 * Runs once a fragment transaction that showed the fragment is committed: the fragment's view
 * takes the focus back.
 */
class FragmentCallback(private val fragment: Fragment, @JvmField val id: Int) : Runnable {
    override fun run() {
        fragment.view?.requestFocus()
    }
}
