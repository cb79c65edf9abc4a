/*
 * Holds a LogDao so callers reach log storage through one shared object.
 */
package tv.iris.logger.dataaccess;

import tv.iris.logger.db.dao.LogDao;

public class LogDataAccess
{
    public final LogDao logDao;

    public LogDataAccess(LogDao logDao) {
        this.logDao = logDao;
    }
}
