package unnamed

// Emits the single child node, or walks the linked node list and emits every child node in it
suspend fun CoroutineProducerScope<Any>.RatingChannelDrainCoroutine(state: Disposable) {
    val node = state.currentState()
    if (node is ChildNode) {
        emit(node.child)
    }
    else if (node is IncompleteState) {
        node.list()?.let { list ->
            var current = list.next() as CoroutineNode
            // The list is circular with itself as head, so the walk stops on returning to it.
            while (current != list) {
                if (current is ChildNode) {
                    emit(current.child)
                }
                current = current.nextNode()
            }
        }
    }
}
