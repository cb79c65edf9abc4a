/*
 * Declares an empty abstract base type with no members or constructor parameters.
 */
package tv.mirada.iris.android.androidinterface.model.provisioning

abstract class SubscriberDevicesOtt
