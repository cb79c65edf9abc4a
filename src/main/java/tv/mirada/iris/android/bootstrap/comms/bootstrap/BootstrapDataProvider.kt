/*
 * Declares BootstrapDataProvider, an interface with no members.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

interface BootstrapDataProvider
