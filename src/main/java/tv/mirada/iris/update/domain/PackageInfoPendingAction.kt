/*
 * Lists the action a package awaits: none, install, update or removal.
 */
package tv.mirada.iris.update.domain

enum class PackageInfoPendingAction {
    NO_ACTION,
    INSTALL,
    UPDATE,
    REMOVE
}
