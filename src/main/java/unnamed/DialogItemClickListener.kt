package unnamed

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import tv.mirada.iris.android.androidcomponents.common.ChannelSearchAdapter
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.shared.delivery.ProductDelivery
import tv.mirada.iris.screens.guide.ChannelAdapter

/**
 * A pick in a list. In the delivery choice dialog (id 0) the picked delivery goes to the listener
 * and the dialog closes; in the guide's channel search (id 1) the guide moves to the picked
 * channel's row (rows start at 1, after the search row).
 */
class DialogItemClickListener private constructor(
    private val owner: Any,
    private val target: Any?,
    @JvmField val id: Int
) : AdapterView.OnItemClickListener {

    constructor(
        dialog: AlertDialog,
        listener: DeliveryHelper.ProductDeliverySelectionListener<*, *>,
        id: Int
    ) : this(dialog as Any, listener, id)

    constructor(adapter: ChannelAdapter, holder: ChannelAdapter.SearchViewHolder, id: Int) :
        this(adapter as Any, holder, id)

    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, itemId: Long) {
        val item = parent.getItemAtPosition(position)
        when (owner) {
            is AlertDialog -> {
                owner.dismiss()
                val listener = target as DeliveryHelper.ProductDeliverySelectionListener<Nothing, Nothing>
                listener.onDeliverySelected(item as ProductDelivery<Nothing, Nothing>)
            }
            is ChannelAdapter -> {
                val channel = (item as ChannelSearchAdapter.SearchChannelsResult).channel
                val index = owner.channels.indexOf(channel)
                if (index >= 0) {
                    owner.clickListener.onPositionSelected(index + 1)
                }
            }
        }
    }
}
