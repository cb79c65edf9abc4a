/*
 * Typed holder for channel_list_panel: a FrameLayout root with an autocomplete field, a ListView,
 * two texts and an image. bind looks the five ids up below the root in order and throws, naming
 * the first that is absent. Otherwise it builds the object with final public fields.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;

public final class ChannelListPanelBinding implements ViewBinding {
  /**
   * Private; returned as FrameLayout by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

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

  public ChannelListPanelBinding(@NonNull FrameLayout rootView, @NonNull IrisAutoCompleteTextView channelListPanelAutocomplete, @NonNull ListView channelList, @NonNull TextView textViewTitle1, @NonNull ImageView imageViewLogo, @NonNull TextView textViewTitle2) {
    this.rootView = rootView;
    this.channelListPanelAutocomplete = channelListPanelAutocomplete;
    this.channelList = channelList;
    this.textViewTitle1 = textViewTitle1;
    this.imageViewLogo = imageViewLogo;
    this.textViewTitle2 = textViewTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated channel_list_panel layout; every view with an id in it is required.
   */
  @NonNull
  public static ChannelListPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out with id set, skipping the return. findChildViewById searches the
    // root's descendants only and yields null for every id when the root is not a ViewGroup, so
    // the first id, channel_list_panel_autocomplete, is then reported.
    missingId: {
      id = R.id.channel_list_panel_autocomplete;
      IrisAutoCompleteTextView channelListPanelAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (channelListPanelAutocomplete == null) {
        break missingId;
      }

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

      // The root is cast after all five lookups, so a wrong root class fails here.
      return new ChannelListPanelBinding((FrameLayout) rootView, channelListPanelAutocomplete, channelList, textViewTitle1, imageViewLogo, textViewTitle2);
    }
    // Reached only by break; getResourceName supplies the id's full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
