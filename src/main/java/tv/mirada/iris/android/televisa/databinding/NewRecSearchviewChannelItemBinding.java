/*
 * Binds nine child views of a FrameLayout-rooted layout: an IrisAutoCompleteTextView, a ListView,
 * an ImageView, a CheckBox and five TextViews. bind resolves the ids in field order and breaks out
 * at the first null, turning it into a NullPointerException naming that id. Only a complete set
 * reaches the constructor, which stores the references without checks.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;

public final class NewRecSearchviewChannelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A project text view class; its lookup casts to IrisAutoCompleteTextView and throws
   * ClassCastException for any other class.
   */
  @NonNull
  public final IrisAutoCompleteTextView channelListPanelAutocomplete;

  @NonNull
  public final ListView channelList;

  @NonNull
  public final TextView textViewTitle1;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewTitle2;

  @NonNull
  public final TextView textViewNotAvailable;

  @NonNull
  public final TextView textViewOptionLabel;

  /**
   * The field and the id both spell texViewOptionSelected; the id must match the layout exactly.
   */
  @NonNull
  public final TextView texViewOptionSelected;

  /**
   * The CheckBox local casts the lookup result, so the layout element under this id must be a
   * CheckBox or a subclass.
   */
  @NonNull
  public final CheckBox blockedChannelcheckBox;

  public NewRecSearchviewChannelItemBinding(@NonNull FrameLayout rootView, @NonNull IrisAutoCompleteTextView channelListPanelAutocomplete, @NonNull ListView channelList, @NonNull TextView textViewTitle1, @NonNull ImageView imageViewLogo, @NonNull TextView textViewTitle2, @NonNull TextView textViewNotAvailable, @NonNull TextView textViewOptionLabel, @NonNull TextView texViewOptionSelected, @NonNull CheckBox blockedChannelcheckBox) {
    this.rootView = rootView;
    this.channelListPanelAutocomplete = channelListPanelAutocomplete;
    this.channelList = channelList;
    this.textViewTitle1 = textViewTitle1;
    this.imageViewLogo = imageViewLogo;
    this.textViewTitle2 = textViewTitle2;
    this.textViewNotAvailable = textViewNotAvailable;
    this.textViewOptionLabel = textViewOptionLabel;
    this.texViewOptionSelected = texViewOptionSelected;
    this.blockedChannelcheckBox = blockedChannelcheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated new_rec_searchview_channel_item layout; every view with an id in it is required.
   */
  @NonNull
  public static NewRecSearchviewChannelItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Lookups run in declaration order; any null breaks out with id still naming it, and the
    // return is skipped.
    missingId: {
      id = R.id.channel_list_panel_autocomplete;
      IrisAutoCompleteTextView channelListPanelAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (channelListPanelAutocomplete == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of the root, not the root itself.
      id = R.id.channelList;
      ListView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.textViewTitle1;
      TextView textViewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle1 == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textViewTitle2;
      TextView textViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle2 == null) {
        break missingId;
      }

      id = R.id.textViewNotAvailable;
      TextView textViewNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotAvailable == null) {
        break missingId;
      }

      id = R.id.textViewOptionLabel;
      TextView textViewOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptionLabel == null) {
        break missingId;
      }

      id = R.id.texViewOptionSelected;
      TextView texViewOptionSelected = ViewBindings.findChildViewById(rootView, id);
      if (texViewOptionSelected == null) {
        break missingId;
      }

      // Last lookup; a missing checkbox id is reported only when all eight earlier views exist.
      id = R.id.blockedChannelcheckBox;
      CheckBox blockedChannelcheckBox = ViewBindings.findChildViewById(rootView, id);
      if (blockedChannelcheckBox == null) {
        break missingId;
      }

      // Reached only when all nine were found; the root must be a FrameLayout for this cast.
      return new NewRecSearchviewChannelItemBinding((FrameLayout) rootView, channelListPanelAutocomplete, channelList, textViewTitle1, imageViewLogo, textViewTitle2, textViewNotAvailable, textViewOptionLabel, texViewOptionSelected, blockedChannelcheckBox);
    }
    // Example: if textViewNotAvailable is absent, five lookups passed, id is
    // R.id.textViewNotAvailable, and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
