package tv.mirada.iris.uiframework.metrix

import java.util.HashMap
import tv.mirada.iris.android.player.model.PlayerOperationalInfo

/**
 * Both fields are private and nullable, defaulting to null, so only the generated equals, hashCode
 * and toString expose them.
 */
data class OperationalInfo(private var playerOperationalInfo: PlayerOperationalInfo? = null,
                           private var vstTimeMarks: HashMap<*, *>? = null)
