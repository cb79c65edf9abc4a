/*
 * Gson mapping for one mosaic update entry. The short keys "id", "sid" and "lpd" fill the three
 * string fields.
 */
package tv.mirada.iris.android.androidinterface.comms.messaging.commands;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a single mosaic update.
 */
public class MosaicUpdate {

    @SerializedName("id")
    public String mosaicId;

    @SerializedName("sid")
    public String serviceId;

    /**
     * Kept as the raw string from the message; nothing here parses it as a date.
     */
    @SerializedName("lpd")
    public String lastPublicationDate;
}
