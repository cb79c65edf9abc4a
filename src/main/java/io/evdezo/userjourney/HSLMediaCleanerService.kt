package io.evdezo.userjourney

import android.app.Service
import android.content.Intent
import android.os.IBinder

import io.evdezo.d0.c

class HSLMediaCleanerService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Runs both c calls on every start, then asks the system to recreate the service with a null
     * intent if it is killed, so the calls repeat.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        c.a(applicationContext)
        c.b(applicationContext)
        return Service.START_STICKY
    }
}
