package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.talletia.iptvclient.android.idmnc.R
import java.util.Calendar
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

internal class IrisInfoPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    init {
        layoutResource = R.layout.preference_iris_info
        isSelectable = false
        if (key == "appVersionPreference") {
            val copyright = context.resources.getString(R.string.version_copyright)
            val extraInfo = context.resources.getString(R.string.copyright_extra_info)
            // The year is read once, when the preference is constructed.
            val year = Calendar.getInstance()[Calendar.YEAR]
            summary = try {
                "${context.resources.getString(R.string.version_string)} 11.3.7 (4) ${AndroidIrisInterface.getIrisDynamicConfigurationProvider().getString(IrisDynamicConfigurationKey.DYNAMIC_SERVICE_VERSION)} \n $copyright $year $extraInfo"
            } catch (e: Resources.NotFoundException) {
                "$copyright $year $extraInfo"
            } catch (e: PackageManager.NameNotFoundException) {
                "$copyright $year $extraInfo"
            }
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        if (key == "appVersionPreference") {
            (holder.findViewById(android.R.id.summary) as TextView).gravity = Gravity.CENTER
        }
    }

    override fun onClick() {
    }
}
