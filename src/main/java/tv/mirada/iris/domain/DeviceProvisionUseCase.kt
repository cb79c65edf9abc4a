/*
 * Holds a DeviceRepository; the class declares no members of its own.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.DeviceRepository

class DeviceProvisionUseCase(val deviceRepository: DeviceRepository)
