package tv.mirada.iris.android.televisa.search

import com.talletia.iptvclient.android.idmnc.R

/**
 * Shows the "no items" message on the search fragment.
 */
class PowerSearchFragmentShowNoResultsClosure(private val fragment: PowerSearchFragment) : () -> Unit {
	override fun invoke() {
		fragment.showErrorMessage(R.string.no_items_in_section, null)
	}
}
