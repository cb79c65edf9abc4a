/*
 * Binds fourteen views of a channel search item under a FrameLayout root: availability and title
 * texts, a logo, the channel list with its loading and no-results views, an autocomplete field, a
 * progress bar, an OK button, a profilesPath text, a blocked-channel check box, and an option
 * label with its selected text. bind resolves the ids in field order and builds the binding only
 * when all are present, otherwise throwing a NullPointerException naming the first missing id.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;

public final class SearchviewChannelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewNotAvailable;

  @NonNull
  public final TextView textViewTitle1;

  @NonNull
  public final TextView textViewTitle2;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * The channel list and its two message views are all required; the two messages are plain View,
   * so any view class may carry those ids.
   */
  @NonNull
  public final ListView channelList;

  @NonNull
  public final View channelListLoadingMessage;

  @NonNull
  public final View channelListNoResultsMessage;

  /**
   * The project's IrisAutoCompleteTextView; a view of another class with this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final IrisAutoCompleteTextView channelListPanelAutocomplete;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView profilesPath;

  /**
   * A CheckBox, so its id must be on a CheckBox or a subclass for bind to pass.
   */
  @NonNull
  public final CheckBox blockedChannelcheckBox;

  @NonNull
  public final TextView textViewOptionLabel;

  /**
   * The field and the id are both spelled texViewOptionSelected, so a search for the textView
   * prefix will not find it.
   */
  @NonNull
  public final TextView texViewOptionSelected;

  /**
   * Takes fourteen positional view arguments; six are TextView and two are plain View, so swapped
   * arguments compile, and bind must keep passing them in field order.
   */
  public SearchviewChannelItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textViewNotAvailable, @NonNull TextView textViewTitle1, @NonNull TextView textViewTitle2, @NonNull ImageView imageViewLogo, @NonNull ListView channelList, @NonNull View channelListLoadingMessage, @NonNull View channelListNoResultsMessage, @NonNull IrisAutoCompleteTextView channelListPanelAutocomplete, @NonNull ProgressBar progressBar, @NonNull Button okButton, @NonNull TextView profilesPath, @NonNull CheckBox blockedChannelcheckBox, @NonNull TextView textViewOptionLabel, @NonNull TextView texViewOptionSelected) {
    this.rootView = rootView;
    this.textViewNotAvailable = textViewNotAvailable;
    this.textViewTitle1 = textViewTitle1;
    this.textViewTitle2 = textViewTitle2;
    this.imageViewLogo = imageViewLogo;
    this.channelList = channelList;
    this.channelListLoadingMessage = channelListLoadingMessage;
    this.channelListNoResultsMessage = channelListNoResultsMessage;
    this.channelListPanelAutocomplete = channelListPanelAutocomplete;
    this.progressBar = progressBar;
    this.okButton = okButton;
    this.profilesPath = profilesPath;
    this.blockedChannelcheckBox = blockedChannelcheckBox;
    this.textViewOptionLabel = textViewOptionLabel;
    this.texViewOptionSelected = texViewOptionSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated searchview_channel_item layout; every view with an id in it is required.
   */
  @NonNull
  public static SearchviewChannelItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each lookup stores its id first and breaks on null, so only the first missing one of the
    // fourteen ids is reported and later ones are not searched.
    missingId: {
      // A root that is not a ViewGroup has no children, so this first lookup returns null and the
      // message names textViewNotAvailable.
      id = R.id.textViewNotAvailable;
      TextView textViewNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotAvailable == null) {
        break missingId;
      }

      id = R.id.textViewTitle1;
      TextView textViewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle1 == null) {
        break missingId;
      }

      id = R.id.textViewTitle2;
      TextView textViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle2 == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      // Assigned to ListView, so a RecyclerView carrying channel_list would throw
      // ClassCastException here, since it is not a ListView.
      id = R.id.channel_list;
      ListView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.channel_list_loading_message;
      View channelListLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (channelListLoadingMessage == null) {
        break missingId;
      }

      id = R.id.channel_list_no_results_message;
      View channelListNoResultsMessage = ViewBindings.findChildViewById(rootView, id);
      if (channelListNoResultsMessage == null) {
        break missingId;
      }

      id = R.id.channel_list_panel_autocomplete;
      IrisAutoCompleteTextView channelListPanelAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (channelListPanelAutocomplete == null) {
        break missingId;
      }

      // Uses the same progressBar id as several profile and preference bindings; here it sits
      // between the autocomplete field and the OK button in lookup order.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // For example, with the first ten views found and no profilesPath, id holds
      // R.id.profilesPath and the check box and option texts are never looked up.
      id = R.id.profilesPath;
      TextView profilesPath = ViewBindings.findChildViewById(rootView, id);
      if (profilesPath == null) {
        break missingId;
      }

      id = R.id.blockedChannelcheckBox;
      CheckBox blockedChannelcheckBox = ViewBindings.findChildViewById(rootView, id);
      if (blockedChannelcheckBox == null) {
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

      // Reached only when all fourteen views were found; the FrameLayout cast then throws
      // ClassCastException for other roots.
      return new SearchviewChannelItemBinding((FrameLayout) rootView, textViewNotAvailable, textViewTitle1, textViewTitle2, imageViewLogo, channelList, channelListLoadingMessage, channelListNoResultsMessage, channelListPanelAutocomplete, progressBar, okButton, profilesPath, blockedChannelcheckBox, textViewOptionLabel, texViewOptionSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
