/*
 * Error type for the bootstrap data source; GenericError carries only a text detail.
 */
package tv.mirada.iris.android.androidinterface.comms.bootstrap

sealed interface BootstrapDataSourceError {
    data class GenericError(val detail: String) : BootstrapDataSourceError
}
