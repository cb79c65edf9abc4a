package tv.mirada.iris.android.televisa.search

import androidx.recyclerview.widget.LinearLayoutManager
import tv.mirada.iris.presenters.model.ComponentWrapper
import tv.mirada.iris.uiframework.components.pagecomponent.MatrixComponent
import tv.mirada.iris.uiframework.utils.setVisible

/**
 * Maps the search result components onto the fragment's page and hides the error and suggestion views.
 */
class PowerSearchFragmentShowResultsClosure(private val fragment: PowerSearchFragment, private val query: String, private val list: List<ComponentWrapper>) : () -> Unit {
	/**
	 * Sets the query and the component list before mapping, so the fragment's state matches what
	 * the adapter is about to show.
	 */
	override fun invoke() {
		fragment.query = query
		fragment.components = list.toMutableList()
		// Components the mapper cannot map are dropped, so mappedComps may be shorter than list.
		var mappedComps = list.mapNotNull { compWrapper -> fragment.dataModelMapper.mapComponent(compWrapper.component, compWrapper.refreshHash) }
		fragment.pageAdapter.setComponents(mappedComps, fragment.pageComponentsState)
		(fragment.binding.recyclerView.layoutManager as LinearLayoutManager?)?.let {
			// The saved scroll position is applied once and then cleared, so a later result set
			// starts from its own default position.
			it.onRestoreInstanceState(fragment.pageState)
		}
		fragment.pageComponentsState = null
		fragment.pageState = null

		// False if nothing could be mapped, since there is then no last component.
		val hasMatrix = mappedComps.lastOrNull() is MatrixComponent
		if (hasMatrix) {
			fragment.binding.recyclerView.setPadding(0, 0, 0, 0)
		}
		// Page scrolling is turned off when the last component is a matrix.
		fragment.scrollEnabled = !hasMatrix

		fragment.errorBinding.errorView.setVisible(false)
		fragment.suggestionsView?.setVisible(false)
	}
}
