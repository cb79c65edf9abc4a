/*
 * Implements the VideoManager interface with an empty body, adding no members.
 */
package tv.mirada.iris.android.hal

class VideoManagerStub: VideoManager
