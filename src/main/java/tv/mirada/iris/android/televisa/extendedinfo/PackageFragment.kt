/*
 * Builds the extended-info screen for one package: onCreate reads the package from the fragment
 * arguments, and onCreateView inflates the layout, binds the package with any existing purchase or
 * consumable product, and wires the share and Buy buttons. Share builds a URL on the micro-service
 * base endpoint and passes it to SharingHelper, showing a progress bar instead of the share icon
 * until the completion callback restores it. Buy is offered only when no product is consumable or
 * already purchased. The purchase listener swaps the icon and progress bar, shows a dialog for
 * each outcome, reports the result through MetrixServiceWrapper and, on success, rebinds the
 * purchase state. rootView is shared by every callback and cleared in onDestroyView, so callbacks
 * check it before touching views, while a delayed refresh task is posted in onResume and cancelled
 * in onPause.
 */
package tv.mirada.iris.android.televisa.extendedinfo

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.inputmethod.a
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.extendedinfo.PackageView
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidcomponents.utility.MakePurchaseTask
import tv.mirada.iris.android.androidcomponents.utility.SharingHelper
import tv.mirada.iris.android.androidcomponents.utility.showErrorDialogSimple
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Package
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.shared.consumable.ConsumableModule
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.televisa.utility.BuyPackageClickListener
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import unnamed.RefreshRunnable

/**
 * Extended info screen of a package
 */
class PackageFragment : Fragment(), PackageView.PackageViewListener {

    /**
     * The package used to fill the screen data
     */
    lateinit var tvPackage: Package

    /**
     * The view used as root of the screen
     */
    var rootView: View? = null

    /**
     * Stored listener of the Buy button
     */
    var buyClickListener: BuyPackageClickListener? = null

    /**
     * Bound to the main looper so refreshTask runs on the UI thread; only onResume and onPause
     * post or remove it.
     */
    val handler =  Handler(Looper.getMainLooper())
    /**
     * Created once per fragment instance and posted 60 seconds after each resume; it receives this
     * fragment and the value 3.
     */
    val refreshTask = RefreshRunnable(this, 3)

    companion object {

        const val DEFAULT_CODE: Int = 0
    }

