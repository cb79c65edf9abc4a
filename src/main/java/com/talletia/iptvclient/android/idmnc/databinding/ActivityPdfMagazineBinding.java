/*
 * Gives typed access to the magazine PDF screen. inflate builds the activity_pdf_magazine tree,
 * and bind finds the toolbar include, the PDFView and a progress bar by id. If one is absent, bind
 * throws a NullPointerException naming the first. The toolbar view is wrapped in a nested
 * DefaultToolbarBinding, and the root must be a RelativeLayout for the final cast.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pdfview.PDFView;
import com.talletia.iptvclient.android.idmnc.R;

public final class ActivityPdfMagazineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final PDFView pdfViewer;

  @NonNull
  public final ProgressBar progressBarMagazine;

  private ActivityPdfMagazineBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultToolbarBinding defaultToolbar, @NonNull PDFView pdfViewer,
      @NonNull ProgressBar progressBarMagazine) {
    this.rootView = rootView;
    this.defaultToolbar = defaultToolbar;
    this.pdfViewer = pdfViewer;
    this.progressBarMagazine = progressBarMagazine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies LayoutParams; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.activity_pdf_magazine, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfMagazineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All three views are required. id holds the current lookup, so after a break the message
    // below names the one that failed.
    missingId: {
      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.pdf_viewer;
      PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.progress_bar_magazine;
      ProgressBar progressBarMagazine = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMagazine == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityPdfMagazineBinding((RelativeLayout) rootView, binding_defaultToolbar,
          pdfViewer, progressBarMagazine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
