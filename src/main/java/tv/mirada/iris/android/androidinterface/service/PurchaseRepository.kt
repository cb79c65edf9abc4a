/*
 * Defines the purchase data and operations a purchase service exposes. These cover stored and
 * active purchases, listener registration, and lookups by package, service, product or list. They
 * also cover restoring and validating purchases and buying a product. isPurchaseValid and
 * purchaseProduct declare checked exceptions, so Java callers must handle ServiceException and
 * IrisInterfaceException. PurchasesChangedMessageSender is a nested interface with a single
 * callback for announcing purchase changes.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDevicePurchasesUpdater
import tv.mirada.iris.android.androidinterface.comms.IrisInterfaceException
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.purchases.PurchaseError
import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.CoreService
import tv.mirada.iris.android.androidinterface.model.ElementsCorePackage
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Purchase

interface PurchaseRepository {

    val purchaseToken: String?

    val purchases: ArrayList<Purchase>?

    val activePurchases: ArrayList<Purchase>?

    fun addListener(listener: ServiceListener): Boolean

    fun removeListener(listener: ServiceListener)

    fun findPurchaseForPackage(corePackage: CorePackage?): Purchase?

    fun isPackagePurchased(corePackage: CorePackage): Boolean

    fun findPurchaseForPackages(corePackages: List<CorePackage>): Purchase?

    fun findPurchaseForList(items: List<Any>?): Purchase?

    fun findPurchaseForProduct(product: Product): Purchase?

    fun findPurchaseForService(coreService: CoreService?): Purchase?

    fun isElementsPackageAvailable(elementsCorePackage: ElementsCorePackage?): Boolean

    val purchaseCurrency: String?

    fun restorePurchase(providerName: String?, transactionId: String?, receipt: String?): Result<PurchaseError, Purchase?>

    /**
     * Takes a nullable updater, so implementations must accept null.
     */
    fun setPurchasesUpdater(updater: LocalNetworkDevicePurchasesUpdater?)

    @Throws(IrisInterfaceException::class, ServiceException::class)
    fun isPurchaseValid(purchase: Purchase): Boolean

    /**
     * purchaseProduct may throw ServiceException instead of returning false, or
     * IrisInterfaceException when the call itself fails.
     */
    @Throws(ServiceException::class, tv.mirada.iris.android.androidinterface.comms.IrisInterfaceException::class)
    fun purchaseProduct(product: Product, sellerReference: String?, isUpgrade: Boolean): Boolean

    companion object

    /**
     * Its only method takes no arguments, so it says that purchases changed but not what changed.
     */
    interface PurchasesChangedMessageSender {
        fun onPurchasesChanged()
    }
}
