package tv.mirada.iris.screens.recordings

import android.content.Context

/**
 * The context is kept as a public Java field for callers to read directly.
 */
class RecordingHelperActionToString(@JvmField val context: Context)
