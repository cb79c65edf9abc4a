/*
 * Declares a bare class with no members, parameters or logic.
 */
package tv.mirada.iris.domain.messaging

class MessagingListenerUseCase
