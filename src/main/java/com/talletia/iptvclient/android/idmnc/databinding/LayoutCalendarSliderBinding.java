/*
 * Binds the calendar slider layout: a RecyclerView of calendar items and an image marking the
 * selected center item, both inside a ConstraintLayout. inflate loads
 * R.layout.layout_calendar_slider and hands the root to bind. bind looks up both children, then
 * either builds the binding or reports the first missing ID.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class LayoutCalendarSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelectedCenterItem;

  @NonNull
  public final RecyclerView rvCalendar;

  private LayoutCalendarSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelectedCenterItem, @NonNull RecyclerView rvCalendar) {
    this.rootView = rootView;
    this.imgSelectedCenterItem = imgSelectedCenterItem;
    this.rvCalendar = rvCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the slider root itself. The parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.layout_calendar_slider, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarSliderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // img_selected_center_item is checked first. If it is missing, the error names it even when
    // rv_calendar is absent too.
    missingId: {
      id = R.id.img_selected_center_item;
      ImageView imgSelectedCenterItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedCenterItem == null) {
        break missingId;
      }

      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or a ClassCastException
      // follows.
      return new LayoutCalendarSliderBinding((ConstraintLayout) rootView, imgSelectedCenterItem,
          rvCalendar);
    }
    // id still holds the value set before the failed lookup, so the resource name matches the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
