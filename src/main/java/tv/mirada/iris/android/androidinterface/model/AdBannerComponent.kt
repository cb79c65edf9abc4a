package tv.mirada.iris.android.androidinterface.model

/**
 * A strip of advertising banners on an elements page: full-screen, slider or inline, loaded from
 * loadInfo.
 */
data class AdBannerComponent(
    override val id: String,
    val analyticsRef: String?,
    val type: AdType,
    val loadInfo: ElementsLink?
) : ElementsComponent {

    enum class AdType {
        FULL,
        SLIDER,
        INLINE
    }
}
