/*
 * DiscoveryTile declares no members, so its instances hold no state.
 */
package tv.mirada.iris.android.androidinterface.model

class DiscoveryTile {

}
