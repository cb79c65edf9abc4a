/*
 * Routes values emitted by Kotlin flows to one of many screen or service targets: emit casts the
 * target to the class implied by caseIndex, casts the value to the matching state type and applies
 * it, mostly by toggling views, opening dialogs or snackbars and starting navigation. Three
 * helpers, applyProfileState, applyPreferenceState and applyErrorState, each serve two adjacent
 * caseIndex values and pick the fragment type a second time from caseIndex. The remaining cases
 * handle a boolean flow, a scroll offset, ad breaks, consent-gated analytics, the upgrades list
 * and package purchase results, and any caseIndex outside 0 to 12 forwards the raw value to a
 * SuspendTarget. If caseIndex does not match the real target or value type, the first cast fails
 * with a ClassCastException. Many branches test enum ordinals, not named constants, so reordering
 * those enums changes which branch runs.
 */
package unnamed

import tv.mirada.iris.domain.billing.BillingType
import tv.mirada.iris.screens.profiles.view.dialogs.CreateProfileDialog
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.screens.profiles.view.dialogs.ThreeButtonDialog
import tv.mirada.iris.android.androidinterface.comms.Result

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.screens.settings.views.IrisChangeAvatarPreference
import tv.mirada.iris.screens.settings.views.IrisPreference
import tv.mirada.iris.screens.settings.views.IrisSwitchPreference

// caseIndex selects which screen or component this collector updates with the emitted value.
class ClickAction(val target: Any, val caseIndex: Int) : FlowCollector<Any?> {

  /**
   * Reached from emit for caseIndex 6 and 7: 6 treats the target as a CreateProfileFragment, and
   * every other index as a ProfileSetupFragment. Each call redraws the progress bar from
   * state.loading, reacts to the single profileResult and then acts on state.event, so one
   * emission can show a dialog and navigate in the same pass.
   */
  fun applyProfileState(state: ProfileUiState) {
    when (caseIndex) {
      6 -> {
        val targetObj = target as CreateProfileFragment
        targetObj.binding.progressBar.visibility = if (state.loading) View.VISIBLE else View.GONE
        val avatars = state.avatars
        // A non-empty avatar list refreshes the selection in an open dialog, and an empty list
        // dismisses the dialog's inner fragment. With no dialog open, both calls are skipped by
        // the safe calls.
        if (avatars.isNotEmpty()) {
          targetObj.dialog?.updateSelection(avatars)
        } else targetObj.dialog?.dialogFragment?.dismiss()
        // The subject is matched by type for the wrapper classes and by equality for the singleton
        // objects. A null result dismisses any open dialog, and any other value does nothing here.
        when (val result = state.profileResult) {
          is ProfileEvent -> {
            val errorCode = result.code
            val context = targetObj.requireContext()
            val supportFragmentManager = targetObj.requireActivity().supportFragmentManager
            // Unlike the PinRequiredEvent branch below, this popup passes true as its last
            // argument and tags its listener with 1 instead of 0, so the two events lead to
            // different follow-up handling in UpdateErrorListener.
            showErrorCodePopUp(context, supportFragmentManager, R.string.HOUSEHOLD_PIN_TITLE, R.string.ok,
                    UpdateErrorListener(targetObj, errorCode, 1), true)
          }
          is ProfileError -> {
            val avatar = result.avatar
            // The create-profile dialog is only built when none is recorded on the fragment, so a
            // repeated ProfileError emission does not stack a second dialog. The new dialog is
            // stored on the fragment before show, which lets later emissions update or dismiss it.
            if (targetObj.dialog == null) {
              val createDialog = CreateProfileDialog()
              createDialog.callback = targetObj
              createDialog.avatar = avatar
              targetObj.dialog = createDialog
              createDialog.show(targetObj.childFragmentManager, "CREATE_NEW_PROFILE")
            }
          }
          is PinRequiredEvent -> {
            val errorCode1 = result.code
            val context1 = targetObj.requireContext()
            val supportFragmentManager = targetObj.requireActivity().supportFragmentManager
            showErrorCodePopUp(context1, supportFragmentManager, R.string.HOUSEHOLD_PIN_ERROR, R.string.ok,
                    UpdateErrorListener(targetObj, errorCode1, 0))
          }
          null -> targetObj.dialog?.dismiss()
          is PinErrorEvent -> {
            val type = result.type
            // Defaults are the generic service error title and snackbar code 14. Only type
            // ordinals 4, 5 and 6 replace them, for example ordinal 5 gives the repeated-name text
            // with code 16; any other ordinal keeps the defaults.
            var dialogTitle = targetObj.getString(R.string.PROFILE_SERVICE_ERROR)
            var snackBarCode = SnackbarCode(14)
            when (type.ordinal) {
              4 -> {
                dialogTitle = targetObj.getString(R.string.iris_error_profile_empty_name)
                snackBarCode = SnackbarCode(15)
              }
              5 -> {
                dialogTitle = targetObj.getString(R.string.PROFILE_REPEATED_NAME_ERROR)
                snackBarCode = SnackbarCode(16)
              }
              6 -> {
                dialogTitle = targetObj.getString(R.string.iris_error_profile_invalid_name)
                snackBarCode = SnackbarCode(17)
              }
            }
            // Prefers the grandparent-level fragment manager when the fragment is nested and falls
            // back to its own parent's manager when parentFragment is null.
            val fragmentManager = targetObj.parentFragment?.parentFragmentManager
                    ?: targetObj.parentFragmentManager
            showCustomSnackBar(fragmentManager, dialogTitle, targetObj.getString(R.string.PROFILE_SERVICE_ERROR_CODE_1350),
                    null, null, snackBarCode, null)
          }
          DoNothing -> {
            val context = targetObj.requireContext()
            // The edit-PIN alert cannot be dismissed by back or an outside tap; the user must
            // choose one of its two buttons, which reach OnEditPinClick tagged 0 or 1.
            createAlertDialog(context, R.string.PROFILE_ONBOARDING_EDIT_PIN_TITLE, null,
                    targetObj.getString(R.string.PROFILE_ONBOARDING_EDIT_PIN_TEXT),
                    R.string.PROFILE_ONBOARDING_EDIT_PIN_USE_DEFAULT_BUTTON, OnEditPinClick(targetObj, 0),
                    R.string.GENERIC_EDIT, OnEditPinClick(targetObj, 1)).setCancelable(false)
          }
          PresenterHolder -> {
            val context2 = targetObj.requireContext()
            val supportFragmentManager = targetObj.requireActivity().supportFragmentManager
            showErrorCodePopUp(context2, supportFragmentManager, R.string.HOUSEHOLD_PIN_ENTER_NEW, R.string.ok,
                    PinDialogClick(targetObj, 1))
          }
          ProfileErrorTag -> {
            val fragmentManager = targetObj.parentFragment?.parentFragmentManager
                    ?: targetObj.parentFragmentManager
            showConfirmationDialog(fragmentManager, targetObj.getString(R.string.PROFILE_ALL_DELETED_WARNING), null,
                    R.string.PROFILE_ALL_DELETED_WARNING_TITLE, io.sentry.util.h(targetObj, 26))
          }
          ProfileDismiss -> {
            val context3 = targetObj.requireContext()
            val supportFragmentManager = targetObj.requireActivity().supportFragmentManager
            showErrorCodePopUp(context3, supportFragmentManager, R.string.HOUSEHOLD_PIN_CURRENT, R.string.ok,
                    PinDialogClick(targetObj, 0), true)
          }
        }
        // Runs after the result handling above. Ordinal 0 closes the screen, 2 opens profile
        // setup, 3 opens the profile summary with the fragment's name and avatar URL, 4 opens
        // home; 1, any other ordinal and a null event do nothing.
        when (state.event?.ordinal) {
          0 -> ServiceLocator.navigator().close(false)
          2 -> {
            val navigator = ServiceLocator.navigator()
            val args = Bundle()
            // The bundle is new and never given this key, so the lookup always returns its default
            // and the fragment is shown without being added to the back stack.
            val addToBackStack = args.getBoolean("ADD_TO_BACKSTACK", false)
            navigator.showFragment(ProfileSetupFragment.newInstance(args), addToBackStack, null)
          }
          3 -> {
            val args = Bundle()
            args.putString("PROFILE_NAME", targetObj.profileName)
            args.putSerializable("PROFILE_AVATAR_URL", targetObj.profileAvatar.avatarUrl)
            val navigator = ServiceLocator.navigator()
            val addToBackStack = args.getBoolean("ADD_TO_BACKSTACK", false)
            navigator.showFragment(ProfileSummaryFragment.newInstance(args), addToBackStack, null)
          }
          4 -> ServiceLocator.navigator().openHome(Bundle())
        }
      }
      else -> {
        val targetObj = target as ProfileSetupFragment
        targetObj.binding.progressBar.visibility = if (state.loading) View.VISIBLE else View.GONE
        // Any non-null profileResult, whatever its type, shows the same generic service error
        // snackbar with code 18 and then tells the view model the error was shown.
        if (state.profileResult != null) {
          showCustomSnackBar(targetObj.parentFragmentManager, targetObj.getString(R.string.PROFILE_SERVICE_ERROR),
                  targetObj.getString(R.string.PROFILE_SERVICE_ERROR_CODE_1350), null, null, SnackbarCode(18), null)
          targetObj.viewModel.onEvent(ProfileErrorShown)
        }
        // Only ordinals 0 (close) and 1 (onboarding) act on the setup screen; other values and
        // null are ignored.
        when (state.event?.ordinal) {
          0 -> ServiceLocator.navigator().close(false)
          1 -> ServiceLocator.navigator().openOnboarding(Bundle())
        }
      }
    }
  }

