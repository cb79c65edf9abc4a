/*
 * Turns a language code into a display name, using string resources for null codes, special codes
 * and codes that resolve to nothing.
 */
package tv.mirada.iris.domain;

import android.content.res.Resources;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Locale;

public class LanguagesHelper {

    public static String getLanguageName(String code, Resources resources) {
        if (code == null)
            return resources.getString(R.string.string_unknown);

        // Names are shown in the language of the locale string resource; for example, with locale
        // en the code fr becomes French.
        Locale defaultLocale = new Locale(resources.getString(R.string.locale));
        String languageName = null;
        if (code.equalsIgnoreCase("QAA"))
            languageName = resources.getString(R.string.language_original_version);
        else if (code.equalsIgnoreCase("QAD"))
            languageName = resources.getString(R.string.language_audio_description);
        else if (code.equalsIgnoreCase("UNSET"))
            languageName = resources.getString(R.string.GENERIC_DISABLED);
        else
            languageName = new Locale(code).getDisplayName(defaultLocale);

        // Locale gives an unknown code back as its own name (xyz gives xyz), so a name equal to
        // the code, ignoring case, is treated as unknown.
        if (languageName == null || (languageName.toLowerCase()).equals(code.toLowerCase()))
            languageName = resources.getString(R.string.string_unknown);

        // Upper-cases only the first character and leaves the rest as returned.
        return languageName.substring(0, 1).toUpperCase() + languageName.substring(1);
    }
}
