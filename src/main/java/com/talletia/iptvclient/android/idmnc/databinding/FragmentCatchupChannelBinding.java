/*
 * Binds the fragment_catchup_channel layout, a ConstraintLayout root holding a CalendarSlider, an
 * EPG list with its progress bar and refresh container, an error panel with a retry button, and
 * month and image views. inflate builds the tree with attachToRoot false, adds it to a parent on
 * request, and then calls bind. bind looks up nine children by id in a fixed order and throws,
 * naming the first one missing. The tenth field, layoutCatchup, is the root itself.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.CalendarSlider;

public final class FragmentCatchupChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarSlider calendarSlider;

  @NonNull
  public final LinearLayout epgLayoutError;

  @NonNull
  public final Button epgRetry;

  /**
   * Same object as rootView; bind takes it by casting the root, so it has no lookup and no
   * missing-view check.
   */
  @NonNull
  public final ConstraintLayout layoutCatchup;

  @NonNull
  public final ProgressBar pbEpg;

  @NonNull
  public final RelativeLayout refreshLayoutEpg;

  @NonNull
  public final RecyclerView rvEpgList;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvMonth;

  /**
   * Held as an ImageView under the id view; a different widget type with that id would fail the
   * cast in bind.
   */
  @NonNull
  public final ImageView view;

  private FragmentCatchupChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarSlider calendarSlider, @NonNull LinearLayout epgLayoutError,
      @NonNull Button epgRetry, @NonNull ConstraintLayout layoutCatchup,
      @NonNull ProgressBar pbEpg, @NonNull RelativeLayout refreshLayoutEpg,
      @NonNull RecyclerView rvEpgList, @NonNull TextView tvErrorMessage, @NonNull TextView tvMonth,
      @NonNull ImageView view) {
    this.rootView = rootView;
    this.calendarSlider = calendarSlider;
    this.epgLayoutError = epgLayoutError;
    this.epgRetry = epgRetry;
    this.layoutCatchup = layoutCatchup;
    this.pbEpg = pbEpg;
    this.refreshLayoutEpg = refreshLayoutEpg;
    this.rvEpgList = rvEpgList;
    this.tvErrorMessage = tvErrorMessage;
    this.tvMonth = tvMonth;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatchupChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatchupChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater returns this layout's root, which bind needs; the
    // parent, if any, only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_catchup_channel, parent, false);
    // True with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatchupChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if both pb_epg and rv_epg_list are absent,
      // only pb_epg appears in the message because the block exits at the first null.
      id = R.id.calendarSlider;
      CalendarSlider calendarSlider = ViewBindings.findChildViewById(rootView, id);
      if (calendarSlider == null) {
        break missingId;
      }

      id = R.id.epg_layout_error;
      LinearLayout epgLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (epgLayoutError == null) {
        break missingId;
      }

      id = R.id.epg_retry;
      Button epgRetry = ViewBindings.findChildViewById(rootView, id);
      if (epgRetry == null) {
        break missingId;
      }

      // Needs no id and cannot break out; a root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      ConstraintLayout layoutCatchup = (ConstraintLayout) rootView;

      id = R.id.pb_epg;
      ProgressBar pbEpg = ViewBindings.findChildViewById(rootView, id);
      if (pbEpg == null) {
        break missingId;
      }

      id = R.id.refresh_layout_epg;
      RelativeLayout refreshLayoutEpg = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutEpg == null) {
        break missingId;
      }

      id = R.id.rv_epg_list;
      RecyclerView rvEpgList = ViewBindings.findChildViewById(rootView, id);
      if (rvEpgList == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Assigned just before the lookup so the break hands this id to the error path if it is
      // missing.
      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutCatchup.
      return new FragmentCatchupChannelBinding((ConstraintLayout) rootView, calendarSlider,
          epgLayoutError, epgRetry, layoutCatchup, pbEpg, refreshLayoutEpg, rvEpgList,
          tvErrorMessage, tvMonth, view);
    }
    // Reached only through a break, with id holding the first missing view; the full resource name
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
