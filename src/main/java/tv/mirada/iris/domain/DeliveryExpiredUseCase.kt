/*
 * Keeps the system time source, exposed only through the Clock interface.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime

class DeliveryExpiredUseCase constructor(clock: SystemCurrentTime) {
    val clock: Clock = clock
}
