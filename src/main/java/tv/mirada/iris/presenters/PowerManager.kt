/*
 * Declares an empty power-management interface with a nested, member-less Listener interface.
 */
package tv.mirada.iris.presenters

interface PowerManager {

    interface Listener {

    }

}
