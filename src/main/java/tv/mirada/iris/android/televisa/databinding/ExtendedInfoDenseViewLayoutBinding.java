/*
 * Holds two ImageView references and the root view of a dense extended-info layout. There is no
 * bind method, so callers build it with the constructor from views they have already found.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ExtendedInfoDenseViewLayoutBinding implements ViewBinding {
    private final View rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public ExtendedInfoDenseViewLayoutBinding(View rootView, ImageView firstImage, ImageView secondImage) {
        this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

    @Override
    public View getRoot() {
        return rootView;
    }
}
