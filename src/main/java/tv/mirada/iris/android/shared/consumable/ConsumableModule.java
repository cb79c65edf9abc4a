package tv.mirada.iris.android.shared.consumable;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.CorePackage;
import tv.mirada.iris.android.androidinterface.model.CoreService;
import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import tv.mirada.iris.android.androidinterface.model.PackageLevelType;
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings;
import tv.mirada.iris.android.androidinterface.model.Product;
import tv.mirada.iris.android.androidinterface.model.URLImageLocator;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository;
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService;

public class ConsumableModule {
    public static boolean isConsumable(Product product) {
        return (product != null)
                && (product.currency == null
                        || product.description == null
                        || product.currency.equals("FREE") && product.description.equals("PACKAGE"));
    }

    /** A delivery is consumable when any of its products is, or is one the user has bought (a rental). */
    public static boolean isConsumable(ContentDelivery delivery) {
        if (delivery == null || delivery.products == null) {
            return false;
        }
        PurchaseRepository purchases = (PurchaseRepository) AndroidIrisInterface.purchaseService;
        for (Object product : delivery.products) {
            if (product instanceof Product && (isConsumable((Product) product)
                    || purchases != null && purchases.findPurchaseForProduct((Product) product) != null)) {
                return true;
            }
        }
        return false;
    }

    /** A service sold as an add-on: one of its packages is of the ADDON level. */
    public static boolean isConsumable(CoreService coreService) {
        if (coreService == null || coreService.packages == null) {
            return false;
        }
        for (Object corePackage : coreService.packages) {
            if (corePackage instanceof CorePackage && ((CorePackage) corePackage).level == PackageLevelType.ADDON) {
                return true;
            }
        }
        return false;
    }

    /** A subscription product whose service is sold as an add-on. */
    public static boolean isAddOn(Product product) {
        return isSubscription(product) && isConsumable(product.coreService);
    }

    /**
     * The content is shown as on demand: its delivery is a VOD programme, or, with no delivery,
     * VOD is among its delivery types.
     */
    public static boolean isOnDemand(Content content, ContentDelivery delivery) {
        if (content == null) {
            return false;
        }
        return delivery != null ? delivery instanceof VODProgramme
                : content.getDeliveryTypes().contains(Content.DeliveryType.VOD);
    }

    /** The service's logo on the platform's image server; null for no service. */
    public static ImageLocator getServiceLogo(String serviceId) {
        if (serviceId == null) {
            return null;
        }
        PlatformConnectionSettings settings = AndroidIrisInterface.getPlatform().getConnectionSettings();
        return new URLImageLocator(settings.getBaseUrl() + settings.getImagesPath() + "service/" + serviceId + "/LOGO/m/0");
    }

    /** The logo of the service that sells the product; null when it names none. */
    public static ImageLocator getProductLogo(Product product) {
        return product != null && product.coreService != null ? getServiceLogo(product.coreService.serviceId) : null;
    }

    /** A product sold through a service (it names the core service that grants it). */
    public static boolean isServiceProduct(Product product) {
        return product != null && product.coreService != null;
    }

    /** A subscription product (SVOD), as opposed to a rental or a free product. */
    public static boolean isSubscription(Product product) {
        return product != null && "SUBSCRIPTION".equals(product.currency);
    }

    /** A product offered for free. */
    public static boolean isFree(Product product) {
        return product != null && "FREE".equals(product.currency);
    }

    /** A product that sells a package of contents (kind "PACKAGE"). */
    public static boolean isPackage(Product product) {
        return product != null && "PACKAGE".equals(product.description);
    }

    /** A product paid per transaction: a rental (TVOD, PPV or package rental). */
    public static boolean isTransactional(Product product) {
        return product != null && "RENTAL".equals(product.currency);
    }

    /** The delivery is sold as TVOD: one of its products is a VOD rental. */
    public static boolean isTvod(Content content, ContentDelivery delivery) {
        if (delivery == null || delivery.products == null) {
            return false;
        }
        for (Object item : delivery.products) {
            if (item instanceof Product) {
                Product product = (Product) item;
                if ("RENTAL".equals(product.currency) && "VOD".equals(product.description)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The image the product is shown with. */
    public static String getImageUrl(Product product) {
        return product != null ? product.imageUrl : null;
    }

    /**
     * The user's active subscriptions include the service. Without the subscriptions feature
     * nothing is entitled.
     */
    public static boolean isEntitled(CoreService coreService) {
        if (coreService == null || !AndroidIrisInterface.getPlatform().getFeatures().isSubscriptionsEnabled()) {
            return false;
        }
        SubscriptionsService subscriptionsService = AndroidIrisInterface.getSubscriptionsService();
        return subscriptionsService != null && subscriptionsService.isSubscribedTo(coreService.serviceId);
    }

    /** The first consumable product of the list, or null when there is none. */
    public static Product findConsumable(List<Product> products) {
        if (products == null) {
            return null;
        }
        for (Product product : products) {
            if (isConsumable(product)) {
                return product;
            }
        }
        return null;
    }

    /** The consumable products of the delivery, in their order; empty when there are none. */
    public static ArrayList<Product> getConsumableProducts(ContentDelivery delivery) {
        ArrayList<Product> consumables = new ArrayList<>();
        if (delivery != null && delivery.products != null) {
            for (Object item : delivery.products) {
                if (item instanceof Product && isConsumable((Product) item)) {
                    consumables.add((Product) item);
                }
            }
        }
        return consumables;
    }

    /** Same as {@link #getConsumableProducts(ContentDelivery)}. */
    public static ArrayList<Product> getConsumables(ContentDelivery delivery) {
        return getConsumableProducts(delivery);
    }
}
