/*
 * Dialog button listener whose behaviour is picked by the action number given at construction, all
 * built around one no-argument callback. Some actions run the callback if there is one and
 * otherwise dismiss the dialog. Others require a non-null callback and just run it. The cancel
 * actions also dismiss the dialog, before or after the callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import tv.mirada.iris.screens.elements.multistrip.MultistripHandheldComponentView;
import tv.mirada.iris.screens.elements.strip.StripHandheldComponentView;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
   public final fe3 callback;
   /**
    * Selects the case in onClick. Values without a case fall to the default, which runs the
    * callback if present.
    */
   public final int action;

   public DialogClickListener3(int var1, fe3 var2) {
      this.action = var1;
      this.callback = var2;
   }

   public final void onClick(DialogInterface var1, int var2) {
      int var3 = this.action;
      fn9 var5 = fn9.a;
      fe3 var4 = this.callback;
      fn9 var7;
      kk4[] var6;
      switch(var3) {
      // With a callback, only the callback runs and the dialog is not dismissed here; without one,
      // the dialog is dismissed. var7 is non-null only after the callback ran.
      case 0:
         var2 = SubscribeOptionsDialog.DEFAULT_STATE;
         if (var4 != null) {
            var4.invoke();
            var7 = var5;
         } else {
            var7 = null;
         }

         if (var7 == null) {
            var1.dismiss();
         }
         break;
      // Requires a callback: checkNotNullParameter throws if it is null. The dialog is not
      // dismissed here.
      case 1:
         var2 = MultistripHandheldComponentView.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(var4, "$onConfirm");
         var4.invoke();
         break;
      case 2:
         var2 = StripHandheldComponentView.DEFAULT_FLAG;
         Intrinsics.checkNotNullParameter(var4, "$onConfirm");
         var4.invoke();
         break;
      // Cases 3, 4, 6 and 7 follow case 0: dismiss only when there is no callback.
      case 3:
         var2 = ExtendedInfoFragment2.NO_FLAGS;
         if (var4 != null) {
            var4.invoke();
            var7 = var5;
         } else {
            var7 = null;
         }

         if (var7 == null) {
            var1.dismiss();
         }
         break;
      case 4:
         var2 = ExtendedInfoFragment2.NO_FLAGS;
         if (var4 != null) {
            var4.invoke();
            var7 = var5;
         } else {
            var7 = null;
         }

         if (var7 == null) {
            var1.dismiss();
         }
         break;
      // Runs the callback if present and never dismisses the dialog here; case 17 does the same.
      case 5:
         var2 = ExtendedInfoFragment2.NO_FLAGS;
         if (var4 != null) {
            var4.invoke();
         }

         return;
      case 6:
         var2 = ExtendedInfoFragment2.NO_FLAGS;
         if (var4 != null) {
            var4.invoke();
            var7 = var5;
         } else {
            var7 = null;
         }

         if (var7 == null) {
            var1.dismiss();
         }
         break;
      case 7:
         var2 = ExtendedInfoFragment2.NO_FLAGS;
         if (var4 != null) {
            var4.invoke();
            var7 = var5;
         } else {
            var7 = null;
         }

         if (var7 == null) {
            var1.dismiss();
         }
         break;
      // Confirm actions 8, 10, 12, 14 and 15 require a callback and do not dismiss the dialog
      // here.
      case 8:
         var6 = ps5.f;
         Intrinsics.checkNotNullParameter(var4, "$onConfirmAction");
         var4.invoke();
         break;
      // Cancel actions 9, 13 and 16 run the callback first and then dismiss.
      case 9:
         var6 = ps5.f;
         Intrinsics.checkNotNullParameter(var4, "$onCancelAction");
         var4.invoke();
         var1.dismiss();
         break;
      case 10:
         var6 = ps5.f;
         Intrinsics.checkNotNullParameter(var4, "$onConfirmAction");
         var4.invoke();
         break;
      // Case 11 dismisses before running the callback, so the callback runs after the dialog was
      // dismissed.
      case 11:
         var6 = ps5.f;
         Intrinsics.checkNotNullParameter(var4, "$onCancelAction");
         var1.dismiss();
         var4.invoke();
         break;
      case 12:
         var6 = ps5.f;
         Intrinsics.checkNotNullParameter(var4, "$onConfirmAction");
         var4.invoke();
         break;
      case 13:
         var6 = ps5.f;
         Intrinsics.checkNotNullParameter(var4, "$onCancelAction");
         var4.invoke();
         var1.dismiss();
         break;
      case 14:
         var6 = ps5.f;
         Intrinsics.checkNotNullParameter(var4, "$onConfirmAction");
         var4.invoke();
         break;
      case 15:
         var6 = ps5.f;
         Intrinsics.checkNotNullParameter(var4, "$onConfirmAction");
         var4.invoke();
         break;
      case 16:
         var6 = ps5.f;
         Intrinsics.checkNotNullParameter(var4, "$onCancelAction");
         var4.invoke();
         var1.dismiss();
         break;
      case 17:
         if (var4 != null) {
            var4.invoke();
         }

         return;
      default:
         if (var4 != null) {
            var4.invoke();
         }
      }
   }
}
