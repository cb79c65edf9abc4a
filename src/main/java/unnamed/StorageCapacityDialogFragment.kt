/*
 * Shows a dialog breaking storage into space used by other content, space used by downloads and
 * free space. It also shows the total, used and free percentages, and a pie chart of the three
 * parts. onCreateDialog inflates the layout, looks up every required view and throws if any is
 * missing, then builds the binding and wires the accept button. It then fills the values from the
 * fragment arguments through bindCapacity and returns an alert dialog around the root view.
 * bindCapacity dereferences the binding, so it must only run after onCreateDialog has set it and
 * before onDestroyView clears it.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import kotlin.math.roundToInt
import tv.mirada.iris.android.androidcomponents.common.PieChart

class StorageCapacityDialogFragment : DialogFragment() {
    /**
     * Non-null after onCreateDialog finds all views, and reset to null in onDestroyView.
     */
    var binding: CapacityBinding? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun formatFileSize(value: Long): CharSequence {
        return Formatter.formatShortFileSize(getContext(), value)
    }

    fun percentageLabel(percentage: Int): CharSequence {
        // Yields an empty string when the fragment has no context.
        return getContext()?.getResources()?.getString(R.string.label_percentage, Integer.valueOf(percentage)) ?: ""
    }

    fun bindCapacity(totalBytes: Long, freeBytes: Long, downloadsBytes: Long) {
        // Example: total 1000, free 250 and downloads 100 give used 750 and other 650.
        val usedBytes: Long = totalBytes - freeBytes
        val otherUsedBytes: Long = usedBytes - downloadsBytes
        val binding = binding!!
        binding.totalCapacity.setText(formatFileSize(totalBytes))
        // The value rows hold other, downloads and free in that order, matching the pie slice
        // order below.
        binding.used1Value.setText(formatFileSize(otherUsedBytes))
        binding.used2Value.setText(formatFileSize(downloadsBytes))
        binding.used3Value.setText(formatFileSize(freeBytes))
        val total = totalBytes.toFloat()
        // Continuing the example, 750 × 100 / 1000 gives 75. When total and used are both zero the
        // division is NaN, roundToInt throws, and the catch shows 0.
        binding.capacityUsedPercentage.setText(percentageLabel(try {
            (usedBytes * 100.0f / total).roundToInt()
        } catch (e: Throwable) {
            0
        }))
        val free = freeBytes.toFloat()
        // Free gives 25 in the example. Both percentages are rounded on their own, so 33.5 and
        // 66.5 show as 34 and 67, which sum to 101.
        binding.capacityFreePercentage.setText(percentageLabel(try {
            (100.0f * free / total).roundToInt()
        } catch (e: Throwable) {
            0
        }))
        val capacityPiechart: PieChart = binding.capacityPiechart
        // Slices are cleared before the three parts are added, so rebinding does not stack old
        // slices.
        capacityPiechart.clearSlices()
        capacityPiechart.addSlice(otherUsedBytes.toFloat(), R.color.dnp_capacity_used1_color)
        capacityPiechart.addSlice(downloadsBytes.toFloat(), R.color.dnp_capacity_used2_color)
        capacityPiechart.addSlice(free, R.color.dnp_capacity_used3_color)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Inflated without a parent because the dialog hosts the view.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_capacity_piechart_downloads, null as ViewGroup?, false)
        // Yields the id of the first required view that is missing from the layout.
        val missingId = run {
            val capacityFreePercentage = ViewBindingUtils.findChildViewById(R.id.capacity_free_percentage, view) as TextView?
                ?: return@run R.id.capacity_free_percentage
            val capacityPiechart = ViewBindingUtils.findChildViewById(R.id.capacity_piechart, view) as PieChart?
                ?: return@run R.id.capacity_piechart
            val capacityUsedPercentage = ViewBindingUtils.findChildViewById(R.id.capacity_used_percentage, view) as TextView?
                ?: return@run R.id.capacity_used_percentage
            val dialogButtonAccept = ViewBindingUtils.findChildViewById(R.id.dialog_button_accept, view) as RelativeLayout?
                ?: return@run R.id.dialog_button_accept
            ViewBindingUtils.findChildViewById(R.id.row1, view) as LinearLayout? ?: return@run R.id.row1
            ViewBindingUtils.findChildViewById(R.id.row2, view) as LinearLayout? ?: return@run R.id.row2
            ViewBindingUtils.findChildViewById(R.id.separator1, view) as LinearLayout? ?: return@run R.id.separator1
            ViewBindingUtils.findChildViewById(R.id.separator2, view) as LinearLayout? ?: return@run R.id.separator2
            ViewBindingUtils.findChildViewById(R.id.title_storage_dialog, view) as TextView?
                ?: return@run R.id.title_storage_dialog
            val totalCapacity = ViewBindingUtils.findChildViewById(R.id.total_capacity, view) as TextView?
                ?: return@run R.id.total_capacity
            ViewBindingUtils.findChildViewById(R.id.used1_text, view) as TextView? ?: return@run R.id.used1_text
            val used1Value = ViewBindingUtils.findChildViewById(R.id.used1_value, view) as TextView?
                ?: return@run R.id.used1_value
            ViewBindingUtils.findChildViewById(R.id.used2_text, view) as TextView? ?: return@run R.id.used2_text
            val used2Value = ViewBindingUtils.findChildViewById(R.id.used2_value, view) as TextView?
                ?: return@run R.id.used2_value
            ViewBindingUtils.findChildViewById(R.id.used3_text, view) as TextView? ?: return@run R.id.used3_text
            val used3Value = ViewBindingUtils.findChildViewById(R.id.used3_value, view) as TextView?
                ?: return@run R.id.used3_value
            ViewBindingUtils.findChildViewById(R.id.values_container, view) as LinearLayout?
                ?: return@run R.id.values_container
            // The binding is built only once every lookup has succeeded. Rows, separators and
            // labels are checked for presence but not kept, and the root must be a LinearLayout.
            binding = CapacityBinding(
                view as LinearLayout,
                capacityFreePercentage,
                capacityPiechart,
                capacityUsedPercentage,
                dialogButtonAccept,
                totalCapacity,
                used1Value,
                used2Value,
                used3Value
            )

            dialogButtonAccept.setOnClickListener(ViewClickListener(this, 14))

            // Without arguments the layout's own text stays, and getLong reads a missing key as 0.
            getArguments()?.let {
                bindCapacity(
                    it.getLong("totalCapacityBytes"),
                    it.getLong("freeBytes"),
                    it.getLong("downloadsBytes")
                )
            }

            // requireContext throws IllegalStateException when the fragment is not attached.
            val builder = AlertDialogBuilder(requireContext()).setView(binding!!.root)
            return builder.create()
        }
        // Reached only when the lookup block returned an id, and the id's resource name goes into
        // the exception message.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is gone keeps it from holding destroyed views.
        binding = null
    }
}
