/*
 * Represents one editing session and pushes editor state changes to the Android
 * InputMethodManager, but only while this session is the one held by textInputService.b.
 * onStateChanged records the new s69 in the b79 platform service and points each live connection
 * at it. It then takes one of three paths: updateSelection when the old and new values are equal,
 * restartInput in the cases noted below, or a per-connection refresh of extracted text and
 * selection.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TextInputSession {
   public final y69 textInputService;
   public final fo6 platformTextInputService;

   public TextInputSession(y69 textInputService, fo6 platformTextInputService) {
      Intrinsics.checkNotNullParameter(textInputService, "textInputService");
      Intrinsics.checkNotNullParameter(platformTextInputService, "platformTextInputService");
      this.textInputService = textInputService;
      this.platformTextInputService = platformTextInputService;
   }

   public final boolean isActive() {
      // The held session is read on every call, so the answer turns false as soon as b holds a
      // different session.
      TextInputSession current = (TextInputSession)this.textInputService.b.get();
      boolean active;
      if(Intrinsics.areEqual(current, this)) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }

   public final void onStateChanged(s69 oldValue, s69 newValue) {
      if(this.isActive()) {
         b79 service = (b79)this.platformTextInputService;
         service.getClass();
         long oldSelection = service.g.b;
         long newSelection = newValue.b;
         boolean sameSelection = q79.a(oldSelection, newSelection);
         q79 newComposition = newValue.c;
         // True when the selection or the composition differs from the state stored before this
         // call. For example, the same selection with a new composition still counts as changed.
         boolean selectionChanged = !(sameSelection && Intrinsics.areEqual(service.g.c, newComposition));
         // Must follow the comparison above, which reads the earlier state from service.g.
         service.g = newValue;
         ArrayList connections = service.i;
         int size = connections.size();
         for(int index = 0; index < size; index++) {
            // A cleared WeakReference gives null and is skipped, not removed from the list.
            gf7 connection = (gf7)((WeakReference)connections.get(index)).get();
            if(connection != null) {
               connection.d = newValue;
            }
         }

         f24 inputMethodManager = service.b;
         // Equal values can still differ from the previously stored state, so updateSelection is
         // sent only when selectionChanged is set.
         if(Intrinsics.areEqual(oldValue, newValue)) {
            if(selectionChanged) {
               int selectionStart = q79.e(newSelection);
               int selectionEnd = q79.d(newSelection);
               q79 composition = service.g.c;
               // -1 is sent for both composition bounds when there is no composition.
               int compositionStart = composition != null ? q79.e(composition.a) : -1;
               q79 currentComposition = service.g.c;
               int compositionEnd = currentComposition != null ? q79.d(currentComposition.a) : -1;
               ((InputMethodManager)inputMethodManager.b.getValue()).updateSelection(inputMethodManager.a, selectionStart, selectionEnd, compositionStart, compositionEnd);
            }
         } else if(oldValue != null && (!Intrinsics.areEqual(oldValue.a.a, newValue.a.a) || q79.a(oldValue.b, newSelection) && !Intrinsics.areEqual(oldValue.c, newComposition))) {
            // Restart when the text changed, or the composition changed while the selection stayed the same.
            ((InputMethodManager)inputMethodManager.b.getValue()).restartInput(inputMethodManager.a);
         } else {
            // Reached when oldValue is null, or the text matches and the restart case does not
            // hold. Only connections with h set are refreshed.
            int count = connections.size();
            for(int index = 0; index < count; index++) {
               gf7 connection = (gf7)((WeakReference)connections.get(index)).get();
               if(connection != null) {
                  s69 state = service.g;
                  Intrinsics.checkNotNullParameter(state, "state");
                  Intrinsics.checkNotNullParameter(inputMethodManager, "inputMethodManager");
                  if(connection.h) {
                     connection.d = state;
                     boolean extracting = connection.f;
                     ir4 manager = inputMethodManager.b;
                     if(extracting) {
                        int token = connection.e;
                        ExtractedText text = wr8.L(state);
                        ((InputMethodManager)manager.getValue()).updateExtractedText(inputMethodManager.a, token, text);
                     }

                     // These bounds come from service.g, which already equals newValue after the
                     // earlier assignment.
                     q79 composition = state.c;
                     int compositionStart = composition != null ? q79.e(composition.a) : -1;
                     int compositionEnd = composition != null ? q79.d(composition.a) : -1;
                     long selection = state.b;
                     int selectionStart = q79.e(selection);
                     int selectionEnd = q79.d(selection);
                     ((InputMethodManager)manager.getValue()).updateSelection(inputMethodManager.a, selectionStart, selectionEnd, compositionStart, compositionEnd);
                  }
               }
            }
         }
      }

   }
}
