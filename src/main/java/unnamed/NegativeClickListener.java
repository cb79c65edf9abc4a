/*
 * One dialog click listener shared by several dialogs, where kind picks the branch and decides how
 * target and argument are cast. Branches cover track selection, text entry, audio and subtitle
 * language choice, purchase selection, a subscribe-options callback, and back navigation from a
 * profile screen. A target or argument of the wrong type for its kind fails with a
 * ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.ui.TrackSelectionView;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object argument;

   public NegativeClickListener(Object target, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Unit result = null;
      Object argument = this.argument;
      Object target = this.target;
      switch (this.kind) {
      case 0:
         // Kind 0 hands the dialog and the pressed button to the track selection builder.
         TrackSelectionDialogBuilder.b((TrackSelectionDialogBuilder) target, (TrackSelectionView) argument, dialog, which);
         return;
      case 1: {
         InputHolder holder = (InputHolder) target;
         AppCompatEditText editText = (AppCompatEditText) argument;
         if (holder.listener != null) {
            Editable text = editText.getText();
            // A null Editable is passed on as an empty string; nothing is sent when no listener is
            // set.
            String value = text != null ? text.toString() : "";
            holder.listener.onTextEntered(value);
         }
         return;
      }
      case 2: {
         MediaPlayerFragment fragment = (MediaPlayerFragment) target;
         LanguageDialog selection = (LanguageDialog) argument;
         // The choice is flagged and reported before any track changes, and track selection is
         // skipped when no presenter is attached.
         fragment.languageChosen = true;
         fragment.onLanguageChosen();
         PlayerPresenter presenter = fragment.presenter;
         if (presenter != null) {
            String audioLanguage = selection.audioLanguage;
            presenter.host.player.selectAudioTrack(audioLanguage);
            PlayerPresenter currentPresenter = fragment.presenter;
            String subtitleLanguage = selection.subtitleLanguage;
            currentPresenter.host.player.selectSubtitleTrack(subtitleLanguage);
         }
         return;
      }
      case 3:
         ((PurchaseCallback) target).onItemSelected((PurchasableItem) argument);
         dialog.dismiss();
         return;
      case 4: {
         Function0 callback = (Function0) target;
         DialogFragment dialogFragment = (SubscribeOptionsDialog) argument;
         Intrinsics.checkNotNullParameter(dialogFragment, "");
         if (callback != null) {
            callback.invoke();
            result = Unit.INSTANCE;
         }
         // result stays null only when no callback is set, so the dialog itself is dismissed only
         // in that case; the fragment is always dismissed.
         if (result == null) {
            dialog.dismiss();
         }
         dialogFragment.dismiss();
         return;
      }
      // Any kind above 4 lands here. The dialog closes first, then goBack chooses between the
      // activity's back press and a NavigateBackIntent sent to the view model.
      default: {
         GoBackFlag goBack = (GoBackFlag) target;
         ProfileDetailFragment fragment = (ProfileDetailFragment) argument;
         Intrinsics.checkNotNullParameter(goBack, "$goBack");
         Intrinsics.checkNotNullParameter(fragment, "");
         dialog.dismiss();
         if (goBack.value) {
            ProfileDetailWireframe wireframe = fragment.profileDetailWireframeHandheld;
            // An unset wireframe throws the uninitialized-property exception rather than a plain
            // NullPointerException.
            if (wireframe == null) {
               Intrinsics.throwUninitializedPropertyAccessException("profileDetailWireframeHandheld");
               throw null;
            }
            Activity activity = wireframe.activity;
            if (activity != null) {
               activity.onBackPressed();
            }
         } else {
            fragment.getViewModel().dispatchIntent(NavigateBackIntent.INSTANCE);
         }
         return;
      }
      }
   }
}
