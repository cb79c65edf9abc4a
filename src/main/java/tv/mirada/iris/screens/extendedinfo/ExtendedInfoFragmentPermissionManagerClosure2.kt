/*
 * A singleton supplier that reads Assemblers.irisPermissions.value and casts it to
 * IrisPermissions, so it throws if that value is not an IrisPermissions.
 */
package tv.mirada.iris.screens.extendedinfo

import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.permissions.IrisPermissions

internal object ExtendedInfoFragmentPermissionManagerClosure2 : () -> IrisPermissions {
    override fun invoke() = Assemblers.irisPermissions.value as IrisPermissions
}
