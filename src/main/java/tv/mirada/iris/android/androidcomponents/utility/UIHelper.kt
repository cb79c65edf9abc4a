package tv.mirada.iris.android.androidcomponents.utility

import android.view.WindowManager
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

object UIHelper {

    /**
     * Weak references keep this list from holding fragments alive.
     */
    private val keepScreenOnFragments = ArrayList<WeakReference<Fragment>>()

    fun keepScreenOn(fragment: Fragment?, keep: Boolean){
        // A null fragment or one without an activity changes nothing.
        fragment?.let { fragmentStrongRef ->

            fragmentStrongRef.activity?.let { activityStrongRef ->

                keepScreenOnFragments.removeIf { it.get() == null } // clear invalid references
                // Removing before re-adding keeps at most one entry per fragment.
                keepScreenOnFragments.removeIf { it.get() == fragmentStrongRef } // remove if exists

                if (keep)
                    keepScreenOnFragments.add(WeakReference(fragmentStrongRef))

                // The flag stays on while any tracked fragment still wants it. It is applied only
                // to the calling fragment's window.
                if (keepScreenOnFragments.isNotEmpty())
                    activityStrongRef.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                else
                    activityStrongRef.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
