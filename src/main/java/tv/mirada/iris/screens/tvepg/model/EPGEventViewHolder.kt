package tv.mirada.iris.screens.tvepg.model

import android.content.Context

import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.screens.tvepg.EPGContract

class EPGEventViewHolder(
    val context: Context,
    val presenter: EPGContract.Presenter
) {
    var event: Event? = null
    var isSelected: Boolean = false
    var isLive: Boolean = false
    var isPast: Boolean = false
    var startPosition: Int = 0
    var width: Int = 0
    /**
     * Fixed limit of 15 kept beside the title.
     */
    private val maxTitleLength = 15
    var title = ""


}
