/*
 * Settings row for changing profile. It submits a ChangeProfileTask to the background executor
 * when it is created, and posts another to the main thread whenever it is bound while
 * profileUpdater is set. On click it sends a local broadcast that asks for profile selection,
 * adding to the back stack, with a null notification id. Each task is given this preference
 * itself.
 */
package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.talletia.iptvclient.android.idmnc.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.ref.WeakReference
import tv.mirada.iris.screens.settings.fragments.PreferenceFragment
import tv.mirada.iris.screens.settings.fragments.SettingsFragment
import unnamed.ChangeProfileTask
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import unnamed.AppContext

class IrisChangeProfilePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    var profileUpdater: Profile? = null
    lateinit var rootView: View
    /**
     * Must be set before the first click, because onClick reads it without a check; a cleared
     * reference makes the click do nothing.
     */
    lateinit var settingsFragmentRef: WeakReference<PreferenceFragment>

    init {
        layoutResource = R.layout.preference_iris_change_profile
        // Submitted during construction, before any binding has assigned rootView.
        AppContext.backgroundExecutor.execute(ChangeProfileTask(this, 1))
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        rootView = holder.itemView
        val profile = this.profileUpdater
        if (profile != null) {
            // rootView is already set; posting runs the task on a later main-loop turn, after this
            // bind has finished.
            Handler(Looper.getMainLooper()).post(ChangeProfileTask(this, 0))
        }
    }

    override fun onClick() {
        val fv = settingsFragmentRef.get() ?: return
        if (key == "changeProfilePreference") {
            // Throws ClassCastException unless the fragment is a SettingsFragment.
            fv as SettingsFragment
            fv.context?.let { ctx ->
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(
                    Intent("SELECT_PROFILE_TAG")
                        .putExtra("ADD_TO_BACKSTACK", true)
                        .putExtra("NOTIFICATION_ID", null as String?)
                )
            }
        }
    }
}
