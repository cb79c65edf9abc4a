/*
 * Holds an EPG view and an item index as an EpgClickCallback; it declares no methods of its own.
 */
package unnamed;

import tv.mirada.iris.screens.tvepg.view.EPGViewImpl;

public final class EpgItemClickListener implements EpgClickCallback {
   public final int index;
   public final EPGViewImpl view;

   public EpgItemClickListener(EPGViewImpl view, int index) {
      this.index = index;
      this.view = view;
   }
}
