/*
 * Keeps the Application it was built with and declares no other members.
 */
package tv.mirada.iris.android.netflixtoken.comm.intentsImpl

import android.app.Application

class RequestSenderIntentsImpl(
    private val context: Application
)
