/*
 * Loads the upgrade packages a user can subscribe to for one subscription type and tells the view
 * how to show them. loadUpgrades clears the view, picks a repository or use-case call by type, and
 * wraps it in a function that turns the returned package types into one flat list of
 * OperatorPackage. execute hands that function to the executor with the lifecycle, and
 * handleSubscriptionPackagesList receives each result. That handler chooses between an empty
 * state, a single-package option or dialog, the full list, or an error.
 */
package tv.mirada.iris.presenters.subscriptions

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackageType
import tv.mirada.iris.domain.ObtainSubscribableUpgradesUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import unnamed.FunctionCallbackAdapter
import unnamed.RequestTask

class SubscriptionListPresenter(
    val view: SubscriptionListContract.View,
    val lifecycle: MiradaLifecycle,
    val executor: MiradaExecutor,
    val upgradesUseCase: ObtainSubscribableUpgradesUseCase,
    val userFeaturesUseCase: UserFeaturesUseCase
): SubscriptionListContract.Presenter {

    /**
     * Internal rather than private so a separate function object can call it. A success result is
     * judged only by its data, and a failure forwards the error cast to SubscriptionsError, so any
     * other error type throws ClassCastException here.
     */
    internal fun handleSubscriptionPackagesList(result: Result<*, List<OperatorPackage>>) {
        val subscriptionPackages = result.data
        if (result.isSuccess) {
            // A null first element counts as empty even if more follow, so [null, p] shows the
            // empty state rather than p.
            if (subscriptionPackages.isNullOrEmpty() || subscriptionPackages[0] == null) {
                view.showEmptyState()
            } else if (subscriptionPackages.size == 1) {
                // A null isUpgradeAvailable is treated like false, so the package opens in a
                // dialog.
                if (subscriptionPackages[0]?.isUpgradeAvailable==true) {
                    view.showPackageOptions(subscriptionPackages[0])
                } else {
                    view.showPackageDialog(subscriptionPackages[0])
                }
            } else {
                view.showSubscriptions(subscriptionPackages)
            }
        } else {
            view.showError(result.error as SubscriptionsError)
        }
    }

    /**
     * Runs the function through the executor bound to this lifecycle and delivers its result to
     * the callback; both are wrapped in the library's task and adapter types.
     */
    fun execute(function: () -> Result<*, List<OperatorPackage>>, callback: (Result<*, List<OperatorPackage>>) -> Unit) {
        executor.executeRequest(lifecycle, RequestTask(1, function), FunctionCallbackAdapter(4, callback))
    }

    /**
     * Every branch clears the view first. Types not matched here, BROADCAST without tvPackageId
     * and VOD without packageIds start no request, so the view just stays cleared.
     */
    override fun loadUpgrades(
        tvPackageId: String?,
        packageIds: ArrayList<String>?,
        type: SubscriptionType
    ) {
        view.clearSubscriptions()

        when (type) {
            SubscriptionType.BROADCAST -> {
                // With a null id nothing is fetched and no state is shown after the clear.
                if (tvPackageId != null) {
                    execute(function = {
                        val result = upgradesUseCase.subscriptionsRepository.getAvailableChannels(tvPackageId) as Result<*, List<OperatorPackageType>>
                        if (result.isSuccess) {
                            // Copied to a mutable list so the matched entry can be removed below;
                            // null data becomes an empty list and ends in the empty state.
                            val packageTypeList = (result.data?.toMutableList() ?: mutableListOf())
                            val subscriptionList = arrayListOf<OperatorPackage>()
                            var packageType: OperatorPackageType? = null
                            // Only the first entry typed "BROADCAST" is taken; later ones with the
                            // same type stay in the list.
                            for (candidate in packageTypeList) {
                                if (candidate.type == "BROADCAST") {
                                    packageType = candidate
                                    break
                                }
                            }
                            // add packages to the list and remove the found version
                            packageType?.apply {
                                subscriptionList.addAll(packages as List<OperatorPackage>)
                                // Removing the matched entry means index 0 below refers to a
                                // different package type.
                                packageTypeList.remove(this)
                            }

                            // Only the first remaining type is used: for [SVOD, BROADCAST, X] the
                            // BROADCAST packages form the list, SVOD's packages go to
                            // addMissingPackages, and X is ignored.
                            if (packageTypeList.isNotEmpty()) {
                                val others = packageTypeList[0].packages as List<OperatorPackage>
                                ObtainSubscribableUpgradesUseCase.addMissingPackages(subscriptionList, others)
                            }
                            // The built list is returned with no error, while the failure branch
                            // forwards the repository's error with no data.
                            Result(null, subscriptionList)
                        } else {
                            Result(result.error, null)
                        }
                    }, callback = this::handleSubscriptionPackagesList)
                }
            }
            SubscriptionType.VOD -> {
                // A null id list starts no request.
                if (packageIds != null) {
                    execute(function = {
                        val result = upgradesUseCase.subscriptionsRepository.updateSubscriptions(packageIds) as Result<*, List<OperatorPackageType>>
                        val packages = result.data?.toMutableList() ?: mutableListOf()
                        if (result.isSuccess) {
                            // The updated VOD types are reduced through getBroadcastPackages, the
                            // same helper the nPVR branches use.
                            val svodPackages = ObtainSubscribableUpgradesUseCase.getBroadcastPackages(packages)
                            Result(null, svodPackages)
                        } else {
                            Result(result.error, null)
                        }
                    }, callback = this::handleSubscriptionPackagesList
                    )
                }
            }
            // Same merging as the BROADCAST branch, but it fetches by type and looks for the
            // "CATCHUP" entry.
            SubscriptionType.CATCHUP -> {
                execute(function = {
                    val result = upgradesUseCase.subscriptionsRepository.fetchSubscriptions(type) as Result<*, List<OperatorPackageType>>
                    if (result.isSuccess) {
                        val packageTypeList = (result.data?.toMutableList() ?: mutableListOf())
                        val subscriptionList = arrayListOf<OperatorPackage>()
                        var packageType: OperatorPackageType? = null
                        for (candidate in packageTypeList) {
                            if (candidate.type == "CATCHUP") {
                                packageType = candidate
                                break
                            }
                        }
                        // add packages to the list and remove the found version
                        packageType?.apply {
                            subscriptionList.addAll(packages as List<OperatorPackage>)
                            packageTypeList.remove(this)
                        }

                        if (packageTypeList.isNotEmpty()) {
                            val others = packageTypeList[0].packages as List<OperatorPackage>
                            ObtainSubscribableUpgradesUseCase.addMissingPackages(subscriptionList, others)
                        }
                        Result(null, subscriptionList)
                    } else {
                        Result(result.error, null)
                    }
                }, callback = this::handleSubscriptionPackagesList)
            }
            // Fetches nPVR types and reduces them with getBroadcastPackages rather than the
            // find-and-merge steps used for BROADCAST and CATCHUP.
            SubscriptionType.NPVR -> {
                execute(function = {
                    val result = upgradesUseCase.subscriptionsRepository.fetchSubscriptions(type) as Result<*, List<OperatorPackageType>>
                    val packages = result.data?.toMutableList() ?: mutableListOf()
                    if (result.isSuccess) {
                        val npvrPackages = ObtainSubscribableUpgradesUseCase.getBroadcastPackages(packages)
                        Result(null, npvrPackages)
                    } else {
                        Result(result.error, null)
                    }
                }, callback = this::handleSubscriptionPackagesList
                )
            }
            // Same as NPVR but fetched with the quota-upgrade type.
            SubscriptionType.NPVR_QUOTA_UPGRADE -> {
                execute(function = {
                    val result = upgradesUseCase.subscriptionsRepository.fetchSubscriptions(type) as Result<*, List<OperatorPackageType>>
                    val packages = result.data?.toMutableList() ?: mutableListOf()
                    if (result.isSuccess) {
                        val npvrPackages = ObtainSubscribableUpgradesUseCase.getBroadcastPackages(packages)
                        Result(null, npvrPackages)
                    } else {
                        Result(result.error, null)
                    }
                }, callback = this::handleSubscriptionPackagesList
                )
            }
            // The use case already returns OperatorPackage results, so no conversion step is
            // needed.
            SubscriptionType.DNP -> execute(function = { upgradesUseCase.obtainSubscribableUpgrades()}, callback = this::handleSubscriptionPackagesList)
            // It reduces packages exactly as the NPVR_QUOTA_UPGRADE branch does, so both types
            // produce the same list from the same fetch.
            SubscriptionType.STARTOVER -> {
                // start-over upgrades are requested with the nPVR quota upgrade type
                execute(function = {
                    val result = upgradesUseCase.subscriptionsRepository.fetchSubscriptions(SubscriptionType.NPVR_QUOTA_UPGRADE) as Result<*, List<OperatorPackageType>>
                    val packages = result.data?.toMutableList() ?: mutableListOf()
                    if (result.isSuccess) {
                        val startoverPackages = ObtainSubscribableUpgradesUseCase.getBroadcastPackages(packages)
                        Result(null, startoverPackages)
                    } else {
                        Result(result.error, null)
                    }
                }, callback = this::handleSubscriptionPackagesList
                )
            }
            else -> {}
        }
    }
}
