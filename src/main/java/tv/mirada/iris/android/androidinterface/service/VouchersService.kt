package tv.mirada.iris.android.androidinterface.service

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.vouchers.VoucherApiClient
import tv.mirada.iris.android.androidinterface.comms.vouchers.VouchersError
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.Voucher
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

/**
 * Storage key for the cached hasVouchers flag; loadData reads it back.
 */
private const val vouchersDataCacheFileName = "vouchers-data-cache-file"

/**
 * Vouchers calls go straight to the API client. Only the module availability flag is cached
 * locally.
 */
class VouchersService(
        voucherApiClient: VoucherApiClient,
        val dataStorageService: DataStorageService,
        scheduledExecutor: ScheduledThreadPoolExecutor
) : Service("VouchersService", 0), VouchersRepository, RetrofitService, DataSourceObserver {

    var modules: Module? = null
    /**
     * Stays false until loadData finds a cached value.
     */
    var hasVouchers: Boolean = false
    val dataSource: VouchersDataSource = voucherApiClient
    /**
     * Only its Executor side is used, so module updates run right away rather than on a schedule.
     */
    val executor: Executor = scheduledExecutor
    var pollingUpdater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()

    /**
     * Attaches the data-source updater
     *
     * @param updater the updater to use
     */
    override fun attachPollingService(updater: UnifiedPollingService) {
        // Replaces the default no-op updater.
        pollingUpdater = updater
    }

    /**
     * @see [DataSourceObserver.getObservedKeys]
     */
    override fun getObservedKeys(): Set<String> = setOf("VOUCHERS")

    /**
     * @see [DataSourceObserver.onModulesUpdated]
     */
    override fun onModulesUpdated(updatedModules: Map<String, Module>) {

        // Updates for any other key are ignored. A missing VOUCHERS entry schedules nothing.
        val vouchersModuleUpdate =
                updatedModules["VOUCHERS"]

        // Runs off the caller's thread.
        vouchersModuleUpdate?.let { module ->
            executor.execute { refreshVouchers(module) }
        }
    }

    /**
     * Fetches whether vouchers can be redeemed after a VOUCHERS module update, caches the flag and
     * tells the listeners; a failed fetch marks the module missing so it is polled again.
     */
    fun refreshVouchers(module: Module) {
        val result = dataSource.fetchVouchers()
        if (result.isSuccess) {
            modules = module
            hasVouchers = result.data ?: false
            dataStorageService.saveObject(hasVouchers, vouchersDataCacheFileName)
            pollingUpdater.updateModule("VOUCHERS", module)
            notifyListeners(ServiceNotification(this, 1))
        } else {
            pollingUpdater.markMissing("VOUCHERS")
        }
    }

    /**
     * @inheritDoc
     */
    override fun getVouchers(): Result<VouchersError, List<Voucher>> = dataSource.getVouchers()

    /**
     * @inheritDoc
     */
    override fun getVoucher(voucherId: String): Result<VouchersError, List<Voucher>> = dataSource.getVoucher(voucherId)

    /**
     * Loads the cached vouchers data into the application
     *
     * @see [Service.loadData]
     */
    override fun loadData() {
        // Nothing cached leaves hasVouchers as it is. A cached value that is not a Boolean throws
        // ClassCastException.
        val cachedHasVouchers = dataStorageService.loadObject(vouchersDataCacheFileName)
        cachedHasVouchers?.let {
            hasVouchers = it as Boolean
        }
    }

    /**
     * @see [VouchersRepository.hasVouchers]
     */
    override fun hasVouchers(): Boolean = hasVouchers

    /**
     * @see [RetrofitService.onProfileChanged] for information about this call
     */
    override fun onProfileChanged(profile: Profile) {
        // Passed on so later voucher requests are made for the new profile.
        dataSource.onProfileChanged(profile)
    }

    /**
     * @see [RetrofitService.setEndpoint] for information about this call
     */
    override fun setEndpoint(baseUrl: String) {
        dataSource.setEndpoint(baseUrl)
    }

    /**
     * @inheritDoc
     */
    override fun onUserLogin(user: User) {
        dataSource.onUserLogin(user)
    }

    /**
     * @inheritDoc
     */
    override fun onUserSessionRemoved() {
        // No local voucher data is cleared here; only the data source is told.
        dataSource.onUserSessionRemoved()
    }

    /**
     * Interface describing functionality needed from the VoucherApiClient
     */
    interface VouchersDataSource: UserSessionBasedService, RetrofitService {
        /**
         * Gets the currently available vouchers for a user.
         *
         * @return (GENERIC_ERROR, null) in the case of an error, (<i>null</i>, list of [Voucher]) for
         * success.
         */
        fun getVouchers(): Result<VouchersError, List<Voucher>>

        /**
         * Returns the voucher for a specific Id.
         *
         * @param voucherId Id of voucher to retrieve
         * @return (GENERIC_ERROR, null) in the case of an error, (<i>null</i>, list of [Voucher]) for
         * success.
         */
        fun getVoucher(voucherId: String): Result<VouchersError, List<Voucher>>

        /**
         * Fetches the current vouchers for the profile
         *
         * @return (GENERIC_ERROR, null) in the case of an error, (<i>null</i>, whether a voucher can be redeemed) for
         * success.
         */
        fun fetchVouchers(): Result<VouchersError, Boolean>
    }
}
