package tv.mirada.iris.domain.otherapps

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function object taking a scope; it keeps the use case and package name but reads
 * neither.
 */
internal class PackagesModificationUseCaseNewPackageAddedClosure(
    private val packagesModificationUseCase: PackagesModificationUseCase,
    private val packageName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Adding a new package is not supported: this always throws.
        throw NullPointerException()
    }
}
