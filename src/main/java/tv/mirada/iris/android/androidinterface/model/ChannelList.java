/*
 * A named list of channel IDs with an id, optional label, type and modification date. Every
 * constructor routes the IDs through setChannelIds, so channelIds is never null after construction
 * and cannot be changed through the stored list. Equality and hashing use all six fields.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ChannelList implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public String label;
    public final String type;
    public List<String> channelIds;
    public Date lastModified;

    public ChannelList(String id, String name, String label, String type, List channelIds, Date lastModified) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.type = type;
        this.setChannelIds(channelIds);
        this.lastModified = lastModified;
    }

    /**
     * Leaves label null.
     */
    public ChannelList(String id, String name, String type, ArrayList channelIds, Date lastModified) {
        this.id = id;
        this.name = name;
        this.label = null;
        this.type = type;
        this.setChannelIds(channelIds);
        this.lastModified = lastModified;
    }

    public ChannelList(ArrayList channelIds) {
        // Fields other than the IDs are null, and lastModified is the epoch, new Date(0).
        this(null, null, null, channelIds, new Date(0));
    }

    /**
     * Defensive copy constructor
     *
     * @param origin ChannelList to copy
     */
    public ChannelList(ChannelList origin) {
        // A null origin gives an empty list with null fields and an epoch date. Otherwise every
        // field is taken from origin, and the same Date instance is used by both objects.
        this(
                origin != null ? origin.id : null,
                origin != null ? origin.name : null,
                origin != null ? origin.label : null,
                origin != null ? origin.type : null,
                origin != null ? origin.channelIds : new ArrayList<String>(),
                origin != null ? origin.lastModified : new Date(0)
        );
    }

    /** The channel ids, as the Kotlin callers name them. */
    public final List<String> getChannelIDs() {
        return channelIds;
    }

    public final void setChannelIds(List ids) {
        // Null becomes an empty list; the result is then wrapped so add or remove through
        // channelIds throws UnsupportedOperationException.
        this.channelIds = ids != null ? ids : Collections.emptyList();
        this.channelIds = Collections.unmodifiableList(this.channelIds);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ChannelList channelList = (ChannelList) other;
        return Objects.equals(id, channelList.id) &&
                Objects.equals(name, channelList.name) &&
                Objects.equals(label, channelList.label) &&
                Objects.equals(type, channelList.type) &&
                channelIds.equals(channelList.channelIds) &&
                Objects.equals(lastModified, channelList.lastModified);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id, name, label, type, channelIds, lastModified);
    }

    @Override
    public final String toString() {
        return "ChannelList{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", label='" + label + '\'' +
                ", type='" + type + '\'' +
                ", channelIDs=" + channelIds +
                ", lastModified=" + lastModified +
                '}';
    }
}
