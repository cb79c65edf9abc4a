/*
 * Shows notification items in a RecyclerView list, filling each row with title, description,
 * formatted date, a not-interacted marker and an image, and passing taps to the callback given to
 * the constructor. The ListAdapter compares submitted lists with NotificationsDiffCallback,
 * matching items by id and redrawing a row only when the item is not equal to its earlier version.
 */
package tv.mirada.iris.screens.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.televisa.databinding.IrisNotificationItemBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.setCornerRadius

class NotificationsAdapter(
    private val onItemClick: (IrisNotification) -> Unit
) : ListAdapter<IrisNotification, NotificationsAdapter.ViewHolder>(NotificationsDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.iris_notification_item, parent, false)
        return ViewHolder(IrisNotificationItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {
            getItem(position).let { item ->
                with(binding) {
                    with(item.cell) {
                        binding.title.text = title
                        message.text = description
                    }
                    // A null publication date leaves the date text empty.
                    date.text = item.publicationDate?.run {
                        Assemblers.dateUtil().formatDate(root.context, this)
                    }
                    // The marker is hidden only when interacted is true; any other value shows it.
                    notInteractedIndicator.visibility = when (item.interacted) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }
                    // The notification icon is shown while the image loads and when it cannot be
                    // shown.
                    ImageDownloader.createRequestManager(root.context).apply {
                        fallbackResId = R.drawable.icon_notification_center
                        placeholderResId = R.drawable.icon_notification_center
                        locator = item.cell.imageLocator
                    }.display(image)
                    // The listener is set on every bind, so a reused row reports the item it now
                    // shows, not an earlier one.
                    root.setOnClickListener { onItemClick(item) }
                }
            }
        }
    }

    object NotificationsDiffCallback : DiffUtil.ItemCallback<IrisNotification>() {
        override fun areItemsTheSame(oldItem: IrisNotification, newItem: IrisNotification): Boolean =
            oldItem.id == newItem.id

        /**
         * Uses the item's equals, so any changed field makes the row bind again.
         */
        override fun areContentsTheSame(oldItem: IrisNotification, newItem: IrisNotification): Boolean =
            oldItem == newItem
    }

    class ViewHolder(val binding: IrisNotificationItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The 5 dp corner radius is set once when the holder is created, since it does not
            // depend on the item.
            with(dpToPx(5)) {
                setCornerRadius(binding.image, this)
            }
        }
    }
}
