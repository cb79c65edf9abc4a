/*
 * One subtitle track: its id, language, name and raw list of entries. The fields are final, but
 * the entries list is the caller's own, stored without a copy.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Subtitle implements Serializable {

    private static final long serialVersionUID = 1L;

    public final Integer trackId;

    public final String language;
    public final String name;
    public final List entries;

    public Subtitle(Integer trackId, String subtitleLanguage, String subtitleName, ArrayList subtitleEntries) {
        this.trackId = trackId;
        this.language = subtitleLanguage;
        this.name = subtitleName;
        this.entries = subtitleEntries;
    }

}
