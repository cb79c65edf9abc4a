/*
 * Contract for storing a single bootstrap data record: save it, read it back and clear it.
 */
package tv.mirada.iris.android.bootstrap.service

import tv.mirada.iris.android.bootstrap.model.BootstrapData

interface BootstrapStorage {

    fun save(bootstrapData: BootstrapData)
    fun get(): BootstrapData?
    fun remove()

}
