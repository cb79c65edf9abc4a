/*
 * Caches the child views of one suggestion row, looked up once when the holder is built. The
 * title, subtitle and two icons use platform ids text1, text2, icon1 and icon2, and the edit-query
 * image uses the app's own id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.evdezo.R;

public final class SuggestionViewHolder {
   public final ImageView editQuery;
   public final ImageView icon;
   public final TextView subtitle;
   public final ImageView secondaryIcon;
   public final TextView title;

   public SuggestionViewHolder(View v) {
      this.title = (TextView)v.findViewById(android.R.id.text1);
      this.subtitle = (TextView)v.findViewById(android.R.id.text2);
      this.icon = (ImageView)v.findViewById(android.R.id.icon1);
      this.secondaryIcon = (ImageView)v.findViewById(android.R.id.icon2);
      this.editQuery = (ImageView)v.findViewById(R.id.edit_query);
   }
}
