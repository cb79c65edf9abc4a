/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package tv.mirada.iris.domain.messaging

class MessagingBackgroundExecutionNotification
