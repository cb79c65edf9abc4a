/*
 * Android Service whose onCreate, onDestroy and onUnbind callbacks keep the base Service
 * behaviour.
 */
package tv.iris.logger.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SondaMessengerService extends Service
{

    @Override
    public final IBinder onBind(Intent intent) {
        throw null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // The base implementation returns false, so onRebind is not requested when clients bind
        // again.
        return super.onUnbind(intent);
    }
}
