/*
 * Touch forwarder for a host view whose behaviour depends on mode. Mode 0 drives the menu
 * presenter of a MenuButtonView caller, and any other mode uses a DropdownSpinner caller and the
 * DropdownPopup passed as key. The casts follow the mode, so pairing a mode with the wrong caller
 * or key type throws ClassCastException.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuPresenter;
import android.view.View;

public final class ViewBoundAction extends TouchForwarder {
   public final int mode;
   public final View caller;
   public final Object key;

   @Override
   public final ShowablePopup getPopup() {
      switch(this.mode) {
         case 0:
            PopupProvider provider = ((MenuButtonView)this.caller).presenter.popupProvider;
            // popupProvider may be null, and then no popup is returned.
            return provider == null ? null : provider.getPopup();
         default:
            return (DropdownPopup)this.key;
      }
   }

   @Override
   public final boolean onForwardingStarted() {
      switch(this.mode) {
         case 0:
            ((MenuButtonView)this.caller).presenter.showMenu();
            return true;
         default:
            DropdownSpinner inputField = (DropdownSpinner)this.caller;
            // Shows the spinner's popup only when it is not already showing, passing the start and
            // end values from ViewCompatHelper.
            if (!inputField.getInternalPopup().isShowing()) {
               int currentStart = ViewCompatHelper.resolveStart(inputField);
               int currentEnd = ViewCompatHelper.resolveEnd(inputField);
               inputField.popup.show(currentStart, currentEnd);
            }

            return true;
      }
   }

   @Override
   public final boolean onForwardingStopped() {
      boolean stopped = true;
      switch(this.mode) {
         case 0:
            MenuPresenter presenter = ((MenuButtonView)this.caller).presenter;
            // A pending show keeps forwarding alive; otherwise the menu is dismissed.
            if (presenter.pendingShow != null) {
               stopped = false;
            } else {
               presenter.dismissMenu();
            }

            return stopped;
         default:
            // Lets the superclass stop forwarding, then returns true whatever the superclass
            // returned.
            super.onForwardingStopped();
            return true;
      }
   }

   /**
    * host goes to TouchForwarder, while caller and key are cast later according to
    * valueDiscriminator.
    */
   public ViewBoundAction(View caller, View host, Object key, int valueDiscriminator) {
      super(host);
      this.mode = valueDiscriminator;
      this.caller = caller;
      this.key = key;
   }
}
