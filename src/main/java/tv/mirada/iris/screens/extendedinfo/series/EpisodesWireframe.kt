/*
 * Implements the episodes wireframe contract without adding or overriding any member.
 */
package tv.mirada.iris.screens.extendedinfo.series

import tv.mirada.iris.presenters.extendedinfo.series.EpisodesContract

class EpisodesWireframe : EpisodesContract.Wireframe {
}
