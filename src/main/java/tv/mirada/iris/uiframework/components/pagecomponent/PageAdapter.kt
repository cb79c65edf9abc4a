/*
 * Shows a page's components as RecyclerView rows, using the factory's ComponentType to pick each
 * row's ComponentViewHandheld. Each row's view state goes into savedStates, keyed by the hash of
 * the component id. It is saved when a holder detaches, is recycled or saveState runs, and is
 * handed back to bindComponent on the next bind. Callers restore earlier state by passing that
 * array to submitComponents before the list diff runs.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

import android.graphics.Rect
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import tv.mirada.iris.uiframework.utils.holdersAsSequence

class PageAdapter(
    private val componentsFactory: PageComponentsFactory,
    private val lifecycle: Lifecycle,
    private val listener: Listener?
) : ListAdapter<Component, PageAdapter.ViewHolder>(ComponentDiffCallback) {

    private var shouldFocusMenu = false

    private val stateSavingEnabled: Boolean = true
    private var focusPosition = RecyclerView.NO_POSITION
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Public to read, private to write. submitComponents replaces the whole array when it gets
     * one, so a caller holding the old array stops seeing updates.
     */
    var savedStates = SparseArray<Parcelable?>()
        private set

    init {
        setHasStableIds(true)
    }

    /**
     * The stable id is the id string's hash widened to Long, e.g. "a" gives 97. savedStates
     * narrows the same value back to Int, which round-trips exactly, so ids with equal hashes
     * share one saved state.
     */
    override fun getItemId(position: Int): Long {
        val component = getItem(position)
        return component.id.hashCode().toLong()
    }

    /**
     * The enum ordinal is the view type, and onCreateViewHolder turns it back with
     * values()[viewType], so both sides rely on the same enum order.
     */
    override fun getItemViewType(position: Int): Int {
        val componentType = componentsFactory.getComponentType(getItem(position))
        return componentType.ordinal
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val component = getItem(position)
        val savedComponentState = savedStates[getItemId(position).toInt()]

        holder.componentView.bindComponent(component, savedComponentState, position)
        // Headers get a higher translationZ so they draw above other rows. The else resets it
        // because a holder may be rebound to another position.
        if (getItem(position) is HeaderComponent) {
            holder.itemView.translationZ = 1f
        } else {
            holder.itemView.translationZ = 0f
        }

        if (getItem(position) is HeaderComponent)
            (getItem(position) as HeaderComponent).apply {
            }

        if (focusPosition != RecyclerView.NO_POSITION) {
            if (focusPosition == position) {
                holder.itemView.requestFocus()
                focusPosition = RecyclerView.NO_POSITION
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val componentType = ComponentType.values()[viewType]

        return ViewHolder(
            componentView = componentsFactory.createComponentView(
                componentType,
                parent,
                lifecycle,
                viewPool
            )
        )
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        if (focusPosition != RecyclerView.NO_POSITION &&
            focusPosition == holder.absoluteAdapterPosition
        ) {
            holder.itemView.requestFocus()
            focusPosition = RecyclerView.NO_POSITION
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        saveHolderState(holder)
    }

    /**
     * State is saved after refresh and before reset, so it is taken from the view while it still
     * holds this component.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        val componentView = holder.componentView
        componentView.refresh()
        saveHolderState(holder)
        componentView.reset()
    }

    override fun onCurrentListChanged(
        previousList: MutableList<Component>,
        currentList: MutableList<Component>
    ) {
        listener?.onComponentsChanged(previousList, currentList)
        if (shouldFocusMenu) {
            focusPosition = (0 until itemCount).firstOrNull { getItem(it) is MenuComponent }
                ?: RecyclerView.NO_POSITION

            shouldFocusMenu = false
        }
    }

    /**
     * Passes the rect and the child's adapter position to the row's scrollToFocus. Every child
     * must be a ComponentView or the cast throws, and a child with no adapter position passes -1.
     */
    fun applyItemOffsets(outRect: Rect, view: View, parent: RecyclerView) {
        val viewPosition = parent.getChildAdapterPosition(view)

        val componentView = view as ComponentView
        componentView.scrollToFocus(outRect,viewPosition)
    }

    /**
     * Only holders currently in the RecyclerView are saved here; rows already off screen keep
     * their earlier states. The returned array is the adapter's own, not a copy.
     */
    fun saveState(view: RecyclerView): SparseArray<Parcelable?> {
        view
            .holdersAsSequence<ViewHolder>()
            .forEach { holder ->
                holder.componentView.refresh()
                savedStates.put(
                    getItemId(holder.absoluteAdapterPosition).toInt(),
                    holder.componentView.saveState()
                )
            }
        return savedStates
    }

    /**
     * Skips holders with no binding position (-1) or one past the list, e.g. position 3 in a
     * 3-item list after a removal, since getItemId would fail for them.
     */
    private fun saveHolderState(holder: ViewHolder) {
        if (!stateSavingEnabled) return

        val numItems = currentList.size
        val position = holder.bindingAdapterPosition
        if (position < 0 || position >= numItems) {
            return
        }

        val componentView = holder.componentView
        componentView.refresh()

        val savedComponentState = componentView.saveState()
        savedStates.put(getItemId(holder.bindingAdapterPosition).toInt(), savedComponentState)
    }

    /**
     * A null array keeps the current states. An empty list becomes null, and submitList(null)
     * clears the adapter.
     */
    fun submitComponents(components: List<Component>, array: SparseArray<Parcelable?>?) {
        savedStates = array ?: savedStates
        val listToSubmit = components.takeIf { it.isNotEmpty() }

        listToSubmit?.forEach {
            when (it) {
                is StripComponent -> {
                }

                is MenuComponent -> {
                    return@forEach
                }

                is TemplateComponent -> {
                }

                is HeaderComponent -> {
                }

                else -> {}
            }
        }
        val hasOverlayComponent =
            listToSubmit?.any { it is AdsComponent && it.type == AdsComponent.Type.FULL } == true
        val hasHeaderComponent = listToSubmit?.any { it is HeaderComponent} == true
        submitList(listToSubmit)
    }

    class ViewHolder(
        val componentView: ComponentViewHandheld
    ) : RecyclerView.ViewHolder(componentView)

    /**
     * Items match by id, and contents match by data class equality, so a change to any field
     * rebinds the row.
     */
    private object ComponentDiffCallback : DiffUtil.ItemCallback<Component>() {

        override fun areItemsTheSame(oldItem: Component, newItem: Component): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Component, newItem: Component): Boolean {
            return oldItem == newItem
        }
    }

    fun interface Listener {

        fun onComponentsChanged(previousList: List<Component>, currentList: List<Component>)
    }
}
