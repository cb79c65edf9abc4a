/*
 * View binding that holds a root and six child views for four different layouts, with one
 * constructor per layout. The field names are shared slots rather than roles: progress, for
 * example, is a RecyclerView in one layout and a Button or TextView in others. Only root is
 * exposed through the ViewBinding interface, and the other fields are read directly.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewBindings implements androidx.viewbinding.ViewBinding {
   public final View root;
   public final View action;
   public final View container;
   public final View footer;
   public final View progress;
   public final View subtitle;
   public final TextView title;

   /**
    * Parameter order differs between the constructors, so each call must follow its own signature
    * exactly.
    */
   public ViewBindings(View root, TextView title, View action, View container, View footer, View progress, View subtitle) {
      this.root = root;
      this.title = title;
      this.action = action;
      this.container = container;
      this.footer = footer;
      this.progress = progress;
      this.subtitle = subtitle;
   }

   /**
    * In this layout, container, footer and progress are buttons and subtitle is an editable text
    * field.
    */
   public ViewBindings(ConstraintLayout root, Button container, Button footer, Button progress, AppCompatEditText subtitle, TextView title, TextView action) {
      this.root = root;
      this.container = container;
      this.footer = footer;
      this.progress = progress;
      this.subtitle = subtitle;
      this.title = title;
      this.action = action;
   }

   /**
    * Here progress holds the list, footer the progress bar, and container and subtitle are linear
    * layouts.
    */
   public ViewBindings(RelativeLayout root, LinearLayout container, RecyclerView progress, LinearLayout subtitle, ProgressBar footer, TextView title, TextView action) {
      this.root = root;
      this.container = container;
      this.progress = progress;
      this.subtitle = subtitle;
      this.footer = footer;
      this.title = title;
      this.action = action;
   }

   public ViewBindings(ConstraintLayout root, TextView title, TextView action, TextView container, FrameLayout subtitle, ProgressBar footer, TextView progress) {
      this.root = root;
      this.title = title;
      this.action = action;
      this.container = container;
      this.subtitle = subtitle;
      this.footer = footer;
      this.progress = progress;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