  /**
   * Reached from emit for caseIndex 9 and 10: 9 targets a ProfileDetailFragment and any other
   * index a ProfileNameFragment. For the detail screen it refreshes preference states and
   * listeners, fills summaries from the current profile, handles avatars, PIN prompts, errors and
   * navigation in that order.
   */
  fun applyPreferenceState(state: ProfileDetailViewState) {
    when (caseIndex) {
      9 -> {
        val targetObj = target as ProfileDetailFragment
        // Preference states and listeners are reset on every emission, before the profile-specific
        // values below are written over them.
        targetObj.updatePreferenceStates()
        targetObj.attachPreferenceListeners()
        // When the state carries no current profile, none of the preference summaries, switches or
        // avatar below are touched; loading, avatars, errors and navigation still run.
        state.currentProfile?.let { profile ->
          val avatarPreference = targetObj.preferenceScreen.findPreference<IrisChangeAvatarPreference>("changeAvatarPreference")
          if (avatarPreference != null) {
            avatarPreference.avatarUrl = profile.avatar?.avatarUrl
          }
          targetObj.preferenceScreen.findPreference<IrisPreference>("profileName")?.summary = targetObj.getProfileName(profile)
          val minorPreference = targetObj.preferenceScreen.findPreference<IrisSwitchPreference>("minorProfileSelector")
          if (minorPreference != null) {
            // Listeners are attached before the switch is set to the profile's value, so setting
            // isChecked here may reach OnPinChanged depending on how the switch reports changes.
            minorPreference.onSwitchListener = OnPinChanged(targetObj, 0)
          }
          if (minorPreference != null) {
            minorPreference.switchView?.isChecked = profile.status == ParentalStatus.MINOR
          }
          val pinPreference = targetObj.preferenceScreen.findPreference<IrisSwitchPreference>("personalPinSelector")
          if (pinPreference != null) {
            pinPreference.onSwitchListener = OnPinChanged(targetObj, 1)
          }
          if (pinPreference != null) {
            pinPreference.switchView?.isChecked = profile.personalPinEnabled
          }
          targetObj.preferenceScreen.findPreference<IrisPreference>(AUDIOS_PREF_KEY)?.let { pref ->
            val resources = targetObj.resources
            pref.summary = formatLanguages(profile.audios, resources)
          }
          targetObj.preferenceScreen.findPreference<IrisPreference>(SUBTITLES_PREF_KEY)?.let { pref ->
            val resources = targetObj.resources
            pref.summary = formatLanguages(profile.subtitles, resources)
          }
          targetObj.preferenceScreen.findPreference<IrisPreference>(BLOCKED_BY_AGE_PREF_KEY)?.let { pref ->
            val resources = targetObj.resources
            val ageGroup = profile.ageGroup
            val ratings = AppContext.instance.parentalRatings()
            // The rating falls back to the default when the profile has no age group or findRating
            // returns null, so a label and description are always available for the summary
            // format.
            val ratingPrefix = (ageGroup?.let { ratings.findRating(it) } ?: ratings.defaultRating).label
            val ratings1 = AppContext.instance.parentalRatings()
            val ratingText = (ageGroup?.let { ratings1.findRating(it) } ?: ratings1.defaultRating).description
            pref.summary = resources.getString(R.string.GENERIC_PARENTAL_DISPLAY_FORMAT, ratingPrefix, ratingText)
          }
        }
        if (state.loading) {
          targetObj.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        } else targetObj.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        val avatars = state.avatars
        // A non-empty list replaces the dialog adapter's items in place and reselects the current
        // profile's avatar; an empty list dismisses the avatar dialog. Nothing is refreshed if the
        // dialog or its adapter is absent.
        if (avatars.isNotEmpty()) {
          val avatarDialog = targetObj.avatarDialog
          if (avatarDialog != null) {
            val adapter = avatarDialog.adapter
            if (adapter != null) {
              val items = adapter.items
              items.clear()
              items.addAll(avatars)
              adapter.notifyDataSetChanged()
            }
          }
          targetObj.currentProfile()?.avatar?.let { avatar ->
            targetObj.avatarDialog?.selectAvatar(avatar)
          }
        } else targetObj.avatarDialog?.dismiss()
        // Compared with true so that a null pinRequired is treated like false.
        if (state.pinRequired == true) {
          val context = targetObj.requireContext()
          val supportFragmentManager = targetObj.requireActivity().supportFragmentManager
          showErrorCodePopUp(context, supportFragmentManager, R.string.PROFILE_PERSONAL_PIN_ENTER_NEW,
                  R.string.GENERIC_ACCEPT, OnPinChanged(targetObj, 2))
        }
        val profileErrorEvent = state.profileErrorEvent
        val error = state.error
        if (error != null) {
          // Ordinals 14 and 15 have their own prompts; every other ordinal falls to the message
          // dialog below. Ordinal 14 only shows the household PIN prompt when an error event is
          // also present.
          when (error.ordinal) {
            14 -> {
              if (profileErrorEvent != null) {
                targetObj.showHouseholdPin(profileErrorEvent, R.string.HOUSEHOLD_PIN_ERROR)
              }
            }
            15 -> {
              val context = targetObj.requireContext()
              val supportFragmentManager = targetObj.requireActivity().supportFragmentManager
              showErrorCodePopUp(context, supportFragmentManager, R.string.PROFILE_PERSONAL_PIN_ERROR_TITLE, R.string.ok,
                      OnPinChanged(targetObj, 6))
            }
            else -> {
              // The holder is handed to the dialog's click listener, and its value is set only in
              // the fallback branch, so the listener sees true just for errors without a specific
              // message.
              val goBack = ThrowableHolder()
              // Ordinals 14 and 15 never reach this when. Ordinal 4, 12 and anything above 15 get
              // the server-down text; for example ordinal 4 yields that text with goBack set to
              // true, while ordinal 5 yields the repeated-name text and leaves goBack untouched.
              val dialogMessage = when (error.ordinal) {
                0 -> targetObj.getString(R.string.PROFILE_PERSONAL_PIN_CREATED)
                1 -> targetObj.getString(R.string.PROFILE_PERSONAL_PIN_CHANGED)
                2 -> targetObj.getString(R.string.iris_error_profile_empty_name)
                3 -> targetObj.getString(R.string.iris_error_profile_invalid_name)
                5 -> targetObj.getString(R.string.PROFILE_REPEATED_NAME_ERROR)
                6 -> targetObj.getString(R.string.iris_error_profile_edit)
                7 -> targetObj.getString(R.string.iris_error_profile_delete)
                8 -> targetObj.getString(R.string.iris_error_profile_create)
                9 -> targetObj.getString(R.string.iris_error_action_not_possible)
                10 -> targetObj.getString(R.string.PROFILE_DELETE_LAST_ADULT_WARNING)
                11 -> targetObj.getString(R.string.PROFILE_MINOR_ERROR)
                else -> {
                  val message = targetObj.getString(R.string.iris_error_search_server_down)
                  goBack.value = true
                  message
                }
              }
              // Only the last-adult-profile error gets a title; every other error shows an
              // untitled dialog.
              val dialogTitle = when (error) {
                ProfileErrorType.ERROR_LAST_ADULT_PROFILE -> targetObj.getString(R.string.PROFILE_DELETE_LAST_ADULT_WARNING_TITLE)
                else -> null
              }
              val context = targetObj.requireContext()
              createDialog(context, dialogTitle, dialogMessage, R.string.popup_ok, DialogClick(goBack, targetObj, 5), null, null)
            }
          }
        }
        // Runs independently of the error handling above, so when an error event is present and
        // the error is not ERROR_SUBSCRIBER_PIN, the household PIN prompt with the default title
        // also appears, including when error is null.
        if (error != ProfileErrorType.ERROR_SUBSCRIBER_PIN && profileErrorEvent != null) {
          targetObj.showHouseholdPin(profileErrorEvent, R.string.HOUSEHOLD_PIN_TITLE)
        }
        val navigation = state.navigation
        if (navigation != null) {
          // Ordinal 0 opens home, 1 goes back through the wireframe's activity, 3 asks to confirm
          // deletion, 4 flips the profile between adult and minor, 5 and 8 show PIN popups, 9
          // opens channel blocking, 10 opens the pending preference screen; 2, 6, 7 and any
          // ordinal above 10 close the screen.
          when (navigation.ordinal) {
            0 -> {
              targetObj.profileDetailWireframeHandheld
              ServiceLocator.navigator().openHome(Bundle())
            }
            1 -> targetObj.profileDetailWireframeHandheld.activity?.onBackPressed()
            3 -> {
              val builder = ThemedDialogBuilder(targetObj.requireContext())
              builder.setMessageRes(R.string.PROFILE_DELETE_MESSAGE)
              builder.setTitleRes(R.string.SETTINGS_PROFILE_DELETE_LABEL)
              val dialog = builder.setPositiveButton(R.string.GENERIC_DELETE, OnDeleteClick(targetObj, 0))
                      .setNegativeButton(R.string.GENERIC_CANCEL, OnDeleteClick(targetObj, 1)).create()
              applyDialogStyle(dialog)
              dialog.show()
            }
            4 -> {
              // Conversion is driven by the profile's current status: an adult is converted to
              // minor and a minor to adult; a missing profile or other status sends no event.
              when (targetObj.currentProfile()?.status) {
                ParentalStatus.ADULT -> targetObj.viewModel.onEvent(ConvertToMinor)
                ParentalStatus.MINOR -> targetObj.viewModel.onEvent(ConvertToAdult)
                else -> {}
              }
            }
            5 -> {
              val context = targetObj.requireContext()
              val supportFragmentManager = targetObj.requireActivity().supportFragmentManager
              showErrorCodePopUp(context, supportFragmentManager, R.string.PROFILE_PERSONAL_PIN_ENTER_NEW, R.string.ok,
                      OnPinChanged(targetObj, 4))
            }
            8 -> {
              val context = targetObj.requireContext()
              val supportFragmentManager = targetObj.requireActivity().supportFragmentManager
              showErrorCodePopUp(context, supportFragmentManager, R.string.PROFILE_PERSONAL_PIN_TITLE, R.string.ok,
                      OnPinChanged(targetObj, 5))
            }
            9 -> {
              val channelsScreen = ChannelsScreen()
              targetObj.openSubScreen(channelsScreen,
                      targetObj.preferenceScreen.findPreference<IrisPreference>("parentalBlockedByChannelPreference"), null)
              targetObj.viewModel.onEvent(ProfileNavigation)
            }
            10 -> {
              // The pending preference is cleared after it is used, so a later navigation value of
              // 10 opens the sub-screen with a null preference unless one is set again.
              targetObj.openSubScreen(ProfileDetailFragmentTag2(), targetObj.pendingPreference, null)
              targetObj.pendingPreference = null
            }
            else -> {
              targetObj.profileDetailWireframeHandheld
              ServiceLocator.navigator().close(false)
            }
          }
          // Sent after every non-null navigation value, whichever branch ran above.
          targetObj.viewModel.onEvent(ProfileNavigation)
        }
      }
      else -> {
        // Name editing screen: on any error, the text field is put back to the current profile's
        // name before the dialog appears, discarding what the user typed.
        val targetObj = target as ProfileNameFragment
        targetObj.binding.progressBar.visibility = if (state.loading) View.VISIBLE else View.GONE
        val error = state.error
        if (error != null) {
          state.currentProfile?.let {
            targetObj.binding.editText.setText(it.name)
          }
          // Only ordinals 2, 3, 5 and 6 have specific messages; any other error shows the
          // server-down text.
          val dialogMessage = when (error.ordinal) {
            2 -> targetObj.getString(R.string.iris_error_profile_empty_name)
            3 -> targetObj.getString(R.string.iris_error_profile_invalid_name)
            5 -> targetObj.getString(R.string.PROFILE_REPEATED_NAME_ERROR)
            6 -> targetObj.getString(R.string.iris_error_profile_edit)
            else -> targetObj.getString(R.string.iris_error_search_server_down)
          }
          val context = targetObj.requireContext()
          // The dialog is not cancelable, so it must be closed through its button, which reaches
          // FragmentDialogClick tagged 6.
          createDialog(context, null, dialogMessage, R.string.popup_ok, FragmentDialogClick(targetObj, 6), null, null)
                  .setCancelable(false)
        }
      }
    }
  }

