/*
 * Builds the EPG screen's FragmentEpgBinding from an inflated root view. Fourteen ids are looked
 * up in a fixed order, and each result is cast to the widget type the binding expects. Twelve of
 * those views are kept and passed to the binding; glow_bottom and secondaryBar are only checked
 * for presence. The first id that gives a null result aborts the build with a NullPointerException
 * naming that resource, so ids later in the order are not checked at all. The root itself must be
 * a ConstraintLayout.
 */
package tv.mirada.iris.screens.tvepg.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView
import tv.mirada.iris.android.androidcomponents.common.SelectorView
import tv.mirada.iris.android.televisa.databinding.FragmentEpgBinding

object EPGFragmentBindingClosure2 : (View) -> FragmentEpgBinding {
  override fun invoke(rootView: View): FragmentEpgBinding {
    val view = rootView
    val id = R.id.channelCatchupArrow
    // If a view is found under this id but is of another type, this cast throws
    // ClassCastException; only a null result reaches the NullPointerException below. The same rule
    // holds for every lookup in this method.
    val tmp0 = ViewBindings.a(id, view) as ImageView?
    val arg0 = tmp0 ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    val view1 = rootView
    val id1 = R.id.channelSearch
    val tmp1 = ViewBindings.a(id1, view1) as IrisAutoCompleteTextView?
    val arg1 = tmp1 ?: throw NullPointerException("Missing required view with ID: " + view1.resources.getResourceName(id1))
    val view2 = rootView
    val id2 = R.id.channelSelector
    val tmp2 = ViewBindings.a(id2, view2) as SelectorView?
    val arg2 = tmp2 ?: throw NullPointerException("Missing required view with ID: " + view2.resources.getResourceName(id2))
    val view3 = rootView
    val id3 = R.id.epg_view
    // The guide grid must be an EPGViewImpl, not just any view, or the cast fails here.
    val tmp3 = ViewBindings.a(id3, view3) as EPGViewImpl?
    val arg3 = tmp3 ?: throw NullPointerException("Missing required view with ID: " + view3.resources.getResourceName(id3))
    val view4 = rootView
    val id4 = R.id.errorCodeTextView
    val tmp4 = ViewBindings.a(id4, view4) as TextView?
    val arg4 = tmp4 ?: throw NullPointerException("Missing required view with ID: " + view4.resources.getResourceName(id4))
    val view5 = rootView
    val id5 = R.id.errorMessageImageView
    val tmp5 = ViewBindings.a(id5, view5) as ImageView?
    val arg5 = tmp5 ?: throw NullPointerException("Missing required view with ID: " + view5.resources.getResourceName(id5))
    val view6 = rootView
    val id6 = R.id.errorMessageTextView
    val tmp6 = ViewBindings.a(id6, view6) as TextView?
    val arg6 = tmp6 ?: throw NullPointerException("Missing required view with ID: " + view6.resources.getResourceName(id6))
    val view7 = rootView
    val id7 = R.id.errorView
    val tmp7 = ViewBindings.a(id7, view7) as Group?
    val arg7 = tmp7 ?: throw NullPointerException("Missing required view with ID: " + view7.resources.getResourceName(id7))
    // Required by the layout even though the binding does not keep it
    val viewGlow = rootView
    val idGlow = R.id.glow_bottom
    // The result is discarded, so only absence matters; a missing view still aborts the whole
    // binding.
    ViewBindings.a(idGlow, viewGlow) as ImageView?
        ?: throw NullPointerException("Missing required view with ID: " + viewGlow.resources.getResourceName(idGlow))
    val view8 = rootView
    val id8 = R.id.loadingMainLayoutSpinner
    val tmp8 = ViewBindings.a(id8, view8) as ProgressBar?
    val arg8 = tmp8 ?: throw NullPointerException("Missing required view with ID: " + view8.resources.getResourceName(id8))
    val view9 = rootView
    val id9 = R.id.now_button
    val tmp9 = ViewBindings.a(id9, view9) as TextView?
    val arg9 = tmp9 ?: throw NullPointerException("Missing required view with ID: " + view9.resources.getResourceName(id9))
    // Required by the layout even though the binding does not keep it
    val viewBar = rootView
    val idBar = R.id.secondaryBar
    ViewBindings.a(idBar, viewBar) as RelativeLayout?
        ?: throw NullPointerException("Missing required view with ID: " + viewBar.resources.getResourceName(idBar))
    val view10 = rootView
    val id10 = R.id.timePeriodSelector
    val tmp10 = ViewBindings.a(id10, view10) as SelectorView?
    val arg10 = tmp10 ?: throw NullPointerException("Missing required view with ID: " + view10.resources.getResourceName(id10))
    val view11 = rootView
    val id11 = R.id.tonight_button
    val tmp11 = ViewBindings.a(id11, view11) as TextView?
    val arg11 = tmp11 ?: throw NullPointerException("Missing required view with ID: " + view11.resources.getResourceName(id11))
    // The cast result is unused. It only asserts the root type, throwing ClassCastException before
    // any binding is built if the layout root changes.
    rootView as ConstraintLayout
    // The arguments are positional and must match the constructor's parameter order. A new kept
    // view has to be inserted at its matching position, or views shift into the wrong slots.
    return FragmentEpgBinding(
        arg0,
        arg1,
        arg2,
        arg3,
        arg4,
        arg5,
        arg6,
        arg7,
        arg8,
        arg9,
        arg10,
        arg11
    )
  }
}
