/*
 * Declares an empty class implementing AlertScheduler, adding no members or state.
 */
package tv.mirada.iris.presenters.eas

class AlertSchedulerHandlerImpl : AlertScheduler
