/*
 * Click handler for an operator package screen whose behavior is chosen by actionId. Action 0
 * tracks an analytics click for the shown package, then consults the presenter: a disabled option
 * shows an error alert, a subscription needing confirmation shows a dialog with the package title
 * and price, and otherwise a subscribe coroutine is launched on the presenter. Any other actionId
 * switches the description between its clipped form and its full length.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.talletia.iptvclient.android.idmnc.R;

public final class DescriptionClickListener implements View.OnClickListener {
    public final int actionId;
    public final OperatorPackageFragment host;

    @Override
    public final void onClick(View view) {
        int action = actionId;
        OperatorPackageFragment host = this.host;
        switch (action) {
            case 0: {
                OperatorPackageFragment.Companion companion = OperatorPackageFragment.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                OperatorPackage operatorPackage = host.operatorPackage;
                if (operatorPackage != null) {
                    AnalyticsHub.getInstance().track(new PackageClickEvent(operatorPackage));
                }
                // An unset presenter throws UninitializedPropertyAccessException after the
                // analytics event has already been sent.
                DataLoader dataLoader = host.presenter;
                if (dataLoader == null) {
                    Intrinsics.throwUninitializedProperty("presenter");
                    throw null;
                }
                // The disabled check comes first, so a disabled option never reaches the
                // confirmation dialog or the subscribe call; in both branches a missing view makes
                // the click return silently.
                if (dataLoader.accessPolicy.isOptionDisabled()) {
                    OperatorPackageView packageView = dataLoader.getView();
                    if (packageView != null) {
                        OperatorPackageFragment fragment = (OperatorPackageFragment) packageView;
                        String string = fragment.getString(R.string.IRIS_ERROR_DISABLED_OPTION);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.IRIS_ERROR_DISABLED_OPTION)");
                        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        AppUtils.showAlertDialog(activity, R.string.alert_dialog_error_title, null, string, R.string.GENERIC_ACCEPT, new UpdateErrorListener(19), null, null);
                        return;
                    }
                    return;
                } else if (dataLoader.subscriptionSettings.requiresConfirmation()) {
                    OperatorPackageView packageView2 = dataLoader.getView();
                    if (packageView2 != null) {
                        OperatorPackage selectedPackage = dataLoader.selectedPackage;
                        OperatorPackageFragment fragment2 = (OperatorPackageFragment) packageView2;
                        // The package's overlayText is preferred; only when it is null is a
                        // numeric price formatted, using 0.0 when the package or its price is
                        // missing.
                        String formattedPrice = selectedPackage != null ? selectedPackage.overlayText : null;
                        boolean hasPrice = false;
                        if (formattedPrice == null) {
                            Double price = 0.0d;
                            if (selectedPackage != null) {
                                Double packagePrice = selectedPackage.price;
                                if (packagePrice != null) {
                                    hasPrice = true;
                                }
                                if (hasPrice) {
                                    price = packagePrice;
                                }
                            }
                            formattedPrice = DimensionUtils.formatPrice(price.doubleValue(), fragment2.requireContext());
                        }
                        String title = selectedPackage != null ? selectedPackage.title : null;
                        // A missing title is passed as an empty string so the message always
                        // receives both format arguments.
                        String string2 = fragment2.getString(R.string.SUBSCRIPTIONS_CONFIRMATION_MESSAGE, title == null ? "" : title, formattedPrice);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.SUBSC\u2026E, title, formattedPrice)");
                        Context context = fragment2.getContext();
                        androidx.fragment.app.FragmentManager parentFragmentManager = fragment2.getParentFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                        AppUtils.showConfirmationDialog(context, parentFragmentManager, string2, false, fragment2, R.string.impulsive_subscription_confirm_subscription, false);
                        return;
                    }
                    return;
                } else {
                    // Reached only when the option is enabled and no confirmation is required, so
                    // the subscription starts at once.
                    CoroutineLauncher.launch(dataLoader, null, 0, new SubscribeCoroutine(dataLoader, null), 3);
                    return;
                }
            }
            default: {
                OperatorPackageFragment.Companion companion2 = OperatorPackageFragment.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Expanded descriptions collapse again; collapsed ones are shown in full.
                if (host.getBinding3().description.getMaxLines() == Integer.MAX_VALUE) {
                    host.updateDescriptionFade();
                    return;
                }
                // Shows at most 4 lines on phones and 3 on tablets, fewer for shorter text, e.g. a
                // 2-line text on a phone gets 2; setLines fixes the minimum, then the unlimited
                // maxLines lets the text grow to full length.
                host.getBinding3().description.setLines(Math.min(!ViewUtils2.isTablet() ? 4 : 3, host.getBinding3().description.getLineCount()));
                host.getBinding3().description.setMaxLines(Integer.MAX_VALUE);
                // Drops any shader from the text paint so the expanded text is drawn without the
                // previous paint effect.
                host.getBinding3().description.getPaint().setShader(null);
                return;
            }
        }
    }

    public DescriptionClickListener(OperatorPackageFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }
}
