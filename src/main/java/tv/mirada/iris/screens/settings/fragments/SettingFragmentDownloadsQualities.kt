/*
 * Builds one radio button per download-quality label from a string array and preselects the one
 * matching the stored preference, which defaults to "HIGHEST". Each button's tag is the label of
 * the DownloadQuality at the same index. Checking a button writes that tag back under the same
 * preference file and key.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.assembler.Assemblers

class SettingFragmentDownloadsQualities : Fragment(), RadioGroup.OnCheckedChangeListener {

    private val preferencesManager: MemoryCachedPreferencesManager = Assemblers.preferencesManager()

    private lateinit var radioGroup: RadioGroup

    /**
     * Stores the checked button's tag. If no button with that id is found in the group, nothing is
     * written.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        group?.findViewById<RadioButton>(checkedId)?.let { radiobutton ->
            preferencesManager.putString(
                "dnpSharedPreferences",
                "defaultVideoQualityPreference",
                radiobutton.tag as String?
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_setting_downloads_qualities, container, false)
        radioGroup = view.requireViewById(R.id.radio_group_qualities)
        radioGroup.setOnCheckedChangeListener(this)

        val qualityLabels = resources.getStringArray(R.array.dnp_label_download_quality)

        qualityLabels.forEach { quality ->
            val child = inflater.inflate(R.layout.custom_radio_btn, radioGroup, false)
            val radioButton: RadioButton = child.requireViewById(R.id.radio_button_es)
            radioButton.text = quality
            // The id is the label's position, so label i pairs with DownloadQuality.values()[i].
            // The array must not have more entries than the enum, or the lookup goes out of
            // bounds.
            radioButton.id = qualityLabels.indexOf(quality)
            radioButton.tag = DownloadQuality.values()[qualityLabels.indexOf(quality)].label
            // Compares the stored value with the tag rather than the visible label text.
            if (preferencesManager.getString(
                    "dnpSharedPreferences",
                    "defaultVideoQualityPreference",
                    "HIGHEST"
                ) == radioButton.tag
            ) {
                radioButton.toggle()
            }
            radioGroup.addView(radioButton)
        }

        return view
    }
}
