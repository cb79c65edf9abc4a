/*
 * Click listener that serves two screens, chosen by kind. Kind 0 handles a tap on a recording
 * cell: in selection mode it toggles that cell's selection at the stored index, and otherwise it
 * forwards the recording to the adapter's callbacks. Any other kind opens an alert that lists
 * languages one per line, titled by index, and hides a parent dialog while the alert shows if one
 * is given. The owner, payload and argument fields change type with kind, so constructor arguments
 * must match the kind.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.List;

public final class ClickHandler implements View.OnClickListener {
   public final int kind;
   public final int index;
   public final Object owner;
   public final Object payload;
   public final Object argument;

   public ClickHandler(Object owner, Object payload, Object argument, int index, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
      this.index = index;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      int index = this.index;
      Object argument = this.argument;
      Object payload = this.payload;
      Object owner = this.owner;
      switch(kind) {
         case 0:
            ContentAdapter adapter = (ContentAdapter)owner;
            Cell cell = (Cell)payload;
            RecordingEntity recording = (RecordingEntity)argument;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(cell, "$cell");
            Intrinsics.checkNotNullParameter(recording, "$recording");
            // Trace: with selection mode on, a selected cell is deselected and an unselected cell
            // is selected. With selection mode off, the recording always opens, whatever the
            // cell's flag.
            if (adapter.selectionMode && cell.selected) {
               adapter.updateSelection(index, 1, false);
            } else if (!adapter.selectionMode || cell.selected) {
               RecordingsCallbacks callbacks = adapter.callbacks;
               // Callbacks may be unset, in which case the click does nothing.
               if (callbacks != null) {
                  callbacks.onRecordingClicked(recording);
               }
            } else {
               adapter.updateSelection(index, 1, true);
            }
            break;
         default:
            Context context = (Context)owner;
            List languages = (List)payload;
            Dialog dialog = (Dialog)argument;
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNullParameter(languages, "$languages");
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.params.message = CollectionUtils.joinToString((Iterable)languages, "\n", null, null, 0, null, null, 62);
            builder.setNegativeButton(R.string.GENERIC_ACCEPT, new DialogButtonListener(20));
            AppAlertDialog alertDialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
            alertDialog.setTitle(index);
            alertDialog.setCanceledOnTouchOutside(true);
            // The parent dialog is hidden while the alert shows and is handed to the listener that
            // runs when the alert is dismissed.
            if (dialog != null) {
               Intrinsics.checkNotNull(dialog);
               alertDialog.setOnDismissListener(new WarningDismissListener(dialog, 0));
               dialog.hide();
            }

            alertDialog.show();
      }

   }
}
