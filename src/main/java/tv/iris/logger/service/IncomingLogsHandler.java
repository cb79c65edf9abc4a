/*
 * Android Handler that takes messages with what 1 as remote log entries, logs each one and checks
 * its data bundle, warning when no bundle is attached. Any other message code goes to the base
 * Handler.
 */
package tv.iris.logger.service;

import android.os.Handler;
import android.os.Message;

import tv.iris.logger.Logger;

class IncomingLogsHandler extends Handler
{
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            //Log entry message
            case 1:

                Logger.debug("IncomingLogsHandler", "handle remote log Message: " + msg);

                //Sanity check the data
                if (msg.peekData() != null) {
                    throw null;
                }
                //Missing data, possible misbehaving client, just log
                else {
                    Logger.warn("IncomingLogsHandler","Ignoring message, null bundle received!!");
                }
                // Returns so a case-1 message never reaches the base handler.
                return;
            default:
                super.handleMessage(msg);
        }
    }
}
