/*
 * Enumerates four HTTP request methods: GET, POST, PUT and DELETE.
 */
package tv.mirada.iris.android.androidinterface.model

enum class HttpRequestMethod {
    GET, POST, PUT, DELETE
}
