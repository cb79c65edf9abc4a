/*
 * Builds each row of a rental history list from a Purchase: a title, a description made of a date
 * and a price, and an icon. getView reuses rows through a tag-held ViewHolder and takes the
 * content from the purchase's event, VOD programme or package, in that order. It then asks the
 * parental control service whether that content is blocked. Blocked rows get a restricted title
 * and a fixed icon. Other rows get an image locator resolved through several fallbacks and loaded
 * by ImageDownloader.
 */
package tv.mirada.iris.screens.settings.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.talletia.iptvclient.android.idmnc.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.Package
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.model.ImageLocator
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.shared.consumable.ConsumableModule
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.core.image.ImageHelper
import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper
import tv.mirada.iris.uiframework.utils.applyParentalVeil

/**
 * The activity must not be null, since the !! throws before the adapter exists. The adapter starts
 * with an empty, mutable list.
 */
class RentalsHistoryListAdapter(context: FragmentActivity?) :
    ArrayAdapter<Purchase>(context!!, R.layout.rental_history_element, ArrayList<Purchase>()) {

    /**
     * Created once from the constructor's activity and used only to inflate new rows.
     */
    @JvmField
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        // A new row looks up its views once and keeps them in its tag. A recycled row reads them
        // back, so every row's tag must hold a ViewHolder.
        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(R.layout.rental_history_element, parent, false)
            holder.titleView =
                view.findViewById<TextView>(R.id.rental_history_element_title)
            holder.descriptionView =
                view.findViewById<TextView>(R.id.rental_history_element_description)
            holder.iconView = view.findViewById<ImageView>(R.id.rental_history_element_icon)
            holder.parentalVeil = view.findViewById(R.id.parentalVeil)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // The list asks only for positions below the adapter's count, so the item is taken as
        // non-null.
        val item = getItem(position)!!

        val parentalControl = AndroidIrisInterface.parentalControl

        var content: ContentDelivery? = null
        var contentName = ""
        var contentImageLocator: ImageLocator? = null
        var pkg: Package? = null

        // Event wins over VOD programme, and VOD programme over package. A package purchase leaves
        // content null, and a purchase with none of the three keeps an empty title.
        if (item.event != null) {
            content = item.event
            contentName = DeliveryHelper.getContentTitleDetails(content.content, getContext())
        } else if (item.vodProgramme != null) {
            content = item.vodProgramme
            contentName = DeliveryHelper.getContentTitleDetails(content.content, getContext())
        } else if (item.pkg != null) {
            pkg = item.pkg
            contentName = pkg.title
        }

        val priceStr: String
        // Numeric price text is formatted as currency. Any other text is shown as it is, and null
        // becomes an empty string.
        if (item.priceText?.toDoubleOrNull() != null) {
            priceStr = CoreDeliveryHelper.formatCurrency(item.priceText!!.toDouble(), getContext())
        } else {
            priceStr = item.priceText ?: ""
        }


        val start = item.startDate
        val expires = item.endDate

        var formattedDate: String
        // An empty time-until string falls back to the start date as day and short month, such as
        // 5 Mar in an English locale.
        formattedDate = DeliveryHelper.formatTimeUntil(getContext(), expires)
        if ("" == formattedDate) {
            formattedDate = SimpleDateFormat("d' 'MMM", Locale.getDefault()).format(start)
        }

        // content is null for package purchases and is passed to checkAsset as it is.
        val checkResult: BlockingStatus = parentalControl!!.checkAsset(content)
        var description = ""

        // A blocked asset shows a restricted title and a fixed icon with an empty description, and
        // gets no image request.
        when (checkResult) {
            BlockingStatus.ADULT_DISABLED, BlockingStatus.ADULT, BlockingStatus.RATING, BlockingStatus.LIST -> {
                contentName = context.getString(R.string.restricted_content_title)
                holder.iconView!!.setImageResource(R.drawable.icon_blocked_channel_logo)
                applyParentalVeil(
                    holder.parentalVeil!!, checkResult.blocking
                )
            }
            else -> {

                // Two spaces separate the date from the price.
                description = formattedDate + "  " + priceStr


                val imageType = ImageType.LOGO
                var fallbackIcon = R.drawable.icon_tvod
                // Events take their channel's logo, while VOD programmes take a LOGO image from
                // their own images.
                if (content != null) {
                    if (content is Event) {
                        contentImageLocator =
                            content.channel?.imageLinkByType?.logo
                    } else {
                        contentImageLocator = ImageHelper.getImageLocator(
                            (content as VODProgramme).images,
                            imageType,
                            context
                        )

                        if (contentImageLocator == null) {
                            contentImageLocator = null
                        }
                    }
                    if (contentImageLocator == null) {
                        // With no locator yet, the VOD programme's first product is tried. An
                        // add-on product supplies its own logo and switches the fallback to the
                        // add-on icon.
                        val products = item.vodProgramme?.products
                        val prod: Product? = if (null != products && products.isNotEmpty()) products[0] as Product? else null
                        if (ConsumableModule.isAddOn(prod) && prod != null) {
                            contentImageLocator = ConsumableModule.getProductLogo(prod)
                            fallbackIcon = R.drawable.icon_default_add_on
                        } else if (!ConsumableModule.isConsumable(prod) && prod != null) {
                            if(prod.getCurrency() != null && prod.getDescription() != null && prod.getCurrency().equals("RENTAL") && prod.getDescription().equals("PACKAGE")){
                                prod.purchased
                            }
                        }
                    }
                    // The inner content's images are the last source tried for event or VOD
                    // content.
                    if (null == contentImageLocator) {
                        val innerContent = content.content
                        if (innerContent != null) {
                            contentImageLocator =
                                ImageHelper.getImageLocator(
                                    innerContent.images, imageType, context
                                )
                        }
                    }
                }
                // Package purchases take their image from the package alone. content is null in
                // that case, so the branch above has been skipped.
                if (pkg != null) {
                    contentImageLocator = ImageHelper.getImageLocator(pkg.images, imageType, context)
                }
                // Events fall back to the generic channel logo. Everything else uses fallbackIcon,
                // which is the TVOD icon unless an add-on product changed it.
                val defaultIcon =
                    if (content is Event) R.drawable.generic_channel_logo else fallbackIcon
                // The locator and fallback are set on the request before display loads into the
                // row's icon.
                val helper = ImageDownloader.createRequestManager(getContext())
                helper.locator = contentImageLocator
                helper.fallbackResId = defaultIcon
                helper.display(holder.iconView!!)
                applyParentalVeil(
                    holder.parentalVeil!!, checkResult.blocking
                )
            }
        }

        // Title and description are set after both branches. A blocked row therefore also clears a
        // description left by a recycled row.
        holder.titleView!!.setText(contentName)
        holder.descriptionView!!.setText(description)

        return view
    }

    /**
     * Fields start null and are filled only when a row is first inflated.
     */
    class ViewHolder {
        @JvmField var titleView: TextView? = null
        @JvmField var descriptionView: TextView? = null
        @JvmField var iconView: ImageView? = null
        @JvmField var parentalVeil: View? = null
    }
}
