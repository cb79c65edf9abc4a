/*
 * Turns a list of audio tracks into a map from each track id to a display label. The label
 * combines a localized language name with an optional format name and channel count. The language
 * code becomes a display name in the device's locale, with some special codes and unnamed
 * languages replaced by resource strings. The format text and channel text are joined by
 * ComposeHelper, and an empty result falls back to the unknown string.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tv.mirada.iris.android.androidinterface.model.Audio;

import unnamed.ComposeHelper;

public class AudioHelper {
    /**
     * Build a HashMap with the audio ID and audio label
     * @param androidContext The Android context
     * @param audioList Reference to a List<Audio> with the list of audio tracks for a certain content
     * @return A HashMap <String, String> with the audio id, and audio label
     */
    public static HashMap buildAudioLabels(Context androidContext, List<Audio> audioList) {
        HashMap audioLabels = new HashMap<String, String>();

        for (int i = 0; i < audioList.size(); i++) {
            Audio audio = audioList.get(i);

            Resources res = androidContext.getResources();

            String audioLang = null;
            // new Locale(code).getDisplayName renders the code in the configured locale, for
            // example "fr" becomes "French" under an English configuration.
            if (audio != null && audio.language != null)
                audioLang = new Locale(audio.language).getDisplayName(res.getConfiguration().locale);

            // Reformat the audio language according to preference and the current mapping
            if (audioLang != null && audioLang.equalsIgnoreCase("qaa")) {
                audioLang = res.getString(R.string.language_original_version);
            }
            if (audioLang != null && audioLang.equalsIgnoreCase("qad")) {
                audioLang = res.getString(R.string.language_audio_description);
            }
            // A display name equal to the raw code means Locale had no name for it, so the label
            // becomes unknown. A qaa or qad track has already been renamed above and so passes
            // this check.
            if (audioLang == null || audioLang.toLowerCase().equals(audio.language.toLowerCase())) {
                audioLang = res.getString(R.string.string_unknown);
            }

            String audioFeature = "";
            if (audio != null
                    && audio.formats != null
                    && audio.formats.size() > 0
                    && audio.formats.get(0) != null) {
                // Only the first listed format is used; with no formats the feature stays empty.
                audioFeature = audio.formats.get(0);
            }

            // Reformat audio feature according to preference and the current mapping
            switch (audioFeature) {
                case "DolbyDigitalPlus":
                    audioFeature = res.getString(R.string.audio_dolby_digital_plus);
                    break;
                case "DolbyDigital":
                    audioFeature = res.getString(R.string.audio_dolby_digital);
                    break;
                case "AudioForVisuallyImpaired":
                    audioFeature = res.getString(R.string.audio_visually_impaired);
                    break;
                case "AudioForHardOfHearing":
                    audioFeature = res.getString(R.string.audio_hard_of_hearing);
                    break;
                case "CleanEffects":
                    audioFeature = res.getString(R.string.audio_clean_effects);
                    break;
                case "DTS":
                    audioFeature = res.getString(R.string.audio_dts);
                    break;
            }

            String channels;
            // A count of "0" or an empty value adds nothing. For example, "6" becomes " 6".
            if (audio.channels != null && !TextUtils.isEmpty(audio.channels) && !audio.channels.equals("0")) {
                channels = String.format(" %s", audio.channels);
            } else {
                channels = "";
            }

            // With a feature and channels "6", this gives " (Dolby text 6)". With no feature it
            // gives just " 6", and with neither it gives "".
            if (!TextUtils.isEmpty(audioFeature)) {
                audioFeature = String.format(" (%s%s)", audioFeature, channels);
            } else {
                audioFeature = channels;
            }

            // Condense the string of tags
            String audioLabel = ComposeHelper.compose(audioLang, audioFeature);
            if ("".equals(audioLabel)) {
                audioLabel = res.getString( R.string.string_unknown );
            }

            // Keys use the track id's string form, so two tracks with equal ids leave only the
            // later label.
            audioLabels.put(audioList.get(i).trackId.toString(), audioLabel);
        }

        return audioLabels;
    }
}
