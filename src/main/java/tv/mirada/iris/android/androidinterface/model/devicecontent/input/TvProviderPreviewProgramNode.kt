/*
 * Immutable preview-program record; every field has a default, ids 0 and the rest null, so any
 * subset can be set by name.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.input

internal data class TvProviderPreviewProgramNode(
  val rowId: Long = 0,
  val packageName: String? = null,
  val intentUri: String? = null,
  val title: String? = null,
  val posterUri: String? = null,
  val internalProviderId: String? = null,
  val contentType: ProgramType? = null,
  val channelId: Long = 0)
