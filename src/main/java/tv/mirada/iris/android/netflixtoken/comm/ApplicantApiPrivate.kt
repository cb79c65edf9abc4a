/*
 * Interface with no members, implemented by ApplicantApiPrivateIntentsImpl.
 */
package tv.mirada.iris.android.netflixtoken.comm

interface ApplicantApiPrivate {

}
