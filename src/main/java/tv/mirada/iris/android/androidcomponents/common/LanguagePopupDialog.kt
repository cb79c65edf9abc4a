package tv.mirada.iris.android.androidcomponents.common

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.player.PlayerUIFragment

/**
 * The audio and subtitle choice of the player: one radio group of the presenter's audio tracks and
 * one of its subtitle tracks (track id to label), the current ones checked. OK hands the choice
 * (language: the subtitle track id or "DISABLED"; channelId: the audio track id) to the player.
 */
class LanguagePopupDialog(private val fragment: PlayerUIFragment) {
    var language: String = "DISABLED"
    var channelId: String? = null

    fun show() {
        val presenter = fragment.presenter ?: return
        val activity = fragment.requireActivity()
        val view = activity.layoutInflater.inflate(R.layout.dialog_language_popup, null)
        channelId = presenter.getChannelName()
        language = presenter.getContentId()
        addOptions(view.findViewById<RadioGroup>(R.id.radio_audio_container)!!, presenter.getAudioTracks(), channelId) { channelId = it }
        addOptions(view.findViewById<RadioGroup>(R.id.radio_subtitles_container)!!, presenter.getSubtitleTracks(), language) { language = it }
        AlertDialog.Builder(activity)
            .setView(view)
            .setPositiveButton(R.string.popup_ok) { _, _ -> PlayerUIFragment.onLanguageSelected(fragment, this) }
            .create()
            .show()
    }

    private fun addOptions(group: RadioGroup, options: Map<*, *>, selected: String?, onChecked: (String) -> Unit) {
        for ((key, label) in options) {
            val button = RadioButton(group.context)
            button.text = label.toString()
            button.id = View.generateViewId()
            group.addView(button)
            if (key.toString() == selected) {
                button.isChecked = true
            }
            button.setOnCheckedChangeListener { _, checked -> if (checked) onChecked(key.toString()) }
        }
    }
}