    /**
     * Method that fire up class initialization.
     * @param savedInstanceState - The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must put a Serializable Package under "PACKAGE_EXTRA_KEY": missing arguments
        // throw through !!, and a value of another type throws ClassCastException. This must run
        // before onCreateView, which reads tvPackage.
        tvPackage = arguments!!.getSerializable("PACKAGE_EXTRA_KEY") as Package
    }

    /**
     * Method that fire up class layout inflation.
     * @param inflater - The inflater.
     * @param container - The container.
     * @param savedInstanceState - The saved instance state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_package, container, false)
        val packageView = rootView!!.findViewById<View>(R.id.packageView) as PackageView
        packageView.setPackageViewListener(this)
        // When products is null, no lookup happens and the view is bound with both purchase and
        // product null.
        val productList = tvPackage.products
        var purchase: Purchase? = null
        var product: Product? = null
        if (productList != null) {
            val purchaseProcessor = AndroidIrisInterface.purchaseService as PurchaseRepository
            // An existing purchase wins. The consumable lookup runs only when no purchase is
            // found, so at most one of purchase and product is non-null when bind is called.
            purchase = purchaseProcessor.findPurchaseForList(productList)
            // take Product to consume
            if (purchase == null) product = ConsumableModule.findConsumable(productList)
        }
        packageView.bind(tvPackage, purchase, product)
        rootView!!.findViewById<View>(R.id.imageViewShareIcon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Disable Button while initializing share dialog
                if (rootView != null) {

                    // Icon gone, Progress bar visible
                    val shareIcon = rootView!!.findViewById<View>(R.id.imageViewShareIcon)
                    val progressBar = rootView!!.findViewById<View>(R.id.progressBarShareIcon)
                    shareIcon?.visibility = View.GONE
                    progressBar?.visibility = View.VISIBLE
                }

                // create the listener that restores the share icon

                val shareCompletedListener = object : SharingHelper.OnShareCompletedListener {
                    // SharingHelper calls this when sharing ends, and it undoes the icon and
                    // progress swap. It checks rootView because the view may have been destroyed
                    // by then.
                    override fun onShareCompleted() {
                        if (rootView != null) {
                            val shareIcon = rootView!!.findViewById<View>(R.id.imageViewShareIcon)
                            val progressBar = rootView!!.findViewById<View>(R.id.progressBarShareIcon)
                            // Icon visible, Progress bar gone
                            shareIcon?.visibility = View.VISIBLE
                            progressBar?.visibility = View.GONE
                        }
                    }
                }

                // finally call the sharing helper
                val context = this@PackageFragment
                // The share URL is built and sent only while the fragment is resumed.
                if (context.isResumed) {
                    // the share message
                    val title = tvPackage.code + " on " + getString(R.string.brand_name)
                    // The default image is sent only when the image sources list is not empty;
                    // when no sources exist no image parameter is added at all.
                    val imageUrl = if (tvPackage.images.sources.isNotEmpty())
                        tvPackage.images.defaultUrl()
                    else
                        null
                    // The query parameters are added in the order package, title, description,
                    // then an optional image, for example
                    // base/<path>/<method>?package=<title>&title=<code> on
                    // <brand>&description=<type>.
                    val builder = Uri.parse(AndroidIrisInterface.platform.endpoints.microServiceBaseUrl()).buildUpon()
                            .appendPath(getString(R.string.share_micro_service_path))
                            .appendPath(getString(R.string.share_micro_service_method))
                            .appendQueryParameter("package", tvPackage.title)
                            .appendQueryParameter("title", title)
                    val description = tvPackage.type
                    // The description parameter is always present. It holds the package type, or
                    // an empty string when the type is null.
                    if (description != null)
                        builder.appendQueryParameter("description", description)
                    else
                        builder.appendQueryParameter("description", "")
                    if (imageUrl != null)
                        builder.appendQueryParameter("image", imageUrl)
                    SharingHelper.share(builder.build(), context, tvPackage.code, shareCompletedListener)
                }
            }
        })
        // the Buy button is shown only if no product is consumable
        // and there is no purchase for any of the products
        var showBuy = productList != null
        if (showBuy) {
            // all{} returns true for an empty list, so an empty product list shows Buy while a
            // null list hides it. For example, products [consumable A, B] give false, and Buy is
            // hidden.
            showBuy = productList!!.all{
                !ConsumableModule.isConsumable(it) &&
                    (AndroidIrisInterface.purchaseService as PurchaseRepository).findPurchaseForProduct(it) == null
            }
        }
        if (showBuy) {
            // Buy Button
            val buyButton = rootView!!.findViewById<View>(R.id.imageViewBuyIcon)
            // listener for the result of the purchase
            val postExecutePurchaseListener = object : MakePurchaseTask.PostExecutePurchaseListener {
                // A null task is treated as a purchase in progress: the progress bar is shown and
                // the icon hidden. A non-null task is a finished result, checked in order for
                // network error, quota exceeded, not purchased, then success.
                override fun onPurchaseFinished(task: MakePurchaseTask?) {
                    if (task == null) {
                        if (rootView != null) {
                            rootView!!.findViewById<View>(R.id.progressBarBuyIcon).visibility = View.VISIBLE
                            rootView!!.findViewById<View>(R.id.imageViewBuyIcon).visibility = View.GONE
                        }
                    } else {
                        if (rootView != null) {
                            // Both views are hidden first. Only the quota and not-purchased
                            // branches show the icon again, so after a network error or a success
                            // the Buy button stays hidden.
                            rootView!!.findViewById<View>(R.id.progressBarBuyIcon).visibility = View.GONE
                            rootView!!.findViewById<View>(R.id.imageViewBuyIcon).visibility = View.GONE
                        }
                        val consumable = ConsumableModule.findConsumable(
                                tvPackage.products)
                        // The purchase info carries the package's consumable product. Each failure
                        // branch fills in the error fields, success leaves them unset, and the
                        // info is reported to MetrixServiceWrapper at the end of every non-null
                        // branch.
                        val purchaseCreationInfo = MetrixServiceWrapper.createPurchaseInfo(null, consumable, null)
                        if (task.networkError) {
                            val messageId = R.string.iris_warning_purchases_network_content_cant_buyed
                            val codeId = R.string.iris_warning_purchases_network_content_cant_buyed_code
                            // The dialog is shown only while the fragment is attached and resumed,
                            // but the error message and code are recorded either way.
                            if (activity != null && isResumed)
                                showErrorDialogSimple(childFragmentManager, messageId, codeId, null)
                            purchaseCreationInfo.errorMessage = getString(messageId)
                            purchaseCreationInfo.errorCode = getString(codeId)
                        } else if (task.quotaExceeded) {
                            val messageId = R.string.iris_error_ppv_wrong_password
                            val codeId = R.string.iris_error_ppv_wrong_password_code
                            val dialogListener = a(this@PackageFragment, 28)
                            if (activity != null && isResumed)
                                showErrorDialogSimple(childFragmentManager, messageId, codeId, dialogListener)
                            purchaseCreationInfo.errorMessage = getString(messageId)
                            purchaseCreationInfo.errorCode = getString(codeId)
                            // recover the button
                            if (rootView != null) {
                                val buyButton = rootView!!.findViewById<View>(R.id.imageViewBuyIcon)
                                buyButton.visibility = View.VISIBLE
                            }
                        } else if (!task.purchased) {
                            val messageId = R.string.iris_warning_common_without_connection
                            val codeId = R.string.iris_warning_common_without_connection_code
                            if (activity != null && isResumed)
                                showErrorDialogSimple(childFragmentManager, messageId, codeId, null)
                            purchaseCreationInfo.errorMessage = getString(messageId)
                            purchaseCreationInfo.errorCode = getString(codeId)
                            // recover the button
                            if (rootView != null) {
                                val buyButton = rootView!!.findViewById<View>(R.id.imageViewBuyIcon)
                                buyButton.visibility = View.VISIBLE
                            }
                        } else {
                            // successful buy operation
                            if (activity != null && isResumed)
                                showErrorDialogSimple(childFragmentManager, R.string.purchase_textview_success, null, null)
                            // This rebinds the PackageView with the purchase now found for the
                            // products, so the screen reflects the new purchase.
                            refreshPurchase()
                        }
                        MetrixServiceWrapper.getInstance().onPurchase(purchaseCreationInfo)
                    }
                }
            }
            // called when the purchase starts (to change buttons)
            val startedPurchaseListener = object : BuyPackageClickListener.StartPurchaseListener {
                // BuyPackageClickListener calls this when a purchase begins, and it shows the
                // progress bar in place of the buy icon. It checks rootView in case the view is
                // gone.
                override fun onPurchaseStart() {
                    if (rootView != null) {
                        rootView!!.findViewById<View>(R.id.progressBarBuyIcon).visibility = View.VISIBLE
                        rootView!!.findViewById<View>(R.id.imageViewBuyIcon).visibility = View.GONE
                    }
                }
            }
            // the actual listener for the View onClick
            buyClickListener = BuyPackageClickListener(tvPackage, activity,
                    fragmentManager, postExecutePurchaseListener, startedPurchaseListener)
            // The listener is kept in buyClickListener and dropped in onDestroyView together with
            // rootView.
            buyButton.setOnClickListener(buyClickListener)
            buyButton.visibility = View.VISIBLE
            // Focus is requested through post so that it runs after the button is attached and
            // laid out.
            buyButton.post { buyButton.requestFocus() }
        } else {
            // otherwise just hide the Buy button
            rootView!!.findViewById<View>(R.id.imageViewBuyIcon).visibility = View.GONE
        }
        return rootView
    }

    /**
     * Repeats the purchase and consumable lookup from onCreateView but calls updatePurchase
     * instead of bind. It does nothing when products is null or the view has been destroyed.
     */
    fun refreshPurchase() {
        val packageView = rootView?.findViewById<View>(R.id.packageView) as PackageView?
        val productList = tvPackage.products
        if (productList != null) {
            if (rootView == null || packageView == null)
                return
            val purchaseProcessor = AndroidIrisInterface.purchaseService as PurchaseRepository
            val purchase = purchaseProcessor.findPurchaseForList(productList)
            var product: Product? = null
            if (purchase == null) product = ConsumableModule.findConsumable(productList)
            packageView.updatePurchase(purchase, product)
        }
    }

