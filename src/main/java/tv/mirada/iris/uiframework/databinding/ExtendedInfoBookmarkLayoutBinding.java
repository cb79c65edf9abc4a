/*
 * Holds the root ConstraintLayout of a bookmark info layout with its header and content-info texts
 * and an IrisProgressBar. There is no inflate or bind, so callers locate each view and pass it to
 * the constructor.
 */
package tv.mirada.iris.uiframework.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.mirada.iris.uiframework.view.IrisProgressBar;

/**
 * View binding for extended_info_bookmark_layout: the header, the time-left text and the progress.
 */
public final class ExtendedInfoBookmarkLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentInfo;

  @NonNull
  public final TextView header;

  @NonNull
  public final IrisProgressBar progress;

  public ExtendedInfoBookmarkLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentInfo,
      @NonNull TextView header, @NonNull IrisProgressBar progress) {
    this.rootView = rootView;
    this.contentInfo = contentInfo;
    this.header = header;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
