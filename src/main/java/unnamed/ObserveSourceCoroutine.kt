package unnamed

/**
 * Collects the flow of [source], handing its values to a collector bound to [target].
 */
suspend fun observeSource(source: EventEmitter, target: Target) {
    // Throws ClassCastException if the source is not flow-backed.
    val flow = (source as FlowBackedEmitter).flow
    ResultSink.collect(flow, TargetCollector(target, 0))
}
