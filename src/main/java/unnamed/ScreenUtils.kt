package unnamed

/** Screen size classes of the device, as the uiframework helpers decide them. */
object ScreenUtils {

    @JvmStatic
    fun isLargeScreen(): Boolean = tv.mirada.iris.uiframework.utils.isLargeScreen()

    @JvmStatic
    fun isWideScreen(): Boolean = tv.mirada.iris.uiframework.utils.isWideScreen()
}
