/*
 * Gives callers typed references to the views of the fragment_epg_channel layout: a
 * CalendarSlider, a list, a progress bar, an error panel with a retry button, and several text and
 * image views. Either inflate overload creates the layout and passes its root to bind, which
 * builds one immutable instance. Ten lookups are required, and the first one missing aborts with a
 * NullPointerException that names its id. The two timeline ConstraintLayouts are optional and stay
 * null when the layout lacks them, so only those fields need null checks by callers.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.CalendarSlider;

public final class FragmentEpgChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarSlider calendarSlider;

  /**
   * Nullable: bind stores whatever the lookup returns, with no check, so callers must test for
   * null before use.
   */
  @Nullable
  public final ConstraintLayout clTimeline;

  @NonNull
  public final LinearLayout epgLayoutError;

  @NonNull
  public final Button epgRetry;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final ProgressBar pbEpg;

  @NonNull
  public final ConstraintLayout refreshLayoutEpg;

  @NonNull
  public final RecyclerView rvEpgList;

  /**
   * Same as clTimeline: null when the inflated layout has no rv_timeline view.
   */
  @Nullable
  public final ConstraintLayout rvTimeline;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvMonth;

  private FragmentEpgChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarSlider calendarSlider, @Nullable ConstraintLayout clTimeline,
      @NonNull LinearLayout epgLayoutError, @NonNull Button epgRetry, @NonNull ImageView ivToday,
      @NonNull ProgressBar pbEpg, @NonNull ConstraintLayout refreshLayoutEpg,
      @NonNull RecyclerView rvEpgList, @Nullable ConstraintLayout rvTimeline,
      @NonNull TextView tvBack, @NonNull TextView tvErrorMessage, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.calendarSlider = calendarSlider;
    this.clTimeline = clTimeline;
    this.epgLayoutError = epgLayoutError;
    this.epgRetry = epgRetry;
    this.ivToday = ivToday;
    this.pbEpg = pbEpg;
    this.refreshLayoutEpg = refreshLayoutEpg;
    this.rvEpgList = rvEpgList;
    this.rvTimeline = rvTimeline;
    this.tvBack = tvBack;
    this.tvErrorMessage = tvErrorMessage;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs. Attaching
    // is done manually, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_epg_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgChannelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id";
    // clTimeline and rvTimeline are optional and may be null.
    int id;
    missingId: {
      // Required lookups set id first so a break reports the right one. Only the first missing
      // view in this order is named.
      id = R.id.calendarSlider;
      CalendarSlider calendarSlider = ViewBindings.findChildViewById(rootView, id);
      if (calendarSlider == null) {
        break missingId;
      }

      // Optional lookup: it neither sets id nor breaks, so a missing cl_timeline leaves null here
      // and cannot change which id an error reports.
      ConstraintLayout clTimeline = ViewBindings.findChildViewById(rootView, R.id.cl_timeline);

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

      id = R.id.iv_today;
      ImageView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.pb_epg;
      ProgressBar pbEpg = ViewBindings.findChildViewById(rootView, id);
      if (pbEpg == null) {
        break missingId;
      }

      id = R.id.refresh_layout_epg;
      ConstraintLayout refreshLayoutEpg = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutEpg == null) {
        break missingId;
      }

      id = R.id.rv_epg_list;
      RecyclerView rvEpgList = ViewBindings.findChildViewById(rootView, id);
      if (rvEpgList == null) {
        break missingId;
      }

      // Second optional lookup, handled like clTimeline: absence yields null instead of an error.
      ConstraintLayout rvTimeline = ViewBindings.findChildViewById(rootView, R.id.rv_timeline);

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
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

      // The root is cast only now, after all ten required lookups succeeded. The two optional
      // values pass through unchanged, possibly null.
      return new FragmentEpgChannelBinding((ConstraintLayout) rootView, calendarSlider, clTimeline,
          epgLayoutError, epgRetry, ivToday, pbEpg, refreshLayoutEpg, rvEpgList, rvTimeline, tvBack,
          tvErrorMessage, tvMonth);
    }
    // Reached only by a break, with id holding the required view that was not found, turned into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
