/*
 * One click listener that serves many screens: the constructor stores an integer kind and a target
 * object, and onClick casts the target to the type that kind expects before acting on it. Kinds 0
 * to 25 each have their own branch, and any other value falls to the default, which opens the
 * app's navigation drawer from the toolbar. Several branches only dismiss or cancel a dialog,
 * others dispatch actions to view models, show dialogs or sheets, or launch coroutines in a
 * lifecycle scope.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar;
import tv.mirada.iris.screens.profiles.view.dialogs.CreateProfileDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.List;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.screens.elements.tabbar.PhoneElementsFiltersBar;
import tv.mirada.iris.screens.extendedinfo.series.EpisodesView;
import tv.mirada.iris.screens.settings.views.TextViewPreference;
import tv.mirada.iris.screens.toolbar.ToolbarView;

public final class ViewClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Its runtime type must match what the kind's branch casts to, or the click throws
    * ClassCastException.
    */
   public final Object target;

   public ViewClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   // the kind chosen at construction selects which screen's click handler runs
   @Override
   public final void onClick(View view) {
      // Only kinds 4 and 5 use this content kind.
      ContentKind broadcast = ContentKind.BROADCAST;
      int kind = this.kind;
      // Set only by kind 13, which hides the view if the binding still exists.
      View overlayView = null;
      Object target = this.target;
      switch (kind) {
         case 0: {
            SdkButtonBase button = (SdkButtonBase) target;
            // If the crash shield has flagged the class, the whole click is skipped, including the
            // listeners below.
            if (!CrashShieldHandler.isObjectCrashing(SdkButtonBase.class)) {
               try {
                  Context context = button.getContext();
                  // Logging sits inside its own try, so a logging failure is handed to the shield
                  // and the click listeners below still run.
                  if (!CrashShieldHandler.isObjectCrashing(button)) {
                     try {
                        EventLogger logger = new EventLogger(context, null);
                        String eventName = button.tappedEventName;
                        // The tapped event is logged only when automatic event logging is enabled.
                        if (UserSettings.autoLogEnabled()) {
                           logger.impl.logEvent(eventName, null);
                        }
                     } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, button);
                     }
                  }
                  // The external listener takes precedence: the internal one runs only when no
                  // external listener is set, so at most one fires.
                  View.OnClickListener externalListener = button.externalOnClickListener;
                  if (externalListener != null) {
                     externalListener.onClick(view);
                  } else {
                     View.OnClickListener internalListener = button.internalOnClickListener;
                     if (internalListener != null) {
                        internalListener.onClick(view);
                     }
                  }
               } catch (Throwable e) {
                  CrashShieldHandler.handleThrowable(e, SdkButtonBase.class);
               }
            }
            return;
         }
         case 1: {
            CancelableDialog dialog = (CancelableDialog) target;
            dialog.cancel();
            return;
         }
         case 2: {
            HeaderFragment fragment = (HeaderFragment) target;
            fragment.onHeaderButtonClicked();
            return;
         }
         case 3: {
            MaterialDatePicker picker = (MaterialDatePicker) target;
            picker.M1();
            throw null;
         }
         case 4: {
            LiveTvFragment fragment = (LiveTvFragment) target;
            String channelId = fragment.channel.id;
            // Kinds 4 and 5 open the same broadcast info dialog for the channel id, shown on the
            // fragment's child manager so it belongs to that fragment.
            ContentDialogs.newInfoDialog(broadcast, channelId, null).show(fragment.getChildFragmentManager(), null);
            return;
         }
         case 5: {
            LiveTvDetailsFragment fragment = (LiveTvDetailsFragment) target;
            String channelId = fragment.channel.id;
            ContentDialogs.newInfoDialog(broadcast, channelId, null).show(fragment.getChildFragmentManager(), null);
            return;
         }
         case 6: {
            WebViewFragment fragment = (WebViewFragment) target;
            // The history is cleared before the back press is delivered to the activity.
            fragment.getBinding().webView.clearHistory();
            fragment.requireActivity().onBackPressed();
            return;
         }
         case 7: {
            Fragment fragment = (AccountFragment) target;
            if (fragment.getFragmentManager() != null) {
               FragmentManager fragmentManager = fragment.getFragmentManager();
               // Any fragment already tagged "dialog" is removed in the same transaction that
               // shows the new one, so only one account dialog is on screen.
               FragmentTransaction transaction = InlineHelpers.beginTransaction(fragmentManager, fragmentManager);
               Fragment previous = fragment.getFragmentManager().findFragmentByTag("dialog");
               if (previous != null) {
                  transaction.remove(previous);
               }
               transaction.addToBackStack(null);
               // Without a current user, show is never called, so the prepared transaction is not
               // committed and the removal above does not take effect.
               if (((UserRepository) AppGraph.userRepository).getCurrentUser() != null) {
                  new AccountDialogFragment().show(transaction, "dialog");
               }
            }
            return;
         }
         case 8: {
            PhoneElementsFiltersBar bar = (PhoneElementsFiltersBar) target;
            NavigationManager navigationManager = ServiceLocator.getNavigationManager();
            String title = bar.getResources().getString(R.string.filter_bar_sort_title);
            List currentFilters = bar.currentFilters;
            // The sheet gets the bar and its current filters before being shown under the sort
            // title from resources.
            SortFiltersSheet sheet = new SortFiltersSheet();
            sheet.filtersBar = bar;
            sheet.currentFilters = currentFilters;
            navigationManager.show(UiHelpers.withTitle(sheet, title));
            return;
         }
         case 9: {
            BaseDialog dialog = (AppAlertDialog) target;
            dialog.dismiss();
            return;
         }
         case 10: {
            EpisodesView episodesView = (EpisodesView) target;
            episodesView.seasonSelector.show();
            return;
         }
         case 11: {
            OptionListDialogFragment fragment = (OptionListDialogFragment) target;
            if (fragment.listener != null) {
               // The clicked view's tag is used as the option id, so the view must carry a
               // non-null tag.
               String tag = view.getTag().toString();
               OptionSelectedListener listener = fragment.listener;
               if (listener != null) {
                  listener.onOptionSelected(tag);
               }
            }
            return;
         }
         case 12: {
            ProgramViewHolder holder = (ProgramViewHolder) target;
            ((ChannelGuideFragment) holder.host).updateSelection(false, null);
            return;
         }
         case 13: {
            ChannelGuideFragment fragment = (ChannelGuideFragment) target;
            fragment.guideController.reset();
            ChannelGuideBinding binding = fragment.getBinding();
            if (binding != null) {
               overlayView = binding.overlayView;
            }
            if (overlayView != null) {
               // Visibility 4 is View.INVISIBLE, which hides the overlay but keeps its layout
               // space. This happens after the controller reset.
               overlayView.setVisibility(4);
            }
            return;
         }
         case 14: {
            DialogFragment dialog = (OptionsDialogFragment) target;
            dialog.dismiss();
            return;
         }
         case 15: {
            PresenterHolder holder = (PresenterHolder) target;
            ((StateDispatcher) holder.viewModel.getValue()).dispatch(HolderAction.OPEN);
            return;
         }
         case 16: {
            ProvidersFragment fragment = (ProvidersFragment) target;
            // Select-all is dispatched only when no selection is pending.
            if (fragment.pendingSelection == null) {
               fragment.getViewModel().dispatch(SelectAllProvidersAction.INSTANCE);
            }
            return;
         }
         case 17: {
            ProfileAvatarFragment fragment = (ProfileAvatarFragment) target;
            StateDispatcher dispatcher = (StateDispatcher) fragment.viewModel.getValue();
            String avatarId = fragment.profileAvatarId;
            ImageUrl avatarUrl = fragment.profileAvatarUrl;
            // Builds the avatar from the fragment's stored id and image URL, with the selected
            // flag false.
            Avatar avatar = new Avatar(avatarId, avatarUrl, false);
            String profileName = fragment.profileName;
            boolean kidsProfile = fragment.kidsProfile;
            int position = fragment.profilePosition;
            dispatcher.dispatch(new ProfileAvatarAction(avatar, profileName, kidsProfile, position));
            return;
         }
         case 18: {
            ProfilesAdapter adapter = (ProfilesAdapter) target;
            ((ProfilesFragment) adapter.host).getViewModel().dispatch(AddProfileAction.INSTANCE);
            return;
         }
         case 19: {
            CreateProfileDialog dialog = (CreateProfileDialog) target;
            CreateProfileBinding binding = dialog.binding;
            UiHelpers.releaseFocus(binding.rootView());
            // Opens a chooser only when none is held, so repeated taps do not stack dialogs. The
            // dialog becomes the chooser's callback, which AvatarChooserClickListener calls with
            // the confirmed avatar.
            if (dialog.avatarChooser == null) {
               AvatarChooserDialogFragment chooser = new AvatarChooserDialogFragment();
               chooser.choseAvatarCallback = dialog;
               dialog.avatarChooser = chooser;
               chooser.show(dialog.getParentFragmentManager(), "CHOOSE_AVATAR");
            }
            return;
         }
         case 20: {
            FavouriteChannelsFragment fragment = (FavouriteChannelsFragment) target;
            // Saving runs in a coroutine tied to the fragment's lifecycle scope. Kind 22 does the
            // same for the channels screen.
            CoroutineLaunch.launchDefault(LifecycleScopes.scopeOf(fragment), null, 0, new SaveFavouritesBlock(fragment, null), 3);
            return;
         }
         case 21: {
            LoggedAccountInfoFragment fragment = (LoggedAccountInfoFragment) target;
            View logoutButton = fragment.logoutButton;
            if (logoutButton != null) {
               // Both flags are turned off before logging out, so further taps cannot start a
               // second logout while this one runs.
               logoutButton.setClickable(false);
            }
            View sameButton = fragment.logoutButton;
            if (sameButton != null) {
               sameButton.setEnabled(false);
            }
            LogoutHandler handler = new LogoutHandler();
            UserService userService = fragment.userService;
            handler.userService = userService;
            NavigationManager.logEvent("Close", "STATE", "Close");
            UserService service = (UserService) handler.userService;
            if (service != null) {
               // The logout is skipped if the fragment held no user service, but the controller
               // reset and state clear below still run.
               service.logout();
            }
            ((AppController) ServiceLocator.getAppController()).reset();
            AppState.clear();
            return;
         }
         case 22: {
            ChannelsScreen screen = (ChannelsScreen) target;
            CoroutineLaunch.launchDefault(LifecycleScopes.scopeOf(screen), null, 0, new ChannelsClickBlock(screen, null), 3);
            return;
         }
         case 23: {
            Fragment fragment = (ManageDevicesFragment) target;
            Context context = fragment.requireContext();
            AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
            builder.setTitle(R.string.SETTINGS_MANAGE_DEVICES_UNPROVISION_ALL);
            builder.setMessage(R.string.SETTINGS_MANAGE_DEVICES_UNPROVISION_ALL_LABEL);
            // The positive button hands the fragment to a DialogActionListener with kind 8. The
            // negative button has no listener, so it only closes the dialog.
            Dialog dialog = builder.setPositiveButton(R.string.GENERIC_DISCONNECT, new DialogActionListener(fragment, 8))
                  .setNegativeButton(R.string.GENERIC_CANCEL, null).create();
            dialog.show();
            return;
         }
         case 24: {
            TextViewPreference preference = (TextViewPreference) target;
            int titleRes = preference.titleRes;
            // The preference's title resource decides which auth web flow opens, one for deleting
            // the account and one for changing the password. Any other title does nothing.
            if (titleRes == R.string.SETTINGS_DELETE_ACCOUNT) {
               ServiceLocator.getNavigationManager().openWebFlow(TextViewPreference.buildAuthUrl(preference, "/vplus/auth/remove"), "/callbackAndroid");
            } else if (titleRes == R.string.SETTINGS_CHANGE_PASSWORD) {
               ServiceLocator.getNavigationManager().openWebFlow(TextViewPreference.buildAuthUrl(preference, "/vplus/auth/change-password"), "/callbackAndroid");
            }
            return;
         }
         case 25: {
            DialogFragment dialog = (ImportantDialogFragment) target;
            dialog.dismiss();
            return;
         }
         default: {
            ToolbarView toolbar = (ToolbarView) target;
            // The event is posted before the drawer lookup, so listeners hear of it even if no
            // drawer opens.
            AppEventBus.getDefault().post(MenuOpenedEvent.INSTANCE);
            DrawerLayout drawerLayout = ((ApplicationActivity) ApplicationActivity.holder.activity).drawerLayout;
            if (drawerLayout != null) {
               // 8388611 is Gravity.START. A drawer layout that has no start drawer throws here,
               // while an activity with no drawer layout just skips opening it.
               View drawerView = drawerLayout.findDrawerWithGravity(8388611);
               if (drawerView == null) {
                  String message = "No drawer view found with gravity " + DrawerLayout.gravityToString(8388611);
                  throw new IllegalArgumentException(message);
               }
               drawerLayout.openDrawer(drawerView);
            }
            return;
         }
      }
   }
}
