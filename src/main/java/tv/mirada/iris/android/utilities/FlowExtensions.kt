package tv.mirada.iris.android.utilities

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Applies [transform] to each value in the original [StateFlow] and returns a new [StateFlow]
 * representing the result of applying that function.
 */
fun <T, R> StateFlow<T>.mapState(transform: (value: T) -> R): DerivedStateFlow<R> =
    DerivedStateFlow({ transform(value) }, map(transform))
