/*
 * Marker interface typed by key and value, with no members, that LruCache implements.
 */
package tv.mirada.iris.android.androidinterface.util

interface Cache<K, V>
