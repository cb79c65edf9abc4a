/*
 * Content kinds stored in contentType of the preview-program and watch-next nodes.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.input

enum class ProgramType {
  MOVIE,
  TV_SERIES,
  TV_SEASON,
  TV_EPISODE,
  CLIP,
  EVENT,
  CHANNEL,
  TRACK,
  ALBUM,
  ARTIST,
  PLAYLIST,
  STATION,
  GAME
}
