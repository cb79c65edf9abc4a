/*
 * Builds an intents channel, ApplicantApiPrivateIntentsImpl, from the given Application and
 * exposes it as intentsApi.
 */
package tv.mirada.iris.android.netflixtoken.api

import android.app.Application
import com.google.gson.Gson
import tv.mirada.iris.android.netflixtoken.comm.intentsImpl.ApplicantApiPrivateIntentsImpl

class Applicant(
    context: Application
) {

    private val gson: Gson = Gson()

    val intentsApi: ApplicantApiPrivateIntentsImpl = ApplicantApiPrivateIntentsImpl(context)


}
