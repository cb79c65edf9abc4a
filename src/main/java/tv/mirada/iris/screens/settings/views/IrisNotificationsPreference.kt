/*
 * Settings row that inherits IrisPreference's title, summary, colouring and click routing; its
 * init runs after the parent's and swaps in preference_iris_notifications.
 */
package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.util.AttributeSet
import com.talletia.iptvclient.android.idmnc.R

internal class IrisNotificationsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : IrisPreference(context, attrs, defStyleAttr, defStyleRes) {

    init {
        layoutResource = R.layout.preference_iris_notifications
    }
}
