/*
 * Implements m47 by holding a WorkDatabase and a q29 given at construction. Its static block sets
 * DEFAULT_VALUE to 0 and passes the class name to CompanionHelper.l.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater implements m47 {

    public static final int DEFAULT_VALUE;
    public final WorkDatabase database;
    public final q29 taskExecutor;

    public WorkProgressUpdater(WorkDatabase database, q29 taskExecutor) {
        this.database = database;
        this.taskExecutor = taskExecutor;
    }

    static {
        DEFAULT_VALUE = 0;
        CompanionHelper.l("WorkProgressUpdater");
    }

}
