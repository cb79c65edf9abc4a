/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package tv.mirada.iris.android.androidinterface.model.profiles

class SelectedAvatar
