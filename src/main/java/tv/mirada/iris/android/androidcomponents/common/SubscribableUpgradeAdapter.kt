/*
 * Shows each non-null package as one row of the platform's two-line item, with the title in the
 * first text and the formatted price in the second. The click listener lives in the companion
 * object, so setting it affects every adapter instance and stays in place until it is replaced or
 * set to null.
 */
package tv.mirada.iris.android.androidcomponents.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper

/**
 * Lists the subscription packages that can be bought: one row a package, with its title and its
 * price. A click on a row goes to the package click listener, which is shared by every adapter.
 */
class SubscribableUpgradeAdapter(
    private val context: Context?,
    subscriptions: List<OperatorPackage?>?
) : RecyclerView.Adapter<SubscribableUpgradeAdapter.PackageViewHolder>() {

    fun interface OperatorPackageClickListener {
        fun onPackageClicked(operatorPackage: OperatorPackage)
    }

    /**
     * Copied once when the adapter is built, so later changes to the list passed in do not show. A
     * null list gives no rows.
     */
    private val packages: List<OperatorPackage> = subscriptions?.filterNotNull() ?: emptyList()

    class PackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(android.R.id.text1)!!
        val price: TextView = view.findViewById<TextView>(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        return PackageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val operatorPackage = packages[position]
        holder.title.text = operatorPackage.title
        // Setting null when there is no price or no context clears the price a recycled row showed
        // before.
        holder.price.text = if (operatorPackage.price != null && context != null) {
            CoreDeliveryHelper.formatCurrency(operatorPackage.price, context)
        } else {
            null
        }
        // The listener is read at click time, so one set after binding still gets the click. While
        // it is null, clicks do nothing.
        holder.itemView.setOnClickListener { packageClickListener?.onPackageClicked(operatorPackage) }
    }

    override fun getItemCount(): Int = packages.size

    companion object {
        private var packageClickListener: OperatorPackageClickListener? = null

        @JvmStatic
        fun setOnPackageClickListener(listener: OperatorPackageClickListener?) {
            packageClickListener = listener
        }
    }
}
