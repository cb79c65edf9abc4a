/*
 * Three kinds held by CWNode.type, which stays null when unset.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.output

internal enum class CWNodeType {
  CONTINUE,
  NEW,
  NEXT
}
