/*
 * Mutable record of one player track: its type, coding, resolution, language and aspect ratio.
 */
package unnamed;

public final class PlayerTrackInfo {
    public int type;
    public String coding;
    public String resolution;
    public String language;
    public String aspectRatio;

    @Override
    public final String toString() {
        // The type is printed through PlaybackEnums.typeToString, and every string field appears
        // quoted.
        return StringHelper.appendAndBuild(new StringBuilder("PlayerTrackInfo{type=").append(PlaybackEnums.typeToString(type))
                .append(", coding='").append(coding)
                .append("', resolution='").append(resolution)
                .append("', language='").append(language)
                .append("', aspectRatio='"), aspectRatio, "'}");
    }
}
