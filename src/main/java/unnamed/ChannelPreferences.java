/*
 * Immutable value object pairing a channel id with audio and subtitle language strings. The
 * constructor rejects a null channel id, and the two language strings may be null. equals,
 * hashCode and toString all cover the same three fields, so instances built from equal strings
 * compare equal and hash alike. copy builds a new instance instead of changing an existing one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelPreferences {
    public final String channelId;
    public final String audioLanguage;
    public final String subtitlesLanguage;

    public ChannelPreferences(String channelId, String audioLanguage, String subtitlesLanguage) {
        // checkNotNullParameter throws on a null channelId; the two language fields get no check.
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        this.channelId = channelId;
        this.audioLanguage = audioLanguage;
        this.subtitlesLanguage = subtitlesLanguage;
    }

    /**
     * Each set bit in i takes that field from the source instance instead of from the argument:
     * bit 1 for channelId, bit 2 for audioLanguage, bit 4 for subtitlesLanguage. With i = 3,
     * channelId and audioLanguage come from the source and subtitlesLanguage is str2.
     */
    public static ChannelPreferences copy(ChannelPreferences channelPreferences, String str, String str2, int i) {
        String str3;
        if ((i & 1) != 0) {
            str3 = channelPreferences.channelId;
        } else {
            str3 = null;
        }
        if ((i & 2) != 0) {
            str = channelPreferences.audioLanguage;
        }
        if ((i & 4) != 0) {
            str2 = channelPreferences.subtitlesLanguage;
        }
        channelPreferences.getClass();
        Intrinsics.checkNotNullParameter(str3, "channelId");
        return new ChannelPreferences(str3, str, str2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelPreferences)) {
            return false;
        }
        ChannelPreferences channelPreferences = (ChannelPreferences) obj;
        return Intrinsics.areEqual(this.channelId, channelPreferences.channelId) && Intrinsics.areEqual(this.audioLanguage, channelPreferences.audioLanguage) && Intrinsics.areEqual(this.subtitlesLanguage, channelPreferences.subtitlesLanguage);
    }

    @Override
    public final int hashCode() {
        // Starts from channelId's hash, which is never null here. Each step multiplies by 31 and
        // adds the next field's hash, and a null language adds 0.
        int hashCode = this.channelId.hashCode() * 31;
        String str = this.audioLanguage;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.subtitlesLanguage;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChannelPreferences(channelId=");
        sb.append(this.channelId);
        sb.append(", audioLanguage=");
        sb.append(this.audioLanguage);
        sb.append(", subtitlesLanguage=");
        // The last field and the closing parenthesis are handed to StringUtils3.appendValue, and
        // its result is returned as the string.
        return StringUtils3.appendValue(sb, this.subtitlesLanguage, ')');
    }
}
