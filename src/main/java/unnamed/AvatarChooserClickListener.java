/*
 * When an avatar-chooser dialog button is pressed, kind 0 takes the first avatar marked selected,
 * hands it to the owner's callback and closes the dialog. Every other kind only closes the dialog.
 * The owner supplies both the adapter that holds the avatar groups and the callback.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;

public final class AvatarChooserClickListener implements DialogInterface.OnClickListener {
   /**
    * Picks the behaviour in onClick: 0 confirms the selection, and any other value only dismisses.
    */
   public final int kind;
   public final AvatarChooserDialogFragment owner;

   public AvatarChooserClickListener(AvatarChooserDialogFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int kind = this.kind;
      AvatarChooserDialogFragment owner = this.owner;
      switch (kind) {
         case 0: {
            // With no adapter yet, nothing can be selected, so the callback is skipped but the
            // dialog still closes.
            AvatarGroupsAdapter adapter = owner.adapter;
            Avatar chosen;
            if (adapter != null) {
               chosen = null;
               // first selected avatar across all groups
               for (AvatarGroup group : (ArrayList<AvatarGroup>) adapter.groups) {
                  // Groups are scanned in adapter order. The do-while leaves candidate null when a
                  // group has no selected avatar, and the outer loop stops at the first group that
                  // has one.
                  Iterator iterator = ((Iterable) group.avatars).iterator();
                  Object candidate;
                  do {
                     if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                     }
                     candidate = iterator.next();
                  } while (!((Avatar) candidate).selected);
                  chosen = (Avatar) candidate;
                  if (chosen != null) {
                     break;
                  }
               }
            } else {
               chosen = null;
            }
            if (chosen != null) {
               // choseAvatarCallback must be set before a selection is confirmed, because it is
               // called without a null check. ViewClickListener kind 19 sets it to the creating
               // dialog.
               AvatarChosenCallback callback = owner.choseAvatarCallback;
               callback.onAvatarChosen(chosen);
            }
            // Dismissal happens whether or not an avatar was chosen.
            owner.dismiss();
            return;
         }
         default: {
            owner.dismiss();
            return;
         }
      }
   }
}
