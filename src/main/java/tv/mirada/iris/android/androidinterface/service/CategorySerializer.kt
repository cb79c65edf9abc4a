/*
 * Declares CategorySerializer, an empty class with no members.
 */
package tv.mirada.iris.android.androidinterface.service

class CategorySerializer
