/*
 * Binds the title area of an extended-info screen to three text views, for the episode title,
 * series title and title, under an uncast root. bind finds each in order and throws a
 * NullPointerException naming the first id not found.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ExtendedInfoTitleLayoutBinding implements ViewBinding {
    /**
     * Stored as a plain View, and getRoot returns it with that type.
     */
    private final View rootView;

  public final TextView episodeTitle;

  public final TextView seriesTitle;

  public final TextView title;

  public ExtendedInfoTitleLayoutBinding(View rootView, TextView episodeTitle, TextView seriesTitle,
      TextView title) {
        this.rootView = rootView;
    this.episodeTitle = episodeTitle;
    this.seriesTitle = seriesTitle;
    this.title = title;
  }

  /**
   * Lookups stop at the first missing id. For example, with only title missing, the two earlier
   * lookups succeed and the message names title.
   */
  public static ExtendedInfoTitleLayoutBinding bind(View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.episodeTitle;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, R.id.episodeTitle);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.seriesTitle;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, R.id.seriesTitle);
      if (seriesTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      // The uncast root is what gets stored, so getRoot returns a View.
      return new ExtendedInfoTitleLayoutBinding(rootView, episodeTitle, seriesTitle, title);
    }
    // id holds the failed lookup's id when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
