/*
 * Declares a class whose only member is an empty companion object.
 */
package tv.mirada.iris.domain.devicecontent

class DeviceContentRetrieveInfoUseCase {
    companion object
}
