package unnamed

/**
 * What the toolbar shows: the page it heads, whether it lies over the content, whether a back
 * button is wanted on a home page (a sub-page is open) and a title in place of the page's own.
 */
class ToolbarState {
    @JvmField
    var page: PageType? = null

    @JvmField
    var overlay: Boolean = false

    @JvmField
    var navigationBackEnabled: Boolean = false

    @JvmField
    var customTitle: String? = null
}
