package tv.mirada.iris.android.cast

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

import com.talletia.iptvclient.android.idmnc.R

/**
 * Both fragment types get the given style id, but their dialogs are built with the CastDialogStyle
 * resource.
 */
class StylableMediaRouteDialogFactory(private val styleId: Int) : MediaRouteDialogFactory() {

    override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment
    {
        return StylableMediaRouteChooserDialogFragment().apply { dialogStyleId = styleId }
    }

    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment
    {
        return StylableMediaRouteControllerDialogFragment().apply { dialogStyleId = styleId }
    }

    class StylableMediaRouteChooserDialogFragment : MediaRouteChooserDialogFragment() {
        /**
         * Stays 0 unless the factory sets it, and onCreateChooserDialog does not read it.
         */
        var dialogStyleId: Int = 0

        override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): MediaRouteChooserDialog
        {
            // The dialog style is always CastDialogStyle; dialogStyleId has no effect here.
            return MediaRouteChooserDialog(context, R.style.CastDialogStyle).apply {
                setOnShowListener {
                    // Throws if the fragment has no dialog when it is shown.
                    this@StylableMediaRouteChooserDialogFragment.dialog!!
                }
            }
        }
    }

    class StylableMediaRouteControllerDialogFragment : MediaRouteControllerDialogFragment() {

        /**
         * Stays 0 unless the factory sets it; onCreateControllerDialog does not read it.
         */
        var dialogStyleId: Int = 0

        override fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?): MediaRouteControllerDialog
        {
            return MediaRouteControllerDialog(context, R.style.CastDialogStyle).apply {
                setOnShowListener {
                    val fragment = this@StylableMediaRouteControllerDialogFragment
                    // Fails fast if the fragment has lost its dialog by the time it is shown.
                    fragment.dialog!!

                    val view = fragment.dialog?.window?.decorView
                    // mr_expandable_area is looked up in the dialog's decor view; if it is absent
                    // both size changes are skipped.
                    val expandableAreaId = R.id.mr_expandable_area
                    val expandableArea = view?.findViewById<FrameLayout>(expandableAreaId)
                    expandableArea?.let {
                        // Setting the params again is what requests a new layout; changing width
                        // and height alone does not.
                        val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                        it.layoutParams = layoutParams
                    }

                    // Keep the expandable area wrapping its content on every redraw.
                    view?.viewTreeObserver?.addOnDrawListener {
                        // One draw listener is added on each show and none is removed, so repeated
                        // shows stack listeners on the same decor view.
                        expandableArea?.let {
                            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            it.layoutParams = layoutParams
                        }
                    }
                }
            }
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
            super.onConfigurationChanged(newConfig)
        }
    }
}
