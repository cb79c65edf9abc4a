/*
 * Handles dialog button clicks for many screens with one listener class, using an integer type to
 * choose among ten branches and casting the stored target to whatever that branch needs. The type
 * and target must be paired when the listener is built, because a mismatched target fails with
 * ClassCastException only on click. The branches rebuild a dialog's content view, restart or retry
 * playback, send a settings-screen intent, open the system app-details page for this app, dispatch
 * view-model actions, reload devices and notify an error callback. Some branches dismiss the
 * dialog themselves and others leave it open.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ContentDialogFragment contentDialogFragment = (ContentDialogFragment) obj;
                int i3 = ContentDialogFragment.id;
                Intrinsics.checkNotNullParameter(contentDialogFragment, "this$0");
                // The content view is rebuilt with createView(false) and set only when the dialog
                // exists; any pending view state is applied afterwards either way.
                View createView = contentDialogFragment.createView(false);
                Dialog dialog = contentDialogFragment.getDialog();
                if (dialog != null) {
                    dialog.setContentView(createView);
                }
                ViewState viewState = contentDialogFragment.pendingState;
                if (viewState != null) {
                    contentDialogFragment.applyState(viewState);
                    return;
                }
                return;
            case 1:
                PlaybackPresenter2 playbackPresenter2 = (PlaybackPresenter2) ((PlayerHolder) obj).presenter;
                playbackPresenter2.loader.getClass();
                ((PlaybackState) AppContext.liveTvService).stop();
                playbackPresenter2.restartPlayback();
                dialogInterface.dismiss();
                return;
            case 2:
                SettingsHost settingsHost = (SettingsHost) obj;
                Intrinsics.checkNotNullParameter(settingsHost, "this$0");
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(settingsHost.fragment.requireContext());
                int classInit = SettingsScreen.classInit;
                // Sends an intent whose only content is the SETTINGS_SCREEN_TAG action string; it
                // carries no extras.
                analyticsTracker.send(new Intent("SETTINGS_SCREEN_TAG"));
                return;
            case 3:
                RetryAction retryAction = (RetryAction) obj;
                Intrinsics.checkNotNullParameter(retryAction, "$retryAction");
                PlaybackPresenter2 playbackPresenter22 = retryAction.playback;
                // The retry runs on the presenter's main handler 2500 ms later, while the dialog
                // closes at once.
                playbackPresenter22.mainHandler.postDelayed(new RetryRunnable(playbackPresenter22, 7), 2500L);
                dialogInterface.dismiss();
                return;
            case 4:
                SubscribeOptionsDialog subscribeOptionsDialog = (SubscribeOptionsDialog) obj;
                int i4 = SubscribeOptionsDialog.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(subscribeOptionsDialog, "this$0");
                subscribeOptionsDialog.dismiss();
                return;
            case 5:
                AppDetailsFragment appDetailsFragment = (AppDetailsFragment) obj;
                int i5 = AppDetailsFragment.requestCode;
                Intrinsics.checkNotNullParameter(appDetailsFragment, "this$0");
                Objects.toString(dialogInterface);
                FragmentActivity requireActivity = appDetailsFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a data URI of the form package:name, for example package:com.example.app,
                // which the app-details settings action uses to pick the app to show.
                intent.setData(Uri.parse("package:" + requireActivity.getPackageName()));
                requireActivity.startActivity(intent.addCategory("android.intent.category.DEFAULT"));
                return;
            case 6:
                ProfileNameFragment profileNameFragment = (ProfileNameFragment) obj;
                ReflectedProperty[] kPropertyArr = ProfileNameFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(profileNameFragment, "this$0");
                dialogInterface.dismiss();
                ((ProfileNameViewModel) profileNameFragment.viewModel.getValue()).dispatch(ClearErrorAction.INSTANCE);
                return;
            case 7:
                ProfileManagementFragment profileManagementFragment = (ProfileManagementFragment) obj;
                CompanionHelper companionHelper = ProfileManagementFragment.HELPER;
                Intrinsics.checkNotNullParameter(profileManagementFragment, "this$0");
                dialogInterface.dismiss();
                ((ProfileNameViewModel) profileManagementFragment.viewModelLazy.getValue()).dispatch(SimpleEvent.CLICK);
                // After the CLICK event reaches the view model, the binding's button is clicked in
                // code, so that button's own click handling also runs.
                profileManagementFragment.getBinding().button.performClick();
                return;
            case 8:
                ManageDevicesFragment manageDevicesFragment = (ManageDevicesFragment) obj;
                ReflectedProperty[] kPropertyArr2 = ManageDevicesFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(manageDevicesFragment, "this$0");
                ManageDevicesPresenter manageDevicesPresenter = manageDevicesFragment.presenter;
                if (manageDevicesPresenter != null) {
                    CoroutineLauncher.launch(manageDevicesPresenter.scope, null, 0, new LoadDevicesCoroutine(manageDevicesPresenter, null), 3);
                    return;
                } else {
                    // A presenter that was never assigned leads to the uninitialized-property
                    // exception; the throw null below is never reached, because that call always
                    // throws.
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            default:
                ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) obj;
                ErrorDialogEventListener eventListener = ErrorDialogFragment.listener;
                errorDialogFragment.getClass();
                // Dismisses first, and with a null callback the dialog is simply left dismissed.
                dialogInterface.dismiss();
                ErrorCallback errorCallback = errorDialogFragment.callback;
                if (errorCallback != null) {
                    errorCallback.onDismiss();
                    return;
                }
                return;
        }
    }
}
