package tv.mirada.iris.presenters.subscriptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackageType
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.domain.RenewableUpgradesUseCase
import tv.mirada.iris.presenters.Presenter

/**
 * Presenter to manage renewable subscriptions and promotions
 * */
class UpgradesPresenter(
    private val useCase: RenewableUpgradesUseCase,
) : Presenter<UpgradesAction, UpgradesViewState> {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * The initial state is loading with no data, so the UI shows a loader until Start finishes.
     */
    private val mutableState = MutableStateFlow(
        UpgradesViewState(
            loading = true,
            subscribablePackages = null,
            subscribedPackages = null,
            error = null,
            navigation = null,
        ),
    )
    private val stateFlow = mutableState.asStateFlow()

    override fun release() { /* Nothing to be destroyed*/ }

    override val state: StateFlow<UpgradesViewState> = stateFlow

    override suspend fun handleAction(action: UpgradesAction) {
        IrisLogger.debug(TAG, "onNewAction: $action")
        // New action handling
        when (action) {
            is UpgradesAction.PackageSelected -> {
                // Navigate to package information
                mutableState.update {
                    // Loading is set to false here so selecting a package does not leave a loader
                    // visible over the navigation.
                    it.copy(
                        loading = false,
                        navigation = UpgradesViewState.Navigation.PackageDetail(action.item),
                    )
                }
            }

            UpgradesAction.Start -> {
                // Data load
                start()
            }

            UpgradesAction.NavigationLaunched -> {
                // Nothing else to do. Reset the navigation
                mutableState.update {
                    // Clearing navigation after the UI reports it prevents the same destination
                    // from being replayed on the next collection of the state.
                    it.copy(navigation = null)
                }
            }
        }
    }

    override val serviceRegistration: Presenter.ServiceRegistration<UpgradesAction>? = null

    /**
     * Perform all the needed tasks for initial data download and state setup
     * */
    private suspend fun start() {
        // Set the loading state
        mutableState.update {
            // Loading goes back to true on every Start, so a repeated Start shows the loader again
            // while keeping the current lists.
            it.copy(loading = true)
        }
        // Execute the operator info request
        val result = withContext(ioDispatcher) {
            // The pair itself or either side may be null; each side is mapped separately so one
            // missing side does not drop the other.
            // The repository's clearSubscriptions requests the offered and subscribed packages
            // and clears nothing: it is the packages query this screen reads.
            @Suppress("UNCHECKED_CAST")
            (useCase.subscriptionsRepository.clearSubscriptions() as Result<SubscriptionsError?, Pair<List<OperatorPackageType>?, List<OperatorPackageType>?>?>).map { pair ->
                val subscribable = pair?.first?.let(RenewableUpgradesUseCase::extractPackages)
                val subscribed = pair?.second?.let(RenewableUpgradesUseCase::extractPackages)
                subscribable to subscribed
            }
        }

        // Update the state with the result of the operation
        mutableState.update {
            // On failure only loading and error change, so packages from an earlier successful
            // load stay in the state; a later success clears the error.
            if (result.isSuccess) {
                // A null pair or a null side becomes an empty list, so after any success both
                // lists are non-null.
                val subscribable = result.data?.first.orEmpty()
                val subscribed = result.data?.second.orEmpty()
                it.copy(
                    loading = false,
                    subscribablePackages = subscribable,
                    subscribedPackages = subscribed,
                    error = null,
                )
            } else {
                it.copy(
                    loading = false,
                    error = result.error,
                )
            }
        }
    }

    companion object {
        private const val TAG = "UpgradesPresenter"
    }
}

/** The same result with its data transformed; status, error and throwable are kept. */
private inline fun <E, D, R> Result<E, D>.map(transform: (D?) -> R): Result<E, R> =
    Result(httpStatus, code.toShort(), extendedError, error, transform(data), throwable)
