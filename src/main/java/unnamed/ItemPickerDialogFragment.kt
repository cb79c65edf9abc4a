/*
 * Shows the strings in items as a tappable list in an alert dialog. When anchorView is set, it
 * moves that dialog next to the anchor instead of centring it. The dialog is built in
 * onCreateDialog and positioned in onCreateView, which runs after it, so the window already
 * exists. While started, the fragment listens for scroll changes on the anchor's view tree.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R

class ItemPickerDialogFragment : DialogFragment(), ViewTreeObserver.OnScrollChangedListener {
    /**
     * Both items and clickListener must be set before the fragment is shown, or onCreateDialog
     * throws on the uninitialised property.
     */
    lateinit var items: List<String>
    lateinit var clickListener: DialogInterface.OnClickListener
    var anchorView: View? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        var builder: AlertDialog? = null
        if (activity != null) {
            val contextWrapper = ContextThemeWrapper(activity, R.style.ChallengerDialogEmergentTheme)
            val alertDialogBuilder = AlertDialog.Builder(contextWrapper)
            val arrayAdapter = ArrayAdapter(activity, R.layout.list_popup_item, items)
            // The listener gets the tapped row's position in items as its which argument.
            alertDialogBuilder.setAdapter(arrayAdapter, clickListener)
            builder = alertDialogBuilder.create()
        }
        // Throws IllegalStateException when the fragment has no activity.
        checkNotNull(builder) { "Activity cannot be null" }
        return builder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val anchorView = anchorView
        if (anchorView != null) {
            val dialog = dialog
            dialog?.window?.setGravity(Gravity.TOP or Gravity.LEFT)
            val dialog1 = this.dialog
            dialog1?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val xy = intArrayOf(0, 0)
            anchorView.getLocationOnScreen(xy)
            // For example, if dpToPx returns 576 for 288 dp, the width set below is (576 *
            // 0.9).toInt() = 518.
            val layoutWidth = DimensionUtils.dpToPx(264 + 24, resources.displayMetrics)
            val layoutHeight = DimensionUtils.dpToPx(162, resources.displayMetrics)
            val offsetX = (layoutWidth * 0.9).toInt()
            val offsetY = (layoutHeight * 0.5).toInt()
            val dialog2 = this.dialog
            val p = dialog2?.window?.attributes
            if (p != null) {
                p.x = xy[0]
                // With TOP|LEFT gravity, x and y count from the screen's top-left, so the dialog
                // starts at the anchor's left edge and half the 162 dp height below its top.
                p.y = xy[1] + offsetY
                p.width = offsetX
                this.dialog?.window?.attributes = p
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val anchorView = anchorView
        if (anchorView != null) {
            // Paired with the removal in onStop, so registration lasts only while the fragment is
            // started.
            anchorView.viewTreeObserver?.addOnScrollChangedListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        anchorView?.viewTreeObserver?.removeOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
    }
}
