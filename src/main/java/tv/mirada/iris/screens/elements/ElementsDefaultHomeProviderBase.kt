/*
 * Builds a fixed default home page and the menu data behind it. Nine sections are created while
 * the object is constructed, reading icons and titles from the given Context, which is not kept
 * afterwards. getDefaultHomePage runs the subclass's initComponents and then returns an ad banner
 * plus a sidebar menu that expires ten minutes later. getDefaultHomeComponentData lists the nine
 * sections in a set order, with the subclass's extraSections as items. buildMenuItem numbers items
 * from one counter shared by every call on the instance.
 */
package tv.mirada.iris.screens.elements

import android.content.Context
import androidx.annotation.DrawableRes
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.AdBannerComponent
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMenuItem
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.domain.ElementsDefaultHomeProvider
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class ElementsDefaultHomeProviderBase(context: Context) : ElementsDefaultHomeProvider {

    /**
     * Read on each call of getDefaultHomeComponentData and returned as its items, unchanged.
     */
    abstract val extraSections: List<ElementsMenuItem>
    /**
     * Hook run at the start of every getDefaultHomePage call, before the page is built;
     * getDefaultHomeComponentData does not call it.
     */
    abstract fun initComponents()

    /**
     * Next ordinal to hand out; it starts at 0, only grows and is never reset, so ordinals stay
     * distinct across all buildMenuItem calls on one instance.
     */
    private var menuItemCounter = 0

    /**
     * The parent takes its ordinal before its children are mapped, so buildMenuItem(a, listOf(b,
     * c)) on a fresh instance gives a ordinal 0, b 1 and c 2, and the next call starts at 3.
     * Children are built with no children of their own, so the tree is at most two levels deep.
     */
    fun buildMenuItem(
        elementsSection: ElementsSection,
        childSections: List<ElementsSection> = emptyList()
    ): ElementsMenuItem {
        val id: Int = menuItemCounter++
        val children = childSections.map { child ->
            buildMenuItem(child)
        }
        return ElementsMenuItem(
            ordinal = id,
            sectionOrdinal = elementsSection.sectionOrdinal,
            subSections = children
        )
    }

    private fun getDrawableUri(context: Context, @DrawableRes resourceId: Int): String {
        val resourceEntryName: String = context.resources.getResourceEntryName(resourceId)
        return "${SCHEME_DRAWABLE}$resourceEntryName"
    }

    // region Tab Sections Data

    val homeSection = ElementsSection(
        0,
        imageUrl = getDrawableUri(context, R.drawable.menu_home),
        title = context.getString(R.string.title_section_highlights).lowercase().replaceFirstChar { it.uppercase() },
        select = ElementsSelectAction(
            type = ElementsSelectAction.Type.APP, appReference = URI_HOME
        )
    )

    /**
     * Like every titled section here, the title is lowercased and then has its first character
     * uppercased, so a string such as "LIVE TV" becomes "Live tv".
     */
    val liveTvSection = ElementsSection(
        1,
        imageUrl = getDrawableUri(context, R.drawable.menu_live_tv),
        title = context.getString(R.string.DEFAULT_MENU_SECTION_TITLE_LIVETV).lowercase().replaceFirstChar { it.uppercase() },
        select = ElementsSelectAction(
            type = ElementsSelectAction.Type.APP,
            appReference = URI_LIVE
        )
    )

    val guideSection = ElementsSection(
        2,
        imageUrl = getDrawableUri(context, R.drawable.menu_guide),
        title = context.getString(R.string.DEFAULT_MENU_SECTION_TITLE_GUIDE).lowercase().replaceFirstChar { it.uppercase() },
        select = ElementsSelectAction(
            type = ElementsSelectAction.Type.APP,
            appReference = URI_GUIDE
        )
    )

    val rentalsSection = ElementsSection(
        3,
        imageUrl = getDrawableUri(context, R.drawable.menu_my_rentals),
        title = context.getString(R.string.DEFAULT_MENU_SECTION_TITLE_RENTALS).lowercase().replaceFirstChar { it.uppercase() },
        select = ElementsSelectAction(
            type = ElementsSelectAction.Type.APP,
            appReference = URI_RENTALS
        )
    )

    val myStuffSection = ElementsSection(
        4,
        imageUrl = getDrawableUri(context, R.drawable.menu_my_stuff),
        title = context.getString(R.string.DEFAULT_MENU_SECTION_TITLE_MYSTUFF).lowercase().replaceFirstChar { it.uppercase() },
        select = ElementsSelectAction(
            type = ElementsSelectAction.Type.APP,
            appReference = URI_MYSTUFF
        )
    )

    val myDownloadsSection = ElementsSection(
        5,
        imageUrl = getDrawableUri(context, R.drawable.menu_my_downloads),
        title = context.getString(R.string.DEFAULT_MENU_SECTION_TITLE_MYDOWNLOADS).lowercase().replaceFirstChar { it.uppercase() },
        select = ElementsSelectAction(
            type = ElementsSelectAction.Type.APP,
            appReference = URI_MYDOWNLOADS
        )
    )

    val subscriptionSection = ElementsSection(
        6,
        imageUrl = getDrawableUri(context, R.drawable.menu_subscription),
        title = context.getString(R.string.DEFAULT_MENU_SECTION_TITLE_UPGRADE).lowercase().replaceFirstChar { it.uppercase() },
        select = ElementsSelectAction(
            type = ElementsSelectAction.Type.APP,
            appReference = URI_SUBSCRIPTION
        )
    )

    /**
     * The only section with neither an icon nor a title; it carries just its number and its select
     * action.
     */
    val netflixSection = ElementsSection(
        7,
        select = ElementsSelectAction(
            type = ElementsSelectAction.Type.APP,
            appReference = URI_NETFLIX
        )
    )

    val paymentSection = ElementsSection(
        8,
        imageUrl = getDrawableUri(context, R.drawable.payment_unfocused),
        title = context.getString(R.string.DEFAULT_MENU_SECTION_TITLE_PAYMENT).lowercase().replaceFirstChar { it.uppercase() },
        select = ElementsSelectAction(
            type = ElementsSelectAction.Type.APP,
            appReference = URI_PAYMENT
        )
    )

    // endregion

    // region ElementsDefaultHomeProvider Implementation

    override fun getDefaultHomePage(): ElementsPage {
            // Holds 600,000 ms, which is ten minutes; added to the current epoch time, it makes
            // the page expire ten minutes after this call.
            val oneHour = TimeUnit.MINUTES.toMillis(10)
            val thisMoment = Date().time + oneHour
            // Runs the subclass hook on every call, before the page is assembled, so
            // implementations are invoked once for each page built.
            initComponents()
            // The page always holds exactly these two components in this order: the ad banner
            // slider, then the sidebar menu, whose load link repeats its own id "default_menu".
            return ElementsPage(
                id = null,
                version = "",
                title = null,
                components = listOf(
                    AdBannerComponent(
                        id = DEFAULT_AD_BANNER_ID,
                        analyticsRef = null,
                        type = AdBannerComponent.AdType.SLIDER,
                        loadInfo = null
                    ),
                    ElementsMenuComponent(
                        id = DEFAULT_MAIN_MENU_ID,
                        type = ElementsMenuComponent.Type.SIDEBAR,
                        analyticsRef = null,
                        loadInfo = ElementsLink(null, DEFAULT_MAIN_MENU_ID, null, false, null, null)
                    )
                ),
                expires = Date(thisMoment)
            )
        }

    /**
     * Returns a new data object on each call, listing the nine sections in a fixed order from home
     * to payment; Date(Long.MAX_VALUE) is the latest representable date, so this expiry is never
     * reached.
     */
    override fun getDefaultHomeComponentData(): ElementsComponentData =
        ElementsComponentData(
            id = null,
            page = null,
            version = null,
            cells = emptyList<Any>(),
            title = "",
            size = null,
            sections = listOf(
                homeSection,
                liveTvSection,
                guideSection,
                rentalsSection,
                myStuffSection,
                myDownloadsSection,
                subscriptionSection,
                netflixSection,
                paymentSection
            ),
            items = extraSections,
            nodesCount = null,
            nodesPerPage = null,
            strips = null,
            expires = Date(Long.MAX_VALUE)
        )

    // endregion

    companion object {
        // Prefix that getDrawableUri puts before a drawable's entry name.
        private const val SCHEME_DRAWABLE = "drawable://"
        // Values used as appReference in each section's APP select action.
        private const val URI_HOME = "HOME"
        private const val URI_LIVE = "LIVE"
        private const val URI_GUIDE = "GUIDE"
        private const val URI_RENTALS = "RENTALS"
        private const val URI_MYSTUFF = "MYSTUFF"
        private const val URI_MYDOWNLOADS = "MYDOWNLOADS"
        private const val URI_SUBSCRIPTION = "SUBSCRIPTION"
        private const val URI_NETFLIX = "NETFLIX"
        private const val URI_PAYMENT = "PAYMENT"
        // Ids of the two components in the default page.
        private const val DEFAULT_AD_BANNER_ID = "default_ad_banner"
        private const val DEFAULT_MAIN_MENU_ID = "default_menu"
    }

}
