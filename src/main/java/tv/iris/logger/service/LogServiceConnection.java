/*
 * ServiceConnection callbacks for binding to a log service. On connect, the returned IBinder is
 * wrapped in a Messenger so messages can be sent across the binding.
 */
package tv.iris.logger.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;


public class LogServiceConnection implements ServiceConnection
{
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Messenger messenger = new Messenger(service);
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        throw null;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        throw null;
    }
}
