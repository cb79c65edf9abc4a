/*
 * Enumerates three queue kinds: continue watching, watch list and preview program.
 */
package tv.mirada.iris.android.androidinterface.service

enum class QueueType {
    ContinueWatching, WatchList, PreviewProgram
}
