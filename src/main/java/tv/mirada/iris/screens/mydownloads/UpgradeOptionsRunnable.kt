package tv.mirada.iris.screens.mydownloads

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.mirada.iris.android.androidcomponents.common.SubscribableUpgradeAdapter
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage

/**
 * Fills the subscribe options dialog of the downloads screen with the packages that can be bought
 * (one row each) and shows it; picking a row closes the dialog and hands the package on.
 */
class UpgradeOptionsRunnable(
    private val context: Context,
    private val dialog: AppCompatDialog,
    @JvmField val id: Int,
    private val items: List<Any>,
    private val onUpgradeSelected: SubscribableUpgradeAdapter.OperatorPackageClickListener
) : Runnable {

    override fun run() {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = SubscribableUpgradeAdapter(context, items.filterIsInstance<OperatorPackage>())
        SubscribableUpgradeAdapter.setOnPackageClickListener { operatorPackage ->
            dialog.dismiss()
            onUpgradeSelected.onPackageClicked(operatorPackage)
        }
        dialog.setContentView(list)
        dialog.show()
    }
}
