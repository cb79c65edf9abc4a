/*
 * Holds typed references to the nine views it finds by id in the guide_channel_item layout, plus
 * its ConstraintLayout root; among them are a nested RecyclerView and a ConstraintLayout Group.
 * bind takes an already inflated root and looks up all nine views in declaration order. It builds
 * the binding only when none is missing, and none of the lookups is optional, so every field of a
 * returned binding is non-null. There is no inflate method; the caller inflates the row itself.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * A view binding for the {@code guide_channel_item.xml} layout.
 */
public final class GuideChannelItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, since bind casts the inflated root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself and applies its visibility to the views it
   * references.
   */
  @NonNull
  public final Group channelCatchupArrow;

  @NonNull
  public final ImageView channelLogoImageView;

  @NonNull
  public final TextView channelNumberTextView;

  @NonNull
  public final View disabledRowLayer;

  @NonNull
  public final LinearLayout emptyEvent;

  @NonNull
  public final LinearLayout emptyEventDisabled;

  /**
   * A RecyclerView nested inside the row; bind only locates it and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView eventsRecyclerView;

  @NonNull
  public final ImageView favoriteImageView;

  @NonNull
  public final TextView loadingTextView;

  /**
   * Public and unchecked; passing null for any argument breaks the non-null promise that the
   * annotations make.
   */
  public GuideChannelItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group channelCatchupArrow, @NonNull ImageView channelLogoImageView, @NonNull TextView channelNumberTextView, @NonNull View disabledRowLayer, @NonNull LinearLayout emptyEvent, @NonNull LinearLayout emptyEventDisabled, @NonNull RecyclerView eventsRecyclerView, @NonNull ImageView favoriteImageView, @NonNull TextView loadingTextView) {
    this.rootView = rootView;
    this.channelCatchupArrow = channelCatchupArrow;
    this.channelLogoImageView = channelLogoImageView;
    this.channelNumberTextView = channelNumberTextView;
    this.disabledRowLayer = disabledRowLayer;
    this.emptyEvent = emptyEvent;
    this.emptyEventDisabled = emptyEventDisabled;
    this.eventsRecyclerView = eventsRecyclerView;
    this.favoriteImageView = favoriteImageView;
    this.loadingTextView = loadingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated guide_channel_item layout; views marked @Nullable may be absent from it.
   */
  @NonNull
  public static GuideChannelItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Every lookup below is checked and breaks out on null, so a layout lacking any of the nine
    // ids cannot be bound.
    missingId: {
      id = R.id.channelCatchupArrow;
      Group channelCatchupArrow = ViewBindings.findChildViewById(rootView, id);
      if (channelCatchupArrow == null) {
        break missingId;
      }

      id = R.id.channelLogoImageView;
      ImageView channelLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoImageView == null) {
        break missingId;
      }

      id = R.id.channelNumberTextView;
      TextView channelNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelNumberTextView == null) {
        break missingId;
      }

      id = R.id.disabledRowLayer;
      View disabledRowLayer = ViewBindings.findChildViewById(rootView, id);
      if (disabledRowLayer == null) {
        break missingId;
      }

      id = R.id.emptyEvent;
      LinearLayout emptyEvent = ViewBindings.findChildViewById(rootView, id);
      if (emptyEvent == null) {
        break missingId;
      }

      id = R.id.emptyEventDisabled;
      LinearLayout emptyEventDisabled = ViewBindings.findChildViewById(rootView, id);
      if (emptyEventDisabled == null) {
        break missingId;
      }

      id = R.id.eventsRecyclerView;
      RecyclerView eventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.favoriteImageView;
      ImageView favoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageView == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new GuideChannelItemBinding((ConstraintLayout) rootView, channelCatchupArrow, channelLogoImageView, channelNumberTextView, disabledRowLayer, emptyEvent, emptyEventDisabled, eventsRecyclerView, favoriteImageView, loadingTextView);
    }
    // Because the ids are checked in order, only the first absent one is reported. If
    // channelLogoImageView and favoriteImageView were both missing, the message would name only
    // channelLogoImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
