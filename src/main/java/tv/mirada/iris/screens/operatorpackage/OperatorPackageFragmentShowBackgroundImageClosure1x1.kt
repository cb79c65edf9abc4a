/*
 * Makes the header and protector images visible when the binding has them, then calls
 * onScrollChanged on the fragment.
 */
package tv.mirada.iris.screens.operatorpackage

import tv.mirada.iris.uiframework.utils.setVisible

class OperatorPackageFragmentShowBackgroundImageClosure1x1(val fragment: OperatorPackageFragment) :
	() -> Unit {
	override fun invoke() {
		// set the backgrounds to visible
		fragment.binding.foregroundProtector?.setVisible(true)
		fragment.binding.foregroundHeader?.setVisible(true)

		fragment.onScrollChanged()
	}

}
