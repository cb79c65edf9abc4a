/*
 * Presenter for a screen that shows one operator subscription package. It loads the package by id,
 * fills the view with it and drives its purchase through a billing handler, then reports purchase
 * events back to the view. start fetches all subscriptions on the IO dispatcher and passes the
 * first unbought match to showOperatorPackage, which stores it in operatorPackage. The confirm
 * action and the event collector return early while that field is null. initFlowCollect suspends
 * while it collects, so the caller must launch it.
 */
package tv.mirada.iris.presenters

import androidx.lifecycle.LifecycleCoroutineScope
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.SubscriptionUpgrade
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackageType
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorService
import tv.mirada.iris.domain.FindOperatorPackageUseCase
import tv.mirada.iris.domain.PurchasesPinRequiredUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase
import tv.mirada.iris.domain.billing.BillingHandler

class OperatorPackagePresenter(
	view: OperatorPackageContract.View,
	private val coroutineScope: LifecycleCoroutineScope,
	private val purchasesPinRequiredUseCase: PurchasesPinRequiredUseCase,
	private val validateSubscriberPinUseCase: ValidateSubscriberPinUseCase,
	private val userFeaturesUseCase: UserFeaturesUseCase,
	private val findOperatorPackageUseCase: FindOperatorPackageUseCase,
	private val billingHandler: BillingHandler
) : OperatorPackageContract.Presenter,
	CoroutineScope {
	private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
	/**
	 * Holding the view weakly keeps the presenter from keeping it alive; once it is collected, the
	 * getter returns null and every view?. call is skipped.
	 */
	private val viewRef = WeakReference(view)
	var operatorPackage: OperatorPackage? = null

	private val view: OperatorPackageContract.View?
		get() = viewRef.get()

	/**
	 * Coroutines started with launch run in the lifecycle scope's context, so they are cancelled
	 * along with that scope.
	 */
	override val coroutineContext: CoroutineContext
		get() = coroutineScope.coroutineContext

	/**
	 * A null pin skips validation, which is the path taken when no pin is required. An invalid pin
	 * shows the empty state and starts no purchase. The purchase outcome arrives only through the
	 * getPurchaseEvents flow.
	 */
	override fun onConfirmSubscriptionAction(pin: String?) {
		val selectedPackage = operatorPackage ?: return
		if (null != pin && !validateSubscriberPinUseCase.isPinValid(pin)) {
			view?.showEmptyState()
			return
		}

		launch {
			withContext(ioDispatcher) {
				billingHandler.purchase(selectedPackage)
			}
		}
	}

	suspend fun initFlowCollect() {
		// This collects until the flow ends. Events that arrive before a package is selected are
		// dropped.
		billingHandler.getPurchaseEvents().collect { action ->
			println("processAction")
			val selectedPackage = operatorPackage ?: return@collect
			// The loading indicator follows every event before the branch is chosen.
			view?.setLoadingVisible(action.isInProgress())
			println("processAction $action")
			when (action) {
				is BillingHandler.PurchaseActions.Error -> {
					view?.showPurchaseError(
						error = action.error?.error as SubscriptionsError?,
						upgrade = null,
						selectedPackage = selectedPackage
					)
				}
				is BillingHandler.PurchaseActions.InProgress -> {
					view?.setLoadingVisible(action.isInProgress())
				}
				is BillingHandler.PurchaseActions.Completed -> {
					operatorPackage?.let { currentPackage ->
						view?.setLoadingVisible(action.inProgress)
						action.result.let { result ->
							if (result.isSuccess && (result.data as SubscriptionUpgrade?)?.success == true) {
								view?.showPackageDetails(currentPackage)
							} else {
								view?.showPurchaseError(
									error = result.error as SubscriptionsError?,
									upgrade = result.data as SubscriptionUpgrade?,
									selectedPackage = currentPackage
								)
							}
						}
					}
				}
			}
		}
	}

	fun showOperatorPackage(selectedPackage: OperatorPackage) {
		operatorPackage = selectedPackage
		view?.setLoadingVisible(false)
		view?.showPackageImage(selectedPackage.imageLinkByType?.background)
		view?.showErrorMessage(selectedPackage.title)
		view?.showPackageTitle(selectedPackage.longDescription)
		view?.showTotalPrice(selectedPackage.price)
		// Only BROADCAST services are listed. Null services give an empty list.
		view?.showPackages(ArrayList((selectedPackage.services as List<OperatorService>?).orEmpty().filter {
			it.type == SubscriptionType.BROADCAST
		}), selectedPackage.serviceType)
	}

	fun onSubscriptionAction() {
		// In hospitality mode the dialog closes and no purchase starts.
		if (userFeaturesUseCase.isHospitalityEnabled()) {
			view?.dismissDialog()
		} else {
			// When a pin is required, the title and price are shown for confirmation instead of
			// buying at once.
			if (purchasesPinRequiredUseCase.isPinRequired()) {
				view?.showPriceForProduct(
					operatorPackage?.title,
					operatorPackage?.price
				)
			} else {
				launch { onConfirmSubscriptionAction(pin = null) }
			}
		}
	}

	/** A tap on the collapsed description shows it whole. */
	fun onTextClicked() {
		view?.expandDescription()
	}

	/** Once the purchase confirmation is closed the package is bought, so the screen closes too. */
	fun onDetailsDialogDismissed() {
		view?.close()
	}

	fun start(packageId: String) {
		view?.setLoadingVisible(true)

		launch {
			val result = withContext(ioDispatcher) {
				// This runs on the IO dispatcher. The chosen Result is then handled back on the
				// scope's own context.
				val fetch = findOperatorPackageUseCase.subscriptions.getAllSubscriptions()
				if (fetch.isSuccess) {
					val operatorPackages = fetch.data as List<OperatorPackageType>?
					// First package with the requested id that has not been purchased yet
					val foundPackage = operatorPackages?.firstNotNullOfOrNull { type ->
						(type.packages as List<OperatorPackage>).find {
							// A package counts as bought when a purchase's corePackage name equals
							// its id.
							it.id == packageId && findOperatorPackageUseCase.purchases
								.purchases.orEmpty().none { purchase -> purchase.corePackage?.name == it.id }
						}
					}

					// NotFound covers both a missing id and an id that has already been purchased.
					if (foundPackage == null) {
						FindOperatorPackageUseCase.Result.NotFound
					} else {
						FindOperatorPackageUseCase.Result.Success(foundPackage)
					}
				} else {
					FindOperatorPackageUseCase.Result.Error(fetch.error as SubscriptionsError)
				}
			}

			when (result) {
				is FindOperatorPackageUseCase.Result.Success -> {
					showOperatorPackage(result.operatorPackage)
				}
				is FindOperatorPackageUseCase.Result.Error -> {
					view?.showUpgradeError(result.error, result.upgrade)
				}
				// Success hides the loading indicator through showOperatorPackage; this branch
				// hides it directly.
				FindOperatorPackageUseCase.Result.NotFound -> {
					view?.setLoadingVisible(false)
					view?.showEmptyState()
				}
			}
		}
	}
}
