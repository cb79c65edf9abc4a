/*
 * Shows the packages in a RecyclerView. setData copies the given items into the adapter's own
 * list, so later changes to the caller's list do not reach the adapter until setData is called
 * again. onBindViewHolder passes each holder its package and whether it is the final row, and the
 * holder fills the title, description and end date from them.
 */
package com.talletia.iptvclient.android.idmnc.adapters.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderSubscribedPackageBinding
import id.cyvobex.network.api.response.DataPackageList

/**
 * The packages the user has bought (SubscribedPackageFrag): name, description and the end date of
 * each, with a divider between rows.
 */
class SubscribedPackageAdapter : RecyclerView.Adapter<SubscribedPackageAdapter.PackageHolder>() {

    private val items = mutableListOf<DataPackageList>()

    /**
     * The list is cleared before the new items are added, so an empty list leaves no rows and a
     * repeated call never duplicates entries. notifyDataSetChanged then rebinds every row.
     */
    fun setData(data: List<DataPackageList>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageHolder {
        val binding = ItemHolderSubscribedPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackageHolder(binding)
    }

    override fun onBindViewHolder(holder: PackageHolder, position: Int) {
        // The last-row flag is worked out on each bind. With three items, only position 2 gets
        // true.
        holder.bind(items[position], position == items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    class PackageHolder(private val binding: ItemHolderSubscribedPackageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DataPackageList, isLast: Boolean) {
            binding.textViewTitleSubscribedPackages.text = item.name
            binding.textViewDescriptionSubscribedPackages.text = item.description
            // Packages without an end date (e.g. the free one) show no date line.
            binding.textViewExpiredDateSubscribedPackages.text = item.endDate.orEmpty()
            binding.textViewExpiredDateSubscribedPackages.visibility =
                if (item.endDate.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The divider is hidden only under the final row, so rows are separated but the list
            // ends without a trailing line.
            binding.viewLine.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }
}
