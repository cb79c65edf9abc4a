/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package tv.mirada.iris.domain.devicecontent

class DeviceContentProviderControllerUseCase
