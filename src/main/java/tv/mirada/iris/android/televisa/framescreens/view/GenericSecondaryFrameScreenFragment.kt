/*
 * Places a toolbar fragment and a content fragment into one inflated layout, and sizes a
 * status-bar background strip from the window insets that reach the toolbar. The two children are
 * added only when there is no saved state. Once the toolbar's view exists, an insets listener on
 * it sets the strip's height and stores the insets in statusBarInsets. A
 * ToolbarLayoutChangeListener built from the binding and this fragment is also attached to that
 * view.
 */
package tv.mirada.iris.android.televisa.framescreens.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.applyInsetsListener
import tv.mirada.iris.android.televisa.databinding.SecondaryScreenTvBinding
import unnamed.ToolbarLayoutChangeListener

/**
 * Both child fragments come in through the constructor. On re-creation the default fragment
 * factory uses the no-argument one, and the child fragment manager brings the children back.
 */
class GenericSecondaryFrameScreenFragment(
    val toolbarFragment: Fragment,
    val contentFragment: Fragment
) : Fragment() {

    constructor() : this(Fragment(), Fragment())

    /**
     * Holds the latest combined status and navigation bar insets from the toolbar's listener, and
     * stays Insets.NONE until the first dispatch.
     */
    var statusBarInsets: Insets = Insets.NONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = SecondaryScreenTvBinding.inflate(layoutInflater, container, false)

        // Runs only on first creation, because on restore the child fragment manager already holds
        // the children, and replacing them again would put the constructor's fragments over the
        // restored ones.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.base_screen_main_toolbar_placeholder, toolbarFragment, toolbarFragment.javaClass.canonicalName)
                .commit()

            childFragmentManager.beginTransaction()
                .replace(R.id.base_screen_content_placeholder, contentFragment, toolbarFragment.javaClass.canonicalName)
                .commit()

        }

        // Waits for the toolbar's view to exist before hooking it, and runs again if that view is
        // recreated, for as long as this fragment's view lives.
        toolbarFragment.viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) {
            val toolbarView = toolbarFragment.view as? ViewGroup

            toolbarView?.applyInsetsListener(false) { _, windowInsetsCompat, _ ->
                val statusBarInsets = windowInsetsCompat.getInsets(
                    WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
                )
                statusBarInsets.let { insets ->
                    binding.baseScreenMainStatusbarBackground.updateLayoutParams<ViewGroup.LayoutParams> {
                        // For example, a top inset of 24 px makes the strip 24 px tall, and for
                        // the union of the two bar types the top side is the larger of their top
                        // insets.
                        height = insets.top
                    }

                    this.statusBarInsets = statusBarInsets

                }
            }

            toolbarView?.addOnLayoutChangeListener(ToolbarLayoutChangeListener(binding, this))
        }


        return binding.root
    }

}
