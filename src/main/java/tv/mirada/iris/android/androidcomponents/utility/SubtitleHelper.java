/*
 * Builds a map from subtitle track id strings to readable labels for a subtitle picker, plus a
 * fixed "DISABLED" entry. Each label comes from the track name read as a language code, then an
 * optional hard-of-hearing marker. A numeric suffix is added when several tracks share the same
 * name, and SubtitleIndexer assigns it.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.mirada.iris.android.androidinterface.model.Subtitle;

import unnamed.ComposeNodeHelper;

public class SubtitleHelper {
    public static HashMap buildLabels(final Context context, List<Subtitle> subtitleList) {
        HashMap subtitleLabelMap = new HashMap<>();

        // Names are keyed with null treated as empty, matching the name handling in the loop
        // below, so suffixes line up with the labels.
        SubtitleIndexer subtitleIndexer = new SubtitleIndexer(subtitleList) {
            @Override
            public String key(Subtitle subtitle) {
                return subtitle.name == null ? "" : subtitle.name;
            }
        };
        subtitleLabelMap.put("DISABLED", context.getResources()
                .getString(R.string.GENERIC_DISABLED));
        for (int i = 0; i < subtitleList.size(); i++) {
            Subtitle subtitle = subtitleList.get(i);
            String name = subtitle.name == null ? "" : subtitle.name;
            String label = new Locale(name).getDisplayName(context
                    .getResources()
                    .getConfiguration().locale);
            // Locale.getDisplayName echoes the code back when it doesn't know it, so a label equal
            // to the name, ignoring case, falls back to the disabled text.
            if (label == null || label.toLowerCase().equals(name.toLowerCase())) {
                label = context.getString(R.string.GENERIC_DISABLED);
            }
            String descriptor = "";
            String entries = "";
            for (Object entry : subtitle.entries) {
                // Only an entry exactly equal to "Hard Of Hearing" is kept; other entries are
                // ignored.
                if (entry != null && "Hard Of Hearing".equals(entry)) {
                    entries = (String) entry;
                }
            }
            StringBuilder builder = ComposeNodeHelper.builderOf(label);
            if (!"".equals(entries)) {
                descriptor = ComposeNodeHelper.concat("(", entries, ")");
            }
            String languageLabel = builder.append(descriptor).toString();
            languageLabel = languageLabel.substring(0, 1).toUpperCase() + languageLabel.substring(1);
            if (TextUtils.isEmpty(languageLabel)) {
                languageLabel = context.getResources().getString(R.string.GENERIC_DISABLED);
            }
            // The lookup uses the same Subtitle objects the indexer saw, so it depends on
            // Subtitle's equals and hashCode.
            String suffix = subtitleIndexer.suffixContent.get(subtitleList.get(i));
            if (!TextUtils.isEmpty(suffix)) {
                languageLabel = ComposeNodeHelper.concat(languageLabel, " ", suffix);
            }
            // Keys are trackId strings; a track id that repeats overwrites the earlier label.
            subtitleLabelMap.put(subtitleList.get(i).trackId.toString(), languageLabel);
        }
        return subtitleLabelMap;
    }

    public static abstract class SubtitleIndexer {

        public final HashMap<Subtitle, String> suffixContent;

        /**
         * Assigns an ordinal suffix only to names that occur more than once, numbering them from 1
         * in list order; for names en, fr, en, en the suffixes are "1", "", "2", "3".
         */
        public SubtitleIndexer(final List<Subtitle> source) {
            List<String> uniqueNames = new ArrayList<>();
            for (Subtitle subtitle : source) {
                String name = key(subtitle);

                if (!uniqueNames.contains(name)) {
                    uniqueNames.add(name);
                }
            }
            Map<String, Integer> languageCount = new HashMap<>();
            for (String language : uniqueNames) {
                int count = 0;
                for (Subtitle subtitle : source) {
                    if (key(subtitle).equals(language)) {
                        ++count;
                    }
                }
                languageCount.put(language, count);
            }
            Map<String, Integer> languageTrackPos = new HashMap<>();
            suffixContent = new HashMap<>();
            for (Subtitle subtitle : source) {
                String name = key(subtitle);
                String suffix = "";
                // The first occurrence of a repeated name gets position 0 and each later one adds
                // 1; the stored suffix is the position plus 1.
                if (languageCount.containsKey(name) && languageCount.get(name) > 1) {
                    int position = languageTrackPos.containsKey(name)
                            ? (languageTrackPos.get(name)) + 1 : 0;
                    languageTrackPos.put(name, position);
                    suffix = "" + (position + 1);
                }
                suffixContent.put(subtitle, suffix);
            }
        }

        /**
         * Subclasses define the grouping key; it is called from the constructor, so it must not
         * rely on subclass fields.
         */
        public abstract String key(Subtitle subtitle);
    }
}
