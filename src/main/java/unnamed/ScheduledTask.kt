package unnamed

import java.util.concurrent.Callable

/**
 * A task that AndroidIrisInterface.scheduleBackgroundTask runs now and schedules again on the
 * background executor while no user is logged in.
 */
interface ScheduledTask : Callable<Any?>
