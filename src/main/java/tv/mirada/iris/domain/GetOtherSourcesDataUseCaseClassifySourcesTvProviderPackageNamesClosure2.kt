/*
 * Provides a string-list supplier whose every invocation throws NullPointerException.
 */
package tv.mirada.iris.domain

internal class GetOtherSourcesDataUseCaseClassifySourcesTvProviderPackageNamesClosure2 : () -> List<String> {
    override fun invoke(): List<String> = throw NullPointerException()
}
