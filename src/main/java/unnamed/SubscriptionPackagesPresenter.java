/*
 * Presenter for choosing subscription packages. startRequest shows a modal progress dialog and
 * picks a loader and a result callback by ServiceType. fetchPackages hands them to the interactor,
 * and handleResult routes the outcome to an error, a single package or a list. Every view call
 * casts view to SubscribeOptionsDialog, so any other SubscribeOptionsView implementation fails
 * with ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SubscriptionPackagesPresenter {
    public final SubscribeOptionsView view;
    public final DialogCallback lifecycle;
    public final AsyncExecutor interactor;
    public final ServiceDataSource dispatcher;
    public final FeatureFlags resultHandler;

    /**
     * Only view and lifecycle are null-checked; interactor, dispatcher and resultHandler are
     * stored as given.
     */
    public SubscriptionPackagesPresenter(SubscribeOptionsView view, DialogCallback lifecycle, AsyncExecutor interactor, ServiceDataSource dispatcher, FeatureFlags resultHandler) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.view = view;
        this.lifecycle = lifecycle;
        this.interactor = interactor;
        this.dispatcher = dispatcher;
        this.resultHandler = resultHandler;
    }

    public static final void handleResult(SubscriptionPackagesPresenter presenter, Result result) {
        // getClass() throws NullPointerException on a null presenter before any result is read.
        presenter.getClass();
        List data = (List) result.data;
        boolean successful = result.isSuccess();
        SubscribeOptionsView subscribeOptionsView = presenter.view;
        // A failed result reports result.error, cast to ApiError2, with no package.
        if (!successful) {
            ApiError2 error = (ApiError2) result.error;
            SubscribeOptionsDialog access = (SubscribeOptionsDialog) subscribeOptionsView;
            access.getString(R.string.iris_error_subscription_not_packages_subcode_request_error);
            access.showSubscriptionError((OperatorPackage) null, error);
            return;
        }
        Collection collection = data;
        // Proceeds only if the list is non-null and non-empty and its first entry is non-null. For
        // example, [null, b] takes the empty-list error branch despite two entries, [a] goes to
        // handlePackage, and [a, b] shows the list.
        if ((collection == null || collection.isEmpty() ? 1 : 0) == 0 && data.get(0) != null) {
            if (data.size() == 1) {
                OperatorPackage operatorPackage = (OperatorPackage) data.get(0);
                if (operatorPackage != null) {
                    presenter.handlePackage(operatorPackage);
                }
            } else {
                SubscribeOptionsDialog access2 = (SubscribeOptionsDialog) subscribeOptionsView;
                access2.getClass();
                // The list branch closes the progress dialog before binding the SectionHolder
                // adapter.
                Dialog dialog = access2.progressDialog;
                if (dialog != null) {
                    dialog.cancel();
                }
                SectionHolder sectionHolder = new SectionHolder(access2.getContext(), data);
                DismissCallback dismissCallback = new DismissCallback(access2, 0);
                RecyclerView recyclerView = access2.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(sectionHolder);
                }
                // dismissListener is a static field, so one listener is shared by every
                // SectionHolder and is replaced on each call.
                SectionHolder.dismissListener = dismissCallback;
                View view = access2.recyclerView;
                if (view != null) {
                    ViewTreeObserver vto = view.getViewTreeObserver();
                    if (vto != null) {
                        // The PopupLayoutListener is added only when both the recycler and its
                        // view tree observer are non-null.
                        vto.addOnGlobalLayoutListener(new PopupLayoutListener(access2, 4));
                    }
                }
            }
        } else {
            SubscribeOptionsDialog access3 = (SubscribeOptionsDialog) subscribeOptionsView;
            access3.getString(R.string.iris_error_subscription_not_packages_subcode_empty_list);
            access3.showSubscriptionError((OperatorPackage) null, (ApiError2) null);
        }
    }

    /**
     * Throws on a null package. If upgradeAvailable is true, it tracks an event built from the
     * package through the dialog's AnalyticsTracker and dismisses the dialog; otherwise it reports
     * the no-upgrades error with that package.
     */
    public final void handlePackage(OperatorPackage operatorPackage) {
        Intrinsics.checkNotNullParameter(operatorPackage, "operatorPackage");
        boolean containsUpgradeablePackages = operatorPackage.upgradeAvailable;
        SubscribeOptionsView subscribeOptionsView = this.view;
        if (containsUpgradeablePackages) {
            SubscribeOptionsDialog access = (SubscribeOptionsDialog) subscribeOptionsView;
            access.getClass();
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(access.requireContext());
            OperatorPackageFragment.Companion.getClass();
            tracker.track(OperatorPackageEvents.toEvent(operatorPackage));
            access.dismiss();
        } else {
            SubscribeOptionsDialog access2 = (SubscribeOptionsDialog) subscribeOptionsView;
            access2.getString(R.string.iris_error_subscription_not_packages_subcode_no_upgrades_available);
            access2.showSubscriptionError((OperatorPackage) operatorPackage, (ApiError2) null);
        }
    }

    public final void fetchPackages(fe3 callback, ResultCallback resultCallback) {
        // Wraps callback in a FunctionAdapter and resultCallback in a CallbackDispatcher, then
        // passes both with lifecycle to the interactor's G2. The cast to a70 fails with
        // ClassCastException for any other AsyncExecutor.
        FunctionAdapter functionAdapter = new FunctionAdapter(1, callback);

        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(11, resultCallback);

        ((a70) this.interactor).G2(this.lifecycle, functionAdapter, callbackDispatcher);
    }

    public final void startRequest(String bundleJson, ArrayList urls, ServiceType type) {
        SubscribeOptionsDialog access = (SubscribeOptionsDialog) this.view;
        access.getClass();
        // Each call builds a new ProgressDialog that replaces any earlier one; the user cannot
        // cancel it, and it shows the please_wait text.
        access.progressDialog = new ProgressDialog(access.requireContext());
        Dialog dialog = access.progressDialog;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        ProgressDialog dialog2 = access.progressDialog;
        if (dialog2 != null) {
            dialog2.setIndeterminate(false);
        }
        ProgressDialog dialog3 = access.progressDialog;
        if (dialog3 != null) {
            dialog3.setMessage(access.requireContext().getResources().getString(R.string.please_wait));
        }
        c50.s(access.progressDialog);
        Dialog dialog4 = access.progressDialog;
        if (dialog4 != null) {
            dialog4.show();
        }
        // Switches on ordinal, so reordering ServiceType's constants changes which loader runs.
        // Cases 0 and 1 need bundleJson or urls and fetch nothing when that value is null. Cases 2
        // to 6 each pair an OfferListProvider with a ResultCallback, each with its own integer
        // argument, and higher ordinals do nothing.
        switch (type.ordinal()) {
            case 0:
                if (bundleJson != null) {
                    fetchPackages(new DeferredSupplier(this, bundleJson, 25), new ResultCallback(this, 11));
                    return;
                }
                return;
            case 1:
                if (urls != null) {
                    fetchPackages(new DeferredSupplier(this, urls, 24), new ResultCallback(this, 10));
                    return;
                }
                return;
            case 2:
                fetchPackages(new OfferListProvider(this, 3), new ResultCallback(this, 8));
                return;
            case 3:
                fetchPackages(new OfferListProvider(this, 2), new ResultCallback(this, 7));
                return;
            case 4:
                fetchPackages(new OfferListProvider(this, 0), new ResultCallback(this, 5));
                return;
            case 5:
                fetchPackages(new OfferListProvider(this, 1), new ResultCallback(this, 6));
                return;
            case 6:
                fetchPackages(new OfferListProvider(this, 4), new ResultCallback(this, 9));
                return;
            default:
                return;
        }
    }
}