    /**
     * Shows an error popup.
     *
     * @param errorCodeID the Error code
     * @param errorMessageID the Error message
     */
    override fun showPopup(errorCodeID: Int?, errorMessageID: Int?) {
        val fm = childFragmentManager
        // showErrorDialogSimple takes the message first and the code second, which is the reverse
        // of this method's parameter order.
        showErrorDialogSimple(fm, errorMessageID, errorCodeID, null)
    }

    /**
     * Broadcasts the selected content locally for other components, then pushes a navigation
     * event. activity!! throws if the fragment is detached.
     */
    override fun onContentSelected(content: Content) {
        // Let other components listen to the event
        LocalBroadcastManager.getInstance(activity!!).sendBroadcast(ExtendedInfoContract.createExtendedInfoIntent(content.contentId, null,
                DeliveryHelper.getContentTitleDetails(content, activity),null))
        // Navigation event
        val label = DeliveryHelper.getContentTitleDetails(content, context)
        val builder = NavigationEventBuilder()
        builder.setAction(NavigationAction.CONTENT_SELECTED)
        builder.setName("PackageExtInfo")
        builder.setLabel(label)
        builder.setView(NavigationScreen.EXTENDED_INFO)
        builder.setRoot(false)
        val pushEvent = builder.build()
        // The pushed event records a non-root CONTENT_SELECTED on the extended-info screen, named
        // "PackageExtInfo" and labelled with the content title details.
        NavigationStack.getInstance().push(pushEvent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rootView makes later share and purchase callbacks skip their view updates.
        rootView = null
        buyClickListener = null
    }

    override fun onPause() {
        // Cancels any pending refresh so that it does not run while the fragment is paused.
        handler.removeCallbacks(refreshTask)
        super.onPause()
    }

    override fun onResume() {
        // Removing before posting ensures that repeated resumes never queue more than one pending
        // run, which fires 60000 ms (60 s) after the resume.
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, 60000L)
        super.onResume()
    }
}
