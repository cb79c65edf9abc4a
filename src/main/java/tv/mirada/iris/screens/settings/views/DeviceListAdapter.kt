/*
 * Shows DeviceModel items in a RecyclerView and reports taps through the onDeviceClick callback.
 * New lists go through ListAdapter, which uses DeviceListDiffCallback to work out which rows
 * changed. Each row is then bound through a view-binding holder, which sets the label, the
 * cooldown text and the playing icon.
 */
package tv.mirada.iris.screens.settings.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidinterface.model.DeviceModel
import tv.mirada.iris.android.televisa.databinding.DeviceItemBinding

class DeviceListAdapter(@JvmField val onDeviceClick: (DeviceModel) -> Unit) :
    ListAdapter<DeviceModel, DeviceListAdapter.ViewHolder>(DeviceListDiffCallback) {

    /**
     * Passing false for attach lets RecyclerView add the row itself, while parent still supplies
     * the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // When label is null the row shows device class and device type separated by one
            // space.
            deviceId.text = item.label ?: "${item.deviceClass} ${item.deviceType}"
            root.apply {

                // Visibility is set on every bind, so a recycled holder does not keep the
                // countdown and playing icon from an earlier item.
                if (item.timeLeft > 0) {
                    timeLeft.visibility = View.VISIBLE
                    // timeLeft is both the plural quantity and the number formatted into it, so 1
                    // picks the singular day form and 3 the plural form. The result is then placed
                    // into the cooldown string.
                    val daysText: String? = context?.getString(
                        R.string.SETTINGS_MANAGE_DEVICES_COOLDOWN,
                        context?.resources?.getQuantityString(
                            R.plurals.label_plural_days_number,
                            item.timeLeft,
                            item.timeLeft
                        )
                    )
                    timeLeft.text = daysText
                } else {
                    timeLeft.visibility = View.GONE
                }
                if (item.isPlaying){
                    playingImage.visibility=View.VISIBLE
                } else {
                    playingImage.visibility = View.GONE
                }
                // The listener is replaced on every bind, so it captures the item now at this
                // position and not one from an earlier use of the holder.
                setOnClickListener { onDeviceClick(item) }
            }
        }
    }

    /**
     * Holds the binding so bind code reaches the row's views without looking them up again.
     */
    class ViewHolder(@JvmField val binding: DeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A single object is enough because the callback holds no state.
     */
    object DeviceListDiffCallback : DiffUtil.ItemCallback<DeviceModel>() {
        /**
         * Identity here is deviceId, while contents use full equality, so a changed field
         * updates the same item in place.
         */
        override fun areItemsTheSame(oldItem: DeviceModel, newItem: DeviceModel): Boolean =
            oldItem.deviceId == newItem.deviceId

        override fun areContentsTheSame(oldItem: DeviceModel, newItem: DeviceModel): Boolean {
            return oldItem == newItem
        }
    }
}
