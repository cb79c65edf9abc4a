package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An audio track of what a set-top box is playing, as its playback status reports it.
 */
public class Audio implements Serializable {

    private static final long serialVersionUID = 1L;

    public final Integer trackId;
    public final String name;
    public final String codec;
    public final String language;
    public final List<String> formats;
    public final String channels;

    public Audio(Integer trackId, String name, String codec, String language, ArrayList<String> formats, String channels) {
        this.trackId = trackId;
        this.name = name;
        this.codec = codec;
        this.language = language;
        this.formats = formats;
        this.channels = channels;
    }
}
