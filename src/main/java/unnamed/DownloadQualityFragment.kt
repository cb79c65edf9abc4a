/*
 * Lets the user choose a default download quality from radio buttons that are built when the view
 * is created, one for each entry of a string-array resource. Each button's ID is its array
 * position and its tag is the matching ContentType3 value. The button whose tag equals the stored
 * preference (default "HIGHEST") starts checked. Selecting a button writes its tag back to the
 * same preference key, and each resume after a pause reports a screen-open analytics event.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R

class DownloadQualityFragment : Fragment(), RadioGroup.OnCheckedChangeListener {
    private lateinit var radioGroup: RadioGroup
    private var qualityEvent: ScreenOpenEvent? = null
    private val preferences: ContextPreferences = CoreHolder.profilesPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater.inflate(
            R.layout.fragment_setting_downloads_qualities,
            container,
            false,
        )

        radioGroup = rootView.findViewById(R.id.radio_group_qualities)
        radioGroup.setOnCheckedChangeListener(this)

        val downloadQualities = resources.getStringArray(R.array.dnp_label_download_quality)

        for (quality in downloadQualities) {
            val item = inflater.inflate(R.layout.custom_radio_btn, radioGroup, false)
            val qualityRadioButton = item
                .findViewById<RadioButton>(R.id.radio_button_es)
                .apply {
                    text = quality
                    id = downloadQualities.indexOf(quality)
                    // Array position links a label to the ContentType3 constant of the same
                    // ordinal, so the string array and the enum must list qualities in the same
                    // order.
                    tag = ContentType3.values()[downloadQualities.indexOf(quality)].value
                    if (preferences.getString("dnpSharedPreferences", "defaultVideoQualityPreference", "HIGHEST") == tag) {
                        toggle()
                    }
                }
            radioGroup.addView(qualityRadioButton)
        }

        return rootView
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        (group?.findViewById(checkedId) as RadioButton?)
            ?.let { preferences.putString("dnpSharedPreferences", "defaultVideoQualityPreference", it.tag as String) }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the event on pause makes onResume send one fresh screen-open each time the
        // fragment returns to the foreground.
        qualityEvent = null
    }

    override fun onResume() {
        super.onResume()
        if (qualityEvent == null) {
            ScreenOpenEvent("DefaultVideoQuality", "DefaultVideoQuality").let {
                BridgeFactory.analyticsHub().sendScreenOpen(it)
                qualityEvent = it
            }
        }
    }
}
