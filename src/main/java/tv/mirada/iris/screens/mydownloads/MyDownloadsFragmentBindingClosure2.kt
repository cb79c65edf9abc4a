/*
 * Turns an inflated my-downloads root view into a FragmentMyDownloadsBinding, acting as a
 * one-argument function object that refers to the binding's bind(View) method. Each required child
 * is fetched by resource id and cast to its expected widget type. A null result breaks out of a
 * labeled do-while(false) block, so control skips straight to a NullPointerException. The storage
 * panel is checked in its own nested block against lyStorage, and the
 * StorageLayoutTabElementBinding built there is passed into the outer binding.
 */
package tv.mirada.iris.screens.mydownloads

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import kotlin.jvm.internal.FunctionReferenceImpl

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidcomponents.common.PieChart
import tv.mirada.iris.android.televisa.databinding.FragmentMyDownloadsBinding
import tv.mirada.iris.android.televisa.databinding.StorageLayoutTabElementBinding
import tv.mirada.iris.screens.toolbar.ToolbarView

/**
 * Implementing (View) -> FragmentMyDownloadsBinding lets this singleton be passed wherever a
 * binder function is taken; arity 1 and the descriptor string name bind(View).
 */
internal object MyDownloadsFragmentBindingClosure2 : FunctionReferenceImpl(
    1,
    FragmentMyDownloadsBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Ltv/mirada/iris/android/televisa/databinding/FragmentMyDownloadsBinding;",
    0,
), (View) -> FragmentMyDownloadsBinding {

    // Resolves every required child view; the first one missing is reported by its resource name.
    override fun invoke(view: View): FragmentMyDownloadsBinding {
        // The id variable is set before every fetch, so it always holds the last outer view tried,
        // which the final throw reports.
        var id = R.id.back_button
        // The do-while(false) runs exactly once; it exists so break@missing can jump past the
        // successful return to the throw after the block.
        missing@ do {
            val backButton = ViewBindings.a(id, view) as ImageButton? ?: break@missing
            id = R.id.bulkSelectionSelector
            val bulkSelectionSelector = ViewBindings.a(id, view) as AppCompatTextView? ?: break@missing
            id = R.id.delete_button
            val deleteButton = ViewBindings.a(id, view) as ImageView? ?: break@missing
            id = R.id.editToolbar
            val editToolbar = ViewBindings.a(id, view) as ConstraintLayout? ?: break@missing
            id = R.id.gridView
            val gridView = ViewBindings.a(id, view) as RecyclerView? ?: break@missing
            id = R.id.impulsive_subscription_screen
            val impulsiveSubscriptionScreen = ViewBindings.a(id, view) as Group? ?: break@missing
            id = R.id.loadingView
            val loadingView = ViewBindings.a(id, view) as FrameLayout? ?: break@missing
            id = R.id.lyStorage
            val lyStorage = ViewBindings.a(id, view) as View? ?: break@missing
            // Storage children are fetched from lyStorage rather than the root, and are tracked in
            // storageId, so a failure there is reported with that id.
            var storageId = R.id.my_stuff_storage_container_layout
            storageMissing@ do {
                val storageContainerLayout = ViewBindings.a(storageId, lyStorage) as RelativeLayout?
                    ?: break@storageMissing
                storageId = R.id.my_stuff_storage_percentage
                val storagePercentage = ViewBindings.a(storageId, lyStorage) as TextView? ?: break@storageMissing
                storageId = R.id.my_stuff_storage_piechart
                val storagePieChart = ViewBindings.a(storageId, lyStorage) as PieChart? ?: break@storageMissing
                // This cast throws ClassCastException if lyStorage is not a RelativeLayout,
                // instead of the NullPointerException used for absent views.
                lyStorage as RelativeLayout
                val storageBinding = StorageLayoutTabElementBinding(
                    storageContainerLayout,
                    storagePercentage,
                    storagePieChart,
                )
                // From here on, a failure breaks the outer label even though control is inside the
                // storage block, so the error names id, not storageId.
                id = R.id.myContentTabContainer
                val myContentTabContainer = ViewBindings.a(id, view) as RelativeLayout? ?: break@missing
                id = R.id.subscribe_button
                val subscribeButton = ViewBindings.a(id, view) as Button? ?: break@missing
                id = R.id.subscribe_text
                ViewBindings.a(id, view) as TextView? ?: break@missing
                id = R.id.swipeRefresh
                val swipeRefresh = ViewBindings.a(id, view) as SwipeRefreshLayout? ?: break@missing
                id = R.id.toolbarBackground
                ViewBindings.a(id, view) as View? ?: break@missing
                id = R.id.toolbarView
                val toolbarView = ViewBindings.a(id, view) as ToolbarView? ?: break@missing
                id = R.id.upgrade_splash
                ViewBindings.a(id, view) as ImageView? ?: break@missing
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                view as ConstraintLayout
                return FragmentMyDownloadsBinding(
                    backButton,
                    bulkSelectionSelector,
                    deleteButton,
                    editToolbar,
                    gridView,
                    impulsiveSubscriptionScreen,
                    loadingView,
                    storageBinding,
                    myContentTabContainer,
                    subscribeButton,
                    swipeRefresh,
                    toolbarView,
                )
            } while (false)
            // Reached only when a storage child is null; the name is resolved with lyStorage's
            // resources. For example, if the first two storage views are found, storageId is
            // my_stuff_storage_piechart and that name is reported.
            throw NullPointerException(
                "Missing required view with ID: " + lyStorage.resources.getResourceName(storageId)
            )
        } while (false)
        // Reached from any break@missing; for example, if gridView is null, id is still
        // R.id.gridView and its full resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
