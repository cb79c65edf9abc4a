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

/**
 * Shows device rows; onDeviceClick receives the row's DeviceModel when the row is tapped.
 */
class DeviceListAdapter(@JvmField val onDeviceClick: (DeviceModel) -> Unit) :
    ListAdapter<DeviceModel, DeviceListAdapter.ViewHolder>(DeviceListDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // Falls back to "deviceClass deviceType" when the device has no label.
            deviceId.text = item.label ?: "${item.deviceClass} ${item.deviceType}"
            root.apply {

                // Visibility is only ever set to VISIBLE here, so a recycled holder keeps the
                // countdown and playing icon from an earlier item.
                if (item.timeLeft > 0) {
                    timeLeft.visibility = View.VISIBLE
                    // timeLeft is used both to choose the plural form and as its value, e.g. 3
                    // gives the "3 days" form inside the cooldown string.
                    val daysText: String? = context?.getString(
                        R.string.SETTINGS_MANAGE_DEVICES_COOLDOWN,
                        context?.resources?.getQuantityString(
                            R.plurals.label_plural_days_number,
                            item.timeLeft,
                            item.timeLeft
                        )
                    )
                    timeLeft.text = daysText
                }
                if (item.isPlaying){
                    playingImage.visibility=View.VISIBLE
                }
                setOnClickListener { onDeviceClick(item) }
            }
        }
    }

    class ViewHolder(@JvmField val binding: DeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    object DeviceListDiffCallback : DiffUtil.ItemCallback<DeviceModel>() {
        /**
         * Identity here is full equality, while contents compare only deviceId, so any changed
         * field counts as a different item.
         */
        override fun areItemsTheSame(oldItem: DeviceModel, newItem: DeviceModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: DeviceModel, newItem: DeviceModel): Boolean {
            return oldItem.deviceId == newItem.deviceId
        }
    }
}
