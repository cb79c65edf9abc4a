/*
 * Holds a UserService as a public read-only property and declares no methods.
 */
package tv.mirada.iris.domain.user

import tv.mirada.iris.android.androidinterface.service.UserService

class GetSubscriberUseCase(val userService: UserService) {


}
