/*
 * Typed holder for dialog_channel_list: a FrameLayout root with two texts, an image, a ListView
 * and two plain views found by channel_list_loading_message and channel_list_no_results_message.
 * bind resolves the six ids in order and throws, naming the first absent one. Otherwise it builds
 * the object.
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

public final class DialogChannelListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewTitle1;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewTitle2;

  @NonNull
  public final ListView channelList;

  /**
   * Typed as View, so whatever class the layout uses under this id binds without a cast failure.
   */
  @NonNull
  public final View channelListLoadingMessage;

  @NonNull
  public final View channelListNoResultsMessage;

  public DialogChannelListBinding(@NonNull FrameLayout rootView, @NonNull TextView textViewTitle1, @NonNull ImageView imageViewLogo, @NonNull TextView textViewTitle2, @NonNull ListView channelList, @NonNull View channelListLoadingMessage, @NonNull View channelListNoResultsMessage) {
    this.rootView = rootView;
    this.textViewTitle1 = textViewTitle1;
    this.imageViewLogo = imageViewLogo;
    this.textViewTitle2 = textViewTitle2;
    this.channelList = channelList;
    this.channelListLoadingMessage = channelListLoadingMessage;
    this.channelListNoResultsMessage = channelListNoResultsMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated dialog_channel_list layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogChannelListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out with id set and skips the return. Lookups search below the root
    // only and take the first match in child order; a non-ViewGroup root makes textViewTitle1 the
    // reported id.
    missingId: {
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

      // The id here is channel_list, while ChannelListPanelBinding looks up channelList.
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

      // The root is cast only after all six lookups succeed.
      return new DialogChannelListBinding((FrameLayout) rootView, textViewTitle1, imageViewLogo, textViewTitle2, channelList, channelListLoadingMessage, channelListNoResultsMessage);
    }
    // Only reached via break; it names the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
