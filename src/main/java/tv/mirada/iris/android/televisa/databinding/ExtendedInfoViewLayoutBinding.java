/*
 * Wraps one inflated extended-info layout in an object whose sixteen public fields hold its views,
 * six of them as nested bindings for included sub-layouts. bind walks the ids in a fixed order and
 * throws at the first one it cannot find. It hands the root of each include to that include's own
 * bind, then builds the binding around the root, which getRoot returns. No view here is optional,
 * so every field is non-null after a successful bind.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * A view binding for the {@code extended_info_view_layout.xml} layout
 */
public final class ExtendedInfoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view: it wraps the root of an included sub-layout and exposes
   * that sub-layout's own views; its type comes from a different package than the other nested
   * bindings here.
   */
  @NonNull
  public final tv.mirada.iris.uiframework.databinding.ExtendedInfoTitleAffinityLayoutBinding affinityTitleLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ExtendedInfoButtonsLayoutBinding buttonsView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ExtendedInfoDeliveryInfoLayoutBinding deliveryInfoLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView detailsView;

  @NonNull
  public final ExtendedInfoTitleDownloadsLayoutBinding downloadTitleLayout;

  @NonNull
  public final tv.mirada.iris.screens.extendedinfo.series.EpisodesView episodesView;

  @NonNull
  public final tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView likeThisView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView moreInfoView;

  @NonNull
  public final ExtendedInfoTitleRecordingLayoutBinding recordingTitleLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ExtendedInfoTitleLayoutBinding titleLayout;

  /**
   * Assigns every reference as passed, with no null checks; only bind guarantees the values are
   * non-null.
   */
  public ExtendedInfoViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull tv.mirada.iris.uiframework.databinding.ExtendedInfoTitleAffinityLayoutBinding affinityTitleLayout, @NonNull ImageView backgroundImage, @NonNull ExtendedInfoButtonsLayoutBinding buttonsView, @NonNull ConstraintLayout container, @NonNull ImageView contentImage, @NonNull ExtendedInfoDeliveryInfoLayoutBinding deliveryInfoLayout, @NonNull TextView descriptionText, @NonNull tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView detailsView, @NonNull ExtendedInfoTitleDownloadsLayoutBinding downloadTitleLayout, @NonNull tv.mirada.iris.screens.extendedinfo.series.EpisodesView episodesView, @NonNull tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView likeThisView, @NonNull View loadingView, @NonNull tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView moreInfoView, @NonNull ExtendedInfoTitleRecordingLayoutBinding recordingTitleLayout, @NonNull NestedScrollView scrollView, @NonNull ExtendedInfoTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.affinityTitleLayout = affinityTitleLayout;
    this.backgroundImage = backgroundImage;
    this.buttonsView = buttonsView;
    this.container = container;
    this.contentImage = contentImage;
    this.deliveryInfoLayout = deliveryInfoLayout;
    this.descriptionText = descriptionText;
    this.detailsView = detailsView;
    this.downloadTitleLayout = downloadTitleLayout;
    this.episodesView = episodesView;
    this.likeThisView = likeThisView;
    this.loadingView = loadingView;
    this.moreInfoView = moreInfoView;
    this.recordingTitleLayout = recordingTitleLayout;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The view passed to bind, which contains all the bound children.
    return rootView;
  }

  /**
   * Binds an inflated extended_info_view_layout layout; every view with an id in it is required.
   */
  @NonNull
  public static ExtendedInfoViewLayoutBinding bind(@NonNull View rootView) {
    // Finds the root view of the included sub-layout under this id; the sub-layout's own bind then
    // resolves the views inside it, and any exception from that call leaves this method unchanged.
    View affinityTitleLayoutView = ViewBindings.findChildViewById(rootView, R.id.affinityTitleLayout);
    if (affinityTitleLayoutView == null) {
      // Throws at the first missing id, so a layout that lacks several views reports only the
      // earliest one in this lookup order.
      throw missing(rootView, R.id.affinityTitleLayout);
    }
    tv.mirada.iris.uiframework.databinding.ExtendedInfoTitleAffinityLayoutBinding affinityTitleLayout = tv.mirada.iris.uiframework.databinding.ExtendedInfoTitleAffinityLayoutBinding.bind(affinityTitleLayoutView);
    ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.backgroundImage);
    if (backgroundImage == null) {
      throw missing(rootView, R.id.backgroundImage);
    }
    View buttonsViewView = ViewBindings.findChildViewById(rootView, R.id.buttonsView);
    if (buttonsViewView == null) {
      throw missing(rootView, R.id.buttonsView);
    }
    ExtendedInfoButtonsLayoutBinding buttonsView = ExtendedInfoButtonsLayoutBinding.bind(buttonsViewView);
    ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      throw missing(rootView, R.id.container);
    }
    ImageView contentImage = ViewBindings.findChildViewById(rootView, R.id.contentImage);
    if (contentImage == null) {
      throw missing(rootView, R.id.contentImage);
    }
    View deliveryInfoLayoutView = ViewBindings.findChildViewById(rootView, R.id.deliveryInfoLayout);
    if (deliveryInfoLayoutView == null) {
      throw missing(rootView, R.id.deliveryInfoLayout);
    }
    ExtendedInfoDeliveryInfoLayoutBinding deliveryInfoLayout = ExtendedInfoDeliveryInfoLayoutBinding.bind(deliveryInfoLayoutView);
    TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.descriptionText);
    if (descriptionText == null) {
      throw missing(rootView, R.id.descriptionText);
    }
    // Looked up before detailsView even though the fields and constructor list detailsView first;
    // reordering these blocks changes which id is reported when several are missing.
    View downloadTitleLayoutView = ViewBindings.findChildViewById(rootView, R.id.downloadTitleLayout);
    if (downloadTitleLayoutView == null) {
      throw missing(rootView, R.id.downloadTitleLayout);
    }
    ExtendedInfoTitleDownloadsLayoutBinding downloadTitleLayout = ExtendedInfoTitleDownloadsLayoutBinding.bind(downloadTitleLayoutView);
    tv.mirada.iris.uiframework.screen.view.ExtendedInfoDetailsView detailsView = ViewBindings.findChildViewById(rootView, R.id.detailsView);
    if (detailsView == null) {
      throw missing(rootView, R.id.detailsView);
    }
    tv.mirada.iris.screens.extendedinfo.series.EpisodesView episodesView = ViewBindings.findChildViewById(rootView, R.id.episodesView);
    if (episodesView == null) {
      throw missing(rootView, R.id.episodesView);
    }
    tv.mirada.iris.screens.extendedinfo.likethis.LikeThisView likeThisView = ViewBindings.findChildViewById(rootView, R.id.likeThisView);
    if (likeThisView == null) {
      throw missing(rootView, R.id.likeThisView);
    }
    tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView moreInfoView = ViewBindings.findChildViewById(rootView, R.id.moreInfoView);
    if (moreInfoView == null) {
      throw missing(rootView, R.id.moreInfoView);
    }
    View loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
    if (loadingView == null) {
      throw missing(rootView, R.id.loadingView);
    }
    View recordingTitleLayoutView = ViewBindings.findChildViewById(rootView, R.id.recordingTitleLayout);
    if (recordingTitleLayoutView == null) {
      throw missing(rootView, R.id.recordingTitleLayout);
    }
    ExtendedInfoTitleRecordingLayoutBinding recordingTitleLayout = ExtendedInfoTitleRecordingLayoutBinding.bind(recordingTitleLayoutView);
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
    if (scrollView == null) {
      throw missing(rootView, R.id.scrollView);
    }
    View titleLayoutView = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
    if (titleLayoutView == null) {
      throw missing(rootView, R.id.titleLayout);
    }
    ExtendedInfoTitleLayoutBinding titleLayout = ExtendedInfoTitleLayoutBinding.bind(titleLayoutView);
    // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
    // root is not a FrameLayout.
    return new ExtendedInfoViewLayoutBinding((FrameLayout) rootView, affinityTitleLayout, backgroundImage, buttonsView, container, contentImage, deliveryInfoLayout, descriptionText, detailsView, downloadTitleLayout, episodesView, likeThisView, loadingView, moreInfoView, recordingTitleLayout, scrollView, titleLayout);
  }

  /**
   * Builds the exception but does not throw it, so call sites write throw missing(...) and the
   * compiler still sees each branch end. getResourceName expands the id into its full name, for
   * example package:id/episodesView when the episodes view is absent.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
