/*
 * Implements PurchaseRepository as a service that holds no purchases. Every lookup returns null or
 * false and both purchase lists are empty. The token is an empty string, the currency is null,
 * restorePurchase fails with GENERIC_ERROR, and setting an updater does nothing. Neither
 * purchaseProduct nor isPurchaseValid throws; both simply return false.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDevicePurchasesUpdater
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.purchases.PurchaseError
import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.CoreService
import tv.mirada.iris.android.androidinterface.model.ElementsCorePackage
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Purchase

class PurchaseServiceStub : Service("PurchaseServiceStub", 0), PurchaseRepository  {

    /**
     * Narrows the interface's String? to non-null, so callers holding the stub type get an empty
     * string, never null.
     */
    override val purchaseToken: String
        get() = ""

    /**
     * A new empty list is built on each read, so items added to one returned list never appear in
     * the next.
     */
    override val purchases: ArrayList<Purchase>
        get() = ArrayList()

    override val activePurchases: ArrayList<Purchase>
        get() = ArrayList()

    override fun findPurchaseForPackage(corePackage: CorePackage?): Purchase? = null

    override fun isPackagePurchased(corePackage: CorePackage) = false

    override fun findPurchaseForPackages(corePackages: List<CorePackage>): Purchase? = null

    override fun findPurchaseForList(items: List<Any>?): Purchase? = null

    override fun findPurchaseForProduct(product: Product): Purchase? = null

    override fun findPurchaseForService(coreService: CoreService?): Purchase? = null

    override fun isElementsPackageAvailable(elementsCorePackage: ElementsCorePackage?): Boolean = false

    override fun purchaseProduct(product: Product, voucher: String?, isRestore: Boolean): Boolean = false

    override fun isPurchaseValid(purchase: Purchase): Boolean = false

    override val purchaseCurrency: String?
        get() = null

    override fun restorePurchase(
        providerName: String?,
        transactionId: String?,
        receipt: String?
    ): Result<PurchaseError, Purchase?> {
        return Result(PurchaseError.GENERIC_ERROR, null)
    }

    override fun setPurchasesUpdater(updater: LocalNetworkDevicePurchasesUpdater?) {
        //no implementation required
    }
}
