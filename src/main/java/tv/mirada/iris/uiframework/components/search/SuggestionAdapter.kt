package tv.mirada.iris.uiframework.components.search

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter to show search suggestions. This uses the position to infer the type.
 *
 * The type "Title" will always be at position 0. For every index > 0, the type is "entry".
 * Depending on those types, the corresponding strategy to create the view will be used.
 *
 * This means it's important to keep a mental mapping of position => type in mind when changing
 * items.
 */
class SuggestionAdapter(
    /**
     * Provide a custom title view type, here.
     */
    private val createTitleView: (Context) -> TextView,

    /**
     * Provide a custom view for normal entries, here.
     */
    private val createEntryView: (Context) -> TextView
) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    /**
     * The adapter holds its own copy of the shown texts; index 0 is the title and the rest are
     * entries.
     */
    private val items = ArrayList<CharSequence>()

    class SuggestionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Each position is its own view type, so views are never recycled between rows. Only type 0 is
     * treated as the title; every other number means an entry.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val context = parent.context
        // Position 0 is always built with the title strategy, whatever text sits at index 0 of
        // items.
        val view = if (viewType == 0) {
            createTitleView(context)
        } else {
            createEntryView(context)
        }

        return SuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // Positions come from getItemCount, so this index stays within items as long as the list
        // is not changed without notifying the adapter.
        val text = items[position]
        holder.textView.text = text
    }

    override fun getItemCount(): Int = items.size
}
