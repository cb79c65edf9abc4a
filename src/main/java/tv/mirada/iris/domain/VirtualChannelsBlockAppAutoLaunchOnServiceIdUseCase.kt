/*
 * Empty class with only an empty companion.
 */
package tv.mirada.iris.domain

class VirtualChannelsBlockAppAutoLaunchOnServiceIdUseCase {

    companion object
}
