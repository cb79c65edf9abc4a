/*
 * A singleton supplier that reads Assemblers.irisLocation.value and casts it to IrisLocation, so
 * it throws if that value is not an IrisLocation.
 */
package tv.mirada.iris.screens.extendedinfo

import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.permissions.location.IrisLocation

internal object ExtendedInfoFragmentLocationManagerClosure2 : () -> IrisLocation {
    override fun invoke() = Assemblers.irisLocation.value as IrisLocation
}
