/*
 * Shows a dialog that splits device storage into space used by other content, space used by
 * downloads and free space, as sizes, two percentages and a three-slice pie chart. onCreateDialog
 * inflates the layout, checks that every required view exists, builds the binding and, if
 * arguments are set, passes the byte counts under totalCapacityBytes, freeBytes and downloadsBytes
 * to setStorageValues. setStorageValues derives used and other space and writes everything through
 * the binding, so it works only while the binding is set: after onCreateDialog and before
 * onDestroyView.
 */
package tv.mirada.iris.screens.mydownloads

import android.app.Dialog
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

import com.talletia.iptvclient.android.idmnc.R

import kotlin.math.roundToInt

import tv.mirada.iris.android.androidcomponents.common.PieChart
import tv.mirada.iris.android.televisa.databinding.DialogCapacityPiechartDownloadsBinding

class MyDownloadsStorageFragment: DialogFragment() {

    /**
     * Holds the dialog's views, set in onCreateDialog and cleared in onDestroyView;
     * setStorageValues reads it with !!, so calling it outside that window throws.
     */
    private var binding: DialogCapacityPiechartDownloadsBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // inflate the layout
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_capacity_piechart_downloads, null, false)

        // Looks up a view of the layout, failing when the layout lacks it
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Assign the views required
        val freePercentage = findRequiredView<TextView>(R.id.capacity_free_percentage)
        val piechart = findRequiredView<PieChart>(R.id.capacity_piechart)
        val usedPercentage = findRequiredView<TextView>(R.id.capacity_used_percentage)
        val acceptButton = findRequiredView<RelativeLayout>(R.id.dialog_button_accept)
        // These lookups keep no reference; they only make dialog creation fail early if the layout
        // lacks the view.
        findRequiredView<LinearLayout>(R.id.row1)
        findRequiredView<LinearLayout>(R.id.row2)
        findRequiredView<LinearLayout>(R.id.separator1)
        findRequiredView<LinearLayout>(R.id.separator2)
        findRequiredView<TextView>(R.id.title_storage_dialog)
        val total = findRequiredView<TextView>(R.id.total_capacity)
        findRequiredView<TextView>(R.id.used1_text)
        val usedValue = findRequiredView<TextView>(R.id.used1_value)
        findRequiredView<TextView>(R.id.used2_text)
        val downloadsValue = findRequiredView<TextView>(R.id.used2_value)
        findRequiredView<TextView>(R.id.used3_text)
        val freeValue = findRequiredView<TextView>(R.id.used3_value)
        findRequiredView<LinearLayout>(R.id.values_container)

        // The root is cast to LinearLayout, and the views are passed in the order the binding's
        // constructor declares.
        binding = DialogCapacityPiechartDownloadsBinding(
            view as LinearLayout, freePercentage, piechart, usedPercentage, acceptButton, total,
            usedValue, downloadsValue, freeValue)

        acceptButton.setOnClickListener { this.dismiss() }

        // Getting the values block.
        arguments?.let{
            // getLong gives 0 for a missing key, so an argument bundle without these keys shows
            // zero sizes and 0% labels.
            setStorageValues(
                it.getLong("totalCapacityBytes"),
                it.getLong("freeBytes"),
                it.getLong("downloadsBytes")
            )
        }

        val dialogBuilder = AlertDialog.Builder(requireContext())
        // The dialog shows the same inflated view the binding wraps, so later writes through the
        // binding appear in it.
        return dialogBuilder.setView(binding!!.root).create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Example: total 64 GB, free 20 GB and downloads 4 GB give used 44 GB and others 40 GB, used
     * percentage 4400 / 64 = 68.75, rounded to 69, and free percentage 2000 / 64 = 31.25, rounded
     * to 31.
     */
    fun setStorageValues(totalCapacity: Long, freeSpace: Long, downloadSpace: Long) {
        val used = totalCapacity - freeSpace
        val others = used - downloadSpace
        binding!!.let { b ->
            b.totalCapacity.text = formatSize(totalCapacity)
            b.used1Value.text = formatSize(others)
            b.used2Value.text = formatSize(downloadSpace)
            b.used3Value.text = formatSize(freeSpace)

            // With a total of 0 and nothing used, 0 / 0 is NaN, roundToInt throws, and runCatching
            // turns that into DEFAULT_VALUE.
            val usedPercentage = runCatching { ((used.toFloat() * 100) / totalCapacity.toFloat()).roundToInt() }.getOrDefault(
                DEFAULT_VALUE)
            b.capacityUsedPercentage.text = getPercentageLabel(usedPercentage)

            val freePercentage = runCatching { ((freeSpace.toFloat() * 100) / totalCapacity.toFloat()).roundToInt() }.getOrDefault(
                DEFAULT_VALUE)
            b.capacityFreePercentage.text = getPercentageLabel(freePercentage)

            // clearSlices() comes first so a repeat call replaces the slices instead of adding to them.
            // Slices are added in the order others, downloads, free.
            with(b.capacityPiechart) {
                clearSlices()
                addSlice(others.toFloat(), R.color.dnp_capacity_used1_color) // Used by other content
                addSlice(downloadSpace.toFloat(), R.color.dnp_capacity_used2_color) // Downloads
                addSlice(freeSpace.toFloat(), R.color.dnp_capacity_used3_color) // Free
            }
        }

    }

    /**
     * Builds a short, locale-aware size string such as "1.5 GB" from the fragment's context.
     */
    fun formatSize(bytes: Long): String =
        Formatter.formatShortFileSize(context, bytes)

    /**
     * Yields an empty label when the fragment has no context.
     */
    fun getPercentageLabel(percentage: Int): CharSequence =
        context?.resources?.getString(R.string.label_percentage, percentage).orEmpty()

    companion object{
        // Percentage shown when the computation fails.
        const val DEFAULT_VALUE = 0
    }
}
