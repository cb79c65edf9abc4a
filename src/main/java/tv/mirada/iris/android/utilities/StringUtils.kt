/*
 * Class declared with no members, constructor parameters or companion object.
 */
package tv.mirada.iris.android.utilities

class StringUtils
