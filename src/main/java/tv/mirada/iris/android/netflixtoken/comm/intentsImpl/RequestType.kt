/*
 * Request kinds, matched by ordinal to the incoming "type" extra, so reordering them changes how
 * responses are read.
 */
package tv.mirada.iris.android.netflixtoken.comm.intentsImpl

enum class RequestType {
    DISCOVERY,
    IMPRESSIONS,
    PROMOTION,
    SEARCH,
    CONTINUE_WATCHING
}
