/*
 * Moves store toward value using stateSource's MotionSpec, then passes its current value to
 * onUpdate's callback.
 */
package unnamed


suspend fun stateSyncCoroutine(
    value: Any?,
    store: Listener,
    stateSource: StateHolder,
    onUpdate: StateHolder
) {
    // Skipped when value already is the target.
    if (value == store.targetState.value) {
        return
    }
    val stateValue = stateSource.value as MotionSpec
    store.moveTo(value, stateValue)
    (onUpdate.value as ((Any?) -> Unit)?)?.invoke(store.currentValue())
}
