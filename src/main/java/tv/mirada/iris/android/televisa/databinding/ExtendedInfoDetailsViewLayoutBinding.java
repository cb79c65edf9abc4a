/*
 * Binds the details row of an extended-info screen: a FrameLayout root and eleven child views.
 * Most of the children are FrameLayout containers, and durationText is the only TextView. bind
 * looks each id up beneath the root in a fixed order, casts the root to FrameLayout and returns
 * the binding. Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class ExtendedInfoDetailsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout parentalIcon;

  @NonNull
  public final FrameLayout audioIcon;

  /**
   * Despite their text-like names, yearText, countryText and the other Text fields except
   * durationText are typed FrameLayout, not TextView. That type is what each lookup assigns to.
   */
  @NonNull
  public final FrameLayout yearText;

  @NonNull
  public final FrameLayout countryText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final FrameLayout hdIcon;

  @NonNull
  public final FrameLayout audiosText;

  @NonNull
  public final FrameLayout subtitlesText;

  @NonNull
  public final FrameLayout seasonsText;

  @NonNull
  public final FrameLayout genreText;

  @NonNull
  public final FrameLayout ratingBar;

  /**
   * Positional parameters: the eleven children follow the root in the same order as the fields,
   * and bind passes them in that order.
   */
  public ExtendedInfoDetailsViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout parentalIcon, @NonNull FrameLayout audioIcon, @NonNull FrameLayout yearText, @NonNull FrameLayout countryText, @NonNull TextView durationText, @NonNull FrameLayout hdIcon, @NonNull FrameLayout audiosText, @NonNull FrameLayout subtitlesText, @NonNull FrameLayout seasonsText, @NonNull FrameLayout genreText, @NonNull FrameLayout ratingBar) {
    this.rootView = rootView;
    this.parentalIcon = parentalIcon;
    this.audioIcon = audioIcon;
    this.yearText = yearText;
    this.countryText = countryText;
    this.durationText = durationText;
    this.hdIcon = hdIcon;
    this.audiosText = audiosText;
    this.subtitlesText = subtitlesText;
    this.seasonsText = seasonsText;
    this.genreText = genreText;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated extended_info_details_view_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static ExtendedInfoDetailsViewLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Labelled block: any failed lookup breaks out to the single error path below.
    missingId: {
      // Unlike some other bindings in this package, the lookups here pass id itself, so the
      // searched id and the reported id cannot drift apart.
      id = R.id.parentalIcon;
      FrameLayout parentalIcon = ViewBindings.findChildViewById(rootView, id);
      if (parentalIcon == null) {
        break missingId;
      }

      id = R.id.audioIcon;
      FrameLayout audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.yearText;
      FrameLayout yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = R.id.countryText;
      FrameLayout countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      // Assigned to a TextView, so a view of another type at this id fails with ClassCastException
      // rather than null.
      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.hdIcon;
      FrameLayout hdIcon = ViewBindings.findChildViewById(rootView, id);
      if (hdIcon == null) {
        break missingId;
      }

      id = R.id.audiosText;
      FrameLayout audiosText = ViewBindings.findChildViewById(rootView, id);
      if (audiosText == null) {
        break missingId;
      }

      id = R.id.subtitlesText;
      FrameLayout subtitlesText = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesText == null) {
        break missingId;
      }

      id = R.id.seasonsText;
      FrameLayout seasonsText = ViewBindings.findChildViewById(rootView, id);
      if (seasonsText == null) {
        break missingId;
      }

      id = R.id.genreText;
      FrameLayout genreText = ViewBindings.findChildViewById(rootView, id);
      if (genreText == null) {
        break missingId;
      }

      // Last lookup. If ratingBar is the only missing view, every earlier lookup succeeds and the
      // message names ratingBar.
      id = R.id.ratingBar;
      FrameLayout ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new ExtendedInfoDetailsViewLayoutBinding((FrameLayout) rootView, parentalIcon, audioIcon, yearText, countryText, durationText, hdIcon, audiosText, subtitlesText, seasonsText, genreText, ratingBar);
    }
    // Only reached through a break, so id holds the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
