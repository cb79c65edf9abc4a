/*
 * Adds no members to ComponentListener; implementers supply its five callbacks.
 */
package tv.mirada.iris.presenters

interface ComponentListenerBase : ComponentListener
