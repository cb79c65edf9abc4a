package unnamed

import android.view.View
import tv.mirada.iris.screens.guide.ChannelAdapter

/**
 * A click on a cover layer. In the linear guide (id 14), the layer over the channel search while a
 * row is focused: the click ends the row's focus.
 */
class AddButtonClickListener private constructor(
    private val owner: Any,
    @JvmField val id: Int
) : View.OnClickListener {

    constructor(adapter: ChannelAdapter, id: Int) : this(adapter as Any, id)

    override fun onClick(view: View?) {
        when (owner) {
            is ChannelAdapter -> owner.clickListener.onFocusChanged(false, null)
        }
    }
}
