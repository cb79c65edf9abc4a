package tv.mirada.iris.android.utilities

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

/**
 * A [StateFlow] which is derived from another [Flow] and a [valueProvider].
 * If the upstream [Flow] backs another [StateFlow],
 * the [valueProvider] might be able to provide the current value directly.
 *
 * Allows mapping over a flow and converting it into a [StateFlow] representation.
 */
class DerivedStateFlow<T>(
    private val valueProvider: () -> T,
    private val upstream: Flow<T>
) : StateFlow<T> {
    /**
     * Read on every access, so it reflects the provider's current result rather than the last
     * collected value.
     */
    override val value: T
        get() = valueProvider()

    override val replayCache: List<T>
        get() = listOf(value)

    /**
     * The scoped stateIn keeps the sharing coroutine alive only while collection runs, and
     * collection never completes normally.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing = coroutineScope {
        // Consecutive equal upstream values are dropped, matching StateFlow conflation semantics.
        upstream.distinctUntilChanged().stateIn(this).collect(collector)
    }
}
