/*
 * Gives typed access to eleven child views of a FrameLayout-rooted channel list row: plain Views,
 * TextViews, ImageViews, an IrisProgressBar and a ChannelCell. bind resolves each id once, in the
 * order of the fields, and breaks out of a labelled block at the first null, so the thrown
 * NullPointerException names exactly that id. When every lookup succeeds the root is cast and the
 * constructor stores the references; nothing else is computed or cached.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;
import tv.mirada.iris.android.androidcomponents.common.ChannelCell;
import tv.mirada.iris.uiframework.view.IrisProgressBar;

public final class LiveTvChannelListElementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two separators and the seek layout are plain Views; bind only checks that they exist.
   */
  @NonNull
  public final View liveTvPhoneChannelListElementTopSeparator;

  @NonNull
  public final View liveTvPhoneChannelListElementBottomSeparator;

  @NonNull
  public final View liveTvChannelListElementChannelInfoContainerEventSeekLayout;

  /**
   * Three TextViews follow; each lookup casts to TextView through the local's type.
   */
  @NonNull
  public final TextView liveTvChannelListElementChannelInfoContainerEventName;

  @NonNull
  public final TextView liveTvChannelListElementChannelInfoContainerEventStart;

  @NonNull
  public final TextView liveTvChannelListElementChannelInfoContainerEventEnd;

  @NonNull
  public final ImageView liveTvChannelListElementChannelIcon;

  @NonNull
  public final TextView liveTvChannelListElementChannelNumber;

  /**
   * IrisProgressBar and ChannelCell are project view classes; their lookups throw
   * ClassCastException if the layout places a different class under those ids.
   */
  @NonNull
  public final IrisProgressBar liveTvChannelListElementChannelInfoContainerEventProgress;

  @NonNull
  public final ImageView liveTvPhoneChannelListElementChannelInfoInfoButton;

  @NonNull
  public final ChannelCell channelCell;

  public LiveTvChannelListElementBinding(@NonNull FrameLayout rootView, @NonNull View liveTvPhoneChannelListElementTopSeparator, @NonNull View liveTvPhoneChannelListElementBottomSeparator, @NonNull View liveTvChannelListElementChannelInfoContainerEventSeekLayout, @NonNull TextView liveTvChannelListElementChannelInfoContainerEventName, @NonNull TextView liveTvChannelListElementChannelInfoContainerEventStart, @NonNull TextView liveTvChannelListElementChannelInfoContainerEventEnd, @NonNull ImageView liveTvChannelListElementChannelIcon, @NonNull TextView liveTvChannelListElementChannelNumber, @NonNull IrisProgressBar liveTvChannelListElementChannelInfoContainerEventProgress, @NonNull ImageView liveTvPhoneChannelListElementChannelInfoInfoButton, @NonNull ChannelCell channelCell) {
    this.rootView = rootView;
    this.liveTvPhoneChannelListElementTopSeparator = liveTvPhoneChannelListElementTopSeparator;
    this.liveTvPhoneChannelListElementBottomSeparator = liveTvPhoneChannelListElementBottomSeparator;
    this.liveTvChannelListElementChannelInfoContainerEventSeekLayout = liveTvChannelListElementChannelInfoContainerEventSeekLayout;
    this.liveTvChannelListElementChannelInfoContainerEventName = liveTvChannelListElementChannelInfoContainerEventName;
    this.liveTvChannelListElementChannelInfoContainerEventStart = liveTvChannelListElementChannelInfoContainerEventStart;
    this.liveTvChannelListElementChannelInfoContainerEventEnd = liveTvChannelListElementChannelInfoContainerEventEnd;
    this.liveTvChannelListElementChannelIcon = liveTvChannelListElementChannelIcon;
    this.liveTvChannelListElementChannelNumber = liveTvChannelListElementChannelNumber;
    this.liveTvChannelListElementChannelInfoContainerEventProgress = liveTvChannelListElementChannelInfoContainerEventProgress;
    this.liveTvPhoneChannelListElementChannelInfoInfoButton = liveTvPhoneChannelListElementChannelInfoInfoButton;
    this.channelCell = channelCell;
  }

  /**
   * Returns the root cast in bind, typed as FrameLayout so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated live_tv_channel_list_element layout; every view with an id in it is required.
   */
  @NonNull
  public static LiveTvChannelListElementBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // The block runs the eleven lookups top to bottom; a break at any of them skips the
    // constructor call and lands on the message lines with id set to the failing view.
    missingId: {
      // findChildViewById searches the root's children and their descendants, not the root itself.
      id = R.id.live_tv_phone_channel_list_element_top_separator;
      View liveTvPhoneChannelListElementTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (liveTvPhoneChannelListElementTopSeparator == null) {
        break missingId;
      }

      id = R.id.live_tv_phone_channel_list_element_bottom_separator;
      View liveTvPhoneChannelListElementBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (liveTvPhoneChannelListElementBottomSeparator == null) {
        break missingId;
      }

      // The seek layout is checked before the event texts, so when both are absent it is the one
      // reported.
      id = R.id.live_tv_channel_list_element_channel_info_container_event_seek_layout;
      View liveTvChannelListElementChannelInfoContainerEventSeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveTvChannelListElementChannelInfoContainerEventSeekLayout == null) {
        break missingId;
      }

      id = R.id.live_tv_channel_list_element_channel_info_container_event_name;
      TextView liveTvChannelListElementChannelInfoContainerEventName = ViewBindings.findChildViewById(rootView, id);
      if (liveTvChannelListElementChannelInfoContainerEventName == null) {
        break missingId;
      }

      id = R.id.live_tv_channel_list_element_channel_info_container_event_start;
      TextView liveTvChannelListElementChannelInfoContainerEventStart = ViewBindings.findChildViewById(rootView, id);
      if (liveTvChannelListElementChannelInfoContainerEventStart == null) {
        break missingId;
      }

      id = R.id.live_tv_channel_list_element_channel_info_container_event_end;
      TextView liveTvChannelListElementChannelInfoContainerEventEnd = ViewBindings.findChildViewById(rootView, id);
      if (liveTvChannelListElementChannelInfoContainerEventEnd == null) {
        break missingId;
      }

      id = R.id.live_tv_channel_list_element_channel_icon;
      ImageView liveTvChannelListElementChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveTvChannelListElementChannelIcon == null) {
        break missingId;
      }

      id = R.id.live_tv_channel_list_element_channel_number;
      TextView liveTvChannelListElementChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (liveTvChannelListElementChannelNumber == null) {
        break missingId;
      }

      // The local is declared as IrisProgressBar, so the generic lookup casts to that class.
      id = R.id.live_tv_channel_list_element_channel_info_container_event_progress;
      IrisProgressBar liveTvChannelListElementChannelInfoContainerEventProgress = ViewBindings.findChildViewById(rootView, id);
      if (liveTvChannelListElementChannelInfoContainerEventProgress == null) {
        break missingId;
      }

      id = R.id.live_tv_phone_channel_list_element_channel_info_info_button;
      ImageView liveTvPhoneChannelListElementChannelInfoInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (liveTvPhoneChannelListElementChannelInfoInfoButton == null) {
        break missingId;
      }

      // ChannelCell is the last lookup; if only it is missing, all ten earlier views were found
      // and the message names channel_cell.
      id = R.id.channel_cell;
      ChannelCell channelCell = ViewBindings.findChildViewById(rootView, id);
      if (channelCell == null) {
        break missingId;
      }

      // The root is cast here, so a non-FrameLayout root is reported only after all eleven lookups
      // pass.
      return new LiveTvChannelListElementBinding((FrameLayout) rootView, liveTvPhoneChannelListElementTopSeparator, liveTvPhoneChannelListElementBottomSeparator, liveTvChannelListElementChannelInfoContainerEventSeekLayout, liveTvChannelListElementChannelInfoContainerEventName, liveTvChannelListElementChannelInfoContainerEventStart, liveTvChannelListElementChannelInfoContainerEventEnd, liveTvChannelListElementChannelIcon, liveTvChannelListElementChannelNumber, liveTvChannelListElementChannelInfoContainerEventProgress, liveTvPhoneChannelListElementChannelInfoInfoButton, channelCell);
    }
    // Example: in a layout without the info button, the first nine lookups succeed, id is
    // R.id.live_tv_phone_channel_list_element_channel_info_info_button, and channel_cell is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception carries a fixed prefix plus the resource name in package:type/entry
    // form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
