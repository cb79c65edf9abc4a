package unnamed

import android.view.View
import tv.mirada.iris.screens.guide.ChannelAdapter

/**
 * Focus of a field. In the linear guide's channel search (id 4), the guide hears when the search
 * takes or loses the focus, with no channel row involved.
 */
class FocusChangeListener private constructor(
    private val owner: Any,
    @JvmField val id: Int
) : View.OnFocusChangeListener {

    constructor(adapter: ChannelAdapter, id: Int) : this(adapter as Any, id)

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (owner) {
            is ChannelAdapter -> owner.clickListener.onFocusChanged(hasFocus, null)
        }
    }
}
