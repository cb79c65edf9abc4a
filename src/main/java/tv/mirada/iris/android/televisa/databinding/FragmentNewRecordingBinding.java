/*
 * Collects fifteen child views of an inflated layout behind public final fields, with the root
 * held as a FrameLayout. bind performs one lookup per field in a fixed order and breaks out at the
 * first that returns null, so a caller gets either a binding with every reference set or a
 * NullPointerException naming the missing id. The constructor only assigns and checks nothing, so
 * code that builds an instance directly must supply non-null views itself.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentNewRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView panelTitle;

  @NonNull
  public final TextView newRecordingTitle;

  @NonNull
  public final TextView channelRowTitle;

  @NonNull
  public final TextView startDateRowTitle;

  @NonNull
  public final TextView repeatRowTitle;

  /**
   * channelButton and repeatButton are typed RelativeLayout, while dateButton and durationButton
   * stay plain View; a change of element class in the layout must be matched here and in bind.
   */
  @NonNull
  public final RelativeLayout channelButton;

  @NonNull
  public final View dateButton;

  @NonNull
  public final View durationButton;

  @NonNull
  public final RelativeLayout repeatButton;

  @NonNull
  public final View programRecordingButton;

  @NonNull
  public final TextView selectedChannelName;

  @NonNull
  public final TextView selectedStartDate;

  @NonNull
  public final TextView selectedDuration;

  @NonNull
  public final TextView selectedRepeat;

  @NonNull
  public final View twoViewContainer;

  public FragmentNewRecordingBinding(@NonNull FrameLayout rootView, @NonNull TextView panelTitle, @NonNull TextView newRecordingTitle, @NonNull TextView channelRowTitle, @NonNull TextView startDateRowTitle, @NonNull TextView repeatRowTitle, @NonNull RelativeLayout channelButton, @NonNull View dateButton, @NonNull View durationButton, @NonNull RelativeLayout repeatButton, @NonNull View programRecordingButton, @NonNull TextView selectedChannelName, @NonNull TextView selectedStartDate, @NonNull TextView selectedDuration, @NonNull TextView selectedRepeat, @NonNull View twoViewContainer) {
    this.rootView = rootView;
    this.panelTitle = panelTitle;
    this.newRecordingTitle = newRecordingTitle;
    this.channelRowTitle = channelRowTitle;
    this.startDateRowTitle = startDateRowTitle;
    this.repeatRowTitle = repeatRowTitle;
    this.channelButton = channelButton;
    this.dateButton = dateButton;
    this.durationButton = durationButton;
    this.repeatButton = repeatButton;
    this.programRecordingButton = programRecordingButton;
    this.selectedChannelName = selectedChannelName;
    this.selectedStartDate = selectedStartDate;
    this.selectedDuration = selectedDuration;
    this.selectedRepeat = selectedRepeat;
    this.twoViewContainer = twoViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_new_recording layout; every view with an id in it is required.
   */
  @NonNull
  public static FragmentNewRecordingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null from any lookup jumps past the return to the lines after this block, leaving id set
    // to the view that failed.
    missingId: {
      // The order of these lookups fixes which id is reported when several are absent: the first
      // in this sequence wins.
      id = R.id.panel_title;
      TextView panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      id = R.id.new_recording_title;
      TextView newRecordingTitle = ViewBindings.findChildViewById(rootView, id);
      if (newRecordingTitle == null) {
        break missingId;
      }

      id = R.id.channel_row_title;
      TextView channelRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelRowTitle == null) {
        break missingId;
      }

      id = R.id.start_date_row_title;
      TextView startDateRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDateRowTitle == null) {
        break missingId;
      }

      id = R.id.repeat_row_title;
      TextView repeatRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatRowTitle == null) {
        break missingId;
      }

      id = R.id.channel_button;
      RelativeLayout channelButton = ViewBindings.findChildViewById(rootView, id);
      if (channelButton == null) {
        break missingId;
      }

      // The local is declared as View, so this lookup accepts any view class; only a missing id
      // fails.
      id = R.id.date_button;
      View dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.duration_button;
      View durationButton = ViewBindings.findChildViewById(rootView, id);
      if (durationButton == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      RelativeLayout repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.program_recording_button;
      View programRecordingButton = ViewBindings.findChildViewById(rootView, id);
      if (programRecordingButton == null) {
        break missingId;
      }

      // From here on every local is a TextView; a layout element of another class under one of
      // these ids raises ClassCastException at the assignment.
      id = R.id.selected_channel_name;
      TextView selectedChannelName = ViewBindings.findChildViewById(rootView, id);
      if (selectedChannelName == null) {
        break missingId;
      }

      id = R.id.selected_start_date;
      TextView selectedStartDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedStartDate == null) {
        break missingId;
      }

      id = R.id.selected_duration;
      TextView selectedDuration = ViewBindings.findChildViewById(rootView, id);
      if (selectedDuration == null) {
        break missingId;
      }

      id = R.id.selected_repeat;
      TextView selectedRepeat = ViewBindings.findChildViewById(rootView, id);
      if (selectedRepeat == null) {
        break missingId;
      }

      id = R.id.two_view_container;
      View twoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (twoViewContainer == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root of another class fails only once every
      // child was found.
      return new FragmentNewRecordingBinding((FrameLayout) rootView, panelTitle, newRecordingTitle, channelRowTitle, startDateRowTitle, repeatRowTitle, channelButton, dateButton, durationButton, repeatButton, programRecordingButton, selectedChannelName, selectedStartDate, selectedDuration, selectedRepeat, twoViewContainer);
    }
    // Example: with panel_title present and new_recording_title absent, id holds
    // R.id.new_recording_title and the message names that entry; none of the thirteen later
    // lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
