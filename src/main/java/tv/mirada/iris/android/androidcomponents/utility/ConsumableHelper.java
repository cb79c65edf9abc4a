/*
 * Picks the badge images, an icon resource and an optional logo, shown for a piece of content.
 * resolveProductImages is the entry point. On-demand series and seasons are judged by their core
 * services, other on-demand content by the products of its VOD programme deliveries through
 * imagesForProgrammes, and anything not on demand by its event through getEventImages. No state is
 * kept between calls, and each result is either a newly built ProductImages or null.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.CoreService;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.Product;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.shared.CollectionUtils;
import tv.mirada.iris.android.shared.consumable.ConsumableModule;
import tv.mirada.iris.android.shared.image.ProductImages;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.domain.DeliveryAvailableForOTTUseCase;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;

public class ConsumableHelper
{

    public static ProductImages resolveProductImages(Content content, ContentDelivery delivery)
    {
        ProductImages productImages = null;

        if ( ConsumableModule.isOnDemand(content, delivery) )
        {
            // This block always leaves productImages non-null, so the programme-based check after
            // it runs only for on-demand content that is neither a series nor a season.
            if ( content.type == Content.Type.SERIES || content.type == Content.Type.SEASON )
            {
                List<CoreService> coreServices = content.coreServices;
                ProductImages defaultProductImages = ProductImages.DEFAULT;

                // A null or empty service list skips every service check and ends at the plain
                // series icon.
                if ( !CollectionUtils.isEmpty(coreServices) )
                {
                    // Do any of the core services count as consumable (on-demand) bundles?
                    boolean isConsumable = false;

                    if ( coreServices != null )
                    {

                        for ( CoreService coreService : coreServices )
                        {
                            if ( ConsumableModule.isConsumable(coreService) )
                            {
                                isConsumable = true;
                                break;
                            }
                        }
                    }

                    // Toggled for every consumable service, so an odd number of them
                    // is treated as a single one whose logo is used
                    boolean hasOnlyOnePurchasableService = false;

                    if ( coreServices != null )
                    {
                        for ( CoreService service : coreServices )
                        {
                            if ( ConsumableModule.isConsumable(service) )
                            {
                                hasOnlyOnePurchasableService = !hasOnlyOnePurchasableService;
                            }
                        }
                    }

                    // Takes the first consumable service whose id is not "0". Example: consumable
                    // "7" and non-consumable "3" toggle the flag once, so the name becomes "7" and
                    // the add-on logo is used. A lone consumable service with id "0" leaves the
                    // name empty.
                    String givenServiceName = "";

                    if ( hasOnlyOnePurchasableService )
                    {
                        for ( CoreService coreService : coreServices )
                        {
                            if ( ConsumableModule.isConsumable(coreService) )
                            {
                                if ( !"0".equals(coreService.serviceId) )
                                {
                                    givenServiceName = coreService.serviceId;
                                    break;
                                }
                            }
                        }
                    }

                    boolean showAddOn = StringUtils.isNotEmpty(givenServiceName);

                    // Without consumable bundles, an entitlement to any core service
                    // leaves only the series icon
                    boolean entitlementsCoverAtLeastOneNonConsumableService = false;

                    // Checked only when no service is consumable; with a consumable service this
                    // flag stays false.
                    if ( !isConsumable && coreServices != null )
                    {
                        for ( CoreService coreService : coreServices )
                        {
                            if ( ConsumableModule.isEntitled(coreService) )
                            {
                                entitlementsCoverAtLeastOneNonConsumableService = true;
                                break;
                            }
                        }
                    }

                    // When an entitlement was found, productImages stays null here and the series
                    // icon is applied below.
                    if ( !entitlementsCoverAtLeastOneNonConsumableService )
                    {
                        // If neither branch below applies, for example with two consumable
                        // services, the object keeps its constructed values. The fallback below
                        // does not replace it, because it is neither null nor DEFAULT.
                        productImages = new ProductImages();

                        // With no consumable service, reaching this test means no service was
                        // entitled. The check therefore reduces to no service having the id "0",
                        // and such content gets the forbidden icon.
                        if ( !isConsumable && containsOnlyForbiddenServices(coreServices) )
                        {
                            productImages.iconResId = R.drawable.icon_forbidden;
                        }
                        else if ( showAddOn && !givenServiceName.isEmpty() )
                        {
                            productImages.logo = ConsumableModule.getServiceLogo(givenServiceName);
                            productImages.iconResId = R.drawable.icon_default_add_on;
                        }
                    }
                }

                // The comparison is by reference, so only the DEFAULT instance itself is swapped
                // for the series icon.
                if ( productImages == null || productImages == defaultProductImages )
                {
                    productImages = new ProductImages();
                    productImages.iconResId = R.drawable.icon_series;
                }
            }

            if ( productImages == null )
            {
                // Collects the VOD programme deliveries; for launch content only those carrying
                // app details are kept.
                List<ContentDelivery> deliveries  = content.deliveries;
                boolean               launchContent = content.launchContent;
                List<VODProgramme> vodProgrammes = new ArrayList<>();

                if ( deliveries != null && !deliveries.isEmpty() )
                {
                    for ( ContentDelivery contentDelivery : deliveries )
                    {
                        if ( contentDelivery instanceof VODProgramme )
                        {
                            if ( !launchContent ||
                                    contentDelivery.appDetails != null )
                            {
                                vodProgrammes.add((VODProgramme) contentDelivery);
                            }
                        }
                    }
                }

                // Programmes available over OTT are preferred. When none pass, all collected
                // programmes are judged instead, and an empty list still reaches
                // imagesForProgrammes.
                DeliveryAvailableForOTTUseCase deliveryAvailableForOTTUseCase = UseCaseAssembler.createDeliveryAvailableForOTTUseCase();
                List<VODProgramme> availableVodProgrammes = new ArrayList<>();

                for ( VODProgramme programme : vodProgrammes )
                {
                    if ( deliveryAvailableForOTTUseCase.invoke(programme) )
                    {
                        availableVodProgrammes.add(programme);
                    }
                }

                // prefer the programmes available for OTT, otherwise fall back to all of them
                productImages = imagesForProgrammes(availableVodProgrammes.size() > 0
                                                    ? availableVodProgrammes
                                                    : vodProgrammes);
            }
        }
        else
        {
            // A delivery that is not an Event is passed as null, so getEventImages then decides
            // from the content type alone.
            productImages = getEventImages(content, delivery instanceof Event ? (Event) delivery : null);
        }

        return productImages;
    }

    // True when no service is entitled and none has the service id "0"
    private static boolean containsOnlyForbiddenServices(List<CoreService> coreServices)
    {
        // A null list counts as not forbidden, while an empty list counts as forbidden because no
        // service clears the flag.
        boolean isForbidden = false;

        if ( coreServices != null )
        {
            isForbidden = true;

            for ( CoreService coreService : coreServices )
            {
                if ( ConsumableModule.isEntitled(coreService) || "0".equals(coreService.serviceId) )
                {
                    isForbidden = false;
                    break;
                }
            }
        }
        return isForbidden;
    }

    /**
     * Returns null as soon as the content needs no badge: a programme without products, a free
     * product, consumable subscriptions from two different services, an entitled subscription
     * before any consumable one, or a transactional product after one. Otherwise it gives the
     * forbidden icon, the add-on icon with the product's logo, or the TVOD icon.
     */
    public static ProductImages imagesForProgrammes(List<VODProgramme> vodProgrammes)
    {
        ProductImages productImages = null;

        boolean               isForbidden = false;
        Product bestProduct  = null;

        for ( VODProgramme vodProgramme : vodProgrammes )
        {
            List<Product> products = vodProgramme.products;

            if ( products == null || products.isEmpty() )
            {
                return null;
            }

            for ( Product product : products )
            {
                if ( ConsumableModule.isFree(product) )
                {
                    return null;
                }
                else if ( ConsumableModule.isSubscription(product) )
                {
                    if ( ConsumableModule.isConsumable(product.coreService) )
                    {
                        // Two consumable products count as the same service when they are the same
                        // product, share the same CoreService object, or have equal non-null
                        // service ids. Any other pair ends the scan with null.
                        if ( bestProduct != null && !( product == bestProduct || product.coreService == bestProduct.coreService ||
                                ( product.coreService != null && bestProduct.coreService != null &&
                                        product.coreService.serviceId != null && product.coreService.serviceId.equals(bestProduct.coreService.serviceId) ) ) )
                        {
                            return null;
                        }
                        bestProduct = product;
                    }

                    // A null bestProduct here means no consumable subscription has been seen yet,
                    // and once one is found, later non-consumable subscriptions are ignored.
                    // Example: an unentitled subscription followed by a consumable one sets both
                    // flags, and the forbidden icon wins below.
                    if ( bestProduct == null )
                    {
                        if ( !ConsumableModule.isEntitled(product.coreService) )
                        {
                            isForbidden = true;
                        }
                        else
                        {
                            return null;
                        }
                    }
                }
                else if ( ConsumableModule.isTransactional(product) && bestProduct != null )
                {
                    // Order matters here: a transactional product seen before any consumable
                    // subscription is ignored, while one seen after it returns null.
                    return null;
                }
            }
        }

        productImages = new ProductImages();

        if ( isForbidden )
        {
            productImages.iconResId = R.drawable.icon_forbidden;
        }
        else if ( bestProduct != null )
        {
            productImages.iconResId = R.drawable.icon_default_add_on;
            productImages.logo = ConsumableModule.getProductLogo(bestProduct);
        }
        else
        {
            // Reached with only transactional products, or with an empty programme list. The TVOD
            // icon is used only when the capability is enabled; otherwise the result is null.
            if ( !CapabilityDecisions.getDefault().getTvodIconInOnDemandShow() )
            {
                return null;
            }
            productImages.iconResId = R.drawable.icon_tvod;
        }

        return productImages;
    }

    /**
     * An event in its catch-up window gets the catch-up icon, and any other event gets the generic
     * channel icon plus its channel's logo when it has a channel. Without an event, only a series
     * or season gets the series icon, and null content gives null.
     */
    public static ProductImages getEventImages(Content content, Event event)
    {
        ProductImages images = null;

        if ( event != null )
        {
            if ( event.isInCatchUpWindow() )
            {
                images = new ProductImages();
                images.iconResId = R.drawable.icon_catchup;
            }
            else
            {
                images = new ProductImages();
                images.iconResId = R.drawable.icon_generic_channel;

                Channel channel = event.getChannel();

                if ( channel != null )
                {
                    images.logo = channel.imageLinkByType.getLogo();
                }
            }
        }
        else if ( content != null )
        {
            if ( content.type == Content.Type.SERIES || content.type == Content.Type.SEASON )
            {
                images = new ProductImages();
                images.iconResId = R.drawable.icon_series;
            }
        }

        return images;
    }

}
