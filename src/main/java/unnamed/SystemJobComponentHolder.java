/*
 * Builds a ComponentName pointing at WorkManager's SystemJobService from the application context.
 * Class initialization calls WorkLogger.tag with "SystemJobInfoConverter".
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobComponentHolder
{
    public static final int zeroValue = 0;
    public final ComponentName serviceComponent;

    static
    {
        WorkLogger.tag("SystemJobInfoConverter");
    }

    public SystemJobComponentHolder(Context context)
    {
        Context appContext = context.getApplicationContext();
        serviceComponent = new ComponentName(appContext, SystemJobService.class);
    }
}
