/*
 * Declares a memberless class visible only within its module.
 */
package tv.mirada.iris.presenters.eas

internal class AlertTimeController
