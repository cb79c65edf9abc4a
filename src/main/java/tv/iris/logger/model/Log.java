/*
 * Holds one line as it is published: Logger.publishNow builds one for each stored entry, putting
 * the entry's threadId into hardwareId and reading its severity back through fromShortName.
 */
package tv.iris.logger.model;

import java.util.Date;

import tv.iris.logger.Logger;

/**
 * One log line as it is published.
 */
public class Log
{
    public final Date date;
    public final String hardwareId;
    public final Logger.LogLevel level;
    public final String module;
    public final String message;

    public Log(Date date, String hardwareId, Logger.LogLevel level, String module, String message) {
        this.date = date;
        this.hardwareId = hardwareId;
        this.level = level;
        this.module = module;
        this.message = message;
    }
}
