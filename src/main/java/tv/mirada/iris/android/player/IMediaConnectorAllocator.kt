/*
 * Empty marker type with no members, implemented by the connector allocator.
 */
package tv.mirada.iris.android.player

interface IMediaConnectorAllocator {
}
