package tv.mirada.iris.screens.tvepg.model

import android.content.Context
import android.graphics.Bitmap

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.screens.tvepg.EPGContract
import tv.mirada.iris.uiframework.core.image.CanvasTarget
import tv.mirada.iris.uiframework.core.image.ImageDownloader

class EPGChannelViewHolder(
    val context: Context,
    val presenter: EPGContract.Presenter
) {
    var channel: Channel? = null
    /**
     * Lazy, so the request manager is created only when a logo is first loaded.
     */
    private val imageDownloader by lazy { ImageDownloader.createRequestManager(context) }
    var logoCanvas = CanvasTarget({})
    var logoUrl: String = ""
    var hasLogo: Boolean = false
    var isSelected: Boolean = false

    /** Points this shared holder at the row of the given channel. */
    fun bind(channelId: String) {
        channel = presenter.getChannelById(channelId)
    }

    /**
     * Shared by every holder, so a bitmap stored under a logo URL is reused across rows; a null
     * value is allowed per key.
     */
    companion object CacheLogos {
        private val logoCache = HashMap<String, Bitmap?>()

        /** The cached logos, which the guide clears when it is paused. */
        val holders: HashMap<String, Bitmap?> get() = logoCache
    }

    /** The channel's name, which the grid's default channel cell shows. */
    override fun toString(): String = channel?.name ?: ""
}
