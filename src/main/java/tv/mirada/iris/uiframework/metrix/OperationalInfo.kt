package tv.mirada.iris.uiframework.metrix

import java.util.HashMap
import tv.mirada.iris.android.player.model.PlayerOperationalInfo

/**
 * Both fields are nullable, defaulting to null.
 */
data class OperationalInfo(var playerOperationalInfo: PlayerOperationalInfo? = null,
                           var vstTimeMarks: HashMap<*, *>? = null)
