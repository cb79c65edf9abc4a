/*
 * Binds an inflated view tree into a MyDownloadsBinding by finding each required child by ID in a
 * fixed order. The first lookup that returns null stops the chain and throws a
 * NullPointerException naming that ID's resource. Children of the storage section are searched
 * inside that section rather than the root, and are grouped into a TitleBinding that goes into the
 * final binding. A shared instance is exposed as a one-argument function object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.common.PieChart;
import tv.mirada.iris.screens.toolbar.ToolbarView;

public final class MyDownloadsBinder 
extends NamedFunctionRef 
implements Callback1 {
    /**
     * Each invoke works only on its argument, so this one shared instance can serve every bind.
     */
    public static final MyDownloadsBinder instance = new MyDownloadsBinder();

    public MyDownloadsBinder() {
        // Passes 1, the MyDownloadsBinding class, the name bind and bind's JVM method descriptor
        // to NamedFunctionRef.
        super(1, MyDownloadsBinding.class, "bind", "bind(Landroid/view/View;)Ltv/mirada/iris/android/televisa/databinding/FragmentMyDownloadsBinding;", 0);
    }

    @Override
    public final Object invoke(Object object) {
        View view = (View) object;
        // A null argument fails here with the parameter name p0, before any lookup.
        Intrinsics.checkNotNullParameter(view, "p0");
        // n holds the ID about to be looked up in the root view, so whichever root lookup fails,
        // the final throw can name it.
        int n = R.id.back_button;
        ImageButton imageButton = (ImageButton) ViewBindings2.findChildViewById(R.id.back_button, view);
        // The labeled block lets a failure after the storage section skip the storage-specific
        // throw and reach the root-level throw below.
        lookup: {
            // Each nested if tests one lookup and also guards all later ones, so lookups stop at
            // the first null.
            if (imageButton != null) {
                n = R.id.bulkSelectionSelector;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings2.findChildViewById(R.id.bulkSelectionSelector, view);
                if (appCompatTextView != null) {
                    n = R.id.delete_button;
                    ImageView imageView = (ImageView) ViewBindings2.findChildViewById(R.id.delete_button, view);
                    if (imageView != null) {
                        n = R.id.editToolbar;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings2.findChildViewById(R.id.editToolbar, view);
                        if (constraintLayout != null) {
                            n = R.id.gridView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings2.findChildViewById(R.id.gridView, view);
                            if (recyclerView != null) {
                                n = R.id.impulsive_subscription_screen;
                                Group group = (Group) ViewBindings2.findChildViewById(R.id.impulsive_subscription_screen, view);
                                if (group != null) {
                                    n = R.id.loadingView;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings2.findChildViewById(R.id.loadingView, view);
                                    if (frameLayout != null) {
                                        n = R.id.lyStorage;
                                        // Only its presence is required here; its own children are
                                        // then looked up inside it.
                                        View storageView = ViewBindings2.findChildViewById(R.id.lyStorage, view);
                                        if (storageView != null) {
                                            // n2 does for IDs inside the storage section what n
                                            // does for the root, and their resource names are read
                                            // from that section's resources.
                                            int n2 = R.id.my_stuff_storage_container_layout;
                                            RelativeLayout containerLayout = (RelativeLayout) ViewBindings2.findChildViewById(R.id.my_stuff_storage_container_layout,
                                                    storageView);
                                            if (containerLayout != null) {
                                                n2 = R.id.my_stuff_storage_percentage;
                                                TextView percentageView = (TextView) ViewBindings2.findChildViewById(R.id.my_stuff_storage_percentage,
                                                        storageView);
                                                if (percentageView != null) {
                                                    n2 = R.id.my_stuff_storage_piechart;
                                                    PieChart pieChart = (PieChart) ViewBindings2.findChildViewById(R.id.my_stuff_storage_piechart,
                                                            storageView);
                                                    if (pieChart != null) {
                                                        // The storage view itself must be a RelativeLayout,
                                                        // or this cast throws.
                                                        RelativeLayout storageLayout = (RelativeLayout) storageView;
                                                        TitleBinding storageBinding = new TitleBinding(storageLayout, containerLayout, percentageView, pieChart, 7);
                                                        // From here on, n again tracks root-level IDs.
                                                        n = R.id.myContentTabContainer;
                                                        RelativeLayout tabContainer = (RelativeLayout) ViewBindings2.findChildViewById(R.id.myContentTabContainer,
                                                                view);
                                                        if (tabContainer != null) {
                                                            n = R.id.subscribe_button;
                                                            Button button = (Button) ViewBindings2.findChildViewById(R.id.subscribe_button, view);
                                                            if (button != null) {
                                                                n = R.id.subscribe_text;
                                                                // subscribe_text, toolbarBackground and
                                                                // upgrade_splash are checked for presence only and
                                                                // are not stored in the binding.
                                                                if ((TextView) ViewBindings2.findChildViewById(R.id.subscribe_text, view) != null) {
                                                                    n = R.id.swipeRefresh;
                                                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings2.findChildViewById(R.id.swipeRefresh,
                                                                            view);
                                                                    if (swipeRefreshLayout != null) {
                                                                        n = R.id.toolbarBackground;
                                                                        // toolbarBackground is looked up as a plain View, so
                                                                        // a view of any type satisfies it.
                                                                        if (ViewBindings2.findChildViewById(R.id.toolbarBackground, view) != null) {
                                                                            n = R.id.toolbarView;
                                                                            ToolbarView toolbarView = (ToolbarView) ViewBindings2.findChildViewById(R.id.toolbarView,
                                                                                    view);
                                                                            if (toolbarView != null) {
                                                                                n = R.id.upgrade_splash;
                                                                                if ((ImageView) ViewBindings2.findChildViewById(R.id.upgrade_splash, view)
                                                                                        != null) {
                                                                                    // The root must be a ConstraintLayout, or this cast
                                                                                    // throws ClassCastException.
                                                                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                                                                    // Built from twelve parts, eleven found views plus
                                                                                    // the storage TitleBinding; the presence-only views
                                                                                    // are not passed.
                                                                                    return new MyDownloadsBinding(imageButton, appCompatTextView, imageView, constraintLayout,
                                                                                            recyclerView, group, frameLayout, storageBinding, tabContainer,
                                                                                            button, swipeRefreshLayout, toolbarView);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Reached only when a root-level lookup after the
                                                        // storage section returned null. It jumps past the
                                                        // storage throw to the final one, which names n.
                                                        break lookup;
                                                    }
                                                }
                                            }
                                            // Reached when a child of the storage section is
                                            // missing; the message uses n2 and the storage view's
                                            // resources.
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(storageView.getResources().getResourceName(n2)));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every other missing root-level view ends here. For example, a null back_button lookup
        // leaves n at R.id.back_button.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
