/*
 * Collects this source's flow with a ListCollector given a new empty list, the sink and mode 1.
 */
package unnamed

private suspend fun EventSource<TodoItem>.fetchListOne(
	sink: ListSink<TodoItem>,
) {
	val items = mutableListOf<TodoItem>()
	(this as EventSourceImpl).flow.collect(ListCollector(items, sink, 1))
}
