/*
 * Value object for a subtitles-language change request, one kind of PinCheck. Equality, hash and
 * text are all based on the language string alone, which may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitlesChange implements PinCheck {
    public final String subtitlesLang;

    public SubtitlesChange(String str) {
        this.subtitlesLang = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitlesChange)) {
            return false;
        }
        SubtitlesChange subtitlesChange = (SubtitlesChange) obj;
        if (!Intrinsics.areEqual(this.subtitlesLang, subtitlesChange.subtitlesLang)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.subtitlesLang;
        // A null language hashes to 0, matching equals, which treats two null languages as equal.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelper.buildString(new StringBuilder("ChangeSubtitles(subtitlesLang="), this.subtitlesLang, ')');
    }
}
