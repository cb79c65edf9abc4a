/*
 * Builds a dialog with one radio group for subtitles and one for audio, each filled from a map of
 * keys to labels. The constructor inflates the layout and attaches a checked-change listener to
 * each group, passing index 0 with the subtitle callback and 1 with the audio callback. The
 * setters then add one button per map entry and record the selected key.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Map;
import java.util.Set;

public final class LanguagePopup extends PopupDialog {
    public final TextView subtitlesTitle;
    public final RadioGroup subtitlesGroup;
    public final RadioGroup audioGroup;
    /**
     * Starts as DISABLED, the same value setSubtitleOptions substitutes for -1.
     */
    public String selectedSubtitle = "DISABLED";
    public String selectedAudio;

    public LanguagePopup(Context context, androidx.fragment.app.m activity, OptionCallback audioCallback, OptionCallback subtitleCallback) {
        super(context);
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_language_popup, null);
        this.subtitlesGroup = (RadioGroup) inflate.findViewById(R.id.radio_subtitles_container);
        this.audioGroup = (RadioGroup) inflate.findViewById(R.id.radio_audio_container);
        this.subtitlesTitle = (TextView) inflate.findViewById(R.id.subtitles_title);
        this.subtitlesGroup.setOnCheckedChangeListener(new LanguageCheckedListener(this, subtitleCallback, 0));
        this.audioGroup.setOnCheckedChangeListener(new LanguageCheckedListener(this, audioCallback, 1));
        setView(inflate);
    }

    public final void setAudioOptions(String selected, Map map) {
        for (String key : (Set<String>) map.keySet()) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText((CharSequence) map.get(key));
            // The key rides on the tag, and each button gets a freshly generated id so the
            // RadioGroup can track which one is checked. Buttons are appended after any already in
            // the group, in the map's key order.
            radioButton.setTag(key);
            radioButton.setId(View.generateViewId());
            this.audioGroup.addView(radioButton);
            if (key.equals(selected)) {
                radioButton.setChecked(true);
            }
        }
        // Assigned only after the loop, so a listener run by setChecked during the loop would
        // still find the earlier value here; the same holds for selectedSubtitle below.
        this.selectedAudio = selected;
    }

    public final void setSubtitleOptions(String selected, Map map) {
        // A selection of -1 is mapped to DISABLED, so only a map entry keyed DISABLED gets checked
        // in that case; selected must not be null.
        if (selected.equals("-1")) {
            selected = "DISABLED";
        }
        for (String key : (Set<String>) map.keySet()) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText((CharSequence) map.get(key));
            radioButton.setTag(key);
            radioButton.setId(View.generateViewId());
            this.subtitlesGroup.addView(radioButton);
            if (key.equals(selected)) {
                radioButton.setChecked(true);
            }
        }
        this.selectedSubtitle = selected;
    }
}
