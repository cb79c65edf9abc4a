/*
 * Factory contract: from the given Android Application, build an AppService.
 */
package unnamed;

import android.app.Application;

public interface AppServiceFactory {
    AppService createService(Application application);
}
