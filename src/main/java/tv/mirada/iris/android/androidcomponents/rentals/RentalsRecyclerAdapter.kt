/*
 * Shows rental cells in a grid with one extra header row at the top that displays how many items
 * there are. Every adapter position after the header is shifted down by one before it reaches
 * CellAdapter's binding. The header exists only while items is non-empty. The node list builder
 * and the data model mapper are built once per adapter from assembled use cases and the shared
 * parental control.
 */
package tv.mirada.iris.android.androidcomponents.rentals

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talletia.iptvclient.android.idmnc.R
import java.util.Locale
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.databinding.MultiTitleGridViewSeparatorBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.screens.elements.cell.CellAdapter
import tv.mirada.iris.screens.elements.cell.CellViewHolder
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.view.mappings.DefaultElementsDataModelMapper

class RentalsRecyclerAdapter : CellAdapter() {

    class HeaderViewHolder(val binding: MultiTitleGridViewSeparatorBinding) : CellViewHolder(binding.root)

    var items = listOf<Cell>()

    val nodeListBuilder = NodeListBuilder(
            UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            UseCaseAssembler.createResolveCoverProductImageUseCase(),
            AndroidIrisInterface.getParentalControl(),
            AndroidIrisInterface.getPlatform().connectionSettings
    )

    val elementsDataModelMapper = DefaultElementsDataModelMapper(
            AndroidIrisInterface.getParentalControl(),
            UseCaseAssembler.createGetGenreImageUseCase(),
            UseCaseAssembler.createGetElementsRecordingIconUseCase(),
            Assemblers.systemCurrentTime
    )

    /**
     * The header adds one row, so three items give a count of 4. An empty list gives 0, so a
     * header is never shown alone.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

    override fun getItemViewType(position: Int): Int {
        // Position 0 reports view type -1, which onCreateViewHolder uses to pick the header
        // binding. Every other position keeps CellAdapter's own type.
        return if (position == 0) {
            -1
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return if (viewType == -1) {
            val binding = MultiTitleGridViewSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent)
            HeaderViewHolder(binding)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // With three items this shows 3, a space, then the contents string from resources,
            // formatted with the default locale.
            holder.binding.titleView.text = String.format(Locale.getDefault(), "%1d %2s", items.size, holder.itemView.context.getString(R.string.contents))
        } else {
            super.onBindViewHolder(holder, position)
            // Adapter position 1 binds items[0]; the header occupies position 0, so the index is
            // always one less than the position.
            holder.bind(position - 1, viewBinder, items[position - 1])
        }
    }
}
