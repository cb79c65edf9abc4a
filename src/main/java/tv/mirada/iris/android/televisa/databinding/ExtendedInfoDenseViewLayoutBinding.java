package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs two image views. No bind method is declared, so instances come only from this constructor.
 */
public final class ExtendedInfoDenseViewLayoutBinding implements ViewBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public ExtendedInfoDenseViewLayoutBinding(ImageView firstImage, ImageView secondImage) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

}
