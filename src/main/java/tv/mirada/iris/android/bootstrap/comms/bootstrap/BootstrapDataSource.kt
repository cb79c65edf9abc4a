/*
 * Exposes init, and get, which returns BootstrapData wrapped in a BootstrapResult.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import tv.mirada.iris.android.bootstrap.comms.BootstrapResult
import tv.mirada.iris.android.bootstrap.model.BootstrapData

interface BootstrapDataSource {
    fun get(): BootstrapResult<BootstrapData>
    fun init()
}