  /**
   * Reached from emit for caseIndex 11 and 12: 11 targets a ProfileSelectFragmentTag and any other
   * index a ProfileSelectFragment. Despite its name it applies the whole view state for those
   * screens: errors, profile grid, lock switch, loading, analytics source and navigation.
   */
  fun applyErrorState(state: ViewState) {
    when (caseIndex) {
      11 -> {
        val targetObj = target as ProfileSelectFragmentTag
        val error = state.error
        if (error is ErrorTypeWrapper) {
          val errorType = error.errorType
          // The error type's ordinal is mapped through ProfileErrorMapping.order before matching;
          // a null type maps to -1 and, like every unmatched value, shows the action-not-possible
          // text.
          val message = when (if (errorType == null) -1 else ProfileErrorMapping.order[errorType.ordinal]) {
            1 -> targetObj.getString(R.string.iris_error_profile_empty_name)
            2 -> targetObj.getString(R.string.PROFILE_REPEATED_NAME_ERROR)
            3 -> targetObj.getString(R.string.iris_error_profile_invalid_name)
            4 -> targetObj.getString(R.string.iris_error_profile_create)
            5 -> targetObj.getString(R.string.iris_error_action_not_possible)
            6 -> targetObj.getString(R.string.iris_error_action_not_possible)
            else -> targetObj.getString(R.string.iris_error_action_not_possible)
          }
          val context = targetObj.requireContext()
          createDialog(context, targetObj.getString(R.string.alert_dialog_error_title), message, R.string.popup_ok,
                  FragmentDialogClick(targetObj, 7), null, null).setCancelable(false)
        }
        // Only navigation ordinal 4 acts here, by opening home.
        if (state.navigation?.ordinal == 4) {
          ServiceLocator.navigator().openHome(Bundle())
        }
      }
      else -> {
        val targetObj = target as ProfileSelectFragment
        val error = state.error
        // The singleton errors are compared by equality and the wrapper errors by type, in a fixed
        // order; the first match wins and the chain never shows more than one dialog per emission.
        if (error == ProfileListError) {
          val context = targetObj.requireContext()
          createAlertDialog(context, R.string.alert_dialog_error_title, null, targetObj.getString(R.string.iris_error_profile_list),
                  R.string.profile_action_retry, ProfileSelectClick(targetObj, 0), null, null).setCancelable(false)
        } else if (error is ErrorTypeWrapper) {
          val errorCode = error.errorType
          val context = targetObj.requireContext()
          createDialog(context, "ERROR", describeError(errorCode), R.string.popup_ok, DialogClick2(20), null, null)
        } else if (error is PinErrorWrapper) {
          val profile = error.profile
          val context = targetObj.requireContext()
          val supportFragmentManager = targetObj.requireActivity().supportFragmentManager
          showErrorCodePopUp(context, supportFragmentManager, R.string.PROFILE_PERSONAL_PIN_TITLE, R.string.ok,
                  ProfileSelectClickWithProfile(targetObj, profile, 0))
        } else if (error == PinWrapper) {
          val context = targetObj.requireContext()
          createAlertDialog(context, R.string.alert_dialog_error_title, null, targetObj.getString(R.string.iris_error_profile_not_available),
                  R.string.profile_action_retry, ProfileSelectClick(targetObj, 2), null, null).setCancelable(false)
        } else if (error is InvalidPinWrapper) {
          val profile = error.profile
          val listener = Listener(targetObj, profile)
          val pinDialog = ThreeButtonDialog()
          pinDialog.callback = listener
          pinDialog.show(targetObj.parentFragmentManager, "INVALID_PIN")
        } else if (error != ErrorFallback) {
          if (error is ProfilesWrapper) {
            val profiles = error.profiles
            targetObj.dialog?.updateSelection(profiles)
          } else if (error is CreateProfileWrapper) {
            val avatar = error.avatar
            if (targetObj.dialog == null) {
              val createDialog = CreateProfileDialog()
              createDialog.callback = targetObj
              createDialog.avatar = avatar
              targetObj.dialog = createDialog
              createDialog.show(targetObj.childFragmentManager, "CREATE_NEW_PROFILE")
            }
          } else if (error == SuccessErrorTag) {
            targetObj.showHouseholdPinDialog(R.string.HOUSEHOLD_PIN_TITLE, true, null)
          } else if (error is PinErrorWithMessage) {
            targetObj.showHouseholdPinDialog(R.string.HOUSEHOLD_PIN_ERROR, false, error.payload)
          } else if (error == BridgeFactory.pinChanged) {
            val context = targetObj.requireContext()
            createDialog(context, null, targetObj.getString(R.string.PROFILE_PERSONAL_PIN_CHANGED), R.string.popup_ok,
                    ProfileSelectClick(targetObj, 1), null, null)
          } else if (error is PinEnterNewWrapper) {
            val profile = error.profile
            val context = targetObj.requireContext()
            val supportFragmentManager = targetObj.requireActivity().supportFragmentManager
            showErrorCodePopUp(context, supportFragmentManager, R.string.PROFILE_PERSONAL_PIN_ENTER_NEW,
                    R.string.GENERIC_ACCEPT, ProfileSelectClickWithProfile(targetObj, profile, 2))
          }
        }
        // Profiles drive the grid; when present, state.selectedIndex must also be non-null or the
        // non-null assertion throws.
        val profiles = state.profiles
        if (profiles != null) {
          val selectedIndex: Int = state.selectedIndex!!
          // Columns are the profile count clamped between 1 and maxColumns, for example 0 profiles
          // give 1 column, 3 profiles with maxColumns 4 give 3, and 7 profiles give 4.
          targetObj.profilesLayoutManager.spanCount = Math.max(1, Math.min(profiles.size, targetObj.maxColumns))
          val profilesAdapter = targetObj.profilesAdapter
          val items = profilesAdapter.items
          items.clear()
          items.addAll(profiles)
          profilesAdapter.notifyDataSetChanged()
          targetObj.profilesAdapter.selectedIndex = selectedIndex
          targetObj.binding.lockSwitch.visibility = View.VISIBLE
          // The screen view is tracked once per fragment instance, the first time profiles arrive,
          // because the stored event blocks later tracking.
          if (targetObj.screenEvent == null) {
            val screenEvent = ScreenOpenEvent("ProfileSelection", "ProfileSelection")
            BridgeFactory.analytics().trackScreen(screenEvent)
            targetObj.screenEvent = screenEvent
          }
        }
        val locked = state.locked
        targetObj.binding.lockSwitch.isChecked = locked
        // The locked-profile views show only when the lock is on and at least one profile has a
        // personal PIN; with null or no PIN profiles they stay hidden even if the switch is
        // checked.
        val lockedProfiles = profiles?.filter { it.personalPinEnabled }
        if (lockedProfiles != null && lockedProfiles.isNotEmpty()) {
          targetObj.binding.lockedProfile.visibility = if (locked) View.VISIBLE else View.GONE
          targetObj.binding.lockedText.visibility = if (locked) View.VISIBLE else View.GONE
        } else {
          targetObj.binding.lockedProfile.visibility = View.GONE
          targetObj.binding.lockedText.visibility = View.GONE
        }
        targetObj.binding.progressBar.visibility = if (state.loading) View.VISIBLE else View.GONE
        val eventOS = SourceOs.OS
        val source = state.source
        // A non-null source is tracked and the view model is told through SimpleEvent, once per
        // emission that carries it.
        if (source != null) {
          BridgeFactory.analytics()
          val analyticsEvent = Analytics4.buildSourceEvent(source.os, source.osName, eventOS)
          BridgeFactory.analytics().trackSourceEvent(analyticsEvent)
          targetObj.viewModel.onEvent(SimpleEvent)
        }
        // Ordinal 0 sets the analytics user from the session and closes the screen, 1 opens
        // notification settings, 2 opens the tagged select fragment with name and avatar
        // arguments, 3 opens onboarding; other values and null do nothing.
        when (state.navigation?.ordinal) {
          0 -> {
            val analytics = BridgeFactory.analytics()
            analytics.setUser(SessionManager.get().userId())
            ServiceLocator.navigator().close(false)
          }
          1 -> ServiceLocator.navigator().openSettings("notificationsPreference", eventOS, false)
          2 -> {
            val args = Bundle()
            args.putString("PROFILE_NAME", targetObj.profileName)
            args.putString("PROFILE_AVATAR_ID", targetObj.profileAvatar.id)
            args.putSerializable("PROFILE_AVATAR_URL", targetObj.profileAvatar.avatarUrl)
            val navigator = ServiceLocator.navigator()
            val addToBackStack = args.getBoolean("ADD_TO_BACKSTACK", false)
            navigator.showFragment(ProfileSelectFragmentTag.newInstance(args), addToBackStack, null)
          }
          3 -> ServiceLocator.navigator().openOnboarding(Bundle())
        }
      }
    }
  }

