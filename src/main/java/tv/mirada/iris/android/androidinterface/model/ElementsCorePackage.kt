/*
 * Holds a package's id, name, level type, numeric level, context, image and a hideLogo flag. Here
 * context is a plain string, not ElementsContext.
 */
package tv.mirada.iris.android.androidinterface.model

data class ElementsCorePackage(val id: String?,
                               val name: String?,
                               val type: PackageLevelType,
                               val level: Int?,
                               val context: String?,
                               val image: URLImageLocator?,
                               val hideLogo: Boolean)
