/*
 * Declares a memberless interface, implemented by AlertSchedulerHandlerImpl.
 */
package tv.mirada.iris.presenters.eas

interface AlertScheduler