  /**
   * Each caseIndex casts the target and the value to fixed types; cases 6 to 12 share three
   * helpers, and any index not listed forwards the value unchanged to a SuspendTarget.
   */
  override suspend fun emit(value: Any?) {
    when (caseIndex) {
      0 -> {
        val targetObj = target as MutableStateFlowHolder
        // The value must be a Boolean, or the cast throws.
        targetObj.setValue(value as Boolean)
      }
      1 -> {
        val targetObj = target as ScrollHolder
        // Any Number is accepted and converted to Float, so Int and Double emissions both work.
        targetObj.state.update((value as Number).toFloat())
      }
      2 -> {
        val adBreakState = value as AdBreakState
        val targetObj = target as AdBreakManager
        // The emitted state must also be an AdBreakSession, since its listeners, break and id are
        // read from the same object.
        val adBreakSession = adBreakState as AdBreakSession
        adBreakSession.listeners.add(targetObj)
        // Only a break whose marker is a PrerollMarker sets the preroll flag; it is never cleared
        // here.
        val isPreroll = adBreakSession.adBreak is PrerollMarker
        if (isPreroll) {
          targetObj.setInPreroll(true)
        }
        targetObj.stateObserver.onStateChanged(adBreakState)
        // Sessions are keyed by id, so a second emission with the same id replaces the stored
        // state instead of adding one.
        targetObj.sessions[adBreakSession.id] = adBreakState
        // Polling starts once, on the first session, and is not restarted while a polling job
        // exists.
        if (targetObj.pollingJob == null) {
          targetObj.startPolling()
        }
      }
      3 -> {
        val analyticsEvent = value as AnalyticsEvent
        val targetObj = target as Analytics4
        // Every event reaches the optional sink first; events named externalAnalyticsEvent stop
        // there and are never dispatched.
        targetObj.eventSink?.onEvent(analyticsEvent)
        if (analyticsEvent.name != "externalAnalyticsEvent") {
          // AppConfig.current must be set before events arrive, or the non-null assertion throws.
          val config = AppConfig.current!!
          // Category ordinal 0 needs analytics consent, 1 needs marketing consent, 2 is always
          // dispatched, and any other category is dropped.
          when (analyticsEvent.category.ordinal) {
            0 -> {
              if (config.consent.analyticsAllowed) Analytics4.dispatch(targetObj, analyticsEvent)
            }
            1 -> {
              if (config.consent.marketingAllowed) Analytics4.dispatch(targetObj, analyticsEvent)
            }
            2 -> Analytics4.dispatch(targetObj, analyticsEvent)
          }
        }
      }
      4 -> {
        val viewStateWrapper = value as ViewStateWrapper
        LanguageUtils.debug("UpgradesFragment", "New view state: $viewStateWrapper")
        val targetObj = target as UpgradesFragmentHolder
        // binding must be non-null whenever this state arrives, since every access asserts it.
        targetObj.binding!!.loading.setVisible(viewStateWrapper.loading)
        val error = viewStateWrapper.error
        if (error != null) {
          // The resolved message is shown in the error layout and logged; a null error hides the
          // layout and triggers the one-time screen view tracking.
          val msg = resolveError(targetObj.requireContext(), null, error).message
          Logger2.log(3, "UpgradesFragment", "Showing $msg for Error: $error")
          targetObj.binding!!.errorText.text = msg
          targetObj.binding!!.errorLayout.visibility = View.VISIBLE
        } else {
          targetObj.binding!!.errorLayout.visibility = View.GONE
          if (targetObj.screenEvent == null) {
            val screenEvent = ScreenOpenEvent("SubscriptionPackages", "SubscriptionPackages", null, null)
            BridgeFactory.analytics().trackScreen(screenEvent)
            targetObj.screenEvent = screenEvent
          }
        }
        val noUpgradesLayout = targetObj.binding!!.layoutNoUpgradesAvailable
        val availablePackages = viewStateWrapper.availablePackages
        val subscribedPackages = viewStateWrapper.subscribedPackages
        // The empty-state layout shows only when both package lists are null or empty, no error is
        // present and loading has finished.
        noUpgradesLayout.setVisible(availablePackages.isNullOrEmpty() && subscribedPackages.isNullOrEmpty()
                && error == null && !viewStateWrapper.loading)
        val adapter = targetObj.binding!!.recyclerView.adapter as SectionedGridAdapter
        // The adapter's own item list is cleared, sections are added and the same list is then
        // passed to submit.
        val preserved = adapter.items
        preserved.clear()
        if (!subscribedPackages.isNullOrEmpty()) {
          adapter.addSection(adapter.subscribedHeader)
          // Subscribed packages are sorted before adding and passed false as the second argument,
          // while tier and free packages are passed true.
          adapter.addItems(sortPackages(PackageComparator(26), subscribedPackages), false)
        }
        if (!availablePackages.isNullOrEmpty()) {
          // A section header is added only when its filtered list is non-empty, which takeIf turns
          // into null otherwise; a package that is both a tier and free appears in both sections.
          val tierPackages = availablePackages.filter { it.type == BillingType.TIER }.takeIf { it.isNotEmpty() }
          if (tierPackages != null) {
            adapter.addSection(adapter.tierHeader)
            adapter.addItems(tierPackages, true)
          }
          val freePackages = availablePackages.filter { it.isFree() }.takeIf { it.isNotEmpty() }
          if (freePackages != null) {
            adapter.addSection(adapter.freeHeader)
            adapter.addItems(freePackages, true)
          }
        }
        adapter.submit(preserved)
        // The list is shown and focused only when at least one package list has data and there is
        // no error; otherwise it is hidden.
        val anyDataAvailable = !(subscribedPackages.isNullOrEmpty() && availablePackages.isNullOrEmpty())
        if (anyDataAvailable && error == null) {
          targetObj.binding!!.recyclerView.visibility = View.VISIBLE
          if (!targetObj.binding!!.recyclerView.hasFocus()) {
            targetObj.binding!!.recyclerView.requestFocus()
          }
        } else {
          targetObj.binding!!.recyclerView.visibility = View.GONE
        }
        val purchase = viewStateWrapper.purchase
        if (purchase != null) {
          // The purchase is marked consumed before the activity check, so it is consumed even when
          // no activity is available to receive the result intent.
          targetObj.viewModel.onEvent(PurchaseEventConsumed)
          val activity = targetObj.activity
          if (activity != null) {
            val hub = AnalyticsHub.getInstance(activity)
            hub.send(OperatorPackageFragment.createResultIntent(purchase.packageId))
          }
        }
      }
      5 -> {
        val apiResult = value as Result
        val targetObj = target as DataLoader
        LanguageUtils.debug("OperatorPackagePresenter",
                "processAction: $apiResult operatorPackage: ${targetObj.operatorPackage?.id}")
        val operatorPackage = targetObj.operatorPackage
        // With no operator package loaded, the result is logged and otherwise ignored.
        if (operatorPackage != null) {
          val view = targetObj.view
          if (view != null) {
            (view as OperatorPackageFragment).showLoading(apiResult.isLoading())
          }
          if (apiResult is SuccessResult) {
            // The package is read again from the loader for the success path.
            val successPackage = targetObj.operatorPackage
            if (successPackage != null) {
              val view1 = targetObj.view
              if (view1 != null) {
                (view1 as OperatorPackageFragment).showLoading(apiResult.loading)
              }
              val outcome = apiResult.outcome
              val isSuccess = outcome.isSuccess()
              val data = outcome.data
              if (isSuccess) {
                // A successful impulsive purchase shows a confirmation dialog, tracks the purchase
                // and returns from emit, so showPurchaseResult below is skipped; without a view it
                // still returns.
                val purchase = data as PurchaseResult?
                if (purchase != null && purchase.isImpulsive) {
                  val view2 = targetObj.view
                  if (view2 != null) {
                    val fragment = view2 as OperatorPackageFragment
                    val context = fragment.requireContext()
                    val dialog = buildAlertDialog(context, null, null,
                            fragment.getString(R.string.impulsive_subscription_confirmation_message),
                            R.string.GENERIC_ACCEPT, DialogClick2(17), null, null, null, null).create()
                    dialog.setOnDismissListener(DialogDismissHandler(fragment, 0))
                    applyDialogStyle(dialog)
                    dialog.show()
                    val purchaseEvent = BridgeFactory.buildPurchaseEvent(null, null, successPackage)
                    BridgeFactory.analytics().trackPurchase(purchaseEvent)
                  }
                  return
                }
              }
              // Reached for failed outcomes and for non-impulsive or null purchases; the outcome's
              // error and data are passed through as nullable casts.
              val view2 = targetObj.view
              if (view2 != null) {
                (view2 as OperatorPackageFragment).showPurchaseResult(outcome.error as AppError?, data as PurchaseResult?, successPackage)
              }
            }
          } else if (apiResult is ErrorResult) {
            // An ErrorResult shows the purchase result with no purchase data; a CancelResult only
            // updates the loading indicator; other result types change nothing after the first
            // loading update.
            val view1 = targetObj.view
            if (view1 != null) {
              (view1 as OperatorPackageFragment).showPurchaseResult(apiResult.outcome.error as AppError?, null, operatorPackage)
            }
          } else if (apiResult is CancelResult) {
            val view1 = targetObj.view
            if (view1 != null) {
              (view1 as OperatorPackageFragment).showLoading(apiResult.isLoading())
            }
          }
        }
      }
      6 -> {
        // Both indices reach the same helper, which chooses the fragment type from caseIndex
        // again.
        applyProfileState(value as ProfileUiState)
      }
      7 -> {
        applyProfileState(value as ProfileUiState)
      }
      8 -> {
        val state = value as ProfileNameViewState
        val targetObj = target as ProfileListFragment
        if (state.loading) {
          targetObj.binding.progressBar.visibility = View.VISIBLE
        } else targetObj.binding.progressBar.visibility = View.GONE
        val error = state.error
        // The labelled run lets ordinal 13 show its retry alert and return early, skipping the
        // dialog dismissal and snackbar below.
        if (error != null) run showError@{
          val goBack = ThrowableHolder()
          // Ordinals 2, 3, 5 and 8 have specific messages, 13 has its own alert, and every other
          // ordinal gets the server-down text with goBack set to true.
          val dialogMessage = when (error.ordinal) {
            2 -> targetObj.getString(R.string.iris_error_profile_empty_name)
            3 -> targetObj.getString(R.string.iris_error_profile_invalid_name)
            5 -> targetObj.getString(R.string.PROFILE_REPEATED_NAME_ERROR)
            8 -> targetObj.getString(R.string.iris_error_profile_create)
            13 -> {
              val context = targetObj.requireContext()
              createAlertDialog(context, R.string.alert_dialog_error_title, null,
                      targetObj.getString(R.string.iris_error_profile_list),
                      R.string.profile_action_retry, ProfileListClick(targetObj, 0),
                      R.string.GENERIC_CANCEL, ProfileListClick(targetObj, 1)).setCancelable(false)
              return@showError
            }
            else -> {
              val message = targetObj.getString(R.string.iris_error_search_server_down)
              goBack.value = true
              message
            }
          }
          targetObj.dialog?.dismiss()
          val parentFragment = targetObj.parentFragment
          // The snackbar uses the parent fragment's parent manager, which is null when the
          // fragment has no parent.
          showCustomSnackBar(parentFragment?.parentFragmentManager, dialogMessage, null, null, null,
                  ProfileListClick2(goBack, targetObj, 13), null)
        }
        // A disabled add button is also dimmed to half opacity, and an enabled one restored to
        // full.
        if (state.addEnabled) {
          targetObj.binding.addProfileButton.isEnabled = true
          targetObj.binding.addProfileButton.alpha = 1.0f
        } else {
          targetObj.binding.addProfileButton.isEnabled = false
          targetObj.binding.addProfileButton.alpha = 0.5f
        }
        val avatars = state.avatars
        if (avatars.isNotEmpty()) {
          targetObj.dialog?.updateSelection(avatars)
        }
        val profilesList = state.profiles
        if (profilesList != null) {
          // Each emission with profiles builds a new layout manager and adapter and sets the click
          // listener again, instead of updating the existing adapter.
          targetObj.binding.profilesList.layoutManager = LinearLayoutManager(targetObj.context)
          targetObj.binding.profilesList.adapter = ProfilesAdapter(targetObj.requireContext(), profilesList)
          (targetObj.binding.profilesList.adapter as ProfilesAdapter).clickListener = ProfileListClick3(targetObj, 14)
        }
        // A null action dismisses any open dialog; actions of other types are ignored.
        when (val action = state.action) {
          is PinEnterNewWrapper2 -> {
            targetObj.showHouseholdPinDialog(R.string.HOUSEHOLD_PIN_TITLE, true, action.payload)
          }
          is ProfileWrapper -> {
            val avatar = action.avatar
            if (targetObj.dialog == null) {
              val createDialog = CreateProfileDialog()
              createDialog.callback = targetObj
              createDialog.avatar = avatar
              targetObj.dialog = createDialog
              createDialog.show(targetObj.childFragmentManager, "CREATE_NEW_PROFILE")
            }
          }
          is PinErrorWrapper2 -> {
            targetObj.showHouseholdPinDialog(R.string.HOUSEHOLD_PIN_ERROR, false, action.payload)
          }
          null -> targetObj.dialog?.dismiss()
          else -> {}
        }
        // The adapter must already be a ProfilesAdapter when a selection arrives, which holds once
        // any emission has carried a profile list.
        state.selection?.let { selection ->
          val adapter = targetObj.binding.profilesList.adapter as ProfilesAdapter
          val profile = selection.profile
          val selectedProfileName = adapter.displayNameOf(profile)
          // The view model is told about the selection before the title is updated and the detail
          // screen opened.
          targetObj.viewModel.onEvent(ProfileListEvent)
          val profileId = profile.id
          // Every SectionTitleFragment in the activity's fragment manager gets the selected
          // profile's display name as its title and header title.
          targetObj.activity?.supportFragmentManager?.fragments?.let { fragments ->
            for (fragment in fragments) {
              if (fragment is SectionTitleFragment) {
                fragment.title = selectedProfileName
                val header = fragment.header
                header.title = selectedProfileName
                header.titleView?.text = selectedProfileName
              }
            }
          }
          val profileDetailFragment = ProfileDetailFragment()
          val args = bundleWithString("profile", profileId)
          // The detail screen gets the profile id, the skip flag and the display name as
          // arguments.
          args.putBoolean("ARGUMENTS_SKIP_SUBSCRIBER_PIN", selection.skipSubscriberPin)
          args.putString("profileName", selectedProfileName)
          profileDetailFragment.arguments = args
          // If the settings fragment reference yields null, the detail screen is not opened.
          val settingsFragment = targetObj.settingsFragmentRef.get()
          settingsFragment?.openSubScreen(profileDetailFragment, null, selectedProfileName)
        }
      }
      9 -> {
        // Both indices reach the same helper, which chooses the fragment type from caseIndex
        // again.
        applyPreferenceState(value as ProfileDetailViewState)
      }
      10 -> {
        applyPreferenceState(value as ProfileDetailViewState)
      }
      11 -> {
        // Both indices reach the same helper, which chooses the fragment type from caseIndex
        // again.
        applyErrorState(value as ViewState)
      }
      12 -> {
        applyErrorState(value as ViewState)
      }
      else -> {
        (target as SuspendTarget).emitValue(value)
      }
    }
  }

  /**
   * Preference keys looked up on the profile detail screen to write the audio, subtitle and age
   * rating summaries.
   */
  private companion object {
    const val AUDIOS_PREF_KEY = "audiosPreference"
    const val BLOCKED_BY_AGE_PREF_KEY = "parentalBlockedByAgePreference"
    const val SUBTITLES_PREF_KEY = "subtitlesPreference"
  }
}
