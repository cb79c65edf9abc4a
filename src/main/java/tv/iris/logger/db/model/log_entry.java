package tv.iris.logger.db.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored log line. The table is created by the log database with these columns; id is given by
 * SQLite (an id of 0 is inserted as null).
 */
@Entity(tableName = "log_entry")
public class log_entry
{
    @PrimaryKey(autoGenerate = true)
    public long id;

    public long timestamp;

    // The id of the device or thread that wrote the line.
    public String threadId;

    // The level's short name: "V", "D", "I", "W" or "E".
    public String severity;

    public String module;

    public String content;

    public log_entry() {}
}
