/*
 * Gives typed access to the views of one download cell: a background image with its loading
 * progress bar, a logo, a parent title and a title, and the status and status2 texts. It also
 * covers a download progress bar, the selected image, and error and expired icons. The inflate
 * methods inflate download_cell_view and pass the cell's root to bind. bind looks up each view by
 * id and either builds the binding or throws for the first view it cannot find.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code download_cell_view.xml} layout; one downloaded item cell
 */
public final class DownloadCellViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout with the id container, found under rootView and distinct from it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cellNodeImageBackground;

  @NonNull
  public final ProgressBar progressBarImageLoading;

  @NonNull
  public final ImageView cellNodeLogo;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView status2;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final ImageView downloadStatusErrorIcon;

  @NonNull
  public final ImageView downloadStatusExpiredIcon;

  /**
   * Stores the views as given; through bind all of them have been found and are non-null.
   */
  public DownloadCellViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView cellNodeImageBackground, @NonNull ProgressBar progressBarImageLoading, @NonNull ImageView cellNodeLogo, @NonNull TextView parentTitle, @NonNull TextView title, @NonNull TextView status, @NonNull TextView status2, @NonNull ProgressBar downloadProgress, @NonNull ImageView selected, @NonNull ImageView downloadStatusErrorIcon, @NonNull ImageView downloadStatusExpiredIcon) {
    this.rootView = rootView;
    this.container = container;
    this.cellNodeImageBackground = cellNodeImageBackground;
    this.progressBarImageLoading = progressBarImageLoading;
    this.cellNodeLogo = cellNodeLogo;
    this.parentTitle = parentTitle;
    this.title = title;
    this.status = status;
    this.status2 = status2;
    this.downloadProgress = downloadProgress;
    this.selected = selected;
    this.downloadStatusErrorIcon = downloadStatusErrorIcon;
    this.downloadStatusExpiredIcon = downloadStatusExpiredIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the cell's root gets no LayoutParams from a parent and is left
   * unattached.
   */
  @NonNull
  public static DownloadCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadCellViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, because inflate with attachToRoot true would
    // return parent instead of the cell's root, and bind needs the cell's root. parent still
    // supplies the LayoutParams for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.download_cell_view, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated download_cell_view layout; every view with an id in it is required.
   */
  @NonNull
  public static DownloadCellViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // Each step stores the id before looking it up, so breaking out leaves id naming the view that
    // was not found, and only that path reaches the code after the block. Lookups run in
    // declaration order and stop at the first miss: a layout lacking both status2 and selected
    // reports status2.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cellNodeImageBackground;
      ImageView cellNodeImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (cellNodeImageBackground == null) {
        break missingId;
      }

      id = R.id.progressBarImageLoading;
      ProgressBar progressBarImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImageLoading == null) {
        break missingId;
      }

      id = R.id.cellNodeLogo;
      ImageView cellNodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (cellNodeLogo == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status2;
      TextView status2 = ViewBindings.findChildViewById(rootView, id);
      if (status2 == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.downloadStatusErrorIcon;
      ImageView downloadStatusErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusErrorIcon == null) {
        break missingId;
      }

      id = R.id.downloadStatusExpiredIcon;
      ImageView downloadStatusExpiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusExpiredIcon == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; the cast throws ClassCastException unless
      // rootView is the layout's ConstraintLayout root.
      return new DownloadCellViewBinding((ConstraintLayout) rootView, container, cellNodeImageBackground, progressBarImageLoading, cellNodeLogo, parentTitle, title, status, status2, downloadProgress, selected, downloadStatusErrorIcon, downloadStatusExpiredIcon);
    }
    // The resource's full name, package:id/entry, goes into the message, so the exception names
    // the missing view, ending in, for example, id/downloadProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
