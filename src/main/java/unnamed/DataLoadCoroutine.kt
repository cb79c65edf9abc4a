/*
 * Hands the loader's dispatcher and a block running loadBlock(view) to p33.W.
 */
package unnamed

private suspend fun DataLoader.load(view: LoadTarget) {
    p33.W(dispatcher) {
        loadBlock(view)
    }
}
