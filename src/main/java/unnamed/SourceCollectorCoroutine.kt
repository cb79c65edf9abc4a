/*
 * Collects the given source by running a block scoped to this input scope.
 */
package unnamed

internal suspend fun InputScope.collectSource(source: Source) {
    runScoped(SourceCollectorBlock(this, source, null))
}
